package party.music

/** Told the result of the host's permission request: 0 when granted. */
fun interface MusicEventListener {
    fun onResult(result: Int)
}
