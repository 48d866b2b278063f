/*
 * Click callback that opens the feedback web page in BasicWebActivity with an immersion flag in
 * the query.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenFeedbackAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(context, "https://h5.portal.example/feedback/?immersion=1")
    }
}
