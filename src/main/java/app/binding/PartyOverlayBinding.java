/*
 * Inflates or binds a ConstraintLayout overlay holding a ComposeView, a FloatingScreenView, a
 * FrameLayout and a BoardLayoutView. Both inflate overloads funnel into bind, which looks each
 * child up by ID in a fixed order and throws an exception naming the first missing one. Every
 * returned binding therefore has all four views.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.zenretix.app.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

import androidx.viewbinding.ViewBinding;

public final class PartyOverlayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FloatingScreenView floatingScreen;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final BoardLayoutView boardView;

    public PartyOverlayBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView composeView,
            @NonNull FloatingScreenView floatingScreen,
            @NonNull FrameLayout container,
            @NonNull BoardLayoutView boardView
    ) {
        this.root = root;
        this.composeView = composeView;
        this.floatingScreen = floatingScreen;
        this.container = container;
        this.boardView = boardView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static PartyOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so attaching is done below by hand and the root
    // is returned either way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_party_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PartyOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go compose_view, floating_screen_anim_layout, party_anim_layout, then
      // party_board_layout. If the first two exist but party_anim_layout does not, id still holds
      // that ID and the message names it.
      id = R.id.compose_view;
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.floating_screen_anim_layout;
      FloatingScreenView floatingScreen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floatingScreen == null) {
        break missingId;
      }

      id = R.id.party_anim_layout;
      FrameLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.party_board_layout;
      BoardLayoutView boardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      return new PartyOverlayBinding((ConstraintLayout) rootView, composeView, floatingScreen, container, boardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
