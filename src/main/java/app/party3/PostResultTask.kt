/*
 * Passes ChatClient's join result to the main thread by posting a JoinResultTask that carries the
 * state, error, listener and manager.
 */
package app.party3

import app.chat.ChatClient
import app.executor.AppExecutors

class PostResultTask(private val chatManager: ChatManager, private val listener: ChatManager.JoinCallback) :
    ChatClient.Callback {
    override fun postResult(state: Int, error: String?) {
        AppExecutors.runOnMain(JoinResultTask(state, listener, chatManager, error))
    }
}
