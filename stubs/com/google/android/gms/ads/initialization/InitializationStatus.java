// Stand-in for the AdMob SDK (not served here): the SDK's initialization state.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
