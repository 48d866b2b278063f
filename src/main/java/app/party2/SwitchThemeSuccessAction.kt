/*
 * After a theme update succeeds, shows a confirmation toast and logs the room id under the
 * AdminsViewModel tag.
 */
package app.party2

import app.camera.showToast
import app.files.AppLog

public class SwitchThemeSuccessAction(private val roomId: String) : () -> Unit {

    override fun invoke() {
        showToast("Switched successfully")
        AppLog.logMessage("AdminsViewModel", "updatePartyTheme success, roomId: $roomId")
    }

}
