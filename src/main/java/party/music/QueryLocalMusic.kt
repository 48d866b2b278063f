/*
 * Reads the external audio entries from MediaStore and turns each of at least 300,000 bytes into a
 * MusicInfo. The list goes to the fragment's adapter on the main thread. The caller runs it off
 * the main thread, as the fragment does on the IO dispatcher. Any exception during the query is
 * printed, and the songs gathered before it are still delivered.
 */
package party.music

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.oblavex.partymusic.MusicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.UriUtils

internal suspend fun PlayLocalListFragment.queryLocalMusic() {
    val result = ArrayList<MusicInfo>()
    val cursor: Cursor?
    val projection = arrayOf(
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC,
        MediaStore.Audio.Media.SIZE
    )
    try {
        // A null cursor leaves the result empty, and that empty list still reaches the adapter.
        cursor = requireContext().contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)
        if (cursor != null) {
            try {
            var id: String
            var contentUri: Uri
            var title: String? =""
            var artist: String? =""
            var duration: Long
            var albumId: Int
            var albumArtUri: String?
            var size: Long
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                // The song URI is the external audio URI with the row id appended, so id 42 ends
                // in /42.
                contentUri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                if (cursor.getColumnIndex(MediaStore.Audio.Media.TITLE) >= 0) {
                            title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                        }
                if (cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST) >= 0) {
                            artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        }
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                albumId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                // Skip files smaller than 300 KB
                if (size < 300 * 1000) continue
                // The art URI is the albumart content path plus the album id, so album 7 gives
                // .../albumart/7.
                albumArtUri = ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"), albumId.toLong()
                ).toString()
                // The path is null when UriUtils cannot resolve the content URI, and the song is
                // kept anyway.
                val filePath = UriUtils.uri2File(contentUri)?.absolutePath ?: ""
                val info = MusicInfo(
                    contentUri.toString(),
                    filePath,
                    title,
                    artist,
                    albumArtUri?: "",
                    false
                )
                result.add(info)
            }
            } finally {
                // The cursor is closed even when a column lookup throws inside the loop, and that
                // exception then reaches the outer catch.
                cursor.close()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Delivery is skipped if the fragment was detached while the query ran.
    if (isAdded && activity != null) {
        LogUtil.log("Music", "load music -> ${result.size}")
        // setData runs on Main and gets only the songs that passed the size check.
        withContext(Dispatchers.Main) {
            adapter?.setData(result)
        }
    }
}
