/*
 * Closes the gift wall dialog when the given text view is tapped, then runs the dialog's onDismiss
 * callback if one is set, and ignores further taps on that view for 500 ms.
 */
package app.gift.view

import android.view.View
import android.widget.TextView

class DebounceDismissInvokeListener(
        view: TextView,
        val dialog: app.gift.view.GiftWallFragment
    ) : View.OnClickListener {

        val clickedView: View = view

        override fun onClick(v: View) {

            // The clickable flag works as the lock, so a second tap within 500 ms does nothing.
            if (clickedView.isClickable) {
                clickedView.isClickable = false
                dialog.dismissAllowingStateLoss()
                dialog.onDismiss?.invoke()
                // Re-enable the view after a short delay to ignore repeated taps
                clickedView.postDelayed(ReenableClick(clickedView), 500)
            }
        }

        class ReenableClick(
            val view: View
        ) : Runnable {

            override fun run() {
                view.isClickable = true
            }
        }
    }
