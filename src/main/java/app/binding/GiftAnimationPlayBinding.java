/*
 * Binds a gift animation view whose root is a GiftAnimationPlayCompatView holding one AnimView
 * child. bind finds that child by id and wraps both views, throwing if the child is missing.
 */
package app.binding;

import com.zenretix.app.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.commercial.gift.play.GiftAnimationPlayCompatView;
import com.tencent.qgame.animplayer.AnimView;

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

  @NonNull
  public static GiftAnimationPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      // Only the root's descendants are searched. If the layout lacks anim_view, id still holds
      // R.id.anim_view when the block is left, and that id is reported below.
      AnimView animView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a
      // GiftAnimationPlayCompatView.
      return new GiftAnimationPlayBinding((GiftAnimationPlayCompatView) rootView, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
