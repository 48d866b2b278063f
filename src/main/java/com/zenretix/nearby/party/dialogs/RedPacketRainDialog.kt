/*
 * Runs a red packet rain inside a dialog and then shows its result. The rain starts 250 ms after
 * the view is created, and the first catch sends the collect request through the activity-scoped
 * view model. When the rain stops, a non-positive count dismisses the dialog. Otherwise a cached
 * result is shown, or a tallying animation runs until a matching result arrives over EventBus. A
 * shown result makes the dialog cancelable after one second and dismisses it after five.
 */
package com.zenretix.nearby.party.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import com.zenretix.nearby.party.entity.RainParams
import app.binding.RedPacketRainBinding
import app.config2.SettingsReader
import app.login2.UserSession
import app.party.ui.DialogDismissClickListener
import app.party.ui.HiltFragmentBaseO
import app.party3.PartyRoomManager
import app.party3.RainRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class RedPacketRainDialog : HiltFragmentBaseO() {
    companion object {
        /**
         * Results keyed by rain id and shared across dialog instances; showResult removes this
         * rain's entry only when it actually displays a result.
         */
        val rainParamsCache = java.util.LinkedHashMap<String, RainParams?>()
        /**
         * Sent with the collect request, as an empty string when null.
         */
        var blessing: String? = null
    }

    var viewBinding: RedPacketRainBinding? = null
    private var rainId: String? = null
    private var pendingRainId: String? = null
    private val viewModel: RedPacketRainViewModel by activityViewModels()

    var defaultOk = 5

    // set once the user has caught the first packet and the collect request was sent
    private var rainStarted = false

    /**
     * Binds the layout by hand, looking up each required child in turn; the id of the first
     * missing one is named in the thrown exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_red_packet_rain, null, false)
        var i = R.id.rain
        val rain = view.findViewById<RedPacketRainView>(i)
        if (rain != null) {
            i = R.id.result
            val result = view.findViewById<RedPacketRainResultView>(i)
            if (result != null) {
                i = R.id.tallying
                val tallying = view.findViewById<RedPacketRainTallyingView?>(i)
                if (tallying != null) {
                    viewBinding = RedPacketRainBinding((view as FrameLayout), rain, result, tallying)
                    return view
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After this, a later first catch would send rain id "0".
        pendingRainId = null
    }

    override fun onDestroyView() {
        // Pairs with the register at the end of onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rainId keeps matching results, while pendingRainId is what the collect request sends and
        // is cleared on dismiss.
        rainId = arguments?.getString("rainId")
        pendingRainId = rainId
        // Stays non-cancelable until tallying or the result view makes it cancelable.
        isCancelable = false
        viewBinding?.rainView?.let { rainView ->
            rainView.startTime = System.currentTimeMillis()
            rainView.skyLayer?.postDelayed({
                rainView.dropOne()
            }, 250)
        }
        viewBinding?.rainView?.setOnFirstClickedListener(object : RedPacketRainView.RainStopListener {
            override fun onStop(count: Int) {
                if (count > 1) {
                    // only the first catch sends the collect request
                } else {
                    //请求收包
                    rainStarted = true
                    // A missing room or rain id is sent as "0".
                    viewModel.collectRedPacketRain(PartyRoomManager.getInstance().room?.room?.id ?: "0", pendingRainId ?: "0", blessing?:"")
                }
            }
        })
        viewBinding?.rainView?.setOnRainStopListener(object : RedPacketRainView.RainStopListener {
            override fun onStop(count: Int) {
                // A count of zero or less closes the dialog without tallying.
                if (count <= 0) {
                    dismissAllowingStateLoss()
                } else {
                    viewBinding?.rainView?.visibility = View.GONE
                    // containsKey also matches a cached null, which showResult turns into a
                    // dismiss.
                    if (rainParamsCache.containsKey(rainId)) {
                        showResult(rainParamsCache[rainId])
                    } else if (viewBinding?.resultView?.visibility != View.VISIBLE) { // result not shown yet
                        viewBinding?.tallyingView?.visibility = View.VISIBLE
                        try {
                            // If loading the animation throws, the exception skips the next line,
                            // so the dialog stays non-cancelable.
                            viewBinding?.tallyingView?.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.animator.scale_in))
                            isCancelable = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        // Registered only after both listeners are set.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onRedPacketRainResult(event: RainRequest) {
        // Only events tagged "result" whose rain id equals this dialog's rainId are handled.
        if (event.token == "result") {
            val result = event.params
            if (TextUtils.equals(result.red_packet_rain_details?.red_packet_rain_id, rainId)) {
                if (viewBinding?.rainView?.visibility == View.VISIBLE) {
                    viewBinding?.rainView?.visibility = View.GONE
                }
                showResult(result)
            }
        }
    }

    @SuppressLint("ResourceType")
    fun showResult(result: RainParams?) {
        // With no result, an empty receiver list, or no catch made in this dialog, the dialog
        // closes instead of showing anything.
        if (result == null || result.settlement_receiver_info_list.isNullOrEmpty() || !rainStarted) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let { binding ->
            binding.tallyingView.run {
                // Stops any running tallying animation before hiding the view.
                animation?.cancel()
                clearAnimation()
                visibility = View.GONE
            }
            binding.resultView.run {
                setData(result)
                setOk(defaultOk)
                setOnClickListener(DialogDismissClickListener(this@RedPacketRainDialog))
                visibility = View.VISIBLE
                try {
                    startAnimation(AnimationUtils.loadAnimation(requireContext(), R.animator.scale_in))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            viewBinding?.resultView?.let { resultView ->
                resultView.postDelayed({
                    // Checked because the fragment may be detached or the view hidden within that
                    // second.
                    if (isAdded && resultView.isShown) {
                        isCancelable = true
                    }
                }, 1000L)
            }
            // The dismiss comes at 5 s whether or not the user has tapped.
            binding.resultView.postDelayed({ dismissAllowingStateLoss() }, 5000L)
        }
        // Runs only after a result was displayed, since every early path has already returned.
        rainParamsCache.remove(rainId)
    }

    class RedPacketRainConfig {
        companion object {
            /**
             * Reads a per-country flag; for example, country "PH" reads key
             * red_packet_rain_conf.is_open_conf.ph. When the country's key is missing, the ph key
             * is used, and false if that is missing too.
             */
            fun isOpen(): Boolean {
                val country = UserSession.userInfo.country.lowercase(Locale.ROOT)
                val default = SettingsReader.getBoolean("red_packet_rain_conf.is_open_conf.ph", false)
                return SettingsReader.getBoolean("red_packet_rain_conf.is_open_conf.$country", default)
            }
        }
    }

}
