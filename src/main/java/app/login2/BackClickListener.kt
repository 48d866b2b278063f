/*
 * Forwards a click on any view to the register activity's back handling.
 */
package app.login2

import android.view.View
import com.zenretix.nearby.app.login.RegisterActivity

class BackClickListener(val activity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
