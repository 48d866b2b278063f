/*
 * Inflates and binds the store and bag screen in one step: a ConstraintLayout root holding a
 * ComposeView and an animation FrameLayout. inflate checks both children in order and throws at
 * the first one it cannot find, so a returned binding holds two non-null children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.app.R;

/**
 * ViewBinding for <code>activity_store_and_bag.xml</code> layout file.
 */
public final class StoreAndBagBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout partyAnimLayout;

  public StoreAndBagBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull FrameLayout partyAnimLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.partyAnimLayout = partyAnimLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAndBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and never attached, so layout_* attributes on the root are not
    // resolved against a parent. The caller places getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_store_and_bag, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // compose_view is checked before party_anim_layout. If both are missing, only compose_view
      // is named in the exception.
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.party_anim_layout;
      // If compose_view is found but party_anim_layout is not, id is R.id.party_anim_layout when
      // the block is left, and the message ends with <package>:id/party_anim_layout.
      FrameLayout partyAnimLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partyAnimLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new StoreAndBagBinding((ConstraintLayout) rootView, composeView, partyAnimLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
