package app.setting.ui;

/** The name the activity component lists for BlockComponent. */
public interface SettingComponentR extends setting.BlockComponent {
}
