/*
 * Keeps typed references to a ConstraintLayout root and its image view, with getRoot returning the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView iconImage;

    /**
     * Both kept views are stored as passed, with no lookup or validation.
     */
    public ImageOverlayBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView composeView,
            @NonNull ImageView iconImage
    ) {
        this.root = root;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
