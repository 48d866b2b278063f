/*
 * Adapts an OpenIMInitializer to an androidx Observer by casting each value to Long before passing
 * it on. Equality and hash code follow the wrapped function, so two wrappers around the same
 * initializer compare equal.
 */
package com.zenretix.nearby.app.im

import androidx.lifecycle.Observer
import app.chat2.OpenIMInitializer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val function: OpenIMInitializer): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value as Long)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
