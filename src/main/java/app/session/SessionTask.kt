package app.session

import app.chat2.OpenImManager

class SessionTask(
    val tag: Int,
    val h2: Any,
    val h3: Any
) : Runnable {

    override fun run() {
        // h2 and h3 are the login strings: the user id and its signature.
        val userId = h2 as String
        val userSig = h3 as String
        OpenImManager.login(userId, userSig)
    }
}
