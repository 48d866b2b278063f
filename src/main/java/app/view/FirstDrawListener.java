package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.l_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One-shot draw listener. On the first onDraw it posts its action to the front of the main-thread
 * queue. It then queues a DrawListenerRemover that takes the listener off at the next layout pass.
 */
public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {

    public final Runnable action;

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final AtomicReference<View> view;

    public FirstDrawListener(final View view, final l_2 action) {
        this.view = new AtomicReference<>(view);
        this.action = action;
    }

    @Override
    public final void onDraw() {
        // only the first draw is handled; the listener is removed after the next layout
        View view = this.view.getAndSet(null);
        if (view != null) {
            // Removal is deferred to the next global layout, because ViewTreeObserver rejects
            // removing a draw listener while it is dispatching onDraw.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerRemover(this, view));
            // Posting to the front makes the action run before messages already queued on the main
            // looper.
            this.handler.postAtFrontOfQueue(this.action);
        }
    }
}
