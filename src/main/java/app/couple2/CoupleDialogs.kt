/*
 * Two composables build the couple break-up confirmation UI. showBreakupDialog draws a fixed-width
 * card with a background image, a headline naming the partner and a notice of the 100-gold cost,
 * then puts the showRechargeConfirm button row at its bottom. The row's Confirm button reads the
 * current gold balance from AccountManager when tapped: with enough gold it calls onConfirm,
 * otherwise it opens the recharge route, shows a toast and calls onCancel. Cancel only calls
 * onCancel.
 */
package app.couple2

import app.balance.AccountManager
import app.camera.showToast
import app.route.RouteUri
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.BalanceInfo

/**
 * Confirm is the left grey pill and Cancel is the right yellow one; both take weight 1f, so they
 * split the width left after the 15dp gap.
 */
@Composable
fun showRechargeConfirm(onConfirm: () -> Unit = NoOpOnConfirm, modifier: Modifier = Modifier, onCancel: () -> Unit = NoOpOnCancel) {
    val ctx = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth().background(Color.White, RectangleShape).padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = ClickModifierUtils.onClick(
                Modifier.padding(end = 15.dp).weight(1f).height(54.dp).background(Color(0xFFE9E9EB), RoundedCornerShape(27.dp)),
                remember(onCancel, onConfirm) {
                    {
                        // The balance is read at tap time, not at composition time;
                        // balanceLiveData must already hold a value, since the !! throws
                        // otherwise.
                        val balance = AccountManager.balanceLiveData.value!!.balance
                        // The 100 matches the cost shown in showBreakupDialog. For example, a
                        // balance of 80 takes the recharge branch, while exactly 100 passes and
                        // calls onConfirm.
                        if (100 > balance) {
                            // Tags the recharge screen with the source "free_couple" before
                            // launching it.
                            RouteUri.buildUri("/recharge/buy").putExtra("source", "free_couple").start(null)
                            showToast("Your gold is not enough.")
                            // The caller's dialog is closed even though the recharge screen is
                            // opening.
                            onCancel()
                        } else {
                            onConfirm()
                        }
                    }
                },
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Confirm", color = ThemeColors.Tertiary, fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
        }
        Row(
            modifier = ClickModifierUtils.onClick(
                Modifier.weight(1f).height(54.dp).background(Color(0xFFFDC604), RoundedCornerShape(27.dp)),
                remember(onCancel) { { onCancel() } },
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "Cancel", color = ThemeColors.Tertiary, fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Both callbacks default to no-op singletons, so a bare call renders the dialog without acting on
 * anything.
 */
@Composable
fun showBreakupDialog(partnerName: String? = null, onConfirm: () -> Unit = NoOpOnBreakUp, onDismiss: () -> Unit = NoOpOnDismiss) {
    val ctx = LocalContext.current
    Box(modifier = Modifier.width(310.dp).wrapContentHeight().background(Color(0xFFFFFFFF), RoundedCornerShape(20.dp))) {
        // The Box stacks its children, so the image is drawn first and the column's 130dp top
        // padding lays the text over its lower part.
        Image(painter = painterResource(R.drawable.breakup_couple_confirm_bg), contentDescription = "", modifier = Modifier.width(310.dp), contentScale = ContentScale.FillWidth)
        Column(modifier = Modifier.fillMaxWidth().padding(top = 130.dp, bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null partnerName is inserted as the text "null" by the string template.
            Text(
                text = "Sure to break up with $partnerName?",
                color = ThemeColors.Tertiary, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 65.dp).align(Alignment.CenterHorizontally), textAlign = TextAlign.Center,
            )
            Text(
                text = buildAnnotatedString {
                    append("After you click \"Confirm\", Couple relationship will be dissolved. All the information in the Couple home will be deleted permanently.Breaking up a relationship will consume ")
                    // Only "100 gold." is coloured; it must stay in step with the threshold in
                    // showRechargeConfirm.
                    withStyle(SpanStyle(color = Color(0xFFFDB004))) { append("100 gold.") }
                },
                color = ThemeColors.TertiaryContainer, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 23.dp, end = 23.dp, top = 12.dp, bottom = 24.dp).align(Alignment.CenterHorizontally), textAlign = TextAlign.Center,
            )
            // onConfirm fires only when the balance suffices; a short balance routes to recharge
            // and then calls onDismiss.
            showRechargeConfirm(onConfirm = onConfirm, onCancel = remember(onDismiss) { { onDismiss() } })
        }
    }
}
