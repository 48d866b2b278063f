/*
 * Shows the sender's own text messages with rewarded-video prompts. Unsent "fake" messages offer a
 * video ad that resends them, and sent messages older than a configured timer offer a video ad
 * that unlocks the read receipt. State held on RewardAdController links the pieces: pendingMessage
 * is the message an ad is playing for, and two id sets keep impression events to one per message.
 * Ad results either store the "reward_read" attribute or resend the message. The "reward_read",
 * "is_fake_message" and "reward_resent" attributes then decide which views are visible, and VIP
 * users see neither prompt.
 */
package com.zenretix.nearby.app.im.hx.custommsg.reward;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;


import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.zenretix.app.R;
import com.zenretix.nearby.app.im.ChatActivity;
import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.im.store.UserDatabase;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.ads.RewardAdController;
import app.ads.RewardAdManager;

import analyse.EventBuilder;

import app.files.KvStore;

import app.config2.ConfigReader;
import app.config2.SettingsReader;

import app.valrovo.VirtualUserInfoCache;

import app.login2.UserSession;

import app.ntp.TimeUtils;

import app.chat2.UserInfoProvider;


import app.executor.AppExecutors;

import task.FragmentPolicyTask;

import app.chat.delegate.ChatItemClickListener;
import app.chat.delegate.RewardReadClickListener;

import app.chat.conversation.FakeMessageEvent;

/**
 * 发送方文本消息行：通过激励视频发送消息或查看已读状态
 */
public class RewardMessageChatRow extends EaseChatRowText {
    public TextView rewardTextView;
    public ImageView ackIconView;
    public LinearLayout sendLayout;
    public LinearLayout viewLayout;

    /**
     * Config switch for the read-ad prompt, off by default; when it is off, the read status is
     * shown directly.
     */
    public final boolean enableReadAd =
            ConfigReader.getBoolean("ab_settings.asr.enableMessageReadAdVideo", false);
    public final int readAdTimerSeconds;
    public final int sentAdTimerSeconds;


    public RewardMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
        // 读取配置，结果未使用
        ConfigReader.getBoolean("ab_settings.asr.enableMessageSentAdVideo", false);
        // Age in seconds a sent message must reach before the read-ad prompt replaces the read
        // status; the default is 600.
        readAdTimerSeconds =
                SettingsReader.getInt("ad_monetization_conf.message_read.timer", 600);
        // Defaults to 6 and is only reported as the limit in send-ad impression events.
        sentAdTimerSeconds =
                SettingsReader.getInt("ad_monetization_conf.message_sent_conf.message_sent", 6);
    }
    /**
     * Listener for the send ad, registered by playSentAdVideo.
     */
    public final RewardAdManager.RewardAdListener sentAdCallback = new RewardAdManager.RewardAdListener() {
        @Override
        public void onAdResult(int resultCode) {
            // The listener removes itself first so each ad result is handled once.
            RewardAdController.removeAdListener(this, true);
            EMMessage msg = RewardAdController.pendingMessage;
            if(msg == null){
                return;
            }
            // A result code of 0 resends the pending message, first through itemClickListener and,
            // if that is absent or returns false, through itemActionCallback. The sent-message
            // counter is then reset to 0 both in memory and in KvStore.
            if (resultCode == 0) {
                if(itemClickListener == null || !itemClickListener.onResendClick(msg)){
                    if(itemActionCallback != null) {
                        itemActionCallback.onResendClick(msg);
                    }
                }
                RewardAdController.messageSentCount = 0;
                KvStore.putScopedInt(0, "key_send_fake_msg_times");
            }
            // Whatever the result, the hosting ChatActivity is told the ad has ended and the
            // pending message is cleared, so a later ad does not act on it.
            if(context instanceof ChatActivity){
                ((ChatActivity) context).onRewardAdFinished();
            }
            RewardAdController.pendingMessage = null;
        }

        @Override
        public void onAdLoaded2(@Nullable String error) {
        }

        @Override
        public void onAdShown(@Nullable String message) {
            EventBuilder event = new EventBuilder("advertising").putString("action", "play_success");
            event.putString("ad_type", "video");
            event.putString("scene", "message_sent_ad");
            event.putBoolean("is_lodading_within_time", RewardAdController.INSTANCE.getController().getWasLoadedFast());
            event.putBoolean("is_internal_ads", RewardAdController.isRewardReady());
            event.track();
        }


    };
    public final RewardAdManager.RewardAdListener readAdCallback = new RewardAdManager.RewardAdListener() {
        @Override
        public void onAdResult(int resultCode) {
            // Uses the same one-shot pattern as the send callback; with no pending message nothing
            // else happens.
            RewardAdController.removeAdListener(this, true);
            if (RewardAdController.pendingMessage == null) {
                return;
            }
            // On success the message is marked "reward_read" and saved through the chat manager so
            // the flag survives rebinding, then a FakeMessageEvent is posted on the default
            // EventBus.
            if (resultCode == 0) {
                EMMessage msg = RewardAdController.pendingMessage;
                msg.setAttribute("reward_read", "true");
                EMClient.getInstance().chatManager().updateMessage(msg);
                EventBus.getDefault().post(new FakeMessageEvent());
            }

            if(context instanceof ChatActivity){
                ((ChatActivity) context).onRewardAdFinished();
            }
            RewardAdController.pendingMessage = null;
        }

        @Override
        public void onAdLoaded2(@Nullable String error) {
        }

        @Override
        public void onAdShown(@Nullable String message) {
            EventBuilder event = new EventBuilder("advertising").putString("action", "play_success");
            event.putString("ad_type", "video");
            event.putString("scene", "message_read_ad");
            event.putBoolean("is_lodading_within_time", RewardAdController.INSTANCE.getController().getWasLoadedFast());
            event.putBoolean("is_internal_ads", RewardAdController.isRewardReady());
            event.track();
        }

    };

    @Override
    public void onFindViewById() {
        super.onFindViewById();
        rewardTextView = findViewById(R.id.tv_reward);
        ackIconView = findViewById(R.id.tv_ack);
        sendLayout = findViewById(R.id.ll_reward_send);
        viewLayout = findViewById(R.id.ll_reward_view);
    }


    @Override
    public void onMessageSuccess() {
        super.onMessageSuccess();
        // A sent message no longer needs the send-ad prompt.
        sendLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSetUpView(boolean showTimestamps) {
        super.onSetUpView(showTimestamps);
        // Rewards apply only to the sender's rows; received rows keep the base text row behaviour.
        if(isSender){
            statusView.setVisibility(View.VISIBLE);
            ackIconView.setVisibility(View.GONE);
            if (UserSession.isVipEnabled()){
                viewLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.GONE);
                return;
            }
            // If reading the attributes throws, the message is treated as fake; isRewardRead stays
            // true only when its own read failed.
            boolean isRewardRead = true;
            boolean isFakeMessage;
            try{
                isRewardRead = !TextUtils.isEmpty(message.getStringAttribute("reward_read", ""));
                isFakeMessage = !TextUtils.isEmpty(message.getStringAttribute("is_fake_message", ""));
            }catch (Exception e){
                e.printStackTrace();
                isFakeMessage = true;
            }
            // A message already unlocked by the read ad goes straight to the read status.
            if (isRewardRead){
                updateReadStatus();
                return;
            }

            int adTimerSeconds = readAdTimerSeconds;
            // The read-ad path applies only when showTimestamps is true and the message is a real
            // one that was sent successfully.
            if(showTimestamps && !isFakeMessage && message.status() == EMMessage.Status.SUCCESS){
                sendLayout.setVisibility(View.GONE);
                if (!enableReadAd){
                    updateReadStatus();
                } else if(viewLayout != null){
                    // Time from the message time to now, in seconds. With the default 600 s timer,
                    // a message sent 300 s ago shows the read status and one sent 900 s ago shows
                    // the prompt.
                    long sendTime = (TimeUtils.now() - message.getMsgTime()) / 1000;
                    if(sendTime < adTimerSeconds){
                        updateReadStatus();
                    }else{
                        viewLayout.setVisibility(View.VISIBLE);
                        ackIconView.setVisibility(View.GONE);
                        viewLayout.setOnClickListener(new RewardReadClickListener(this));
                        // Group chats take the name from VirtualUserInfoCache directly and leave
                        // the text unchanged if it is not cached. Other chats pass
                        // loadRewardReadUser to AppExecutors.execute, since it may query the
                        // database.
                        if (message.getChatType() == EMMessage.ChatType.GroupChat){
                            UserInfo userInfo = VirtualUserInfoCache.getCachedUserInfo(message.getTo());
                            if(userInfo != null){
                                String name = userInfo.getNickname();
                                if (name.length() > 9) {
                                    name = name.substring(0, 9) + "...";
                                }
                                String text = String.format(context.getString(R.string.reward_read_message), name);
                                SpannableString spannableString = new SpannableString(text);
                                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                                spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                UnderlineSpan urlSpan = new UnderlineSpan();
                                spannableString.setSpan(urlSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                rewardTextView.setText(spannableString);
                            }
                        }else {
                            AppExecutors.execute(() -> loadRewardReadUser(this));
                        }
                    }
                }
            }else if (isFakeMessage){
                ackIconView.setVisibility(View.GONE);
                viewLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                if (RewardAdController.rewardGranted){
                    RewardAdController.rewardGranted = false;
                    if(itemClickListener == null || !itemClickListener.onResendClick(message)){
                        if(itemActionCallback != null) {
                            itemActionCallback.onResendClick(message);
                        }
                    }
                }else {
                    sendLayout.setOnClickListener(new ChatItemClickListener(this, 0));
                }
            }else{
                updateReadStatus();
            }
            // The send-ad impression is logged once per message id, only while the prompt is
            // visible and the message is not yet sent; the id set outlives the row, so rebinding
            // does not log it again.
            if (sendLayout != null && sendLayout.getVisibility() == View.VISIBLE
                    && message.status() != EMMessage.Status.SUCCESS
                    && !RewardAdController.pendingUnitIds.contains(message.getMsgId())) {
                EventBuilder event = new EventBuilder("advertising").putString("action", "impr_play");
                event.putString("ad_type", "video");
                event.putString("scene", "message_sent_ad");
                event.putInt(sentAdTimerSeconds, "limit");
                event.track();
                RewardAdController.pendingUnitIds.add(message.getMsgId());
            }
            // The read-ad prompt follows the same once-per-message rule, tracked in readyUnitIds.
            if (viewLayout != null && viewLayout.getVisibility() == View.VISIBLE
                    && !RewardAdController.readyUnitIds.contains(message.getMsgId())) {
                EventBuilder event = new EventBuilder("advertising").putString("action", "impr_play");
                event.putString("ad_type", "video");
                event.putString("scene", "message_read_ad");
                event.putInt(adTimerSeconds, "limit");
                event.track();
                RewardAdController.readyUnitIds.add(message.getMsgId());
            }
        }
    }

    /**
     * 只有带 reward_read 属性的消息才显示已读图标
     */
    public void updateReadStatus() {
        // All prompt views and the status view are hidden before the ack icon is decided.
        viewLayout.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        try {
            boolean isRewardRead = !TextUtils.isEmpty(message.getStringAttribute("reward_read", ""));
            if (!isRewardRead){
                ackIconView.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            // If the attribute read fails, the icon is shown as though the message had been
            // read-unlocked.
            e.printStackTrace();
        }
        ackIconView.setVisibility(View.VISIBLE);
        // The read icon needs both a successful send and an ack; any other case shows the unread
        // icon.
        if (message.status() == EMMessage.Status.SUCCESS && message.isAcked()) {
            ackIconView.setImageResource(R.drawable.ic_msg_read);
        }else {
            ackIconView.setImageResource(R.drawable.ic_msg_unread);
        }
    }

    public static void playSentAdVideo(RewardMessageChatRow row) {
        // The pending message is set before the listener is added and the ad shown, because the
        // callback reads it when the result arrives.
        RewardAdController.pendingMessage = row.message;
        RewardAdController.addAdListener(row.sentAdCallback, true);
        RewardAdController.INSTANCE.showRewardAd("rv_message_reply", "reply_message_video");
    }

    /**
     * 先查内存缓存，再查本地数据库
     */
    public static void loadRewardReadUser(RewardMessageChatRow row) {
        UserInfo userInfo;
        // Checks the in-memory user cache first and falls back to the local user database.
        if (UserInfoProvider.INSTANCE.getUserInfoCache().get(row.message.getTo()) != null) {
            userInfo = UserInfoProvider.INSTANCE.getUserInfoCache().get(row.message.getTo());
        } else {
            NimiLocalUser user = UserDatabase.getInstance().userDao().getById(row.message.getTo());
            if (user != null) {
                userInfo = user.userInfo;
            } else {
                userInfo = null;
            }
        }
        if (userInfo != null) {
            // The user info that was found goes back through Dispatcher.runOnMain in a
            // FragmentPolicyTask, because the row's views are updated on the main thread; when no
            // user is found nothing happens.
            FragmentPolicyTask task = new FragmentPolicyTask(4, row, userInfo);
            AppExecutors.Dispatcher.runOnMain(task);
        }
    }

    public static void showRewardRead(RewardMessageChatRow row, final UserInfo userInfo) {
        // This sets view text, so it belongs on the main thread. The nickname is cut to 9
        // characters plus "...", and the formatted text is underlined along its whole length.
        String name = userInfo.getNickname();
        if (name.length() > 9) {
            name = name.substring(0, 9) + "...";
        }
        String text = String.format(row.context.getString(R.string.reward_read_message), name);
        SpannableString spannableString = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.NORMAL);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan urlSpan = new UnderlineSpan();
        spannableString.setSpan(urlSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        row.rewardTextView.setText(spannableString);
    }

    @Override
    public void setStatus(int write, int statusImageView) {
        // The base visibilities are applied first and may then be overridden here.
        super.setStatus(write, statusImageView);
        try {
            boolean isFakeMessage = !TextUtils.isEmpty(message.getStringAttribute("is_fake_message", ""));
            // A fake message that has not been resent (no "reward_resent" attribute) hides both
            // the spinner and the status view, whatever visibilities were asked for. Other
            // messages, or a failed attribute read, use the given values.
            if(isFakeMessage){
                boolean isResent = !TextUtils.isEmpty(message.getStringAttribute("reward_resent", ""));
                if(!isResent){
                    if(progressBar != null){
                        progressBar.setVisibility(View.GONE);
                    }
                    if (statusView != null) {
                        statusView.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        }catch (Exception e){
            // 读取属性失败时按默认方式显示状态
        }
        if(progressBar != null){
            progressBar.setVisibility(write);
        }
        if (statusView != null) {
            statusView.setVisibility(statusImageView);
        }
    }



}
