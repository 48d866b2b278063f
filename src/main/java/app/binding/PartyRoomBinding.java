/*
 * Holds thirty-five view references of a room screen whose root is a PartyChatLayout, plus a
 * nested SoundEffectListBinding. They include a background view, a recycler view, an input field,
 * icons, text labels, frames, and board and floating-screen views. Every reference is public,
 * final and assigned once in the constructor, and no lookup or inflation happens here, so whatever
 * constructs the binding is responsible for finding the views. getRoot returns rootView, the tree
 * to attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;
import com.zenretix.nearby.party.input.v2.SelectionEditText;
import com.zenretix.nearby.party.view.PartyAvatarLayout;
import com.zenretix.nearby.party.view.PartyChatLayout;
import com.zenretix.nearby.party.view.PartyContributionAvatarLayout;
import com.zenretix.nearby.party.view.PartyGiftEntryView;
import com.zenretix.nearby.party.view.PartyRecyclerView;
import com.zenretix.nearby.party.view.PartyRoomBackgroundView;

import androidx.viewbinding.ViewBinding;

public final class PartyRoomBinding implements ViewBinding {
    /**
     * This is the root view. chatListLayout below has the same type but is a separate field, and
     * nothing here requires the two to be the same or different instances.
     */
    @NonNull
    public final PartyChatLayout rootView;

    @NonNull
    public final PartyRoomBackgroundView backgroundView;

    @NonNull
    public final PartyRecyclerView recyclerView;

    @NonNull
    public final PartyContributionAvatarLayout contributionLayout;

    @NonNull
    public final FrameLayout contributionFrame;

    /**
     * micIcon and the other ImageView fields are plain ImageView, while backIcon and closeIcon are
     * AppCompatImageView. The types must match the views actually in the tree passed to the
     * constructor.
     */
    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final FrameLayout seatFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * floatingScreen and boardView use the same gift-board view classes as the overlay bindings,
     * but this binding keeps its own references, separate from those.
     */
    @NonNull
    public final FloatingScreenView floatingScreen;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final PartyGiftEntryView giftEntry;

    @NonNull
    public final SelectionEditText inputField;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView emojiIcon;

    @NonNull
    public final ImageView sendIcon;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final PartyAvatarLayout avatarLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final TextView onlineText;

    @NonNull
    public final TextView roomNameText;

    @NonNull
    public final FrameLayout leftPanel;

    @NonNull
    public final FrameLayout rightPanel;

    @NonNull
    public final ImageView starIcon;

    @NonNull
    public final BoardLayoutView boardView;

    @NonNull
    public final FrameLayout boardFrame;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final PartyChatLayout chatListLayout;

    @NonNull
    public final ImageView cornerIcon;

    @NonNull
    public final ImageView bannerIcon;

    /**
     * This is a binding object, not a View. Its views are reached through its own fields, since
     * getRoot here returns only rootView.
     */
    @NonNull
    public final SoundEffectListBinding extraViews;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView clockText;

    /**
     * Thirty-six parameters in field order. With nine ImageView, seven TextView and six
     * FrameLayout slots, a misordered argument compiles and silently binds the wrong view, so
     * match any new argument against the field order.
     */
    public PartyRoomBinding(@NonNull PartyChatLayout rootView,
            @NonNull PartyRoomBackgroundView backgroundView, @NonNull PartyRecyclerView recyclerView,
            @NonNull PartyContributionAvatarLayout contributionLayout,
            @NonNull FrameLayout contributionFrame, @NonNull ImageView micIcon,
            @NonNull ImageView giftIcon, @NonNull FrameLayout seatFrame,
            @NonNull FrameLayout bottomFrame, @NonNull FloatingScreenView floatingScreen,
            @NonNull AppCompatImageView backIcon, @NonNull PartyGiftEntryView giftEntry,
            @NonNull SelectionEditText inputField, @NonNull TextView titleText,
            @NonNull ImageView emojiIcon, @NonNull ImageView sendIcon,
            @NonNull LinearLayout toolbarLayout, @NonNull ImageView moreIcon,
            @NonNull PartyAvatarLayout avatarLayout, @NonNull AppCompatImageView closeIcon,
            @NonNull TextView onlineText, @NonNull TextView roomNameText,
            @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel,
            @NonNull ImageView starIcon, @NonNull BoardLayoutView boardView,
            @NonNull FrameLayout boardFrame, @NonNull ImageView hintIcon,
            @NonNull PartyChatLayout chatListLayout, @NonNull ImageView cornerIcon,
            @NonNull ImageView bannerIcon, @NonNull SoundEffectListBinding extraViews,
            @NonNull TextView tipText, @NonNull TextView countText, @NonNull TextView rankText,
            @NonNull TextView clockText) {
        // These are plain assignments only. The @NonNull annotations guide tooling and are not
        // enforced at run time, so a null argument is stored and fails later on first use.
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.recyclerView = recyclerView;
        this.contributionLayout = contributionLayout;
        this.contributionFrame = contributionFrame;
        this.micIcon = micIcon;
        this.giftIcon = giftIcon;
        this.seatFrame = seatFrame;
        this.bottomFrame = bottomFrame;
        this.floatingScreen = floatingScreen;
        this.backIcon = backIcon;
        this.giftEntry = giftEntry;
        this.inputField = inputField;
        this.titleText = titleText;
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.toolbarLayout = toolbarLayout;
        this.moreIcon = moreIcon;
        this.avatarLayout = avatarLayout;
        this.closeIcon = closeIcon;
        this.onlineText = onlineText;
        this.roomNameText = roomNameText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.starIcon = starIcon;
        this.boardView = boardView;
        this.boardFrame = boardFrame;
        this.hintIcon = hintIcon;
        this.chatListLayout = chatListLayout;
        this.cornerIcon = cornerIcon;
        this.bannerIcon = bannerIcon;
        this.extraViews = extraViews;
        this.tipText = tipText;
        this.countText = countText;
        this.rankText = rankText;
        this.clockText = clockText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the PartyChatLayout root typed as View; callers needing PartyChatLayout methods
        // can use the rootView field directly.
        return rootView;
    }
}
