/*
 * Draws a white card asking the user to confirm a shown age, centered on a full-screen tappable
 * area. Both callbacks are optional: tapping the backdrop or "No" runs onDismiss, tapping "Yes"
 * runs onConfirm, and a null callback turns that tap into a no-op. The card stacks a three-span
 * title, a subtitle, a two-button row and a gray footnote from top to bottom. Beyond the
 * remembered interaction sources, no state is kept, so the caller decides what happens after
 * either choice.
 */
package app.login2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

/**
 * 年龄确认内容。
 *
 * - 外层全屏 [Box]：点击任意处调用 [onDismiss]。
 * - 主卡：宽 310dp，白底，圆角 20dp。
 * - 标题：粗体 18sp，"Are your" Tertiary + age Primary + "years old?"。
 * - 副标题：15sp，Tertiary。
 * - 按钮行：No（浅灰底、圆角 28dp，点击调用 [onDismiss]）
 *   + Yes（Primary 底、圆角 28dp，点击调用 [onConfirm]），文字 19sp。
 * - 底说明：灰色、13sp。
 */
@Composable
internal fun AgeConfirmationContent(
    age: Int? = null,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null
) {
    // The whole screen area is clickable with indication set to null, so a tap gives no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                // The safe call means a missing onDismiss leaves the tap with no effect.
                onDismiss?.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // The card keeps a fixed width of 310dp whatever the screen size, and its height wraps the
        // content.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Every span sets its own color and weight, so the Text-level color and weight only
            // act as fallbacks.
            Text(
                text = androidx.compose.ui.text.buildAnnotatedString {
                    withStyle(SpanStyle(color = ThemeColors.Tertiary, fontWeight = FontWeight.Bold)) {
                        append("Are your")
                    }
                    withStyle(SpanStyle(color = ThemeColors.Primary, fontWeight = FontWeight.Bold)) {
                        // The spaces on both sides keep the number apart from the words, so an age
                        // of 18 gives "Are your 18 years old?". A null age goes through the string
                        // template as "null".
                        append(" $age ")
                    }
                    withStyle(SpanStyle(color = ThemeColors.Tertiary, fontWeight = FontWeight.Bold)) {
                        append("years old?")
                    }
                },
                modifier = Modifier.padding(top = 26.dp).width(270.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The 20dp side padding leaves 270dp for the text inside the 310dp card.
            Text(
                text = "You must confirm that you are using your real age, before entering NIMI.",
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = ThemeColors.Tertiary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )

            // The button widths follow from the padding and spacing: 310dp minus 50dp of padding
            // is 260dp, and after the 10dp spacing each weighted button gets 125dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(start = 25.dp, top = 15.dp, end = 25.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because clickable comes before background, the tap target covers the full 48dp
                // box. It shows no ripple.
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = { onDismiss?.invoke() }
                        )
                        .background(Color(0xFFE9E9EB), RoundedCornerShape(28.dp))
                ) {
                    Text(
                        text = "No",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // This button mirrors "No" in size and shape, but runs onConfirm and fills with
                // the theme primary color.
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(48.dp)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = { onConfirm?.invoke() }
                        )
                        .background(ThemeColors.Primary, RoundedCornerShape(28.dp))
                ) {
                    Text(
                        text = "Yes",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            // The footnote is fixed at 240dp wide, and its 24dp bottom padding forms the card's
            // lower edge.
            Text(
                text = "If you violate this rule, we will terminate your account",
                modifier = Modifier.padding(top = 12.dp, bottom = 24.dp).width(240.dp),
                color = Color(0xFF909093),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
