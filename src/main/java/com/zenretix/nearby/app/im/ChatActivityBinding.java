/*
 * Builds the views of the activity_chat layout by hand. inflate creates the root FrameLayout
 * without a parent, and the private constructor looks up each child view once by id, so callers
 * read fields instead of calling findViewById. getRoot hands that root to setContentView.
 */
package com.zenretix.nearby.app.im;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;
import com.zenretix.nearby.party.FrameAvatarView;
import com.zenretix.nearby.party.commercial.gift.board.BoardLayoutView;

/**
 * The views of activity_chat that ChatActivity and its helpers use.
 */
public final class ChatActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    public final ImageView back;
    public final FrameAvatarView avatarView;
    public final TextView nameText;
    public final View statusOnline;
    public final ImageView chatroomIc;
    public final TextView onlineTime;
    public final TextView distance;
    public final ImageView callReward;
    public final ImageView voiceCall;
    public final ImageView more;
    public final FrameLayout fragmentContainer;
    public final BoardLayoutView boardView;

    /**
     * An id that is missing from the layout leaves its field null, because findViewById returns
     * null rather than throwing.
     */
    private ChatActivityBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        back = rootView.findViewById(R.id.chat_back);
        avatarView = rootView.findViewById(R.id.chat_avatar_view);
        nameText = rootView.findViewById(R.id.chat_name_text);
        statusOnline = rootView.findViewById(R.id.chat_status_online);
        chatroomIc = rootView.findViewById(R.id.chat_chatroom_ic);
        onlineTime = rootView.findViewById(R.id.chat_online_time);
        distance = rootView.findViewById(R.id.chat_distance);
        callReward = rootView.findViewById(R.id.chat_call_reward);
        voiceCall = rootView.findViewById(R.id.chat_voice_call);
        more = rootView.findViewById(R.id.chat_more);
        fragmentContainer = rootView.findViewById(R.id.chat_fragment_container);
        boardView = rootView.findViewById(R.id.chat_board_view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so its root must be a
        // FrameLayout or the cast fails. The caller attaches it through setContentView.
        return new ChatActivityBinding((FrameLayout) inflater.inflate(R.layout.activity_chat, null, false));
    }
}
