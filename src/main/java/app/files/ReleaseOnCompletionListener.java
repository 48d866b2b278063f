/*
 * When playback completes, stops and releases the MediaPlayer, so the player can't be started
 * again afterwards.
 */
package app.files;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
