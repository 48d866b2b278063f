/*
 * Two rows of the admins dialog built on one private row layout: AdminItem makes a room user an
 * admin, and AdminItemsWithRemove takes the role back and shows its button only to the host. Both
 * taps take the same path: show loading, call the view model with a callback, then dismiss loading
 * and either refetch the admin list on success or toast the message on error. The rows keep no
 * state of their own.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.admin.ui.RemoveAdminCallback
import app.admin.ui.UserItemContent
import app.camera.setLoading
import app.camera.showToast
import app.camera.dismissLoading
import app.party2.SetAdminCallback
import app.party3.PartyRoomManager
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.LitNetError
import app.files.DialogUtils
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel

/** A user of the room in the "Add Admin" list: the host makes them an admin. */
@Composable
fun AdminItem(info: UserInfo, model: AdminsViewModel?) {
    val context = LocalContext.current
    AdminRow(info, "Add", ThemeColors.Primary) {
        // A null model makes the tap do nothing at all.
        val vm = model ?: return@AdminRow
        // With every admin quota taken, the host is offered to unlock one more (paid) instead.
        if ((vm.adminCount.value ?: 0) >= (vm.unlockQuota.value ?: 1)) {
            // Unset values fall back to a count of 0 and a quota of 1, so before either loads one
            // add is allowed; a count of 3 against a quota of 3 opens the unlock dialog and sends
            // no request.
            DialogUtils.showDialogSafely(context, UnlockQuotaDialogFragment(vm))
            return@AdminRow
        }
        // Both callbacks dismiss this loading, so any new outcome path must dismiss it too.
        setLoading(context, true)
        vm.setAdmin(info, object : SetAdminCallback {
            override fun onSuccess() {
                dismissLoading(context)
                vm.fetchAdminList(true)
            }

            override fun onError(e: LitNetError) {
                dismissLoading(context)
                // An error without a message only dismisses loading.
                e.message?.let { showToast(it) }
            }
        })
    }
}

/** An admin of the room: the host can take the role back. */
@Composable
fun AdminItemsWithRemove(info: UserInfo, model: AdminsViewModel?, source: String) {
    val context = LocalContext.current
    val isHost = PartyRoomManager.getInstance().room?.isCurrentUserHost() == true
    // Non-hosts get a null action, so no button is drawn and the tap can't fire.
    AdminRow(info, if (isHost) "Remove" else null, Color(0xFFE9E9EB)) {
        val vm = model ?: return@AdminRow
        EventBuilder("click").setPageName(source).setPageElement("remove_admin").track()
        setLoading(context, true)
        vm.unsetAdmin(info, object : RemoveAdminCallback {
            override fun onSuccess() {
                dismissLoading(context)
                vm.fetchAdminList(true)
            }

            override fun onError(error: LitNetError) {
                dismissLoading(context)
                error.message?.let { showToast(it) }
            }
        })
    }
}

@Composable
private fun AdminRow(info: UserInfo, action: String?, actionColor: Color, onAction: () -> Unit) {
    Box(Modifier.fillMaxWidth()) {
        // The 80 dp end padding is kept free only while a button is drawn, so the user content
        // doesn't run under it.
        Row(Modifier.padding(end = if (action == null) 0.dp else 80.dp), verticalAlignment = Alignment.CenterVertically) {
            UserItemContent(info)
        }
        if (action != null) {
            // The 15 dp margin sits outside the coloured pill and its tap area, while the 12×5 dp
            // padding added after the click lies inside both.
            Text(
                action,
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 15.dp)
                    .background(actionColor, RoundedCornerShape(14.dp))
                    .noRippleClickable(onAction)
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                color = ThemeColors.Tertiary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
