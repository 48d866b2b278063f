package party.profile.ui

import android.content.Context

import androidx.compose.runtime.MutableIntState

import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.profile.PartyContactsActivity

// Rebinds the activity's ad manager whenever the current page differs from the last one seen.
fun PartyContactsScreenEffect(
    context: Context,
    state: g1.i0_2,
    adState: MutableIntState,
) {
    // Any other context does nothing.
    val activity = if (context is PartyContactsActivity) context else null
    activity?.let { nonNullActivity ->
        val currentPage = state.i()
        // adState holds the page last bound, so bind runs once per page change, not on every call.
        if (adState.intValue != currentPage) {
            nonNullActivity.adManager.bind(nonNullActivity as BaseActivity)
            adState.intValue = state.i()
        }
    }
}
