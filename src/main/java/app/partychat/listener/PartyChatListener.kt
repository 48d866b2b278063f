package app.partychat.listener

import android.app.Activity
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView

/**
 * The floating entries that lead back to a screen the user left open, by tag: the party room ("float_party"), a
 * voice call ("voice_call"). While the room's entry is added, every other activity that comes up shows the room's
 * floating view.
 */
class PartyChatListener private constructor() : Utils.ActivityLifecycleCallbacks() {
    private val entries = LinkedHashMap<String, Class<out Activity>>()

    fun add(target: Class<out Activity>, tag: String) {
        entries[tag] = target
        ActivityUtils.getTopActivity()?.let { show(it) }
    }

    fun remove(tag: String) {
        entries.remove(tag) ?: return
        for (activity in ActivityUtils.getActivityList()) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: continue
            content.findViewWithTag<PartyChatFloatingView>(tag)?.let { content.removeView(it) }
        }
    }

    operator fun contains(tag: String) = tag in entries

    override fun onActivityResumed(activity: Activity) = show(activity)

    private fun show(activity: Activity) {
        val target = entries[ROOM] ?: return
        if (target.isInstance(activity)) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<PartyChatFloatingView>(ROOM) != null) return
        content.addView(PartyChatFloatingView(activity).apply { tag = ROOM })
    }

    companion object {
        private const val ROOM = "float_party"
        @get:JvmName("lazyInstance")
        private val instance by lazy { PartyChatListener().also { ActivityUtils.addActivityLifecycleCallbacks(it) } }

        @JvmStatic
        fun getInstance() = instance
    }
}
