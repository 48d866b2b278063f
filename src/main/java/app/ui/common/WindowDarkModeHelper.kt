/*
 * Sets dark status-bar icons on a window with one of two strategies, picked once from the system
 * build.prop. detectDarkModeSetter runs when the object is first used and stores its choice in
 * darkModeSetter, and applyDarkMode forwards each window to it. MiuiDarkModeSetter changes window
 * flags and visibility and then calls a vendor method by reflection; FallbackDarkModeSetter only
 * ORs the light status bar flag into the decor view visibility.
 */
package app.ui.common

import android.annotation.TargetApi
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Properties

object WindowDarkModeHelper {
    @JvmField
    val darkModeSetter: DarkModeSetter = detectDarkModeSetter()

    /** Dark status-bar icons for this window. */
    @JvmStatic
    fun applyDarkMode(window: Window) = darkModeSetter.apply(window)

    /**
     * Any one of the three MIUI properties selects MiuiDarkModeSetter. A missing or unreadable
     * build.prop gives FallbackDarkModeSetter, and only IOException is caught.
     */
    private fun detectDarkModeSetter(): DarkModeSetter {
        val file: File = File(Environment.getRootDirectory(), "build.prop")
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            val properties = Properties()
            properties.load(inputStream)
            var isMiui: Boolean =
                properties.getProperty("ro.miui.ui.version.code") != null
            isMiui = isMiui or (properties.getProperty("ro.miui.ui.version.name") != null)
            isMiui = isMiui or (properties.getProperty("ro.miui.internal.storage") != null)
            return if (isMiui) {
                MiuiDarkModeSetter()
            } else {
                FallbackDarkModeSetter()
            }
        } catch (e: IOException) {
            // ignore
            return FallbackDarkModeSetter()
        } finally {
            // The stream is closed on every path, including the returns above, and errors from
            // close are dropped.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
    }

    interface DarkModeSetter {
        fun apply(window: Window)
    }

    class MiuiDarkModeSetter() : DarkModeSetter {
        override fun apply(window: Window) {
            val clazz: Class<out Window> = window.javaClass
            try {
                val decorView: View = window.getDecorView()
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val oldVisibility: Int = decorView.getSystemUiVisibility()
                // Keeps the current visibility bits and ORs in 8192. This runs before the
                // reflection below, so it stays in place even if that fails.
                val newVisibility: Int = oldVisibility or (8192)
                decorView.setSystemUiVisibility(newVisibility)

                val darkModeFlag: Int
                // The static field is read through the class object, and a missing class or field
                // throws into the catch.
                val layoutParamsClass: Class<*> =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field: Field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParamsClass)

                // Integer.TYPE and Int::class.javaPrimitiveType are both the primitive int class,
                // so this looks up a public setExtraFlags(int, int) on the window's runtime class
                // or its supertypes.
                val extraFlagField: Method = clazz.getMethod(
                    "setExtraFlags",
                    java.lang.Integer.TYPE,
                    Int::class.javaPrimitiveType
                )
                // The same flag is passed as both arguments.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
            } catch (e: Exception) {
                // Exceptions are printed and swallowed, so callers get no error.
                e.printStackTrace()
            }
        }
    }

    class FallbackDarkModeSetter() : DarkModeSetter {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        override fun apply(window: Window) {
            val decorView: View = window.getDecorView()
            var newVis: Int = decorView.getSystemUiVisibility()
            // Keeps the existing visibility bits, and unlike the MIUI path it leaves window flags
            // unchanged.
            newVis = newVis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            decorView.setSystemUiVisibility(newVis)
        }
    }
}
