/*
 * Activity base that attaches a swipe-back helper once the activity is created and forwards the
 * post-create step to it. Any exception during helper setup is logged and not rethrown, so the
 * activity still starts.
 */
package com.zenretix.nearby.compat

import android.os.Bundle
import android.view.View
import app.files.AppLog
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper

open class BaseSwipeBackActivity : Hilt_BaseSwipeBackActivity() {

    @JvmField
    var swipeBackHelper: SwipeBackActivityHelper? = null

    // Views that are not in the activity's hierarchy are looked up in the swipe-back layout
    final override fun <T : View?> findViewById(id: Int): T? {
        return super.findViewById(id) ?: swipeBackHelper?.let {
            it.swipeBackLayout?.findViewById(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val helper = SwipeBackActivityHelper(this)
            // The helper is stored before onActivityCreate runs, so if that call throws, the field
            // still holds it; the field stays null only if the constructor throws.
            swipeBackHelper = helper
            helper.onActivityCreate()
        } catch (cause: Exception) {
            AppLog.logMessage(
                "BaseSwipeBackActivity",
                "SwipeBackActivityHelper onActivityCreate error: $cause"
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The null check covers the case where the helper could not be constructed in onCreate.
        swipeBackHelper?.onPostCreate()
    }
}
