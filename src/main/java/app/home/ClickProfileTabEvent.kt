package app.home

/** The "me" tab was selected while the avatar is rejected: the profile page shows the avatar dialog. */
class ClickProfileTabEvent
