/*
 * View binding for a FrameLayout root that holds three custom views for the red packet rain
 * feature: the falling rain view, the tallying view and the result view. The binding only stores
 * references the caller has already resolved, and it exposes the root through getRoot. Keeping all
 * three in one root means each view's visibility can be switched within a single container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.dialogs.RedPacketRainResultView;
import com.zenretix.nearby.party.dialogs.RedPacketRainTallyingView;
import com.zenretix.nearby.party.dialogs.RedPacketRainView;
import androidx.viewbinding.ViewBinding;

public final class RedPacketRainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RedPacketRainView rainView;

  @NonNull
  public final RedPacketRainResultView resultView;

  @NonNull
  public final RedPacketRainTallyingView tallyingView;

  /**
   * Assigns the root and the three child views exactly as given, with no lookup, so each argument
   * must come from the layout rooted at rootView.
   */
  public RedPacketRainBinding(@NonNull FrameLayout rootView, @NonNull RedPacketRainView rainView,
      @NonNull RedPacketRainResultView resultView,
      @NonNull RedPacketRainTallyingView tallyingView) {
    this.rootView = rootView;
    this.rainView = rainView;
    this.resultView = resultView;
    this.tallyingView = tallyingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
