/*
 * Empties the party-music fragment's search box whenever the attached view is clicked.
 */
package party.music

import android.view.View

class ClearTextClickListener(val fragment: PartyMusicFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val i = PartyMusicFragment.DEFAULT_INDEX
        fragment.binding.etSearch.setText("")
    }
}
