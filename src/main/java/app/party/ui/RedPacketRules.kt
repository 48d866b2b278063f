/*
 * Draws a fixed rules card for red packets: a bold title, four question-and-answer pairs and a
 * close icon. The Column stacks all the text inside a white rounded Box. The Image comes after the
 * Column in the same Box, so it is drawn over the Column at the card's top-right corner. The card
 * keeps no state, and tapping the icon only calls onClose, so showing or hiding the card is up to
 * the caller. With the default NO_OP argument, the tap does nothing.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.zenretix.app.R

/**
 * 红包组件 | RULES OVERLAY 红包赠礼规则浮层
 */
@Composable
fun RulesContent(onClose: () -> Unit = NoOpAction.NO_OP) {
    // The width is fixed at 310dp whatever the screen size. RoundedCornerShape with an Int takes a
    // percentage, so each corner radius is 20 percent of the box's shorter side.
    Box(
        Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20))
    ) {
        // The 15dp side padding applies to every text, and centering has little visible effect
        // because every Text fills the column width.
        Column(Modifier.padding(horizontal = 15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "Rules", modifier = Modifier.fillMaxWidth().padding(top = 24.dp), color = ThemeColors.Tertiary, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // Each question uses the theme color at 16sp medium weight with 14 or 15dp top
            // spacing. Each answer below it uses a fixed color at 15sp with 18sp line height and
            // only 6dp spacing, which groups the pairs visually.
            Text(text = "How to send gold?", modifier = Modifier.fillMaxWidth().padding(top = 14.dp).align(Alignment.Start), color = ThemeColors.Tertiary, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Text(text = "You can choose the amount of gold you want to send, when to send it, and who you want to send it to," + "then click the Send button.", modifier = Modifier.fillMaxWidth().padding(top = 6.dp).align(Alignment.Start), color = Color(0xFF909093), fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start, lineHeight = 18.sp)
            Text(text = "Will unclaimed gold be returned?", modifier = Modifier.fillMaxWidth().padding(top = 15.dp).align(Alignment.Start), color = ThemeColors.Tertiary, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Text(text = "Yes, unclaimed gold will be returned to your wallet.", modifier = Modifier.fillMaxWidth().padding(top = 6.dp).align(Alignment.Start), color = Color(0xFF909093), fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start, lineHeight = 18.sp)
            Text(text = "What is a blessing?", modifier = Modifier.fillMaxWidth().padding(top = 15.dp).align(Alignment.Start), color = ThemeColors.Tertiary, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Text(text = "If you enter a greeting, when others receive the gold you sent, they will automatically send a greeting message in the room comments.", modifier = Modifier.fillMaxWidth().padding(top = 6.dp).align(Alignment.Start), color = Color(0xFF909093), fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start, lineHeight = 18.sp)
            Text(text = "Other", modifier = Modifier.fillMaxWidth().padding(top = 15.dp).align(Alignment.Start), color = ThemeColors.Tertiary, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            // Only the last answer adds 24dp bottom padding, matching the title's 24dp top
            // padding.
            Text(text = "App version 2.21.0  and above are required to receive and send red packet.", modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 24.dp).align(Alignment.Start), color = Color(0xFF909093), fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Start, lineHeight = 18.sp)
        }
        // TopEnd alignment with 12dp padding pins the icon inside the card's top-right corner, and
        // the click handler forwards to onClose.
        Image(painter = painterResource(id = R.drawable.close_icon), contentDescription = "", modifier = ClickModifierUtils.clickable(Modifier
            .align(Alignment.TopEnd)
            .padding(12.dp)) { onClose() })
    }
}
