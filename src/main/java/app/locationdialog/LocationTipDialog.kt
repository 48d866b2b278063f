/*
 * Shows a non-cancelable tip about fuzzy location on the nearby page. It records the show time,
 * clears the stored action key and logs an impression. It then posts ClickEvent so an open
 * LocationGainFailDialog closes, and renders renderFuzzyLocationTip, whose callback dismisses this
 * dialog.
 */
package app.locationdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.files.KvStore
import app.ntp.TimeUtils
import app.ui.common.BaseDialogFragment
import analyse.EventBuilder
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.greenrobot.eventbus.EventBus

class LocationTipDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        KvStore.putLong(TimeUtils.now(), "key_show_location_tip_dialog_time")
        // The action key is cleared each time this dialog shows.
        KvStore.remove("key_show_location_tip_dialog_action")
        EventBuilder("impr")
            .setPageName("nearby")
            .setPageElement("fuzzy_location")
            .track()

        // Any LocationGainFailDialog with a registered view dismisses itself on this event, so the
        // two dialogs do not stay open together.
        EventBus.getDefault().post(ClickEvent())

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                renderFuzzyLocationTip {
                    this@LocationTipDialog.dismissAllowingStateLoss()
                }
            }
        }

    }
}
