/*
 * Inflates and binds the user detail screen layout in a single step: a ConstraintLayout root
 * holding a ComposeView, a floating screen animation view, an animation FrameLayout and a board
 * view. There is no separate bind method. inflate both creates the view tree and checks the four
 * children in order, and the first missing child ends the call with a NullPointerException that
 * names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

/**
 * ViewBinding for <code>activity_party_user_detail.xml</code> layout file.
 */
public final class PartyUserDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FloatingScreenView floatingScreenAnimLayout;

  @NonNull
  public final FrameLayout partyAnimLayout;

  @NonNull
  public final BoardLayoutView partyBoardLayout;

  public PartyUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull FloatingScreenView floatingScreenAnimLayout,
      @NonNull FrameLayout partyAnimLayout, @NonNull BoardLayoutView partyBoardLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.floatingScreenAnimLayout = floatingScreenAnimLayout;
    this.partyAnimLayout = partyAnimLayout;
    this.partyBoardLayout = partyBoardLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so any layout_* attributes on the root are not resolved against
    // a parent. The root is not attached anywhere, and the caller must set getRoot() as the
    // content view itself.
    View rootView = inflater.inflate(R.layout.activity_party_user_detail, null, false);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order: compose_view, floating_screen_anim_layout, party_anim_layout,
      // party_board_layout. For example, if only party_anim_layout is absent, the first two
      // lookups succeed, id becomes R.id.party_anim_layout, and party_board_layout is never
      // searched.
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.floating_screen_anim_layout;
      FloatingScreenView floatingScreenAnimLayout = (FloatingScreenView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (floatingScreenAnimLayout == null) {
        break missingId;
      }

      id = R.id.party_anim_layout;
      FrameLayout partyAnimLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partyAnimLayout == null) {
        break missingId;
      }

      id = R.id.party_board_layout;
      BoardLayoutView partyBoardLayout = (BoardLayoutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partyBoardLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Because the layout id is fixed, this cast fails only
      // if the root element of that layout is changed to another type.
      return new PartyUserDetailBinding((ConstraintLayout) rootView, composeView,
          floatingScreenAnimLayout, partyAnimLayout, partyBoardLayout);
    }
    // Reached only after a break, so id names exactly one missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
