/*
 * Gathers the fourteen views of a ConstraintLayout board item into final fields. These are an
 * avatar frame, four AppCompat icons, a PAG animation view, three text views, two FrameLayouts, a
 * BoardLayoutView and a plain View. Nothing here inflates the layout or looks the views up;
 * whatever builds the tree passes them to the constructor, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.FrameAvatarView;
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;

import org.libpag.PAGImageView;

import androidx.viewbinding.ViewBinding;

public final class PartyGiftBoardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameAvatarView avatarView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView crownIcon;

    /**
     * A PAGImageView from the libpag library, so it plays PAG animation files rather than showing
     * a static image.
     */
    @NonNull
    public final PAGImageView effectAnimation;

    @NonNull
    public final FrameLayout giftContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatImageView coverIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final FrameLayout boardContainer;

    @NonNull
    public final BoardLayoutView boardView;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View overlayView;

    /**
     * Parameters follow field order. The four AppCompatImageView slots and the three TextView
     * slots share types, so a swapped argument compiles and binds the wrong view.
     */
    public PartyGiftBoardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameAvatarView avatarView,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull AppCompatImageView crownIcon, @NonNull PAGImageView effectAnimation,
            @NonNull FrameLayout giftContainer, @NonNull TextView nameText,
            @NonNull AppCompatImageView coverIcon, @NonNull TextView countText, @NonNull TextView timeText,
            @NonNull FrameLayout boardContainer, @NonNull BoardLayoutView boardView,
            @NonNull View overlayView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.crownIcon = crownIcon;
        this.effectAnimation = effectAnimation;
        this.giftContainer = giftContainer;
        this.nameText = nameText;
        this.coverIcon = coverIcon;
        this.countText = countText;
        this.timeText = timeText;
        this.boardContainer = boardContainer;
        this.boardView = boardView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
