package app.setting.ui;

/** Listed by the activity component for the settings part's change screen, which is not in the tree. */
public interface SettingStore {
}
