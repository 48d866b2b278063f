/*
 * Wraps a MemberInfoDialog as a no-argument callback that dismisses it.
 */
package com.zenretix.nearby.party.dialogs

internal class DismissAction(private val dialog: MemberInfoDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
