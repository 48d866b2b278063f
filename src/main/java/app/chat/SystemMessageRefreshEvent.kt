package app.chat

/**
 * Asks the official-message screen to reload its messages.
 */
class SystemMessageRefreshEvent
