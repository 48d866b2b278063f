/*
 * Draws a fixed-width prompt card inviting the user to set up another avatar and nickname, with
 * Later and Go buttons. Both buttons log a click event under the same page name and then call the
 * caller's dismiss callback; Go then also opens PartyEditProfileActivity. The card is a white
 * rounded box pushed down 42dp, with the background image and a centred column of texts and
 * buttons drawn over it. An icon column is drawn last, so it stays on top where it meets the
 * card's upper edge.
 */
package party.profile.ui

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.profile.PartyEditProfileActivity
import androidx.compose.ui.text.font.FontWeight

/**
 * dismiss defaults to NoOpAction, so callers can omit it. The lowercase composable name is why the
 * FunctionName check is suppressed.
 */
@Composable
@Suppress("FunctionName")
fun redefineProfileTip(dismiss: () -> Unit = NoOpAction) {
    // Captured by the Go click lambda to build and start the intent.
    val context = LocalContext.current
    // Fixes the width at 310dp for both the card and the icon column, which stack in declaration
    // order.
    Box(
        modifier = Modifier
            .width(310.dp)
    ) {
        // Padding comes before background, so the top 42dp stays uncoloured and leaves room for
        // the icon above the card.
        Box(
            modifier = Modifier
                .padding(top = 42.dp)
                .wrapContentSize()
                .background(color = Color.White, shape = RoundedCornerShape(20.dp))
        ) {
            // Drawn first, so the text column below is painted over this image.
            Image(painter = painterResource(id = R.mipmap.party_edit_profile_tip_bg), contentDescription = "")
            // The 100dp top padding keeps the texts below the upper part of the background image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Redefine yourself",
                    modifier = Modifier
                        .padding(top = 12.dp)
                    ,
                    color = ThemeColors.TextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The 260dp width, together with centred text alignment, wraps the long sentence
                // into centred lines inside the 310dp card.
                Text(
                    text = "You can redefine another set of avatars and nicknames in the voice room",
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .width(260.dp)
                    ,
                    color = Color(0xFF909093),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .padding(top = 22.dp)
                ) {
                    // The modifier order is background, width, clickable, then padding. The 15dp
                    // vertical padding therefore lies inside both the coloured pill and the tap
                    // area, so the whole pill responds.
                    Text(
                        text = "Later",
                        modifier = Modifier
                            .background(
                                color = Color(0xFFE9E9EB),
                                shape = RoundedCornerShape(28.dp)
                            )
                            .width(127.dp)
                            .noRippleClickable {
                                // The click is tracked before dismiss runs.
                                EventBuilder("click").apply {
                                    setPageName("virtual_detail_redefine")
                                    setPageElement("later")
                                    track()
                                }
                                dismiss()
                            }
                            .padding(top = 15.dp, bottom = 15.dp),
                        color = ThemeColors.TextPrimary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    // Two 127dp buttons plus this 15dp gap take 269dp of the card's 310dp.
                    Spacer(modifier = Modifier.width(15.dp))

                    // Uses the same modifier chain as Later; only the colour, the tracked element
                    // name and the extra launch differ.
                    Text(
                        text = "Go",
                        modifier = Modifier
                            .background(
                                color = Color(0xFFFDC604),
                                shape = RoundedCornerShape(28.dp)
                            )
                            .width(127.dp)
                            .noRippleClickable {
                                EventBuilder("click").apply {
                                    setPageName("virtual_detail_redefine")
                                    setPageElement("go")
                                    track()
                                }
                                // Dismiss runs first, then the same intent that
                                // OpenPartyEditProfileAction builds is started from the captured
                                // context.
                                dismiss()
                                Intent(context, PartyEditProfileActivity::class.java).apply {
                                    context.startActivity(this)
                                }
                            }
                            .padding(top = 15.dp, bottom = 15.dp),
                        color = ThemeColors.TextPrimary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // fillMaxWidth with centred alignment places the icon at the horizontal middle of the
        // 310dp box, at its top.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(id = R.mipmap.party_edit_profile_tip_icon), contentDescription = "")
        }
    }
}
