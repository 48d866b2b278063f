package analytics2

import cn.thinkingdata.android.ThinkingAnalyticsSDK

class AnalyticsManager {

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one AnalyticsManager even when first accessed from
         * several threads.
         */
        val lazyInstance = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            AnalyticsManager()
        }
    }

    lateinit var ssInstance: ThinkingAnalyticsSDK
    var listener: AnalyticsConfig? = null
    val listeners = mutableListOf<Listener>()

    /**
     * Throws UninitializedPropertyAccessException if called before ssInstance is assigned.
     */
    fun getSdk(): ThinkingAnalyticsSDK {
        return ssInstance
    }

    object Holder {
        /**
         * Returns the same shared instance as lazyInstance.
         */
        fun getInstance(): AnalyticsManager {
            return lazyInstance.value
        }
    }



    interface Listener {
        fun onReady()
    }
}
