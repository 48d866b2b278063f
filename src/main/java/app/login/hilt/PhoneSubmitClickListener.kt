/*
 * Checks the typed phone number and starts the login request. Empty input, or text that doesn't
 * parse as a Long, shows a toast and stops. Otherwise the number is built with the activity's dial
 * code and checked by libphonenumber. A valid number hides the keyboard, shows loading, stores the
 * number and dial code in UserSession, then sets messageLiveData to true.
 */
package app.login.hilt

import android.text.TextUtils
import android.view.View
import app.login2.UserSession
import app.camera.showToast
import com.zenretix.app.R
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class PhoneSubmitClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        val phone = binding.phone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(activity.getString(R.string.phone_is_empty))
            return
        }

        val phoneNumber = Phonenumber.PhoneNumber()
        phoneNumber.countryCode = activity.dialCode
        try {
            // toLong rejects spaces, dashes and a plus sign, so "555 1234" fails here; a leading
            // zero is dropped, so "0123" becomes 123.
            phoneNumber.nationalNumber = phone.toLong()
        } catch (e: NumberFormatException) {
            showToast("Invalid phone number.Please check your number and region code")
            return
        }

        // Accepted only if the number is valid for the region its calling code and leading digits
        // give.
        if (PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
            val binding2 = activity.binding
            KeyboardUtils.hideSoftInput(binding2.phone)
            activity.showLoading(true)
            val viewModel = activity.viewModel
            val hint = activity.dialCode.toString()
            // Both session fields are set before the LiveData update, so they are already in place
            // when its observers run.
            UserSession.pendingToken = phone
            UserSession.lastLoginHint = hint
            viewModel.messageLiveData.value = true
            return
        }

        // Reached only when the number parsed but failed validation, so the same toast as the
        // parse failure is shown.
        showToast("Invalid phone number.Please check your number and region code")
    }
}
