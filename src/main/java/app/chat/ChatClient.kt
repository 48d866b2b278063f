package app.chat

/**
 * The party room's chat connection; it reports the result of joining a room.
 */
class ChatClient {
    interface Callback {
        fun postResult(state: Int, error: String?)
    }
}
