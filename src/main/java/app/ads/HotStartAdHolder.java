/*
 * Owns the AppOpenManager used for hot-start ads and decides when to load and which kind. tryShow
 * is called on activity start and after a hot-start resume, and loads only when no ad is available
 * for the start-screen unit. If the SDK has not reached state 2, it parks a HotStartHolderListener
 * on AdModel so that loadAd runs once initialization completes. loadAd chooses between an app-open
 * load and an interstitial load based on today's hot-start ad count.
 */
package app.ads;

import android.os.Handler;

import com.zenretix.nearby.NimiApp;

import app.config2.ConfigReader;
import app.files.AppLog;
import app.login2.UserSession;

public final class HotStartAdHolder {

    public static HotStartAdHolder INSTANCE;
    public final Handler handler = new Handler();
    // 冷却时间
    public int cooldownSec = 300;
    public final AppOpenManager adLoader;
    // 最小后台时长
    public int minBackgroundSec = 10;
    public int frequency = 1;
    public int offset = 0;

    public static HotStartAdHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (HotStartAdHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HotStartAdHolder();
                }
            }
        }
        return INSTANCE;
    }

    public HotStartAdHolder() {
        adLoader = new AppOpenManager(NimiApp.appInstance);
    }


    public static void tryShow(HotStartAdHolder holder) {
        {
            if (isConfiguredEnabled() && UserSession.INSTANCE.isLoggedIn2()) {
                // Skips loading while an ad for the unit is already available, so repeated
                // activity starts don't stack requests.
                if (!holder.adLoader.isAvailable(holder.adLoader.getStartScreenUnitId2())) {
                    if (isConfiguredEnabled() && UserSession.INSTANCE.isLoggedIn2()) {
                        if (AdModel.getInstance().state == 2) {
                            holder.loadAd();
                        } else {
                            // Replaces any earlier callback on AdModel; AdInitListener calls it
                            // after setting state 2.
                            AdModel.getInstance().listener = new HotStartHolderListener(holder);
                        }
                    }
                }
            }
        }
    }


    private static boolean isConfiguredEnabled() {
        AdModel.getInstance();
        return AdModel.isAdEnabled() && ConfigReader.getBoolean("ab_settings.asr.enableHotStartAd", false);
    }

    /**
     * Unlike isConfiguredEnabled, this also requires the SDK to have reached state 2.
     */
    public static boolean isEnabled() {
        AdModel.getInstance();
        // 广告位可用
        return AdModel.isAdEnabled() && ConfigReader.getBoolean("ab_settings.asr.enableHotStartAd", false) && AdModel.getInstance().state == 2 ;
    }

    /**
     * With frequency 2 and offset 1, counts 0 and 1 load app-open ads and count 2 loads an
     * interstitial. With the defaults 1 and 0, count % 1 is always 0, so every load is app-open.
     */
    public final void loadAd() {
        AppLog.logValue("start hot start Ad load", "HotStartAdHolder");

        // 当天热启动广告次数
        int hotStartAdCount = AdUtils.getTodayCount("key_show_hot_start_ad_count");
        // 计算 加载哪种广告，开屏 or 插屏
        boolean loadOpenAd = hotStartAdCount % (frequency + offset) < frequency;
       // 开屏
        if (loadOpenAd) {
            adLoader.load(adLoader.getStartScreenUnitId2(),"");
        }
        // 插屏
        else {
            // The interstitial load reuses the start-screen unit id.
            adLoader.loadInterstitial(adLoader.getStartScreenUnitId2(),"");
        }
    }

}
