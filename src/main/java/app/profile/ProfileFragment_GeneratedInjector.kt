package app.profile

/** The component type HiltFragmentBase (ProfileFragment) casts to; app.di's fragment component implements it. */
interface ProfileFragment_GeneratedInjector
