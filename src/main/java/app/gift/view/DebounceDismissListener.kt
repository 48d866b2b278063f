/*
 * Closes the gift wall dialog when the given image view is tapped, then ignores further taps on
 * that view for 500 ms.
 */
package app.gift.view

import android.view.View
import android.widget.ImageView

class DebounceDismissListener(view: ImageView, val dialog: app.gift.view.GiftWallFragment) :
        View.OnClickListener {

        val clickedView: View = view

        override fun onClick(v: View) {

            // The clickable flag works as the lock, so any repeat tap within 500 ms is dropped.
            if (clickedView.isClickable) {
                clickedView.isClickable = false
                dialog.dismissAllowingStateLoss()
                // Re-enable the view after a short delay to ignore repeated taps
                clickedView.postDelayed(ReenableClick(clickedView), 500)
            }
        }

        class ReenableClick(val view: View) : Runnable {

            override fun run() {
                view.isClickable = true
            }
        }
    }
