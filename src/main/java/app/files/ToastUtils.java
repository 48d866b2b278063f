/*
 * Shows a short toast whose view is a TextView inflated from view_toast_all, with an optional left
 * icon and custom gravity.
 */
package app.files;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretix.app.R;
import com.zenretix.nearby.NimiApp;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * ToastUtils
 */
public final class ToastUtils {

    /**
     * 展示Toast
     */
    public static void showToast(Context context, String message, int drawableLeft, int gravity, int yOffset) {
        // A null context falls back to the top activity. The context only serves as a
        // present-or-absent check, since the toast and its view are built from the application
        // instance.
        if (context == null) {
            context = ActivityUtils.getTopActivity();
        }
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // 如果Context为null，不展示Toast
        if (context == null) {
            return;
        }

        Application appContext = NimiApp.getAppInstance();
        Toast mCustomToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        // 自定义Toast样式
        TextView mTextView = (TextView) LayoutInflater.from(NimiApp.getAppInstance())
                .inflate(R.layout.view_toast_all, null);
        mTextView.setText(message);
        mCustomToast.setView(mTextView);

        // 如果设置了 drawableLeft
        if (drawableLeft != 0) {
            // drawableLeft is a drawable resource ID, with 0 meaning no icon. The bounds are set
            // because setCompoundDrawables draws nothing without them.
            Drawable imgIcon = NimiApp.getAppInstance().getDrawable(drawableLeft);
            // 确保Drawable的大小合适
            imgIcon.setBounds(0, 0, imgIcon.getIntrinsicWidth(), imgIcon.getIntrinsicHeight());
            // 将Drawable设置到TextView的左侧
            mTextView.setCompoundDrawables(imgIcon, null, null, null);
        }

        // 如果设置了 Gravity
        if (gravity != 0) {
            // Gravity 0 keeps the default placement and ignores yOffset; otherwise the horizontal
            // offset is always 0.
            mCustomToast.setGravity(gravity, 0, yOffset);
        }

        mCustomToast.show();
    }
}
