/*
 * Song record with name, singer, resource id, file id and optional md5.
 */
package com.oblavex.partymusic

import androidx.annotation.Keep

@Keep
data class CloudMusic(
    var music_name: String,
    var singer: String,
    var resource_id: String,
    var fileid: String,
    var md5: String?,
)
