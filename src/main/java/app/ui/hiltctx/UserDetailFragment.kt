/*
 * Shows a Compose report/block panel for one user, driven by a PartyUserDetailModel scoped to the
 * host activity. Launcher.show packs a UserInfo and a source string into the fragment's arguments.
 * onCreateView copies them into the shared view model, then registers callbacks on its
 * isFollowingLive and error flows. Both callbacks act only while the fragment is resumed. A
 * following result may first show an interstitial ad through the host BaseActivity, then hides
 * loading and dismisses the panel. An error hides loading and shows its message as a toast.
 */
package app.ui.hiltctx

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.camera.FlowObserver
import app.camera.showToast
import app.files.DialogUtils
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

/**
 * 举报/拉黑弹窗（Compose）。
 */
class UserDetailFragment: HiltFragmentContextBase() {
    /**
     * The owner producer returns the activity, so every fragment of that activity shares one model
     * and its state outlives this fragment. The JvmName keeps the generated getter from clashing
     * with the explicit getViewModel().
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: PartyUserDetailModel by viewModels(
        { requireActivity() },
    )

    fun getViewModel(): PartyUserDetailModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A user already held by the shared model is kept and not overwritten from arguments. A
        // missing or non-UserInfo argument leaves the model unchanged.
        if (getViewModel().userInfoLive.value == null) {
            val  info = arguments?.getSerializable(KEY_DATA)

            (info as? UserInfo)?.let {
                getViewModel().userInfoLive.value = it
                getViewModel().userId = it.virtual_id
            }
        }


        val  displayName =
                arguments?.getString(KEY_SOURCE)

        // The existing displayName is replaced only when a source string was passed.
        displayName?.let { getViewModel().displayName = it }
        FlowObserver.observe(this, getViewModel().isFollowingLive) {
            // Emissions that arrive while the fragment is not resumed are ignored, so loading is
            // not hidden and the panel stays open.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                (activity as? BaseActivity)?.let { baseActivity ->
                    if (BaseActivity.tryShowReturnAd(baseActivity, isBlockPage = true)) {
                        baseActivity.adManager.tryShowInterstitial()
                    }
                }
                hideLoading()
                dismiss()
            }
        }
        FlowObserver.observe(this, getViewModel().error) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                hideLoading()
                it.message?.let { message -> showToast(message) }
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ReportBlockSection(
                    userInfo = getViewModel().userInfoLive.value,
                    close = { dismiss() },
                    viewModel = getViewModel()
                )
            }
        }
    }


    object Launcher {
        /**
         * 在传入的 context 上展示举报/屏蔽面板。
         */
        fun show(
            context: Context,
            info: UserInfo,
            source: String
        ) {
            // These keys must match the ones read back in onCreateView.
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, info)
                putString(KEY_SOURCE, source)
            }
            DialogUtils.showDialogSafely(
                context,
                UserDetailFragment().apply {
                    arguments = bundle
                })
        }
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_SOURCE = "source"
    }
}
