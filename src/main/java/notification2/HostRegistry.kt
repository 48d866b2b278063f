package notification2

import party.music.MusicHost

/** The music host of the party room the user is in; null outside a room. */
object HostRegistry {
    @JvmStatic
    var host: MusicHost? = null
}
