package app.chat2

/**
 * Posted once the Easemob client is connected and its server data is loaded.
 */
class ImConnectEvent
