/*
 * Shows a mediated app-open ad by adding a new RelativeLayout to the holder activity's content
 * view and passing it, with the bid token, to the splash handler. The holder and its splash
 * handler come from the base loader.
 */
package ads.appopen

import adbase.BaseAppOpenAdLoader
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

class AppOpenAdRenderer(
    config: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAdLoader(config, callback) {

    /**
     * Read only when a splash handler exists, because safe-call arguments are not evaluated when
     * the receiver is null. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        // When holder is null, nothing is added or shown.
        holder?.apply {
            // The container is attached to the activity even when no splash handler is present
            val layout = RelativeLayout(activity).also {
                activity.window.decorView.findViewById<ViewGroup>(
                    android.R.id.content
                ).addView(it)
            }
            splashHandler?.show(layout, bidToken)
        }
    }
}
