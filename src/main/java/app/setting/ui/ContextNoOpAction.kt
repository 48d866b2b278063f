/*
 * Click callback that keeps a context but does nothing when invoked.
 */
package app.setting.ui

import android.content.Context

class ContextNoOpAction(private val context: Context) : () -> Unit {
    override fun invoke() {
    }
}
