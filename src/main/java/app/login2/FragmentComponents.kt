package app.login2

// The component types the Hilt bases of login2 cast to (app.di's components implement them).

/** Hilt_GoogleLoginFragment. */
interface FragmentComponentZ

/** app.login.steps.Hilt_RegisterPhotoFragment. */
interface FragmentComponentA

/** app.login.steps.Hilt_StepExtraInfoFragment. */
interface FragmentComponentB

/** Hilt_FacebookLoginFragment. */
interface FragmentComponentC

/** Hilt_RegisterActivity and Hilt_CountrySelectActivity. */
interface LoginComponent
