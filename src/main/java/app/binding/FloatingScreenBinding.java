package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ComposeView with a FloatingScreenView under one ConstraintLayout; getRoot returns that
 * layout.
 */
public final class FloatingScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FloatingScreenView floatingScreen;

    /**
     * Assigns fields only; a null argument is not caught here.
     */
    public FloatingScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView composeView,
            @NonNull FloatingScreenView floatingScreen
    ) {
        this.root = root;
        this.composeView = composeView;
        this.floatingScreen = floatingScreen;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
