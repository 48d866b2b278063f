/*
 * Logs a pull-down refresh event for the nearby list, then asks the view model to refresh.
 */
package app.home

import analyse.EventBuilder
import app.config2.SettingsReader
import app.login2.UserSession
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel

suspend fun refreshUserList(homeViewModel: HomeViewModel?) {
    EventBuilder("nearby")
        .putString("action", "refresh_user_list")
        .putString("type", "down")
        .putString(
            "ui_style",
            if (homeViewModel != null && SettingsReader.getBoolean("home_settings.enableHorizontalUserList", true)) "grid" else "horizontal"
        )
        .putInt(if (UserSession.needsProfileImage()) 1 else 0, "is_guest")
        .track()
    // With a null view model, only the event is sent.
    homeViewModel?.refresh(true)
}
