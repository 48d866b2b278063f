/*
 * Builds a bottom-sheet form for sending a red packet rain: the user picks an amount, types an
 * optional blessing, picks a countdown and taps Send. The dialog owns the selection states and
 * hands them to the two chip composables, which only read them to decide their highlight and
 * report clicks back through callbacks. Amount and countdown options come from SettingsReader,
 * with built-in defaults and a display cap. Send checks the current AccountManager balance and
 * either routes to recharge or passes room id, amount, blessing, countdown minutes and
 * onCancelCall to the view model's sendRedPacket.
 */
package app.party.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import com.zenretix.nearby.party.dialogs.RedPacketRainConfigObserver
import app.ui.composed.noRippleClickable
import app.balance.AccountManager
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.BalanceInfo
import com.zenretix.nearby.party.dialogs.viewmodels.RedPacketRainViewModel
import app.files.DialogUtils
import app.util.DensityUtils
import app.config2.SettingsReader
import app.camera.showToast
import app.route.RouteUri
import app.ui.theme.ThemeColors
import app.party3.ChatManager

/**
 * Pill chip showing a coin icon and an amount. It is highlighted when the shared selected value
 * equals its own amount. With a null selected state it never highlights. The click is forwarded
 * unchanged, so the caller decides what selecting means.
 */
@Composable
fun AmountItemView(
    amount: Int = 0,
    selected: State<Int>? = null,
    onClick: (() -> Unit)? = null
) {
    // Local mirror of the selection, used for background, border and font weight. It is written
    // only by the LaunchedEffect below, so a newly composed chip starts unhighlighted and gets its
    // highlight once the effect has run.
    val isSelected = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .width(103.dp)
            .height(40.dp)
            .background(
                if (isSelected.value) ThemeColors.Primary else Color.Transparent,
                RoundedCornerShape(20.dp)
            )
            .border(
                1.dp,
                if (isSelected.value) ThemeColors.Primary else Color(0x1A000000),
                RoundedCornerShape(20.dp)
            )
            .noRippleClickable {
                // The chip does not change any state itself. It relies on the caller updating the
                // shared selected state, which then flows back in through the effect below.
                onClick?.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.mipmap.party_coin),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Text(
                text = amount.toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = if (isSelected.value) FontWeight.Medium else FontWeight.Normal,
                maxLines = 1
            )
        }
    }

    // Keyed on the shared value, so every chip re-evaluates whenever the selection changes. Only
    // the chip whose amount matches ends up highlighted, for example selecting 3000 clears 2000.
    LaunchedEffect(selected?.value) {
        isSelected.value = selected != null && selected.value == amount
    }
}

/**
 * Countdown chip, the same as AmountItemView but matched by label text instead of by number. The
 * label string itself is the selection identity.
 */
@Composable
fun CountDownItemView(
    text: String = "",
    selected: State<String>? = null,
    onClick: (() -> Unit)? = null
) {
    // Highlight mirror, set only by the effect below, as in AmountItemView.
    val isSelected = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .height(32.dp)
            .background(
                if (isSelected.value) ThemeColors.Primary else Color.Transparent,
                RoundedCornerShape(20.dp)
            )
            .border(
                1.dp,
                if (isSelected.value) ThemeColors.Primary else Color(0x1A000000),
                RoundedCornerShape(20.dp)
            )
            .noRippleClickable {
                onClick?.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            color = ThemeColors.TextPrimary,
            fontSize = 14.sp,
            fontWeight = if (isSelected.value) FontWeight.Medium else FontWeight.Normal,
            maxLines = 1
        )
    }

    LaunchedEffect(selected?.value) {
        // A null selected state compares null with the text, which is never equal, so the chip
        // stays unhighlighted.
        isSelected.value = selected?.value == text
    }
}

/**
 * 创建金币雨弹窗
 *
 */
@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("MutableCollectionMutableState")
@Composable
fun RedPacketRainConfigDialog(
    chatManager: ChatManager? = null,
    model: RedPacketRainViewModel? = null,
    onCancelCall: () -> Unit = {}
) {
    // Until the LiveData has a value, the header shows the balance of a default BalanceInfo. The
    // header recomposes on each balance update. The Send check reads the LiveData directly
    // instead.
    val accountBalance by AccountManager.balanceLiveData.observeAsState(BalanceInfo())

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Holds the current blessing. The text stored here has already been normalised by
    // onValueChange.
    var blessing by remember { mutableStateOf(TextFieldValue("")) }

    val focusManager = LocalFocusManager.current

    // The configured amounts have nulls removed and fall back to the six defaults when empty. The
    // list is then cut to the configured display cap. Example: eight configured amounts with a cap
    // of 6 keep the first six. Five amounts are below the cap and are kept whole. Each amount must
    // be distinct because it is also the grid item key.
    var amountList by remember {
        val defaultList = listOf(600, 2000, 3000, 4000, 5000, 10000)
        val list = SettingsReader.getList(Int::class.java, "red_packet_rain_conf.amount").filterNotNull()
        mutableStateOf(list.ifEmpty { defaultList }
        .let { it ->
            val maxDisplayCount = SettingsReader.getInt("red_packet_rain_conf.max_packet_amount_display_count", 6)
            if (it.size < maxDisplayCount) it
            else it.subList(0, maxDisplayCount)
        })
    }

    // The countdown options are minutes, with the same null filtering, default and cap logic as
    // the amounts. The default is 1, 2, 3 and 5, with a cap of 6.
    var countDownList by remember {
        val list = SettingsReader.getList(Int::class.java, "red_packet_rain_conf.count_down").filterNotNull()
        mutableStateOf(list.ifEmpty { listOf(1, 2, 3, 5) }
        .let { it ->
            val maxDisplayCount = SettingsReader.getInt("red_packet_rain_conf.max_count_down_display_count", 6)
            if (it.size < maxDisplayCount) it
            else it.subList(0, maxDisplayCount)
        })
    }

    // Builds the labels in the same order and length as countDownList, so a label's index is also
    // the index of its minutes. Example: [0, 1, 5] becomes "Immediately", "1 Min" and "5 Mins".
    // This is computed once, when the dialog is first composed.
    var countDownTxtList by remember {
        mutableStateOf(countDownList.map { it ->
            when (it) {
                0 -> "Immediately"
                1 -> "1 Min"
                else -> "${it} Mins"
            }
        })
    }

    // The first amount is preselected. The value is 0 only if the capped list is empty, which
    // happens when the display cap is 0 or less.
    val amountSelected = remember {
        mutableIntStateOf(if (amountList.isEmpty()) 0 else amountList.first())
    }
    // The first countdown label is preselected. The value is an empty string only if the capped
    // list is empty.
    val countDownSelected = remember {
        mutableStateOf(if (countDownTxtList.isEmpty()) "" else countDownTxtList.first())
    }

    // 背景白色
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(650.dp)
            .background(Color(0xFFFFFCF2), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .noRippleClickable {
                // Tapping any empty part of the sheet takes focus away from the blessing field.
                focusManager.clearFocus()
            }
    ) {

        // 顶部图片
        Image(
            painter = painterResource(R.drawable.fg_red_packet_rain_config),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopStart),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {

                // Balance chip in the top-left corner. Tapping it opens the recharge route tagged
                // with the source "red_packet_rain". The Send button uses the same route when the
                // balance is short.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(27.dp)
                        .background(Color(0x4D000000), RoundedCornerShape(17.dp))
                        .noRippleClickable {
                            RouteUri.buildUri("/recharge/buy")
                                .putExtra("source", "red_packet_rain").start()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(R.mipmap.party_coin),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 9.dp)
                            .size(16.dp)
                    )
                    Text(
                        text = accountBalance.balance.toString(),
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Image(
                        painter = painterResource(R.drawable.red_packet_rain_right_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 2.dp, end = 8.dp)
                            .width(12.dp)
                            .height(15.dp)
                    )
                }

                // The title is centred inside the header Box independently of the chip, so a wide
                // balance does not push it sideways.
                Text(
                    text = "Red Packet",
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.TextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Image(
                    painter = painterResource(R.drawable.rechage_offers_qa_ic),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .noRippleClickable {
                            // The help icon opens a ComposeDialogFragment through DialogUtils,
                            // using the current context.
                            DialogUtils.showDialog(context, ComposeDialogFragment())
                        }
                )
            }

            Image(
                painter = painterResource(R.mipmap.icon_red_packet),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .size(100.dp)
            )

            // 红包下方的阴影，按像素绘制 60x10 的矩形
            Box(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .width(60.dp)
                    .height(10.dp)
                    .background(
                        Color(0x17000000),
                        GenericShape { _, _ ->
                            addRect(Rect(0f, 0f, DensityUtils.dp2px(60f).toFloat(), DensityUtils.dp2px(10f).toFloat()))
                        }
                    )
            )

            // 金额选择
            Text(
                text = "Amount",
                modifier = Modifier
                    .padding(start = 20.dp, top = 13.dp)
                    .align(Alignment.Start),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // Three fixed columns, so the six default amounts lay out as two rows of three.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // Each chip reads amountSelected and a click overwrites it. All chips share one
                // state, so at most one chip matches at a time.
                items(amountList, key = { it }) { amount ->
                    AmountItemView(amount, amountSelected) {
                        amountSelected.intValue = amount
                    }
                }
            }

            // 留言
            Text(
                text = "My Blessing",
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp)
                    .align(Alignment.Start),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp)
                    .fillMaxWidth()
            ) {
                // Every edit is normalised before it is stored: leading whitespace is trimmed, newlines
                // are removed and whitespace runs become one space. For example, "  hi\n  there "
                // becomes "hi there ". An edit whose normalised text is longer than 30 characters
                // is dropped whole, and the previous value stays.
                BasicTextField(
                    value = blessing,
                    onValueChange = {
                        val noLineValue = it.text.trimStart().replace("\n", "")
                        val value = noLineValue.replace(Regex("\\s+"), " ")
                        if (value.length <= 30) {
                            blessing = it.copy(text = value)
                        }
                    },
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(1.dp, Color(0x1A000000), RoundedCornerShape(20.dp)),
                    textStyle = TextStyle(color = ThemeColors.TextPrimary, fontSize = 15.sp),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(Color.Black),
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier
                                .padding(start = 18.dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // While the text is empty, the placeholder is stacked over the inner
                            // field in a Box, so the field stays composed and can still take
                            // focus. Once text exists, the field takes the remaining width and a
                            // clear icon appears at the end.
                            if (blessing.text.isEmpty()) {
                                Box {
                                    innerTextField()
                                    Text(
                                        text = "Best Wishes!",
                                        color = ThemeColors.TextPrimary.copy(alpha = 0.25f),
                                        fontSize = 15.sp
                                    )
                                }
                            } else {
                                Row(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                Image(
                                    painter = painterResource(R.drawable.icon_blessing_copywriting_clear),
                                    contentDescription = "clear",
                                    modifier = Modifier
                                        .padding(start = 12.dp, end = 12.dp)
                                        .size(20.dp)
                                        .noRippleClickable {
                                            // Replacing the whole TextFieldValue clears both the
                                            // text and the cursor or selection. The empty text
                                            // then brings the placeholder back.
                                            blessing = TextFieldValue("")
                                        }
                                )
                            }
                        }
                    }
                )
            }

            // 倒计时
            Text(
                text = "Count Down",
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp)
                    .align(Alignment.Start),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // At most three chips per row, so the four default countdowns wrap into three on the
            // first row and one on the second.
            FlowRow(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp)
                    .align(Alignment.Start),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                maxItemsInEachRow = 3
            ) {

                // Clicking a chip stores its label. The minutes are recovered from the label at
                // send time.
                for (date in countDownTxtList) {
                    CountDownItemView(date, countDownSelected) {
                        countDownSelected.value = date
                    }
                }
            }

            // 发送
            Box(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 11.dp)
                    .width(260.dp)
                    .height(54.dp)
                    .noRippleClickable {
                        // The balance is read at click time. If the LiveData has no value yet, the
                        // click does nothing.
                        val info = AccountManager.balanceLiveData.value
                        if (info != null) {
                            // The comparison is strict, so a balance exactly equal to the amount
                            // may send. Example: a balance of 2000 can send 2000 but not 3000.
                            if (info.balance < amountSelected.intValue) {
                                showToast("Your gold is not enough.")
                                RouteUri.buildUri("/recharge/buy")
                                    .putExtra("source", "red_packet_rain").start()
                            } else {
                                // With no view model, an affordable Send does nothing.
                                model?.let {
                                    // Falls back to the room id "0" when there is no chat manager
                                    // or no current room.
                                    val roomId = chatManager?.room?.id ?: "0"
                                    val blessingText = blessing.text.trim().ifEmpty { "" }
                                    // Maps the selected label back to minutes through the shared
                                    // index. Example: with the default labels, "3 Mins" is at
                                    // index 2, which gives 3.
                                    val countDown =
                                        countDownList[countDownTxtList.indexOf(countDownSelected.value)]
                                    // onCancelCall is handed to the view model rather than called
                                    // here. Whether and when the dialog closes after sending
                                    // depends on sendRedPacket.
                                    it.sendRedPacket(
                                        roomId,
                                        amountSelected.intValue,
                                        blessingText,
                                        countDown,
                                        onCancelCall
                                    )
                                }
                            }
                        }
                    }
                    .background(ThemeColors.Primary, RoundedCornerShape(27.dp))
            ) {
                Text(
                    text = "Send",
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.TextPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            // Read on every recomposition, and the line is hidden when the rate is exactly 0.0.
            // The fee is the selected amount times the rate, truncated to an integer. Example:
            // 3000 × 0.015 gives 45. Because amountSelected is read during composition, the text
            // updates when another amount is chosen.
            val serviceFeeRate = SettingsReader.getRedPacketRainCommission()
            if (serviceFeeRate != 0.0) {
                Text(
                    text = "The service fee costs ${(amountSelected.intValue * serviceFeeRate).toInt()} gold",
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // The observer is one shared object. It is attached to the host lifecycle while the dialog is
    // in composition. If the lifecycle owner changes, it is removed from the old lifecycle and
    // added to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = RedPacketRainConfigObserver
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose means closing the dialog stops it from receiving
            // further lifecycle events from this owner.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
