/*
 * Drives background music that the RTC engine mixes into the room's audio, keeping a playlist that
 * is restored from and saved to SharedPreferences as JSON. play() turns each track into something
 * the engine can open: a file in the download directory for online tracks, or a MediaStore content
 * URI for local ones, and then starts mixing. Downloads run through DownloadManager, whose
 * callbacks report each outcome in downloadResult. pause, resume and stop work on currentMusic and
 * the isIdle flag, and volume and track changes go out through LiveData.
 */
package party.music

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import analyse.EventBuilder
import androidx.lifecycle.MutableLiveData
import app.cache.CacheWriter
import com.oblavex.litdownloader.DownloadManager
import com.oblavex.partymusic.MusicInfo
import notification2.HostRegistry
import io.agora.rtc.RtcEngine
import java.io.File
import app.files.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicController {
    /**
     * This is read once, at construction; when the host has no engine, the calls made through this
     * field are skipped.
     */
    val engine: RtcEngine? = HostRegistry.host?.getRtcEngine()
    var currentMusic: MusicInfo? = null
    val playlist = ArrayList<MusicInfo>() //play list

    /**
     * playNext falls back to this track's playlist index when currentMusic is null.
     */
    var pendingMusic: MusicInfo? = null
    /**
     * play() records the requested track here when it has to stop the previous mixing first;
     * play() itself never starts it.
     */
    var pendingPlay: MusicInfo? = null
    var pendingRunnable: Runnable? = null

    var repeatMode = 1
    var isIdle = true
    var firstPlay = true
    var mixingStatus = -1
    val mainHandler = Handler(Looper.getMainLooper())

    //id and downloaded file, or null when the download failed
    val downloadResult = MutableLiveData<Pair<String, File?>>()
    val handler = RtcEventHandler(this)
    /**
     * Lazy, so the preferences lookup first runs inside the IO coroutine in init; it yields null
     * when no host is available.
     */
    val prefs: Lazy<SharedPreferences?> =
        lazy { HostRegistry.host?.context()?.getSharedPreferences("music_list_cache", Context.MODE_PRIVATE) }
    /**
     * play() builds each cached file path as this directory followed by the music id.
     */
    val downloader = DownloadManager("${HostRegistry.host?.context()?.filesDir?.absolutePath}/party_music/")

    init {
        downloader.listener = object : CacheWriter {
            override fun writeFile(file: File, id: String, extra: Map<*, *>) {
                // LiveData.setValue must be called on the main thread, so the downloader has to
                // deliver these callbacks there.
                downloadResult.setValue(id to file)
            }

            override fun logEvent(id: String, url: String, message: String) {
                // A failed download is reported as the id paired with a null file.
                downloadResult.setValue(id to null)
            }
        }
        //register for rtc engine events
        HostRegistry.host?.getRtcEngine()?.addHandler(handler)

        //get uncomplete play list from cache
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A missing or empty entry leaves the playlist as it is; parse errors are
                // swallowed by the catch below.
                val listJson = prefs.value?.getString("music_list", "")
                if (null != listJson && listJson.isNotEmpty()) {
                    val list = JsonUtils.gson.fromJson(listJson, Array<MusicInfo>::class.java).toMutableList()
                    // The restored entries are appended on the main thread, after any tracks that
                    // were added before loading finished.
                    withContext(Dispatchers.Main) { playlist.addAll(list) }
                }
            } catch (e: Throwable) {
            }
        }
    }

    val volumeLiveData = MutableLiveData<Int>()
    val currentMusicLiveData = MutableLiveData<MusicInfo>()

    /**
     * Publish and playout volume get the same value; when other is true, volumeLiveData is not
     * updated, and otherwise it gets the engine's reported publish volume (0 without an engine).
     */
    fun setVolume(volume: Int, other: Boolean) {
        engine?.adjustAudioMixingPublishVolume(volume)
        engine?.adjustAudioMixingPlayoutVolume(volume)
        if (!other) volumeLiveData.setValue(engine?.getAudioMixingPublishVolume() ?: 0)
    }

    fun getPosition(): Long {
        return engine?.getAudioMixingCurrentPosition()?.toLong() ?: 0
    }

    fun getDuration(): Long {
        return engine?.getAudioMixingDuration()?.toLong() ?: 0
    }

    fun pause() {
        // Pauses only when the current track's status is 1, and turns the host's audio off before
        // the engine pauses.
        if (currentMusic?.status == 1) {
            HostRegistry.host?.setAudioEnabled(false)
            engine?.pauseAudioMixing()
        }
    }

    fun playNext(): Boolean {
        // The index wraps: with 3 tracks and the current one at index 2, nextIndex is 3, which is
        // not below 3, so index 0 plays. A missing track gives -1, so index 0 plays too. true only
        // means that a play was requested.
        val curIndex = (currentMusic ?: pendingMusic)?.let { playlist.indexOf(it) } ?: -1
        LogUtil.log("MusicController", "play next:$curIndex")
        val nextIndex = curIndex + 1
        return if (nextIndex < playlist.size) {
            play(playlist[nextIndex])
            true
        } else if (playlist.isNotEmpty()) {
            play(playlist[0])
            true
        } else {
            false
        }
    }

    fun removeMusic(music: MusicInfo) {
        // The engine is stopped before removal when the removed track is the one playing; the
        // match uses equals.
        if (music == currentMusic) stop()

        //request params, built but not sent anywhere
        val songIds = ArrayList<String>()
        songIds.add(music.id)
        val params = HashMap<String, Any>()
        params["party_id"] = HostRegistry.host?.getLabel() ?: ""
        params["song_ids"] = songIds

        playlist.remove(music)

        EventBuilder("voice_room").apply {
            putProperty("action", "remove_music")
            putProperty("name", music.title)
            putProperty("room_id", HostRegistry.host?.getLabel())
            send()
        }

        //save play list to cache
        GlobalScope.launch(Dispatchers.IO) {
            // A snapshot of the remaining playlist is written as JSON off the main thread, and
            // failures are ignored.
            try {
                prefs.value?.edit()?.apply {
                    val uncompleteList = playlist.toList()
                    putString("music_list", JsonUtils.gson.toJson(uncompleteList))?.apply()
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun resume() {
        // Resumes only when the current track's status is 2.
        if (currentMusic?.status == 2) {
            HostRegistry.host?.setAudioEnabled(true)
            engine?.resumeAudioMixing()
        }
    }

    fun play(music: MusicInfo?) {
        // Nothing happens unless the host reports that it is playing and music is non-null.
        if (HostRegistry.host?.isPlaying() != true || null == music) {
            return
        }

        val curMusic = currentMusic
        val rtcEngine = engine
        // When a track is current, mixingStatus is 710 and the engine position is above 0, this
        // call only stops mixing and records the request in pendingPlay.
        if (null != curMusic && mixingStatus == 710 &&
            null != rtcEngine && rtcEngine.getAudioMixingCurrentPosition() > 0
        ) {
            pendingPlay = music
            rtcEngine.stopAudioMixing()
            LogUtil.log("MusicController", "stop last music${rtcEngine.getAudioMixingCurrentPosition()}")
            return
        }

        val result = if (music.isOnlineMusic) {
            val path = downloader.dir + music.id
            // A track that is not downloaded yet only starts its download and shows a message, and
            // the method returns; playback needs a later play call.
            if (!downloader.isDownloaded(path)) {
                downloader.download(music.songUrl, music.id, path, "", emptyMap<String, String>())
                HostRegistry.host?.showMessage("data not ready")
                return
            }
            rtcEngine?.startAudioMixing(path, false, false, 1) ?: 0
        } else {
            var uri: Uri? = try {
                // Without a stored uri, MediaStore is queried for rows whose DATA column equals
                // songUrl. The loop keeps the _ID from column 0 of the last matching row, so with
                // several matches the last one wins.
                if (music.uri.isNullOrEmpty()) {
                    val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    var uri: Uri? = null
                    val projection = arrayOf(
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE
                    )
                    var cursor: Cursor? = null
                    try {
                        cursor = HostRegistry.host?.context()?.contentResolver
                            ?.query(contentUri, projection, "${projection[1]}=?", arrayOf(music.songUrl), null)
                        if (null != cursor) {
                            val cursorCount = cursor.count
                            while (cursor.moveToNext()) {
                                val id = cursor.getInt(0)
                                uri = Uri.withAppendedPath(contentUri, id.toString())
                            }
                        }
                    } catch (e: Exception) {
                        // Query errors are logged and leave uri null; the finally block always
                        // closes the cursor.
                        LogUtil.log("MusicController", "$e")
                    } finally {
                        cursor?.close()
                    }
                    uri
                } else
                    Uri.parse(music.uri)
            } catch (e: Exception) {
                null
            }
            // If no URI can be resolved, the method returns without changing any state.
            if (null == uri) return
            rtcEngine?.startAudioMixing(uri.toString(), false, false, 1) ?: 0
        }
        LogUtil.log("MusicController", "start play: $music result:$result")
        // A result of 0 marks the track as started. Only the first successful play sets the volume
        // to 50 through setVolume, which also updates volumeLiveData.
        if (result == 0) {
            currentMusic = music
            HostRegistry.host?.setAudioEnabled(true)
            isIdle = false
            if (firstPlay) {
                firstPlay = false
                setVolume(50, false)
            }
            EventBuilder("voice_room").apply {
                putProperty("action", "play_music")
                putProperty("name", music.title)
                putProperty("room_id", HostRegistry.host?.getLabel())
                send()
            }
        }
    }

    fun stop() {
        // While idle, stop only tells the engine to stop mixing and leaves the rest of the state
        // alone.
        if (isIdle) {
            engine?.stopAudioMixing()
            return
        }
        val info = currentMusic
        engine?.stopAudioMixing()
        HostRegistry.host?.setAudioEnabled(false)
        if (null != info) {
            info.status = 0
            // Observers first receive the stopped track with status 0 and then null, so they can
            // update that entry before the current track is cleared.
            currentMusicLiveData.setValue(info)
            currentMusic = null
            currentMusicLiveData.setValue(null)
        }
        // The scheduled callback is cancelled, but pendingRunnable keeps its reference.
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        isIdle = true
    }
}

/** Position and duration of the mixing track in ms, read as properties by the float window. */
val MusicController.position: Long get() = getPosition()
val MusicController.duration: Long get() = getDuration()
