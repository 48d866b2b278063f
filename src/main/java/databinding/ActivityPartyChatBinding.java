/*
 * Holds direct references to the party room layout's views listed as fields, so none of them are
 * looked up again later. The private constructor resolves each one once by id below the inflated
 * root, and inflate is the only way to build one. getRoot then hands back that same root to be set
 * as the screen's content. The sound effect panel is held as its own nested binding instead of a
 * single view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;
import com.zenretix.nearby.party.view.PartyAvatarLayout;
import com.zenretix.nearby.party.view.PartyChatLayout;
import com.zenretix.nearby.party.view.PartyContributionAvatarLayout;
import com.zenretix.nearby.party.view.PartyGiftEntryView;
import com.zenretix.nearby.party.view.PartyRecyclerView;
import com.zenretix.nearby.party.view.PartyRoomBackgroundView;

import app.binding.SoundEffectListBinding;

/**
 * Binding of the party room screen (layout activity_party_chat).
 */
public final class ActivityPartyChatBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because the constructor casts the inflated root to it; a different root
     * element in the layout would make that cast throw.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final PartyRoomBackgroundView background;
    @NonNull public final ImageView roomLevel;
    @NonNull public final TextView title;
    @NonNull public final ImageView lockIcon;
    @NonNull public final TextView idDesc;
    @NonNull public final ImageView followParty;
    @NonNull public final ImageView editRule;
    @NonNull public final ImageView share;
    @NonNull public final ImageView partyMenu;
    @NonNull public final ImageView finish;
    @NonNull public final LinearLayout contributionLayout;
    @NonNull public final TextView textContribution;
    @NonNull public final PartyContributionAvatarLayout contributionAvatarLayout;
    @NonNull public final LinearLayout onlineLayout;
    @NonNull public final TextView onlineCount;
    @NonNull public final PartyAvatarLayout micLayout;
    @NonNull public final PartyChatLayout chatLayout;
    @NonNull public final PartyRecyclerView chatList;
    @NonNull public final TextView notifyNew;
    @NonNull public final LinearLayout toolbarLayout;
    @NonNull public final ImageView closeIcon;
    @NonNull public final ImageView moreIcon;
    @NonNull public final ImageView partyAvatarAnimEntry;
    @NonNull public final EditText hideEditText;
    @NonNull public final TextView rankText;
    @NonNull public final PartyGiftEntryView giftEntry;
    @NonNull public final FrameLayout flRedPacket;
    @NonNull public final ImageView ivRedPacket;
    @NonNull public final FrameLayout flRedDot;
    @NonNull public final TextView tvRedDot;
    @NonNull public final TextView tvCountDown;
    /**
     * A nested binding, not a view: its own fields reach the views inside the sound_effect part of
     * the layout.
     */
    @NonNull public final SoundEffectListBinding soundEffect;
    @NonNull public final BoardLayoutView boardView;
    @NonNull public final FloatingScreenView floatingScreen;

    /**
     * Private, so only inflate creates instances; each findViewById walks the tree below root once
     * here, and the fields stay fixed afterward.
     */
    private ActivityPartyChatBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        // Each result is cast to its field's type, so a field type that does not match the layout
        // element throws a ClassCastException at this point.
        background = root.findViewById(R.id.background);
        roomLevel = root.findViewById(R.id.room_level);
        title = root.findViewById(R.id.title);
        lockIcon = root.findViewById(R.id.lock_icon);
        idDesc = root.findViewById(R.id.id_desc);
        followParty = root.findViewById(R.id.follow_party);
        editRule = root.findViewById(R.id.edit_rule);
        share = root.findViewById(R.id.share);
        partyMenu = root.findViewById(R.id.party_menu);
        finish = root.findViewById(R.id.finish);
        contributionLayout = root.findViewById(R.id.contribution_layout);
        textContribution = root.findViewById(R.id.text_contribution);
        contributionAvatarLayout = root.findViewById(R.id.contribution_avatar_layout);
        onlineLayout = root.findViewById(R.id.online_layout);
        onlineCount = root.findViewById(R.id.online_count);
        micLayout = root.findViewById(R.id.mic_layout);
        chatLayout = root.findViewById(R.id.chat_layout);
        chatList = root.findViewById(R.id.chat_list);
        notifyNew = root.findViewById(R.id.notify_new);
        toolbarLayout = root.findViewById(R.id.toolbar_layout);
        closeIcon = root.findViewById(R.id.close_icon);
        moreIcon = root.findViewById(R.id.more_icon);
        partyAvatarAnimEntry = root.findViewById(R.id.party_avatar_anim_entry);
        hideEditText = root.findViewById(R.id.hide_edit_text);
        rankText = root.findViewById(R.id.rank_text);
        giftEntry = root.findViewById(R.id.gift_entry);
        flRedPacket = root.findViewById(R.id.fl_red_packet);
        ivRedPacket = root.findViewById(R.id.iv_red_packet);
        flRedDot = root.findViewById(R.id.fl_red_dot);
        tvRedDot = root.findViewById(R.id.tv_red_dot);
        tvCountDown = root.findViewById(R.id.tv_count_down);
        // Found first as a plain view, then passed to SoundEffectListBinding.bind, which looks up
        // that section's own children.
        soundEffect = SoundEffectListBinding.bind(root.findViewById(R.id.sound_effect));
        boardView = root.findViewById(R.id.board_view);
        floatingScreen = root.findViewById(R.id.floating_screen);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The same FrameLayout cast in the constructor, not a new lookup.
        return rootView;
    }

    @NonNull
    public static ActivityPartyChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the view comes back unattached and
        // its root layout_ attributes have no parent to apply to; the caller attaches it, for
        // example through setContentView.
        return new ActivityPartyChatBinding(inflater.inflate(R.layout.activity_party_chat, null, false));
    }
}
