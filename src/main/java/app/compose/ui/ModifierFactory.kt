/*
 * Declares one operation that maps a Float value to a Compose Modifier.
 */
package app.compose.ui

import androidx.compose.ui.Modifier

interface ModifierFactory {
    fun createModifier(value: Float): Modifier
}
