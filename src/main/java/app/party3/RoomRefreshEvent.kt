package app.party3

/**
 * Posted when a seat action of the user succeeded, so the room's views refresh.
 */
class RoomRefreshEvent
