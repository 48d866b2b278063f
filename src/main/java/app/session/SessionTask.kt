package app.session

import app.chat2.OpenImManager

class SessionTask(
    val tag: Int,
    val h2: Any,
    val h3: Any
) : Runnable {

    override fun run() {
        // Tag 0 runs h2 as a Runnable and passes any Exception to h3's onDeadLock.
        when (tag) {
            INSTRUCTION_DELIVERED_EVENT -> {
                val interfaceRunnable = h2 as Runnable
                val onDeadLock = h3 as BagViewModel.Callback
                try {
                    interfaceRunnable.run()
                } catch (e: Exception) {
                    onDeadLock.onDeadLock(e)
                }
            }

            else -> {
                // Any other tag treats h2 and h3 as login strings.
                val userId = h2 as String
                val userSig = h3 as String
                OpenImManager.login(userId, userSig)
            }
        }


    }

    companion object {
        private const val INSTRUCTION_DELIVERED_EVENT = 0
    }
}
