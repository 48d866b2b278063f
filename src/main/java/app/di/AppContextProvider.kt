package app.di

import android.content.Context
import com.zenretix.nearby.NimiApp

/** The application context for code that holds none. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = NimiApp.context
}
