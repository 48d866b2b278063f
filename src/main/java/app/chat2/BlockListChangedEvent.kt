package app.chat2

/**
 * Posted when the user blocked or unblocked someone, for views that list blocked users.
 */
class BlockListChangedEvent
