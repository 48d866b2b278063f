// Stand-in for the VAP (alpha MP4) AnimView (not served; its decoder is native): it checks the file and reports start and completion, or failure, to the listener on the main thread; it renders no frames.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    /** Error type reported when the file can't be read. */
    public static final int ERROR_TYPE_FILE = 10007;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private IFetchResource fetchResource;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(final File file) {
        running = true;
        handler.post(() -> {
            IAnimListener l = listener;
            if (file == null || !file.isFile() || !file.canRead()) {
                running = false;
                if (l != null) l.onFailed(ERROR_TYPE_FILE, "file can't be read: " + file);
                return;
            }
            AnimConfig config = new AnimConfig(file);
            if (l != null && !l.onVideoConfigReady(config)) {
                running = false;
                return;
            }
            if (l != null) l.onVideoStart();
            running = false;
            if (l != null) l.onVideoComplete();
        });
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        if (running && listener != null) listener.onVideoDestroy();
        running = false;
    }
}
