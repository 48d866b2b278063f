package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.commercial.gift.play.GiftAnimationPlayCompatView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Holds an AnimView from a layout whose root is a GiftAnimationPlayCompatView; getRoot returns
 * that root as passed in.
 */
public final class GiftAnimationPlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final GiftAnimationPlayCompatView rootView;

  @NonNull
  public final AnimView animView;

  public GiftAnimationPlayBinding(@NonNull GiftAnimationPlayCompatView rootView,
      @NonNull AnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
