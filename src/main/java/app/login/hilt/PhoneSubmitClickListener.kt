package app.login.hilt

import android.text.TextUtils
import android.view.View
import app.login2.UserSession
import app.toast.ToastUtil
import com.zenretix.app.R
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity
import java.util.logging.Level

class PhoneSubmitClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        val phone = binding.inputField.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity.getString(R.string.phone_is_empty))
            return
        }

        val phoneNumber = cs.h_2()
        phoneNumber.b = activity.dialCode
        try {
            // toLong drops a leading zero, e.g. "0123" becomes 123. Other non-digits, or a value
            // too large for Long, throw and show the invalid toast.
            phoneNumber.c = phone.toLong()
        } catch (e: NumberFormatException) {
            ToastUtil.show("Invalid phone number.Please check your number and region code")
            return
        }

        val phoneUtil = cs.d_2(cs.c_2(cs.a_2(activity.assets)), sn.j1_2.d())
        val countryCode = phoneNumber.b
        val regionCodes = phoneUtil.b[countryCode]
        val unknownType = cs.d_2.a_2.UNKNOWN

        // Find the region of the calling code whose metadata fits the national number
        var matchedRegion: String? = null
        if (regionCodes != null) {
            // With one region, it is taken without checking the number against it.
            if (regionCodes.size == 1) {
                matchedRegion = regionCodes[0]
            } else {
                // Regions are tried in order. The first one wins if its leading-digits pattern
                // matches the start of the number or, when it has no pattern, if the number's type
                // is not UNKNOWN. If none fits, matchedRegion stays null.
                val rawInput = "${phoneNumber.c}"
                val regionIter = regionCodes.iterator()
                while (regionIter.hasNext()) {
                    val region = regionIter.next()
                    val regionMetadata = phoneUtil.a(region)
                    if (regionMetadata.b0) {
                        val regionPattern = phoneUtil.e.a(regionMetadata.c0)
                        if (!regionPattern.matcher(rawInput).lookingAt()) {
                            continue
                        }
                    } else if (phoneUtil.b(rawInput, regionMetadata) == unknownType) {
                        continue
                    }
                    matchedRegion = region
                    break
                }
            }
        } else {
            cs.d_2.h.log(Level.INFO, "Missing/invalid country_code (" + countryCode + ")")
        }

        // "001" marks non-geographic calling codes, whose metadata is looked up by code
        val metadata: cs.f_2? = if ("001" == matchedRegion) {
            if (phoneUtil.b.containsKey(countryCode)) {
                val source = phoneUtil.a
                val callingCodeRegions = sn.j1_2.d()[countryCode] as List<*>
                // Metadata is loaded by calling code only when that code maps to 001 alone.
                // Otherwise it stays null and the invalid toast is shown.
                if (callingCodeRegions.size == 1 && "001" == callingCodeRegions[0]) {
                    source.b.a(countryCode, source.d, source.a)
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            phoneUtil.a(matchedRegion)
        }

        // Accepted only if metadata exists, the region's own calling code equals the entered one
        // (not checked for 001), and the number's type is not UNKNOWN.
        if (metadata != null &&
            ("001" == matchedRegion || countryCode == (phoneUtil.a(matchedRegion)
                ?: throw IllegalArgumentException("Invalid region code: $matchedRegion")).L) &&
            phoneUtil.b("${phoneNumber.c}", metadata) != unknownType
        ) {
            val binding2 = activity.binding
            com.blankj.utilcode.util.a_2.c(binding2.inputField)
            activity.showLoading(true)
            val viewModel = activity.viewModel
            val hint = activity.dialCode.toString()
            // The raw typed text is stored, not the parsed number. The dial code is stored as
            // text.
            UserSession.pendingToken = phone
            UserSession.lastLoginHint = hint
            viewModel.messageLiveData.j(true)
            return
        }

        ToastUtil.show("Invalid phone number.Please check your number and region code")
    }
}
