/*
 * Builds its whole UI in Compose inside onCreateView: a card with the price question and a row of
 * two buttons from the private DialogButton below. Cancel only dismisses. Send dismisses and then
 * calls sendAction, which the caller must set before the tap. sendAction is a plain field, so an
 * instance the system recreates starts with it null, and Send then only closes the dialog.
 */
package app.gift.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.BaseDialogFragment
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors

/**
 * Asks before sending a gift that is no longer on the shelf (send_when_unshow): it shows the
 * price from the "giftPrice" argument and runs [sendAction] only on "Send".
 */
class GiftSendConfirmDialog : BaseDialogFragment() {

    /** Runs when the user confirms; the dialog closes first. */
    var sendAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no arguments or no key the price is 0. For example, giftPrice 50 reads "Send it for
        // 50 coins?".
        val price = arguments?.getInt("giftPrice") ?: 0
        return ComposeView(requireContext()).apply {
            // The composition lives until the view tree's lifecycle owner is destroyed, following
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // spacedBy(16dp) puts space only between the text and the button row, not around
                // them.
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = "This gift is no longer in the gift panel. Send it for $price coins?",
                        color = ThemeColors.TextPrimary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    // Two 120dp buttons with 12dp between them take 252dp, which fits the 260dp
                    // left inside the 300dp card after 20dp padding on each side.
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        DialogButton("Cancel", Color(0xFFE9E9E9)) { dismissAllowingStateLoss() }
                        DialogButton("Send", ThemeColors.Primary) {
                            // Dismissal is requested before sendAction runs. The state-loss
                            // variant does not throw if the host has already saved its state.
                            dismissAllowingStateLoss()
                            sendAction?.invoke()
                        }
                    }
                }
            }
        }
    }
}

/**
 * A fixed 120 by 44dp pill. The 22dp corner radius is half the height, so both ends are fully
 * round. noRippleClickable reacts to taps without ripple feedback.
 */
@androidx.compose.runtime.Composable
private fun DialogButton(text: String, background: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .width(120.dp)
            .height(44.dp)
            .background(background, RoundedCornerShape(22.dp))
            .noRippleClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = ThemeColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
