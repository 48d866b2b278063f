package app.compose.ui

import e2.g_2

interface ModifierFactory {
    /**
     * Each call builds a modifier from a single float.
     */
    fun createModifier(value: Float): g_2
}
