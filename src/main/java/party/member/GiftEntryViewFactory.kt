package party.member

import android.content.Context
import org.libpag.PAGImageView

data object GiftEntryViewFactory: (Context) -> PAGImageView {
    override fun invoke(p1: Context): PAGImageView {
        val entry = PAGImageView(p1)
        entry.setPath("assets://party_gift_entry.pag")
        // The factory runs once per view; the listener removes itself once it has played.
        entry.viewTreeObserver.addOnGlobalLayoutListener(
            PagAutoPlayListener(entry)
        )
        return entry
    }
}
