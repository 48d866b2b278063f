package app.address.ui

/** EventBus event: a new avatar was uploaded and saved (AvatarDialogFragment posts it; the profile reloads). */
class UploadAvatarSuccessEvent
