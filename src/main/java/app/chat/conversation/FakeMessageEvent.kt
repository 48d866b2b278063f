package app.chat.conversation

/**
 * Posted when the newest chat row changed in place (a locally saved or unlocked message), so the
 * open chat redraws its last row.
 */
class FakeMessageEvent
