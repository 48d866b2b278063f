// Stand-in for EaseIMKit (the Easemob chat UI kit, not served): the row of a picture message.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;

public class EaseChatRowImage extends EaseChatRow {
    protected ImageView imageView;

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onInflateView() {
        // This stub draws every picture as a fixed 150 dp square; the kit's row sizes it to the
        // image.
        int size = (int) (150 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(size, size));
        setGravity(isSender() ? Gravity.END : Gravity.START);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView(boolean isSender) {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Glide.with(imageView).load(body.getLocalUri()).into(imageView);
    }
}
