package app.chat

/**
 * Posted when the OpenIM client connected, so the official messages load again.
 */
class OpenImConnectedEvent
