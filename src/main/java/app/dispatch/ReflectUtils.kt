/*
 * Wraps class lookup, method lookup and method invocation so that callers get null instead of an
 * exception. Each function first asks SafeGuard whether ReflectUtils is disabled and returns null
 * at once if so. Expected lookup failures (ClassNotFoundException, NoSuchMethodException) become
 * null silently, while any other Throwable goes to SafeGuard.logError before null is returned. A
 * typical caller chains loadClass, one of the find functions and invokeMethod, checking each
 * result for null.
 */
package app.dispatch

import safeguard.SafeGuard
import java.lang.reflect.Method

object ReflectUtils {
    fun loadClass(className: String): Class<*>? {
        if (SafeGuard.isDisabled(ReflectUtils::class.java)) {
            return null
        }
        return try {
            // The inner try maps a missing class to null without logging; the outer one catches
            // everything else, such as a LinkageError from static initialisation, and logs it.
            try {
                Class.forName(className)
            } catch (ex: ClassNotFoundException) {
                null
            }
        } catch (ex: Throwable) {
            SafeGuard.logError(ReflectUtils::class.java, ex)
            return null
        }
    }

    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg paramsType: Class<*>?): Method? {
        if (SafeGuard.isDisabled(ReflectUtils::class.java)) {
            return null
        }
        try {
            return try {
                // getDeclaredMethod sees methods of any visibility declared on this class itself,
                // but not inherited ones.
                clazz.getDeclaredMethod(methodName, *paramsType)
            } catch (ex: NoSuchMethodException) {
                null
            }
        } catch (ex: Throwable) {
            SafeGuard.logError(ReflectUtils::class.java, ex)
        }
        return null
    }

    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg paramsType: Class<*>?): Method? {
        if (SafeGuard.isDisabled(ReflectUtils::class.java)) {
            return null
        }
        try {
            return try {
                // getMethod sees only public methods, including those inherited from superclasses
                // and interfaces.
                clazz.getMethod(methodName, *paramsType)
            } catch (ex: NoSuchMethodException) {
                null
            }
        } catch (ex: Throwable) {
            SafeGuard.logError(ReflectUtils::class.java, ex)
        }
        return null
    }

    fun invokeMethod(clazz: Class<*>, receiver: Any?, method: Method, vararg args: Any?): Any? {
        if (SafeGuard.isDisabled(ReflectUtils::class.java)) {
            return null
        }
        try {
            // A null receiver casts to null, which suits static methods; a receiver of the wrong
            // type throws ClassCastException, which the Throwable branch logs.
            val obj = clazz.cast(receiver)
            // An exception thrown by the invoked method arrives wrapped in
            // InvocationTargetException, a ReflectiveOperationException, so it yields null without
            // being logged.
            return method.invoke(obj, *args)
        } catch (ex: ReflectiveOperationException) {
            // ignore
        } catch (ex: Throwable) {
            SafeGuard.logError(ReflectUtils::class.java, ex)
        }
        return null
    }

    const val ZERO = 0
}
