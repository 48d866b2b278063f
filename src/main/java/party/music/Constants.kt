package party.music

object Constants {
    /** The repeat mode last chosen in the playlist: 0 repeats the song, 1 the list. */
    var KEY_MUSIC_PLAY_MODE = 1
}
