package app.party3

/**
 * Posted when the user accepts an invitation to a mic and asks the server for a seat.
 */
class MicRequestEvent
