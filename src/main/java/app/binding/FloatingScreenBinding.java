/*
 * Binds an already inflated ConstraintLayout tree to typed fields for its ComposeView and
 * FloatingScreenView. bind looks both children up by ID in order and either builds the binding or
 * throws an exception naming the first ID it could not find.
 */
package app.binding;

import com.zenretix.app.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

import androidx.viewbinding.ViewBinding;

public final class FloatingScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FloatingScreenView floatingScreenAnimLayout;

    public FloatingScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView composeView,
            @NonNull FloatingScreenView floatingScreenAnimLayout
    ) {
        this.root = root;
        this.composeView = composeView;
        this.floatingScreenAnimLayout = floatingScreenAnimLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FloatingScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.compose_view;
      // findChildViewById searches below rootView, not rootView itself. Its result type is
      // inferred from the variable, so a view of the wrong class fails with a cast error rather
      // than returning null.
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.floating_screen_anim_layout;
      FloatingScreenView floatingScreenAnimLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floatingScreenAnimLayout == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new FloatingScreenBinding((ConstraintLayout) rootView, composeView, floatingScreenAnimLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
