package com.zenretix.nearby.party.commercial.gift.play;

import android.os.Handler;
import android.os.Looper;

import app.files.AppLog;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

import org.jetbrains.annotations.NotNull;

/**
 * Bridges the animation player's listener events to a PlayEndCallback. Failure and video
 * completion each log a message and then post onFinished to the main looper, and the remaining
 * events do nothing.
 */
public final class PlayCallbackListener implements IAnimListener {

  public final GiftPlayFragment.PlayEndCallback callback;

  public PlayCallbackListener(GiftPlayFragment.PlayEndCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailed(int errorType, String errorMsg) {
    AppLog.logValue("play fail:" + errorMsg, "GiftAnimationPlayCompatView");

    AppLog.logValue("play fail:" + errorMsg, "GiftTrace");

    // Posting to the main looper makes onFinished run on the main thread, whichever thread
    // reported the failure.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public final void run() {
        // A null callback is allowed; the posted task then does nothing.
        if (PlayCallbackListener.this.callback != null) {

          PlayCallbackListener.this.callback.onFinished();
        }
      }
    });
  }

  @Override
  public final void onVideoComplete() {
    // Completion takes the same path as failure, so the caller cannot tell which one ended
    // playback.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public final void run() {
        if (PlayCallbackListener.this.callback != null) {

          PlayCallbackListener.this.callback.onFinished();
        }
      }
    });

    AppLog.logValue("play onVideoComplete", "GiftAnimationPlayCompatView");

    AppLog.logValue("play onVideoComplete", "GiftTrace");
  }

  @Override
  public final boolean onVideoConfigReady(@NotNull AnimConfig config) {
    return true;
  }

  @Override
  public final void onVideoDestroy() {
  }

  @Override
  public final void onVideoRender(int frame, AnimConfig config) {
  }

  @Override
  public final void onVideoStart() {
  }
}
