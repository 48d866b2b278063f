package app.login.hilt

// The component types the Hilt bases of the phone login activities cast to.

/** Hilt_PhoneLoginActivity. */
interface LoginHiltComponentE

/** Hilt_VerifyCodeActivity. */
interface LoginHiltComponentF
