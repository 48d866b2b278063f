package com.zenretix.nearby.party.commercial.gift.play;

import android.os.Handler;
import android.os.Looper;

import app.files.AppLog;

import org.jetbrains.annotations.NotNull;

public final class PlayCallbackListener implements vq.a_2 {

  public final GiftPlayFragment.PlayEndCallback callback;

  public PlayCallbackListener(GiftPlayFragment.PlayEndCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void d(int errorType, String errorMsg) {
    AppLog.logValue("play fail:" + errorMsg, "GiftAnimationPlayCompatView");

    AppLog.logValue("play fail:" + errorMsg, "GiftTrace");

    // Posted to the main looper so onFinished always runs on the main thread.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public final void run() {
        // With a null callback the result is only logged.
        if (PlayCallbackListener.this.callback != null) {

          PlayCallbackListener.this.callback.onFinished();
        }
      }
    });
  }

  @Override
  public final void onVideoComplete() {
    // Finishing is posted before logging, but runs after this method returns.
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
  public final boolean a(@NotNull tq.a_2 config) {
    // Returning true accepts every config.
    return true;
  }

  @Override
  public final void b() {
  }

  @Override
  public final void c(int frame, tq.a_2 config) {
  }

  @Override
  public final void onVideoStart() {
  }
}
