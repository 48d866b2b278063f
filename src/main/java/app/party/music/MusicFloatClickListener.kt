/*
 * Opens the PlayFloatWindow dialog from the float entry's context when tapped, but only while
 * HostRegistry.host is set; otherwise the tap does nothing.
 */
package app.party.music

import android.view.View
import app.files.DialogUtils
import notification2.HostRegistry
import com.zenretix.nearby.party.feature.music.MusicFloatEntry
import party.music.PlayFloatWindow

class MusicFloatClickListener(
    private val floatEntry: MusicFloatEntry
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (HostRegistry.host != null) {
            DialogUtils.showDialogSafely(floatEntry.context, PlayFloatWindow())
        }
    }
}
