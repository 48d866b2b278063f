/*
 * Compares the pager's current page with the page last stored in adState; on a change it calls the
 * activity's adManager.onPageVisible once and records the new page.
 */
package party.profile.ui

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.profile.PartyContactsActivity

// Tries the tab-switch ad whenever the current page differs from the last one seen.
fun PartyContactsScreenEffect(
    context: Context,
    state: PagerState,
    adState: MutableIntState,
) {
    // Only a PartyContactsActivity context does anything; any other context skips the whole check.
    val activity = if (context is PartyContactsActivity) context else null
    activity?.let { nonNullActivity ->
        val currentPage = state.currentPage
        if (adState.intValue != currentPage) {
            nonNullActivity.adManager.onPageVisible(nonNullActivity)
            adState.intValue = state.currentPage
        }
    }
}
