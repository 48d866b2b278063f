package app.setting.ui

// The component types the Hilt bases of the settings screens cast to (app.di's activity component implements them).

/** Hilt_SettingActivity. */
interface SettingComponentQ

/** Hilt_BlockActivity. */
interface SettingComponentR

/** Hilt_ChangeActivity. */
interface SettingStore
