/*
 * Starts playback on the MediaPlayer as soon as it reports that it is prepared.
 */
package app.files;

import android.media.MediaPlayer;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
