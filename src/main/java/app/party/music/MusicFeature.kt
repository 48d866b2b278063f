/*
 * Adapts the party chat session to the MusicHost contract. It supplies the voice engine, the
 * session's audio mixer as the controller, the room id as the label and the application context.
 * Playing state follows whether the current user is on the mic. Audio toggles are sent to the
 * server with no result handling, and setListener asks for audio-read permission before passing
 * the result to the listener.
 */
package app.party.music

import android.Manifest
import android.app.Application
import android.os.Build
import app.camera.showToast
import app.di.AppState
import app.files.PermissionRequester
import app.net.ApiHolder
import app.net.NoOpErrorCallback
import app.net.requestSingle
import app.party3.ChatManager
import app.party3.VoiceEngineHolder
import com.zenretix.nearby.NimiApp
import io.agora.rtc.RtcEngine
import party.music.MusicController
import party.music.MusicHost
import party.music.MusicEventListener

class MusicFeature(
    private val session: ChatManager
) : MusicHost {

    /**
     * Built from the shared Retrofit instance the first time a status update is sent.
     */
    private val api by lazy { ApiHolder.api.create(MusicStatusApi::class.java) }

    override fun getRtcEngine(): RtcEngine =
        VoiceEngineHolder.getInstance().rtcEngine

    override fun getController(): MusicController? = session.audioMixer

    override fun isPlaying() = session.isCurrentUserOnMic()

    override fun getLabel() = session.room.id

    override fun context(): Application = NimiApp.appInstance

    override fun showMessage(message: String) = showToast(message)

    override fun setAudioEnabled(enabled: Boolean) {
        // Both the success and error callbacks do nothing, so a failed PUT is neither reported nor
        // retried.
        requestSingle(
            { api.updateMusicStatus(mapOf("music_on" to enabled)) },
            {},
            NoOpErrorCallback
        )
    }

    override fun setListener(callback: MusicEventListener) {
        // Android 13 (TIRAMISU) and later use the granular audio permission, while older versions
        // need external-storage read access.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        PermissionRequester.requestPermissionsWithDialog(
            AppState.getCurrentBaseActivity(),
            "play music",
            permission,
            true,
            callback::onResult
        )
    }
}
