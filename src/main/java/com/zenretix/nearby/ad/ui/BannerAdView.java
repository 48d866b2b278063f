/*
 * Hosts a Google Mobile Ads banner inside a FrameLayout and creates the AdView lazily on the first
 * loadBanner call. The adType argument picks an ad unit ID from an AdConfig and a scene tag. The
 * unit ID is kept in a static field that every instance shares, and the scene is passed to the
 * paid-event and ad listeners and recorded in an analytics event. The banner is an anchored
 * adaptive size that spans the full screen width in dp. destroyAd has something to release only
 * after loadBanner has built the AdView, and the public loaded flag makes later loadBanner calls
 * return early.
 */
package com.zenretix.nearby.ad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenretix.nearby.ad.AdConfig;

import app.ads.reward.BannerAdListener;

import analyse.EventBuilder;

import app.config2.SettingsReader;

import app.ads.BannerPaidListener;

public class BannerAdView extends FrameLayout {

    /**
     * Static and public, so every BannerAdView reads and overwrites the same value. Before any
     * loadBanner call it holds the nearby banner unit from an AdConfig built with the same
     * arguments the switch uses. If adType matches no case, this value, or whatever an earlier
     * call left here, is the unit that gets used.
     */
    public static String bannerUnitId = new AdConfig(
            "YOUR_ADMOB_APP_ID",
            "YOUR_AD_UNIT_ID_01",
            "YOUR_AD_UNIT_ID_02",
            "YOUR_AD_UNIT_ID_03",
            "YOUR_AD_UNIT_ID_04",
            "YOUR_AD_UNIT_ID_05",
            "YOUR_AD_UNIT_ID_06",
            "YOUR_AD_UNIT_ID_07",
            "YOUR_AD_UNIT_ID_08",
            "YOUR_AD_UNIT_ID_09",
            "YOUR_AD_UNIT_ID_10",
            "YOUR_AD_UNIT_ID_11",
            "YOUR_AD_UNIT_ID_12",
            "YOUR_AD_UNIT_ID_13",
            "YOUR_AD_UNIT_ID_14",
            "YOUR_AD_UNIT_ID_15",
            "YOUR_AD_UNIT_ID_16",
            "YOUR_AD_UNIT_ID_17",
            "YOUR_AD_UNIT_ID_18",
            "YOUR_AD_UNIT_ID_19",
            "YOUR_AD_UNIT_ID_20",
            "YOUR_AD_UNIT_ID_21",
            "YOUR_AD_UNIT_ID_22",
            "YOUR_AD_UNIT_ID_23",
            "YOUR_AD_UNIT_ID_24").getNearbyBannerUnitId();

    /**
     * Null until the first loadBanner call gets past the loaded check. From then on it is the only
     * child this class adds.
     */
    public AdView adView;
    /**
     * Only read in this class: when true, loadBanner returns before doing any work. This view is
     * handed to BannerAdListener, and nothing here ever sets the flag.
     */
    public boolean loaded = false;

    /**
     * Constructor for creating the view in code.
     */
    public BannerAdView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from a layout XML, with attrs holding its XML
     * attributes.
     */
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds an anchored adaptive banner size for the current orientation, using the full screen
     * width in dp.
     */
    private AdSize getAdSize() {
        // Ad width in dp is the screen width divided by the density.
        DisplayMetrics outMetrics = this.getContext().getResources().getDisplayMetrics();
        // The cast truncates. For example, 1080 px at density 2.625 gives 411.43, which becomes
        // 411 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.getContext(), adWidth);
    }

    /**
     * Only releases the AdView. The field keeps pointing at it, the view stays attached and loaded
     * is unchanged, so a later loadBanner skips setup and calls loadAd on the same destroyed
     * object.
     */
    public final void destroyAd() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Builds the AdView once, then logs a load event and requests an ad on every call that passes
     * the loaded check. adType 1 to 6 selects the unit and scene. For example, 4 selects the
     * chat-list unit, the same one as 2, but tags it banner_fixed.
     */
    public final void loadBanner(int adType) {
        if (loaded) {
            return;
        }
        // Stays null unless the switch below assigns it. That means a repeat call, where adView
        // already exists, and any adType outside 1 to 6 both pass null to the listeners and the
        // event.
        String scene = null;
        // The Mobile Ads SDK needs the ad size and unit ID before loadAd, and each can be set only
        // once per AdView. That is why all setup, including listeners and addView, lives inside
        // this one-time branch.
        if (this.adView == null) {
            this.adView = new AdView(getContext());

            // Keep the ad view's children from taking focus when the flag is on.
            if (SettingsReader.getBoolean("hack_fix_view_crash", true)) {
                this.adView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            }

            // Taken from getAdSize at the moment of creation. Later rotation or resize does not
            // change the size of this AdView.
            this.adView.setAdSize(this.getAdSize());

            // Each case overwrites the shared static bannerUnitId, so one instance's choice
            // changes what another instance logs later. No default branch exists: an adType of 0
            // or 7 keeps the previous unit and leaves scene null.
            switch(adType) {
                case 1:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getNearbyBannerUnitId();
                    scene = "banner_nearby";
                    break;
                case 2:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getChatListBannerUnitId();
                    scene = "banner_chats";
                    break;
                case 3:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getProfileBannerUnitId();
                    scene = "banner_profile";
                    break;
                case 4:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getChatListBannerUnitId();
                    scene = "banner_fixed";
                    break;
                case 5:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getNotificationsBannerUnitId();
                    scene = "banner_notifications_explore";
                    break;
                case 6:
                    bannerUnitId = new AdConfig(
                            "YOUR_ADMOB_APP_ID",
                            "YOUR_AD_UNIT_ID_01",
                            "YOUR_AD_UNIT_ID_02",
                            "YOUR_AD_UNIT_ID_03",
                            "YOUR_AD_UNIT_ID_04",
                            "YOUR_AD_UNIT_ID_05",
                            "YOUR_AD_UNIT_ID_06",
                            "YOUR_AD_UNIT_ID_07",
                            "YOUR_AD_UNIT_ID_08",
                            "YOUR_AD_UNIT_ID_09",
                            "YOUR_AD_UNIT_ID_10",
                            "YOUR_AD_UNIT_ID_11",
                            "YOUR_AD_UNIT_ID_12",
                            "YOUR_AD_UNIT_ID_13",
                            "YOUR_AD_UNIT_ID_14",
                            "YOUR_AD_UNIT_ID_15",
                            "YOUR_AD_UNIT_ID_16",
                            "YOUR_AD_UNIT_ID_17",
                            "YOUR_AD_UNIT_ID_18",
                            "YOUR_AD_UNIT_ID_19",
                            "YOUR_AD_UNIT_ID_20",
                            "YOUR_AD_UNIT_ID_21",
                            "YOUR_AD_UNIT_ID_22",
                            "YOUR_AD_UNIT_ID_23",
                            "YOUR_AD_UNIT_ID_24").getContactsBannerUnitId();
                    scene = "banner_contacts";
                    break;
            }

            // Must come after the switch, which decides the value. It is applied only on creation,
            // so a later call with a different adType cannot change the unit of an existing
            // AdView.
            this.adView.setAdUnitId(bannerUnitId);

            // Both listeners receive the scene string chosen above, and the ad listener also gets
            // this view.
            this.adView.setOnPaidEventListener(new BannerPaidListener(scene));
            this.adView.setAdListener(new BannerAdListener(this, scene));

            // Attaches the AdView as a child of this FrameLayout so it is laid out and shown.
            // Since this runs only inside the creation branch, it is added once.
            this.addView(this.adView);
        }

        // Runs on every call that passes the loaded check, including repeat calls. On a repeat
        // call ad_unit reports the current static bannerUnitId and scene is null, even though the
        // existing AdView still uses the unit it was created with.
        EventBuilder event = new EventBuilder("advertising").putString("action", "ad_load");
        event.putString("ad_type", "banner");
        event.putString("ad_unit", bannerUnitId);
        event.putString("scene", scene);
        event.track();

        // A default request with no extras. Each call builds a fresh request and asks the same
        // AdView to load again.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }
}
