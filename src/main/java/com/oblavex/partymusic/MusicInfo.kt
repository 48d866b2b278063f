package com.oblavex.partymusic

import androidx.annotation.Keep

/**
 * One song of the party playlist: a file on the device (uri, songUrl = its path) or an online song,
 * downloaded under its id before it plays. status: 0 stopped, 1 playing, 2 paused.
 */
@Keep
data class MusicInfo(
    var uri: String?,
    var songUrl: String,
    var title: String?,
    var artist: String?,
    var cover: String,
    var isOnlineMusic: Boolean,
    var id: String = uri ?: songUrl,
) {
    var status: Int = 0

    val onlineFileId: String get() = id
}
