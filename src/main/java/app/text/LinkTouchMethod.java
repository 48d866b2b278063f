/*
 * Turns taps on ClickableSpans in a TextView into clicks. A press selects the span under the
 * finger and records the time. A release over a span fires that span's onClick only within 500 ms
 * of the press, so long presses do not click. Presses and releases away from any span clear the
 * selection and go to LinkMovementMethod.
 */
package app.text;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod extends LinkMovementMethod {
    public static LinkTouchMethod instance;
    /**
     * Time of the latest press on a span, set on each press.
     */
    public long lastClickTime;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        // 0 and 1 are ACTION_DOWN and ACTION_UP; moves and cancels go straight to the superclass.
        int action = motionEvent.getAction();
        if (action == 1 || action == 0) {
            Layout layout = textView.getLayout();
            // Touch coordinates are moved into layout space by padding and scroll. For example, y
            // 120 with 20 px top padding and scrollY 50 becomes layout y 150, then a line and a
            // character offset.
            int y = (int) motionEvent.getY() - textView.getTotalPaddingTop();
            int beginningLayoutOffset = layout.getOffsetForHorizontal(layout.getLineForVertical(y += textView.getScrollY()), (int) motionEvent.getX() - textView.getTotalPaddingLeft() + textView.getScrollX());
            ClickableSpan[] clickableSpanArr = spannable.getSpans(beginningLayoutOffset, beginningLayoutOffset, ClickableSpan.class);
            if (clickableSpanArr.length != 0) {
                // A span is clicked only when released within 500 ms of being pressed.
                if (action == 1) {
                    if (System.currentTimeMillis() - lastClickTime < 500L) {
                        clickableSpanArr[0].onClick(textView);
                    }
                } else if (action == 0) {
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Consuming both events over a span keeps LinkMovementMethod from handling the
                // same touch and clicking it again.
                return true;
            }
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
