/*
 * Plays a gift's animation file in the animView of the bound layout. playAnimation checks the gift
 * type, looks up a locally cached file for the gift's animation URL and starts playback, and
 * PlayCallbackListener reports the end through the PlayEndCallback. When the URL is empty or no
 * cached file exists, the callback fires at once instead. A gift of the wrong type returns without
 * calling it. Pending handler messages are dropped when the view leaves the window.
 */
package com.zenretix.nearby.party.commercial.gift.play;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.party.commercial.gift.Gift;

import app.binding.GiftAnimationPlayBinding;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;
import imageloader.ImagePreloader;
import app.files.AppLog;

import java.io.File;

public class GiftAnimationPlayCompatView extends FrameLayout {
  public GiftAnimationPlayCompatView(
      @NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftAnimationPlayBinding binding;
  public final Handler handler = new Handler();

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();

    // binding is only set here, so playAnimation relies on inflation having finished first.
    this.binding = GiftAnimationPlayBinding.bind(this);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    handler.removeCallbacksAndMessages(null);
  }

  public final void playAnimation(@NonNull Gift gift, UserInfo guest,
      UserInfo host, GiftPlayFragment.PlayEndCallback callback) {

    if (!gift.isPlayAnimType()) {
      // This path returns without calling callback.
      AppLog.logValue("GiftAnimationPlay >> can't play anim, cause gift type doesn't match >> " + gift, "GiftAnimationPlay");

      return;
    }

    String animation_url = gift.getAnimation_url();

    if (!TextUtils.isEmpty(animation_url)) {

      File file = ImagePreloader.getCachedFile(animation_url);

      if (file == null) {
        AppLog.logValue("vap file is null", "GiftAnimationPlayCompatView");

        ImagePreloader.preload(animation_url, "");

        // Reporting the end right away keeps the caller from waiting on an animation that will not
        // start this time.
        callback.onFinished();

        return;
      }

      binding.animView.setVisibility(View.VISIBLE);

      binding.animView.setAnimListener(new PlayCallbackListener(callback));
      binding.animView.setScaleType(ScaleType.CENTER_CROP);

      binding.animView.setFetchResource(new IFetchResource() {
      });

      AppLog.logValue("start play: " + gift, "GiftTrace");

      binding.animView.startPlay(file);
    } else {
      callback.onFinished();
    }
  }
}
