/*
 * Lists what the music code needs from its hosting app; MixingStateTask reaches it through
 * HostRegistry.host to show messages and read string resources.
 */
package party.music

import android.app.Application

import io.agora.rtc.RtcEngine

interface MusicHost {
    fun getLabel(): String

    fun context(): Application

    fun getController(): MusicController?

    fun getRtcEngine(): RtcEngine

    fun showMessage(msg: String)

    fun isPlaying(): Boolean

    fun setListener(musicEventListener: MusicEventListener)

    fun setAudioEnabled(enable: Boolean)
}
