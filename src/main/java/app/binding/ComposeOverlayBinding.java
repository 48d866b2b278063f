/*
 * Holds direct references to the views of one laid-out screen: a ConstraintLayout root, a text
 * view, two ComposeViews and two image views. Callers reach them through fields instead of
 * repeated lookups. Each reference is fixed at construction, and getRoot hands back the root for
 * attaching or showing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ComposeView composeTop;
    @NonNull
    public final ComposeView composeBottom;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final AppCompatImageView badgeIcon;

    /**
     * Arguments are stored as given. The annotations are not checked at run time, and the two
     * ComposeView and two image parameters can be swapped without a compile error.
     */
    public ComposeOverlayBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull ComposeView composeTop,
            @NonNull ComposeView composeBottom,
            @NonNull ImageView iconView,
            @NonNull AppCompatImageView badgeIcon
    ) {
        this.root = root;
        this.titleText = titleText;
        this.composeTop = composeTop;
        this.composeBottom = composeBottom;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
