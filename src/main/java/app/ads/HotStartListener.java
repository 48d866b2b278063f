/*
 * Decides, each time an activity resumes after the app went to the background, whether to show a
 * hot-start ad. onBackground stamps the time. onActivityResumed then runs its checks in order:
 * eligible screen and session, minimum background time, cooldown, daily show limit and daily
 * startup threshold. It clears the stamp at the end, so one background period leads to at most one
 * check.
 */
package app.ads;

import android.app.Activity;

import com.zenretix.nearby.app.MainActivity;
import com.zenretix.nearby.app.login.RegisterActivity;
import com.zenretix.nearby.app.login.country.CountrySelectActivity;
import com.zenretix.nearby.app.login.phone.PhoneLoginActivity;
import com.zenretix.nearby.app.login.phone.VerifyCodeActivity;

import app.ads.reward.RewardAdDialog;
import app.config2.ConfigReader;
import app.files.AppLog;
import app.files.DateFormats;
import app.files.DialogUtils;
import app.files.KvStore;
import app.login2.UserSession;
import app.ntp.TimeUtils;

import com.blankj.utilcode.util.Utils;

public final class HotStartListener extends Utils.ActivityLifecycleCallbacks implements Utils.OnAppStatusChangedListener {

    public final HotStartAdHolder holder;
    /**
     * Wall-clock millis when the app last went to the background; 0 means no pending background
     * period, as on first launch.
     */
    public long backgroundTimeMillis = 0;

    public HotStartListener(HotStartAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onForeground(Activity activity) {
    }

    @Override
    public void onBackground(Activity activity) {
        backgroundTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onActivityResumed(Activity activity) {


        // Login-flow screens, logged-out users and MainActivity before init_progress reaches 99
        // drop the pending stamp without showing any ad.
        if (backgroundTimeMillis == 0 || !UserSession.INSTANCE.isLoggedIn2() || activity instanceof MainActivity && (!UserSession.INSTANCE.isLoggedIn2() || UserSession.INSTANCE.getUserInfo().getInit_progress() != 99)
                || activity instanceof CountrySelectActivity || activity instanceof PhoneLoginActivity || activity instanceof VerifyCodeActivity || activity instanceof RegisterActivity) {
            backgroundTimeMillis = 0;
            return;
        }

        // With minBackgroundSec at 10, the app must have stayed in the background for at least
        // 10000 ms.
        if (holder.isEnabled() && System.currentTimeMillis() - backgroundTimeMillis >= holder.minBackgroundSec * 1000L) {
            long currentTimeSec = TimeUtils.currentTimeSec();
            KvStore.ensureInitialized();
            long lastShowTime = KvStore.store.getLong("key_last_show_hot_start_ad_time", 0L);
            // The cooldown is in seconds, measured from the time AdLoadCallback stores on show.
            // For example, a last show at 1000 and now 1200 gives 200 < 300, so no ad is shown.
            boolean isTimeValid = lastShowTime <= 0 || currentTimeSec - lastShowTime >= holder.cooldownSec;
            AppLog.logValue( "isTimeValid , result: " + isTimeValid + ", lastShowTime <= 0: " + (lastShowTime <= 0) + ", currentTimeSec - lastShowTime >= hotStartAdCd: " + (currentTimeSec - lastShowTime >= holder.cooldownSec),"HotStartAdHolder");
            if (isTimeValid) {
                // 当天热启动广告次数
                int hotStartAdCount = AdUtils.getTodayCount("key_show_hot_start_ad_count");

                // 最大次数
                boolean isCurrentDateHotStartAdCountValid = hotStartAdCount < ConfigReader.getInt("ab_settings.asr.hot_start.limit", 5);
                AppLog.logValue(  "isCurrentDateHotStartAdCountValid , result: " + isCurrentDateHotStartAdCountValid + ", count: " + hotStartAdCount + ", limit " + ConfigReader.getInt("ab_settings.asr.hot_start.limit", 5),"HotStartAdHolder");
                // When the setting is absent, at most 5 hot-start ads are allowed a day.
                if (isCurrentDateHotStartAdCountValid) {
                    // 检查是否达到最小启动时机
                    // 当天 启动次数
                    int count = AdUtils.getTodayCount("key_hot_startup_times_today");
                    // 日期，启动次数
                    KvStore.putScopedString("key_hot_startup_times_today", DateFormats.INSTANCE.today() + "#" + (AdUtils.getTodayCount("key_hot_startup_times_today") + 1));
                    // 预设 启动次数
                    boolean isHotStartTimesValid = count >= ConfigReader.getInt("ab_settings.asr.hot_start.start_time", 0);
                    AppLog.logValue(  "isHotStartTimesValid , result: " + isHotStartTimesValid + ", count: " + count + ", startup times " + ConfigReader.getInt("ab_settings.asr.hot_start.start_time", 0),"HotStartAdHolder");
                    // count is read before the increment. With start_time 2, the first two hot
                    // starts of the day (counts 0 and 1) show nothing and the third passes; with
                    // the default 0, every start passes.
                    if (isHotStartTimesValid) {
                        AppLog.logValue("condition is true","HotStartAdHolder");

                        // Shows the dialog only if an ad is already available; tryShow then loads
                        // a replacement whenever none is.
                        if (holder.adLoader.isAvailable(holder.adLoader.getStartScreenUnitId2())){
                            AppLog.logValue("try show","HotStartAdHolder");
                            DialogUtils.INSTANCE.showDialogSafely(activity, new RewardAdDialog());
                        }
                        HotStartAdHolder.tryShow(holder);
                    }
                }
            }
        }
        // Reached on every path past the early return, so later resumes without a new background
        // period are ignored.
        backgroundTimeMillis = 0;
    }
}
