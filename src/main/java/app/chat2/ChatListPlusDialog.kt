/*
 * Shows a full-screen, undimmed dialog with up to three panels, each of which closes the dialog
 * and opens a route: user search, contacts and, when allowed, discover. The binding is inflated in
 * onCreateView and wired in onViewCreated, so it must not be read before onCreateView runs.
 * Tapping the background root also closes the dialog, and every click-driven close goes through
 * dismissAllowingStateLoss, which logs failures instead of throwing them.
 */
package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenretix.app.R
import app.ui.common.BaseDialogFragment
import app.binding.MultiPanelBinding
import app.config2.ConfigModel
import app.login2.UserSession
import app.route.RouteUri
import app.analytics.ErrorLogger
import androidx.core.content.ContextCompat
import java.util.Locale

class ChatListPlusDialog : BaseDialogFragment()  {
    companion object {
        const val STYLE_NORMAL = 0
    }

    lateinit var binding: MultiPanelBinding

    /**
     * Catches any exception from the base dismissal and logs its message under this class's tag,
     * so a failing dismissal does not propagate into the click handlers.
     */
    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            ErrorLogger.log(
                "Error while dismissing: ",
                e.message, "ChatListPlusDialog"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the full-screen theme here so it is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiPanelBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // Each window step is skipped silently if the dialog or its window is null.
        dialog?.window?.apply {

            setDimAmount(0f) // 设置透明度
            getContext()?.apply {
                setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_dialog_chat_list_plus
                    )
                )
            }
            // Filling the screen in both directions makes taps outside the panels land on root,
            // which closes the dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        binding.run {
            root.setOnClickListener {
                dismissAllowingStateLoss()
            }

            panelLeft.setOnClickListener {
                // add contact
                dismissAllowingStateLoss()
                // Each panel closes the dialog first and then starts its route from the host
                // activity.
                RouteUri.buildUri("/search/user").start(activity)
            }

            panelRight.setOnClickListener {
                // start chat
                dismissAllowingStateLoss()
                RouteUri.buildUri("/party/contacts").start(activity)
            }

            // Only show discover button for non-local countries with local discover enabled
            val discoverEnabled = ConfigModel.userConfig.oversea_config.enable_discover_local &&
                    UserSession.userInfo.country.uppercase(Locale.ROOT) != UserSession.userInfo.local_country.uppercase(Locale.ROOT)
            // Countries are compared case-insensitively. For example, country "de" and
            // local_country "DE" both uppercase to "DE", so the panel stays gone, while "de"
            // against "FR" with the flag on shows it.
            binding.panelCenter.visibility = if (discoverEnabled) View.VISIBLE else View.GONE

            // The listener is attached only when the panel is visible, so a hidden panel has no
            // click behavior.
            if (discoverEnabled) {
                panelCenter.setOnClickListener {
                    // discover
                    dismissAllowingStateLoss()
                    RouteUri.buildUri("/party/discover").start(activity)
                }
            }




        }
    }
}
