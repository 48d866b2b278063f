/*
 * Subclasses AppOpenAdBase and passes the mediation app-open configuration, load callback and ad
 * SDK factory straight to the base constructor. It overrides the two hooks: loadAd has an empty
 * body and getBidderToken returns null for every configuration.
 */
package ads.mediation

import adsdk.AdSdkFactory
import appopen.AppOpenAdBase
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

/**
 * Any of the three constructor arguments may be null, and this class keeps none of them itself.
 */
class AppOpenAdAdapter(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration?,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>?,
    adFactory: AdSdkFactory?
) : AppOpenAdBase(mediationAppOpenAdConfiguration, mediationAdLoadCallback, adFactory) {
    override fun loadAd(adConfig: AdConfig, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {
    }

    override fun getBidderToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? {
        return null
    }
}
