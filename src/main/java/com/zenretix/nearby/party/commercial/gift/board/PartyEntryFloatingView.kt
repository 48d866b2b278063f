/*
 * Root view of the entry banner layout, which binds PartyEntryFloatingBinding to itself once its
 * children have been inflated.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import app.binding.PartyEntryFloatingBinding

class PartyEntryFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Uninitialised until onFinishInflate; reading it earlier throws.
     */
    lateinit var binding: PartyEntryFloatingBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyEntryFloatingBinding.bind(this)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
