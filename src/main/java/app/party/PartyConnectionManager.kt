package app.party

import app.voicecall.CallState

/**
 * Whether a one-to-one voice call holds the line: gift board animations are skipped meanwhile.
 */
class PartyConnectionManager private constructor() {
    val connected: Boolean
        get() = CallState.inCall

    companion object {
        @JvmStatic
        val instance = PartyConnectionManager()
    }
}
