package chat

/**
 * Posted when the official conversation changed or was removed, for views that show chat state.
 */
class DressChangedEvent
