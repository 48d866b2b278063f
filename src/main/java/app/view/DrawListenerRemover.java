/*
 * Global-layout listener that removes the given draw listener from the view's current
 * ViewTreeObserver on each global layout.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FirstDrawListener drawListener;
    public final View view;

    public DrawListenerRemover(final FirstDrawListener drawListener, final View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnDrawListener(this.drawListener);
    }
}
