/*
 * Holds process-wide ad state in a lazily created singleton: an init state that AdInitListener
 * sets to 2, and one callback slot that it fires.
 */
package app.ads;

import android.content.Context;

import com.zenretix.nearby.NimiApp;

import app.config2.SettingsReader;
import app.login2.UserSession;

public final class AdModel {

    // 广告初始化状态，2 为初始化完成
    public int state = 0;
    public static volatile AdModel INSTANCE;
    /**
     * There is a single slot, so assigning a new callback replaces any earlier one.
     */
    public Callback listener;

    public AdModel() {
        NimiApp.appInstance.getSharedPreferences("ad_model_sp", Context.MODE_PRIVATE);
    }

    public static AdModel getInstance() {
        if (INSTANCE == null) {
            synchronized (AdModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdModel();
                }
            }
        }
        return INSTANCE;
    }


    public static boolean isAdEnabled() {
      // Ads are on unless the remote setting is false (it defaults to true) or the user has VIP.
      return  SettingsReader.getBoolean("advertise_settings.enable_ad", true) && !UserSession.INSTANCE.isVipEnabled();
    }

    public interface Callback {
        void onAdInitialized();
    }
}
