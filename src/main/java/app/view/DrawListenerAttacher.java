/*
 * Attach-state listener that waits for a view to reach a window. It then registers the
 * FirstDrawListener on that window's ViewTreeObserver and removes itself.
 */
package app.view;

import android.view.View;

public final class DrawListenerAttacher implements View.OnAttachStateChangeListener {

    public final FirstDrawListener drawListener;

    public DrawListenerAttacher(final FirstDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        view.getViewTreeObserver().addOnDrawListener(this.drawListener);
        // Removing itself makes the registration happen only once, even if the view is attached
        // again later.
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        // A detach also removes the listener, without adding the draw listener.
        view.removeOnAttachStateChangeListener(this);
    }
}
