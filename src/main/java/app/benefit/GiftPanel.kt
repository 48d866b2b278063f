/*
 * Draws the gift panel's 56dp bar: a balance row on the left that opens recharge, and on the right
 * an optional count picker joined to a Send button. The bar reads PartyGiftViewModel LiveData and
 * the account balance as Compose state, so it recomposes when they change. canSend splits gifts
 * into two paths. When it returns false, the count picker is shown and Send posts the gift at
 * once. When it returns true, the picker is hidden and Send goes through a couple-target check and
 * a ring confirmation dialog that is shown once. A non-empty giftCounts list means the picker is
 * open.
 */
package app.benefit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.BalanceInfo
import com.zenretix.nearby.party.commercial.gift.Gift
import app.balance.AccountManager
import app.camera.observeAsState
import app.camera.observeAsStateOrCurrent
import app.files.AppLog
import app.files.DialogUtils
import app.files.KvStore
import app.gift.ui.SendRingConfirmDialog
import app.login2.VirtualUserModel
import app.party.gift.PartyGiftViewModel
import app.ui.composed.click
import app.ui.theme.ThemeColors
import app.di.AppState
import gift.GiftSelectionModel

// Gift消费面板组件
@Composable
fun GiftPanel(
    modifier: Modifier = Modifier,
    viewModel: PartyGiftViewModel? = null,
    onMPackageClick: () -> Unit = NoopAction,
) {
    val context = LocalContext.current
    // Multiplier and selected gift are read from the current selection model, so both are null
    // while nothing is selected.
    val giftSelectedState = viewModel?.selectedState?.observeAsState()
    val charmMultiplierState =
        giftSelectedState?.value?.charmMultiplier?.observeAsState(giftSelectedState?.value, 1)
    val selectedGiftState =
        giftSelectedState?.value?.selectedGift?.observeAsStateOrCurrent(giftSelectedState?.value)
    // Shows an empty BalanceInfo until the balance LiveData emits.
    val balanceInfo by AccountManager.balanceLiveData.observeAsState(BalanceInfo())
    val giftCountsState = viewModel?.giftCounts?.observeAsState()
    // 数量列表展开时箭头翻转
    val rotation = remember {
        // 0 means collapsed and 180 means open; e.g. giftCounts [1, 10, 99] turns the arrow to
        // 180.
        derivedStateOf { if (giftCountsState?.value.isNullOrEmpty()) 0 else 180 }
    }
    // The same gold is used for the group border and the Send background.
    val coinColor = Color(0xFFFDC604)

    fun sendClick() {
        // Gifts that canSend rejects skip every ring check and are sent directly.
        if (!canSend(giftSelectedState?.value, selectedGiftState?.value)) {
            viewModel?.sendGift(context)
            return
        }
        // An invalid couple target ignores the click silently; the dimmed alpha below is the only
        // cue.
        if (viewModel?.isCoupleTargetValid() != true) return
        //send_ring_flag false表示没有送过。
        val send_ring_flag = KvStore.getScopedBoolean("send_ring_flag", false)
        // The confirmation is skipped once a ring has been confirmed before, or once the user
        // already has couple info.
        if (send_ring_flag || VirtualUserModel.getUserInfo().couple_user_info != null) {
            viewModel.sendGift(context)
        } else {
            val giftUrl = viewModel.getSelectedGift()?.image_url
            // On confirm, the callback sends the gift and sets send_ring_flag, so this dialog is
            // not shown again in that scope.
            val onClick = SendRingCallback(viewModel, context)
            val topActivity = AppState.getCurrentBaseActivity()
            // Without a current activity, the event is only logged and no gift is sent.
            if (topActivity == null) {
                AppLog.logMessage(TAG, "showSendRingConfirmDialog error, topActivity is null")
            } else {
                val dialog = SendRingConfirmDialog().apply {
                    this.onConfirm = onClick
                    this.ringUrl = giftUrl
                }
                DialogUtils.showDialogSafely(topActivity, dialog)
            }
        }
    }

    Box(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
    ) {
        // The whole balance row is a single click target that opens recharge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 15.dp)
                .align(Alignment.CenterStart)
                .click(RechargeAction)
        ) {

            Image(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(20.dp),
                painter = painterResource(id = R.mipmap.party_coin),
                contentDescription = "",
            )
            Text(
                text = "${balanceInfo.balance.toString()}",
                modifier = Modifier.padding(start = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .size(14.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        val selectedGift = selectedGiftState?.value
        // Full opacity needs a selected gift and either a direct-send gift or a valid couple
        // target; e.g. type 1 with resource_type 5 and an invalid target gives 0.6.
        val sendAlpha = if (selectedGift != null &&
            (!canSend(giftSelectedState?.value, selectedGiftState?.value) ||
                    viewModel?.isCoupleTargetValid() == true)
        ) 1f else 0.6f

        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
                .height(32.dp)
                .alpha(sendAlpha)
                .border(0.5.dp, coinColor, RoundedCornerShape(20.dp))
        ) {
            // The count picker exists only on the direct-send path.
            if (!canSend(giftSelectedState?.value, selectedGiftState?.value)) {
                Row(
                    modifier = Modifier
                        .width(71.5.dp)
                        .fillMaxHeight()
                        .click {
                            // 展开或收起数量列表
                            if (viewModel != null && viewModel.getSelectedGift() != null) {
                                val giftCounts = viewModel.giftCounts
                                // The same click toggles the picker: a non-empty list closes it,
                                // and an empty or null list opens it.
                                if (!giftCounts.value.isNullOrEmpty()) {
                                    giftCounts.value = emptyList()
                                } else {
                                    // A gift with empty consume_units still offers a single choice
                                    // of 1.
                                    giftCounts.value =
                                        viewModel.getSelectedGift()?.consume_units?.ifEmpty { listOf(1) }
                                }
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = charmMultiplierState?.value?.toString() ?: "1",
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .weight(1f),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.party_gift_count_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 2.dp, end = 7.dp)
                            .size(14.dp)
                            .rotate(rotation.value.toFloat())
                    )
                }
            }
            Box(
                modifier = Modifier
                    .width(65.5.dp)
                    .fillMaxHeight()
                    .background(
                        color = coinColor,
                        shape = if (canSend(giftSelectedState?.value, selectedGiftState?.value)) {
                            RoundedCornerShape(20.dp)
                        } else {
                            RoundedCornerShape(topEnd = 20.dp, bottomEnd = 20.dp)
                        }
                    )
                    .click { sendClick() }
            ) {
                Text(
                    text = "Send",
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.Tertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

// 类型为2，或类型为1且礼物资源类型为5时可直接赠送
fun canSend(selectionModel: GiftSelectionModel?, gift: Gift?): Boolean {
    // && binds tighter than ||, so e.g. type 2 passes with any gift, type 1 passes only if the
    // gift has resource_type 5, and a null model always fails.
    return selectionModel != null && selectionModel.type == 2 ||
            selectionModel != null && selectionModel.type == 1 && gift != null && gift.resource_type == 5
}

/**
 * Tag for the missing-activity log message in sendClick.
 */
private const val TAG = "SendRingConfirmFragment"
