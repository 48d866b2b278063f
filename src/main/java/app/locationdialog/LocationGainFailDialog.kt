/*
 * Shows a non-cancelable dialog when location cannot be used. On creation it records the show
 * time, logs an impression and hosts LocationPermissionContent in a ComposeView. It stays
 * registered on EventBus while its view exists, so a ClickEvent, such as the one LocationTipDialog
 * posts, closes it. The content's button sets pendingAction to 1 when it opens system location
 * settings, and onResume then logs the outcome. Each dismissal in this class goes through
 * dismissAllowingStateLoss, which also invokes onDismiss.
 */
package app.locationdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.files.KvStore
import app.location.CurrentLocationHolder
import app.ntp.TimeUtils
import app.ui.common.BaseDialogFragment
import analyse.EventBuilder
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenretix.nearby.app.MainActivity
import nearby.location.LocationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LocationGainFailDialog : BaseDialogFragment() {

    /**
     * Invoked after every dismissAllowingStateLoss call, including the automatic one from onResume
     * and the one triggered by ClickEvent.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * -1 默认
     * 0 有定位权限但无法获取位置
     * 1 已跳转系统定位设置
     */
    var pendingAction: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        // pendingAction becomes 0 only when permission is held but location services are off.
        // Without permission it keeps its previous value.
        if (LocationHelper.hasLocationPermission()) {
            if (!CurrentLocationHolder.isLocationEnabled()) {
                // 能获取定位权限但是无法获取位置
                pendingAction = 0
            }
        }
        // This pairs with the unregister in onDestroyView, so a recreated view registers again
        // only after the old one has unregistered.
        EventBus.getDefault().register(this)
        KvStore.putLong(TimeUtils.now(), "key_show_location_dialog_time")
        EventBuilder("impr")
            .setPageName(if (activity is MainActivity) "nearby" else "register")
            .setPageElement(if (LocationHelper.hasLocationPermission()) "enable_location_services" else "adjust_location_setting")
            .track()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view detaches, which matches the dialog's view
            // lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                // A MainActivity host maps to "nearby" and any other host to "register". The
                // trailing lambda becomes the content's onDismiss, which runs after the permission
                // request.
                LocationPermissionContent(pageName = if (activity is MainActivity) "nearby" else "register", this@LocationGainFailDialog) {
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onClickLocationGainFailDialog(event: ClickEvent) {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        onDismiss?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // A value of 1 means the user was sent to system location settings. On return this logs
        // authority_allow if services are now on, otherwise authority_dismiss.
        if (pendingAction == 1) {
            EventBuilder("authority").putString("authority", "location_main").apply {
                putString(
                    "action",
                    if (CurrentLocationHolder.isLocationEnabled()) "authority_allow" else "authority_dismiss"
                )
                track()
            }
            // Resetting to -1 makes the outcome log once per trip to settings.
            pendingAction = -1
        }
        // This also runs on the first resume, so the dialog closes immediately if location is
        // already usable.
        if (LocationHelper.canUseLocation()) {
            dismissAllowingStateLoss()
        }
    }
}
