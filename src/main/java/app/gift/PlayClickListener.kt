/*
 * Dismisses the given GiftPlayDialog whenever the view it is attached to is clicked.
 */
package app.gift

import android.view.View
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayDialog

class PlayClickListener(fragment: GiftPlayDialog) : View.OnClickListener {
    @JvmField
    val fragment: GiftPlayDialog

    init {
        this.fragment = fragment
    }

    @Override
    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
