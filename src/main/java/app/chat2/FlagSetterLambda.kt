/*
 * Callback that ignores its argument and sets the fragment's userInfoRequested to true.
 */
package app.chat2

import chat.ChatFragment

class FlagSetterLambda(private val fragment: ChatFragment) : (Any?) -> Unit {

    override fun invoke(user: Any?) {
        fragment.userInfoRequested = true
    }
}
