/*
 * Opens the country picker for a result under request code 100, so the chosen country comes back
 * to the login activity's onActivityResult with that code.
 */
package app.login.hilt

import android.content.Intent
import android.view.View
import com.zenretix.nearby.app.login.country.CountrySelectActivity
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity

class CountryPickerClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(plainView: View?) {
        activity.startActivityForResult(
            Intent(activity, CountrySelectActivity::class.java),
            100
        )
    }
}
