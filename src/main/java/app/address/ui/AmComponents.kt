package app.address.ui

// The component types the Hilt bases of the basic-info screens cast to (app.di's activity component implements them).

/** Hilt_BasicInfoActivity. */
interface AmComponentL

/** Hilt_EditBasicInfoActivity. */
interface AmComponentN
