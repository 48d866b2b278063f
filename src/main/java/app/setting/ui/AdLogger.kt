package app.setting.ui

/** EventBus event: the user's "show my real identity's room status" setting changed (the settings switch posts it). */
class AdLogger
