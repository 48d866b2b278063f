/*
 * One-shot pre-draw listener. On the first pre-draw of the view it unregisters itself and posts
 * two actions to the main thread, then lets the frame draw.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.n_2;

import java.util.concurrent.atomic.AtomicReference;

import task.TaskAction;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable firstAction;
    public final Runnable secondAction;
    public final AtomicReference<View> view;

    public PreDrawRunner(final View view, final TaskAction firstAction, final n_2 secondAction) {
        this.view = new AtomicReference<>(view);
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) atomically claims the view, so later or concurrent calls just return
        // true and post nothing.
        View view = this.view.getAndSet(null);
        if (view == null) {
            return true;
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            // secondAction is posted after firstAction but goes to the front of the queue, so
            // secondAction runs first.
            this.handler.post(this.firstAction);
            this.handler.postAtFrontOfQueue(this.secondAction);
            // Returning true lets the current frame proceed with drawing.
            return true;
        }
    }
}
