package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

import androidx.viewbinding.ViewBinding;

/**
 * Combines a ComposeView with the floating screen and board views. The fields are the exact views
 * passed in, with no lookup and no null check.
 */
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
        // Returns the ConstraintLayout root, never container.
        return root;
    }
}
