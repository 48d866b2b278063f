/*
 * Click callback for the settings title; invoking it does nothing.
 */
package app.setting.ui

import android.content.Context

class ContextNoOpSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() { }
}
