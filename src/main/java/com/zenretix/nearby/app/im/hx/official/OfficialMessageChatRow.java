/*
 * Renders a custom chat message as a chat row in one of three layouts: a lone sized image, an
 * image with title, text and button, or linked text with an optional button. onInflateView and
 * onFindViewById must run before onSetUpView, which parses the message body's params into a
 * SystemMessage and fills the chosen layout. The status callbacks toggle the progress bar, failure
 * view and acked view. onMessageSuccess registers the row's single ack listener, which posts back
 * to ackedView. linkifyText and resolvePicUrl are static helpers used by the setup.
 */
package com.zenretix.nearby.app.im.hx.official;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.util.DensityUtil;
import com.zenretix.app.R;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.app.im.official.ButtonInfo;
import com.zenretix.nearby.app.im.official.SystemMessage;

import app.files.AppLog;
import app.files.H5UrlUtils;
import app.files.JsonUtils;
import app.config2.SettingsReader;
import app.callback.ClickListener;
import app.route.RouteUri;
import chat.RouteClickListener;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficialMessageChatRow extends EaseChatRow {
    public static final int ITEM_TYPE = 0;

    /**
     * One listener per row, registered with the ding helper on every onMessageSuccess; it forwards
     * read-ack updates to onAckUserUpdate.
     */
    public final AckUserUpdateListener ackUpdateListener = new AckUserUpdateListener();

    /**
     * Views prefixed one belong to the image-only layout, two to the text-only layout and three to
     * the image-with-text layout; onFindViewById binds them all and onSetUpView shows just one
     * layout.
     */
    public ImageView oneImage;

    public LinearLayout textLayout;

    public TextView twoTitle;

    public TextView twoContent;

    public View twoDivider;

    public TextView twoButton;

    public LinearLayout textImageLayout;

    public ImageView threeImage;

    public TextView threeTitle;

    public TextView threeContent;

    public View threeDivider;

    public TextView threeButton;

    public OfficialMessageChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public final void onInflateView() {
        // The received layout is used when showSenderType is false and the sent layout otherwise;
        // both need every id looked up in onFindViewById, or onSetUpView calls setVisibility on a
        // null view.
        inflater.inflate(!showSenderType ? R.layout.hx_official_row_received_message
                : R.layout.hx_officail_row_sent_message, this);
    }

    @Override
    public final void onFindViewById() {
        oneImage = findViewById(R.id.image_one);

        textLayout = findViewById(R.id.ll_text);
        twoTitle = findViewById(R.id.title_two);
        twoContent = findViewById(R.id.content_two);
        twoDivider = findViewById(R.id.divider_two);
        twoButton = findViewById(R.id.btn_two);

        textImageLayout = findViewById(R.id.ll_text_image);
        threeImage = findViewById(R.id.image_three);
        threeTitle = findViewById(R.id.title);
        threeContent = findViewById(R.id.content_three);
        threeDivider = findViewById(R.id.divider_three);
        threeButton = findViewById(R.id.btn_three);
    }

    @Override
    public final void onSetUpView(boolean isSend) {
        // The cast means this row only works for custom-body messages; any other body type throws
        // ClassCastException here.
        EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();

        ButtonInfo buttonInfo = null;
        // Cleared so no row-level item click handler stays attached; taps are handled only by the
        // button listeners set below.
        itemClickListener = null;

        Map<String, String> params = body.getParams();
        // The button entry holds its own JSON, so it is parsed into ButtonInfo and removed from
        // the map returned by getParams before the remaining entries are serialized and mapped
        // onto SystemMessage; the parsed button is then attached with setButton, or null when the
        // entry is missing.
        if (params.containsKey("button")) {
            String button = params.get("button");
            buttonInfo = JsonUtils.getGson().fromJson(button, ButtonInfo.class);
            params.remove("button");
        }

        String paramsJson = JsonUtils.toJson(params);
        SystemMessage systemMessage = JsonUtils.getGson().fromJson(paramsJson, SystemMessage.class);
        systemMessage.setButton(buttonInfo);

        // All three layouts start hidden so that the branches below make exactly one of them
        // visible.
        oneImage.setVisibility(GONE);
        textLayout.setVisibility(GONE);
        textImageLayout.setVisibility(GONE);
        /*
        优先判断是否有图片
         */
        if (systemMessage.getPic() != null && systemMessage.getPic().length() > 0) {
            /*
            再判断是只有图片还是图片文字
             */
            if ((systemMessage.getTitle() == null || systemMessage.getTitle().length() == 0)
                    && (systemMessage.getText_msg() == null || systemMessage.getText_msg().length() == 0)) {

                // Image-only case: the image gets fixed dp sizes from pic_ratio. A ratio of 0 or
                // below gives a 287 by 287 square, a ratio above 1 gives 287 wide by 162 high, and
                // anything above 0 up to 1 gives 162 wide by 287 high. So a ratio of exactly 1.0
                // lands in the portrait size, not the square.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) oneImage.getLayoutParams();
                /*
                计算图片的宽高
                 */
                if (systemMessage.getPic_ratio() <= 0) {
                    lp.height = DensityUtil.dip2px(NimiApp.appInstance, 287);
                    lp.width = DensityUtil.dip2px(NimiApp.appInstance, 287);
                } else {
                    if (systemMessage.getPic_ratio() > 1) {
                        lp.width = DensityUtil.dip2px(NimiApp.appInstance, 287);
                        lp.height = DensityUtil.dip2px(NimiApp.appInstance, 162);
                    } else {
                        lp.width = DensityUtil.dip2px(NimiApp.appInstance, 162);
                        lp.height = DensityUtil.dip2px(NimiApp.appInstance, 287);
                    }
                }
                oneImage.setLayoutParams(lp);

                oneImage.setVisibility(View.VISIBLE);
                Glide.with(oneImage.getContext()).load(resolvePicUrl(systemMessage.getPic())).into(oneImage);
            }
            else {
                // Image with a title or text: both are set as plain text here, unlike the
                // text-only layout, so URLs in them are not clickable.
                textImageLayout.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.VISIBLE);
                Glide.with(threeImage.getContext()).load(resolvePicUrl(systemMessage.getPic())).into(threeImage);
                if (systemMessage.getTitle() != null && systemMessage.getTitle().length() > 0) {
                    threeTitle.setVisibility(View.VISIBLE);
                    threeTitle.setText(systemMessage.getTitle());
                } else {
                    threeTitle.setVisibility(View.GONE);
                }
                if (systemMessage.getText_msg() != null && systemMessage.getText_msg().length() > 0) {
                    threeContent.setVisibility(View.VISIBLE);
                    threeContent.setText(systemMessage.getText_msg());
                } else {
                    threeContent.setVisibility(View.GONE);
                }
                // The button shows only when its content is non-empty. A null jump_route becomes
                // an empty string before it is passed to ClickListener together with the whole
                // SystemMessage.
                if (systemMessage.getButton() != null && systemMessage.getButton().getContent() != null
                        && systemMessage.getButton().getContent().length() > 0) {
                    threeDivider.setVisibility(View.VISIBLE);
                    threeButton.setVisibility(View.VISIBLE);
                    threeButton.setText(systemMessage.getButton().getContent());
                    String jumpRoute = systemMessage.getButton().getJump_route();
                    String route = jumpRoute == null ? "" : jumpRoute;
                    threeButton.setOnClickListener(new ClickListener(1, route, systemMessage));
                } else {
                    threeDivider.setVisibility(GONE);
                    threeButton.setVisibility(GONE);
                }
            }
        } else {
            // No picture, so the text-only layout is used; title and body go through linkifyText,
            // and LinkMovementMethod is needed for their ClickableSpans to receive taps.
            textLayout.setVisibility(View.VISIBLE);
            if (systemMessage.getTitle() != null && systemMessage.getTitle().length() > 0) {
                twoTitle.setVisibility(View.VISIBLE);
                twoTitle.setText(linkifyText(systemMessage.getTitle()));
                twoTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                twoTitle.setVisibility(GONE);
            }
            if (systemMessage.getText_msg() != null && systemMessage.getText_msg().length() > 0) {
                twoContent.setVisibility(View.VISIBLE);
                twoContent.setText(linkifyText(systemMessage.getText_msg()));
                twoContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                twoContent.setVisibility(GONE);
            }

            if (systemMessage.getButton() != null && systemMessage.getButton().getContent() != null
                    && systemMessage.getButton().getContent().length() > 0) {
                twoDivider.setVisibility(View.VISIBLE);
                twoButton.setVisibility(View.VISIBLE);
                twoButton.setText(systemMessage.getButton().getContent());
                String jumpRoute = systemMessage.getButton().getJump_route();
                String route = jumpRoute == null ? "" : jumpRoute;
                // Unlike the image layout, this button gets RouteClickListener with only the route
                // and no message.
                twoButton.setOnClickListener(new RouteClickListener(route, 0));
            } else {
                twoDivider.setVisibility(GONE);
                twoButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void onMessageCreate() {
        // A newly created message shows the spinner and hides the failure indicator.
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    @Override
    public final void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }

        // The acked indicator is shown only for sent ding messages, yet the listener below is
        // registered for every message regardless of direction.
        if (isSender()) {
            if (EaseDingMessageHelper.get().isDingMessage(message)) {
                if (ackedView != null) {
                    ackedView.setVisibility(VISIBLE);
                }
            }
        }

        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUpdateListener);

    }

    public static SpannableString linkifyText(final String text) {
        SpannableString content = new SpannableString(text);
        // 设置下划线文字
        Matcher matcher = Pattern.compile("https?://[a-zA-Z0-9+&@#/%?=~_|!:,.;]*[a-zA-Z0-9+&@#/%=~_|]").matcher(text);
        try {
            while (matcher.find()) {
                // start and end are final locals, so each span's onClick extracts its own match
                // from text.
                final int start = matcher.start();
                final int end = matcher.end();
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        RouteUri.INSTANCE.buildUri("/web")
                                .putExtra("url", text.substring(
                                        start
                                        , end
                                ))
                                .start(null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#fffdc604"));
                        ds.setUnderlineText(true);
                    }

                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            AppLog.logMessage(OfficialMessageChatRow.class.getSimpleName(), "dealTextLink error,text:" + text + ",msg:" + e.getLocalizedMessage());
        }
        return content;
    }

    @Override
    public final void onMessageError() {
        // Only this status callback calls the base implementation first; it then hides the spinner
        // and shows the failure indicator.
        super.onMessageError();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMessageInProgress() {
        // Same view state as onMessageCreate: spinner on, failure indicator off.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /*
    拼接OSS地址
     */
    public static String resolvePicUrl(String url) {
        // Null or empty input yields an empty string instead of a URL.
        if (url == null || url.isEmpty()) {
            return "";
        }

        // The suffix is read from the image_q.large setting on each call, falling back to the
        // inline default, so a changed setting applies to the next URL; absolute URLs ignore it.
        final String rawQuality = SettingsReader.INSTANCE.getString("image_q.large", "?x-oss-process=image/resize,w_800/quality,Q_80/format,webp");

        // Relative paths get the picture host and the quality suffix
        if (!url.startsWith("http")) {
            // Joined with no separator, so the path must fit directly after pictureBaseUrl. Only
            // the http prefix is tested, so https URLs also pass through unchanged, e.g. a/b.jpg
            // becomes pictureBaseUrl + a/b.jpg + suffix.
            return H5UrlUtils.pictureBaseUrl + url + rawQuality;
        }

        return url;
    }

    /**
     * Acts only on sender rows; the change is posted to ackedView so it runs on the UI thread,
     * whatever thread delivers the update.
     */
    public final void onAckUserUpdate(int count) {
        if (ackedView != null && isSender()) {
            ackedView.post(() -> {
                ackedView.setVisibility(VISIBLE);
            });
        }
    }

    /**
     * Inner class so it can reach the enclosing row; it reduces the list of acking users to its
     * size before calling onAckUserUpdate.
     */
    private final class AckUserUpdateListener implements EaseDingMessageHelper.IAckUserUpdateListener {

        @Override
        public void onUpdate(List<String> readAckUsers) {
            OfficialMessageChatRow.this.onAckUserUpdate(readAckUsers.size());
        }
    }
}
