package app.setting.ui;

/** The name the activity component lists for SettingComponent. */
public interface SettingComponentQ extends setting.SettingComponent {
}
