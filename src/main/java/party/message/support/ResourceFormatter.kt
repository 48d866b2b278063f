/*
 * Formats a string resource with arguments, using the current activity's context when one exists
 * and the application instance otherwise.
 */
package party.message.support

import android.content.Context
import app.di.AppState
import com.zenretix.nearby.NimiApp

object ResourceFormatter {
    fun format(resId: Int, vararg args: Any?): String {
        // 优先使用当前 Activity，回退到 ApplicationContext（当没有前台 Activity 时）
        var context: Context? = AppState.getCurrentBaseActivity()
        if (context==null) {
            context = NimiApp.appInstance
        }
        return context.getString(resId, *args)
    }
}
