/*
 * Builds the login screen. It inflates the binding, mounts two compose contents, loads a rounded
 * launcher icon, reports a "login" page view and makes two links in the agreement text. Settings
 * decide whether the phone button shows and whether Google sign-in starts at once. After the view
 * exists, the FCM token is sent and the view model's login and error flows are observed. A pending
 * block notice is shown once on resume.
 */
package app.login2

import analyse.EventBuilder
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.camera.FlowObserver
import app.camera.showToast
import app.config2.SettingsReader
import app.files.AppLog
import app.files.DialogUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import databinding.FragmentLoginBinding

class LoginFragment : Hilt_LoginFragment() {
    private val viewModel: LoginViewModel by viewModels()
    /**
     * This is set in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater)
        // The button stays hidden unless enable_phone_login is true; a missing setting counts as
        // false.
        binding.phoneLogin.isVisible =
            SettingsReader.getBoolean("enable_phone_login", false)

        binding.phoneLogin.setOnClickListener(DispatchingClickListener(this, 0))
        binding.googleLogin.setContent(LoginScreenComposables.headerContent)
        binding.composeView.setContent(LoginScreenComposables.footerContent)

        Glide.with(this)
            .load(R.mipmap.ic_launcher)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(16f)))
            .into(binding.icon)

        BarUtils.setStatusBarLightMode(requireActivity(), false)

        val observedPageSend = EventBuilder("pv")
        observedPageSend.setPageName("login")
        observedPageSend.track()
        // 添加可点击的协议文字
        val text = getString(R.string.agree_hint)
        try {
            var span: String
            val dealStr: String = text
            // Each parenthesis becomes one space, so the length is unchanged and the indices taken
            // from the original text still line up.
            span = dealStr.replace("\\(".toRegex(), " ")
            val dealStr1: String = span
            span = dealStr1.replace("\\)".toRegex(), " ")
            val spannableStringBuilder = SpannableStringBuilder(span)
            // For "Agree (Terms) and (Privacy)" the spans are 6..13 and 18..27. With only one
            // pair, both spans share its range. With no pair the start is -1, setSpan throws, and
            // the catch falls back to plain text.
            val firstStart = text.indexOf("(")
            val firstEnd = text.indexOf(")") + 1
            val secondStart = text.lastIndexOf("(")
            val secondEnd = text.lastIndexOf(")") + 1
            val termsOfServiceSpan = TermsOfServiceSpan()
            val privacyPolicySpan = PrivacyPolicySpan()
            spannableStringBuilder.setSpan(
                termsOfServiceSpan,
                firstStart,
                firstEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                privacyPolicySpan,
                secondStart,
                secondEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.agree.text = spannableStringBuilder

            binding.agree.highlightColor = Color.TRANSPARENT //设置点击后的颜色为透明，否则会一直出现高亮
            binding.agree.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            val TAG_DEBUG = "login"
            TAG_DEBUG.takeIf { it.isNotEmpty() }?.let { AppLog.logAt(it, arrayOf("$e"), 2) }
            binding.agree.text = text
        }
        // The setting defaults to true, so Google sign-in starts during onCreateView unless it is
        // turned off.
        if (SettingsReader.getBoolean("google_login.loginAutoGoogleAccountRequest", true)) {
            viewModel.startGoogleSignIn(true, null, true, null)
        }
        return binding.root
    }

    /**
     * 有待展示的封号信息时弹出提示框
     */
    override fun onResume() {
        super.onResume()
        // blockInfo is cleared after the dialog is shown, so each stored notice appears once
        // rather than on every resume.
        UserSession.blockInfo?.let {
            val context = context
            val dialog = BlockMinorAccountDialog()
            dialog.arguments = bundleOf("blockAccountInfo" to it)
            DialogUtils.showDialogSafely(context, dialog)
            UserSession.blockInfo = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sendFcmToken()
        FlowObserver.observe(this, viewModel.loginInfoLiveData) {
            // Each emitted login result goes to UserSession.onLoginSuccess with the tag "GO".
            UserSession.onLoginSuccess(requireContext(), it, "GO")
        }
        FlowObserver.observe(this, viewModel.error) {
            // Errors with code -11104 show no toast; other errors show a toast only when their
            // message is not null.
            if (it.code != -11104) it.message?.let { it1 ->
                showToast(
                    it1
                )
            }
        }
    }
}
