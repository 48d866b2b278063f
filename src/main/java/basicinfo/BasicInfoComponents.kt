package basicinfo

// The component types the Hilt bases of the basic-info activities cast to (app.di.ComponentBase implements them).

/** Hilt_BasicInfoActivity. */
interface BasicInfoComponent

/** Hilt_EditBasicInfoActivity. */
interface EditBasicInfoComponent
