package app.avatar.anim2

/** The component type InjectableBottomSheetFragment (AvatarAnimDialog) casts to; app.di's fragment component implements it. */
interface AvatarAnimComponent
