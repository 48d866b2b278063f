package app.events

import android.os.Handler

/**
 * Holds only the handler; posting and removing work is left to callers.
 */
class HandlerHolder(val handler: Handler)   // Handler 持有类
