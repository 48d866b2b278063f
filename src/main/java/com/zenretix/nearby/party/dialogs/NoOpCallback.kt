/*
 * Supplies a shared do-nothing callback for optional dismiss handlers.
 */
package com.zenretix.nearby.party.dialogs

import kotlin.Unit

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
