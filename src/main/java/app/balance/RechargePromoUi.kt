/*
 * Renders a recharge promotion sheet that lists diamond products alongside the bonus gold each one
 * can earn. PromoSheet reads the product list from GooglePaymentManager and reorders it so that
 * unlocked rewards come first, locked ones next and used ones last. It then shows each product as
 * a RewardProductItem card inside a fixed-height, single-column scrolling grid. Closing the sheet
 * is left to the caller through onClose.
 */
package app.balance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialogs.firstrecharge.GooglePaymentManager
import app.ui.composed.onTap
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.payment.DiamondProduct

@Composable
fun RewardProductItem(product: DiamondProduct? = null) {
    // A null product or a product with no recharge_reward leaves reward null, so the status below
    // falls through to "Lock" and the bonus falls back to 0.
    val reward = product?.recharge_reward

    val description = if (reward?.need_charm == 0) {
        "No charm required"
    } else {
        "Charm reaches ${reward?.need_charm}"
    }

    // The used check comes before the unlocked check, so a reward flagged as both shows "Used".
    // Both flags must be exactly true; a null or false flag counts as not set.
    val (statusText, statusColor) = when {
        reward?.is_used == true -> "Used" to Color(0xFF909093)
        reward?.is_unlocked == true -> "Unlocked" to Color(0xFFFDB004)
        else -> "Lock" to Color(0xFFF25555)
    }

    // A missing reward or a missing reward_gold becomes 0, so the bottom line still shows a
    // number.
    val bonusGold = reward?.reward_gold ?: 0

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(0xFFF7F7F8),
                RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 11.5.dp
                )
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weight lets the description take all the width the status label leaves over,
                // which pushes the status to the right edge. A used item greys out the description
                // to match its status colour.
                Text(
                    description,
                    modifier = Modifier.weight(1f),
                    color = if (statusText == "Used") Color(0xFF909093) else ThemeColors.Tertiary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    statusText,
                    color = statusColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // The bonus and the recharge amount are shown as separate figures. For example,
            // reward_gold 50 on a 500 gold product reads "Get 50 bonus gold when you recharge 500
            // gold".
            Text(
                "Get $bonusGold bonus gold when you recharge ${product?.gold ?: 0} gold",
                modifier = Modifier.padding(top = 9.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun PromoSheet(onClose: () -> Unit = {}) {
    // A null product list becomes empty and returns unchanged, so the grid shows no rows.
    val products =
        GooglePaymentManager.diamondProducts.value
            .orEmpty()
            .let { list ->
                if (list.isEmpty()) return@let list

                val unlocked = mutableListOf<DiamondProduct>()
                val used = mutableListOf<DiamondProduct>()
                val others = mutableListOf<DiamondProduct>()

                // This is a stable three-way split: each product keeps its original relative order
                // within its group. For example, [A used, B locked, C unlocked, D locked] becomes
                // [C, B, D, A].
                list.forEach { product ->
                    when {
                        product.recharge_reward?.is_used == true -> used.add(product)
                        product.recharge_reward?.is_unlocked == true -> unlocked.add(product)
                        else -> others.add(product)
                    }
                }

                // The unlocked list is reused as the result by appending the other groups to it in
                // display order: locked products next, used products last.
                unlocked.addAll(others)
                unlocked.addAll(used)

                unlocked
            }

    Box(
        modifier = Modifier
            .width(310.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
    ) {
        // Tapping the icon only calls onClose. Dismissing the sheet is up to the caller.
        Image(
            painterResource(R.drawable.store_close),
            "",
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .size(24.dp)
                .align(Alignment.TopEnd)
                .onTap { onClose() }
        )
        Column(
            Modifier
                .padding(top = 24.dp)
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Top-up Promotion",
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                "Reaching the corresponding charm unlocks the corresponding level of discount, with each account being eligible for each level of discount only once",
                modifier = Modifier
                    .padding(12.dp)
                    .width(280.dp),
                color = Color(0xFF909093),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            // With one column and a fixed 312dp height, the list scrolls inside the sheet whenever
            // the cards are taller than that.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 18.dp)
                    .height(312.dp)
                    .width(280.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Lazy grid keys must be unique, and prefixing the index keeps keys distinct even
                // if two products share a product_id. The downside is that a product's key changes
                // whenever it moves position in the list.
                items(
                    count = products.size,
                    key = { index -> "${index}_${products[index].product_id}" },
                    contentType = { null }
                ) { index ->
                    val product = products[index]
                    RewardProductItem(product)
                }
            }
        }
    }
}
