package setting;

import com.zenretix.nearby.app.setting.SettingActivity;

/** Injector of SettingActivity: the activity component implements it; the activity has no injected members. */
public interface SettingComponent {
    default void injet(SettingActivity activity) {
    }
}
