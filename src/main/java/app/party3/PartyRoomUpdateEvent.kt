package app.party3

/**
 * Posted when the user's rooms change: one is created, updated, followed or unfollowed, or left. The party home
 * page reloads its own and followed rooms on it.
 */
class PartyRoomUpdateEvent
