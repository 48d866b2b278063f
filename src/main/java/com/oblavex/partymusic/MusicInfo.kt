package com.oblavex.partymusic

import androidx.annotation.Keep

/** One track of a room's playlist: a local file (uri, songUrl = its path) or a cloud track (id, songUrl = its url). */
@Keep
data class MusicInfo(
    var uri: String? = null,
    var songUrl: String? = null,
    var title: String = "",
    var artist: String = "",
    var cover: String = "",
    var isOnlineMusic: Boolean = false,
    var id: String = uri ?: "",
    /** 1 while it plays, 2 while paused. */
    var status: Int = 0,
)
