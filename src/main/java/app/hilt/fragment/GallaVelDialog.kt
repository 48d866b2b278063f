/*
 * Shows a white rounded card that invites the user to verify their photo: a close icon, a heading,
 * three icon-and-text benefit rows, a privacy note and one action button. The optional dialog
 * parameter lets the same content run inside a BaseDialogFragment or on its own. When it is null,
 * the close icon and the button have nothing to dismiss. The button logs a click event, starts
 * GallaVelActivity with a "from" extra, and then dismisses the host dialog.
 */
package app.hilt.fragment

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenretix.app.R
import com.zenretix.nearby.app.verify.GallaVelActivity

import app.ui.common.BaseDialogFragment
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import analyse.EventBuilder

/**
 * The dialog parameter defaults to null, so callers without a host fragment can place this content
 * directly; every dismiss call below uses ?. and does nothing in that case.
 */
@Composable
fun GallaVelContent(dialog: BaseDialogFragment? = null) {
    // Read once during composition and captured by the button's onClick lambda, because
    // LocalContext can only be read in a composable scope, not inside the click callback.
    val ctx = LocalContext.current
    // Box lets the close icon overlap the Column at the top end instead of taking its own row.
    // RoundedCornerShape(20) gives each corner a radius of 20 percent of the shorter side. The
    // background comes before the padding, so the 10dp padding stays inside the white area.
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(20))
            .padding(10.dp)
    ) {

        Image(
            painter = painterResource(id = R.drawable.photo_verify_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .noRippleClickable {
                    // dismissAllowingStateLoss does not throw if the fragment's state was already
                    // saved, unlike dismiss.
                    dialog?.dismissAllowingStateLoss()
                }
        )
        // The padding is uneven (7dp top, 14dp bottom, 10dp sides), which leaves more room below
        // the button than above the avatar.
        Column(
            Modifier
                .padding(10.dp, 7.dp, 10.dp, 14.dp)
                .align(Alignment.CenterStart)
        ) {
            Image(
                painter = painterResource(id = R.drawable.photo_verify_tip_avatar),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Text(
                "Photo Verification",
                modifier = Modifier
                    .padding(top = 10.5.dp)
                    .align(Alignment.CenterHorizontally),
                color = ThemeColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // All three benefit rows share the 38.5dp start indent so their icons line up in one
            // column; change all three together.
            Row(
                modifier = Modifier
                    .padding(start = 38.5.dp, top = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.photo_verify_tip_pre_one),
                    contentDescription = ""
                )
                Text(
                    "Get more exposure!",
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColors.Accent,
                    fontSize = 15.sp
                )
            }

            Row(
                modifier = Modifier
                    .padding(start = 38.5.dp, top = 11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.photo_verify_tip_pre_two),
                    contentDescription = ""
                )
                Text(
                    "Obtain certification mark!",
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColors.Accent,
                    fontSize = 15.sp
                )
            }

            Row(
                modifier = Modifier
                    .padding(start = 38.5.dp, top = 11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.photo_verify_tip_pre_three),
                    contentDescription = ""
                )
                Text(
                    "More likely to have chattings!",
                    modifier = Modifier.padding(start = 8.dp),
                    color = ThemeColors.Accent,
                    fontSize = 15.sp
                )
            }
            // This text has no horizontal alignment, so it starts at the Column's left edge rather
            // than at the rows' 38.5dp indent.
            Text(
                "We need to use technical comparison to identify your photo, and your photo is only used for identify verification.",
                modifier = Modifier.padding(top = 16.dp),
                color = ThemeColors.Secondary,
                fontSize = 12.sp
            )

            // The steps run in order: log, start the activity, then dismiss. The dialog is still
            // attached while startActivity runs, and ctx is the composition's context rather than
            // the fragment's.
            Button(
                onClick = {
                    // Report the click, then open the verification screen and close the dialog
                    EventBuilder("click")
                        .setPageName("profile")
                        .setPageElement("photo_verification")
                        .track()
                    ctx.startActivity(Intent(ctx, GallaVelActivity::class.java).apply {
                        // The "profile" value matches the page name sent in the click event above.
                        this.putExtra("from", "profile")
                    })
                    dialog?.dismissAllowingStateLoss()
                },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(54.dp)
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.Accent,
                    contentColor = ThemeColors.TextPrimary
                )
            ) {
                Text(text = "")
            }
        }
    }
}
