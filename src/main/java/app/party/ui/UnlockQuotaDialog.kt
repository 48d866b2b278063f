/*
 * Renders the card that asks the user to confirm unlocking an extra administrator quota, with two
 * buttons side by side. The left button dismisses the hosting dialog and sets the admins view
 * model's loaded flag. The right button reads the current room from PartyRoomManager and turns on
 * the loading indicator. It then hands the view model a request made of the suspending unlock call
 * plus success and failure handlers, all bound to the same context, view model and room.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.party3.PartyRoomManager
import app.party2.unlockQuotaCoroutine
import app.party2.UnlockQuotaFailureHandler
import app.party2.UnlockQuotaSuccessHandler
import app.camera.setLoading
import app.files.AppLog
import app.ui.theme.ThemeColors
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

@Composable
fun UnlockQuotaScreen(viewModel: AdminsViewModel?, dialog: UnlockQuotaDialogFragment?) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .width(310.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Each room has one free administrator quota, spend 600 gold to unlock another quota",
            modifier = Modifier.width(264.dp).padding(top = 31.dp),
            color = ThemeColors.Tertiary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Sets loaded to true as it dismisses, the same step the unlock button takes when no
            // room is open.
            SubmitButton(
                modifier = Modifier.padding(top = 27.dp, bottom = 24.dp).width(127.5.dp).height(54.dp),
                enabled = false,
                onSubmit = {
                    dialog?.dismissAllowingStateLoss()
                    viewModel?.loaded?.value = true
                },
            )
            SubmitButton(
                modifier = Modifier.padding(start = 15.dp, top = 27.dp, bottom = 24.dp).width(127.5.dp).height(54.dp),
                enabled = true,
                onSubmit = {
                    kotlin.run {
                        val session = PartyRoomManager.getInstance().room?.room
                        // With no open room there is nothing to unlock, so the dialog closes and
                        // loaded is set exactly as the left button does.
                        if (session == null) {
                            AppLog.logMessage("UnlockQuotaDialog", "current session is null")
                            dialog?.dismissAllowingStateLoss()
                            viewModel?.loaded?.value = true
                            // Leaves only this onSubmit lambda, not the composable.
                            return@SubmitButton
                        }
                        // A missing view model or outer room object ends the click without closing
                        // the dialog or showing loading.
                        if (viewModel == null) return@SubmitButton
                        val s = PartyRoomManager.getInstance().room
                        if (s == null) return@SubmitButton
                        // Loading is switched on before the request is issued; this block never
                        // switches it off itself.
                        setLoading(context, true)
                        // Arguments are the success handler, the unlock work as a lambda, then the
                        // failure handler, all sharing view model and room s.
                        viewModel.request(
                            UnlockQuotaSuccessHandler(context, viewModel, s),
                            { unlockQuotaCoroutine(viewModel, s) },
                            UnlockQuotaFailureHandler(context, viewModel, s),
                        )
                    }
                },
            )
        }
    }
}
