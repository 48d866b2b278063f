/*
 * The view binding for the ring-send confirmation layout. bind takes the inflated root and looks
 * up the ring image and the cancel and confirm texts under it by id, and getRoot hands the root
 * back.
 */
package app.gift.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;

/**
 * View binding of layout/dialog_send_ring_confirm (the ring send confirmation).
 */
public final class DialogSendRingConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ringIv;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    private DialogSendRingConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ringIv,
            @NonNull TextView cancel, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.ringIv = ringIv;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendRingConfirmBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException when the view is not a LinearLayout. Each child
        // is looked up by its id under that root.
        return new DialogSendRingConfirmBinding((LinearLayout) rootView, rootView.findViewById(R.id.ring_iv),
                rootView.findViewById(R.id.cancel), rootView.findViewById(R.id.confirm));
    }
}
