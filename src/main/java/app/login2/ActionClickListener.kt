package app.login2

import android.view.View
import androidx.fragment.app.Fragment
import com.zenretix.nearby.app.login.RegisterActivity

/**
 * The registration's skip button: saves the shown step's progress without its data, so the wizard
 * moves on when the updated user comes back.
 */
class ActionClickListener(
    private val fragment: Fragment,
    private val activity: RegisterActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val progress = activity.steps.first { it.second.isInstance(fragment) }.first
        activity.loginViewModel.updateRegistrationInfo(mapOf("progress" to progress))
    }
}
