/*
 * Decides from settings and the cache directory path whether OpenIM is enabled, and if so runs
 * OpenImInitTask on the executor. The Long argument is ignored, and once a call has set
 * IMType.enableOpenIM to true, later calls do nothing.
 */
package app.chat2

import com.hyphenate.easeui.nimimodel.IMType
import com.zenretix.nearby.NimiApp
import app.config2.SettingsReader
import app.executor.AppExecutors

object OpenIMInitializer  : Function1<Long, Unit>{
    override fun invoke(value: Long) {
        if (!IMType.enableOpenIM) {
            // The native flag is written to IMType even when the path check ends up not selecting
            // it.
            IMType.enableGBoxOpenIMNativeImpl =
                SettingsReader.getBoolean(
                    "home_settings.enableOpenIMNativeImpl",
                    true
                )
            // The native setting is used only while the path check is on and the cache dir lies under /data/data/
            val isGboxData = SettingsReader.getBoolean("disablePathJudge", false)
                .not() && NimiApp.context.cacheDir.absolutePath.startsWith("/data/data/")
            // When the path check fails, home_settings.enableOpenIM decides instead, defaulting to
            // false.
            val isOpenIM =
                if (isGboxData) IMType.enableGBoxOpenIMNativeImpl else SettingsReader.getBoolean(
                    "home_settings.enableOpenIM",
                    false
                )
            IMType.enableOpenIM = isOpenIM
            val hasToken = OpenImManager.connectReported
            if (IMType.enableOpenIM) {
                AppExecutors.execute(OpenImInitTask())
            }

        }

    }
}
