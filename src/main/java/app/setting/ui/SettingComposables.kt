/*
 * Builds the settings screen as a top bar over a column of rows separated by thin dividers, with a
 * logout button and a version label pinned near the bottom. settingScreen reads three LiveData
 * streams from the optional SettingViewModel and passes their values into the shared row
 * composables arrowSettingItem and switchSettingItem. Row clicks go to action objects built with
 * the current Context. The real-identity room toggle either opens a confirmation dialog or sends a
 * user-config update, and in both cases it passes the toggle's loading callback to the handler.
 * The feedback unread count is reloaded on every resume.
 */
package app.setting.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import analyse.EventBuilder
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity
import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import app.config2.ConfigModel
import app.config2.ConfigReader
import app.dialog.CommonDialog
import app.ui.theme.ThemeColors
import app.ui.composed.clickAction
import app.admin.ui.ToggleSwitch

@Composable
fun basicInfoEntry(context: Context) {
    // The row and its divider are shown only when this config flag is true; a missing key reads as
    // false, so the entry stays hidden and no divider is added for it.
    if (ConfigReader.getBoolean("ab_settings.asr.enableBasicInformationChange", false)) {
        arrowSettingItem("Basic Information") {
            context.startActivity(Intent(context, BasicInfoActivity::class.java))
        }
        // The divider lives inside the condition, so when the entry is hidden there is no stray
        // divider left between its neighbours.
        HorizontalDivider(
            modifier = Modifier
                .height(0.5.dp)
                .padding(start = 15.dp)
                .fillMaxWidth(),
            color = Color(0xFFF2F2F4)
        )
    }
}

@Composable
fun arrowSettingItem(
    text: String,
    onClick: (() -> Unit)? = null
) {
    // A fixed 64dp-high row. SpaceBetween pushes the label to the start and the arrow to the end.
    Row(
        modifier = Modifier
            .height(64.dp)
            .padding(start = 15.dp, end = 15.dp)
            .fillMaxWidth()
            .clickAction(remember(onClick) { { onClick?.invoke() } }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = text,
            color = ThemeColors.Primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Image(
            painter = painterResource(R.drawable.right_arrow),
            contentDescription = ""
        )
    }
}

/**
 * A row with a label, an optional red dot and, at the end, either a ToggleSwitch (enabled = true)
 * or an arrow (enabled = false). checked controls only the dot. The toggle's position comes from
 * roomEnabledState, and viewModel is passed only to the toggle's handlers.
 */
@Composable
fun switchSettingItem(
    text: String,
    checked: Boolean = true,
    viewModel: SettingViewModel? = null,
    enabled: Boolean = false,
    roomEnabledState: State<Boolean> = remember { mutableStateOf(false) },
    onClick: (() -> Unit)? = null
) {
    val ctx = LocalContext.current
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(start = 15.dp, end = 15.dp)
            .fillMaxWidth()
            .clickAction(remember(onClick) { { onClick?.invoke() } }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is capped at 265dp so long text wraps instead of pushing the toggle or arrow
        // off the row; its 22dp vertical padding sets the row height, because the row itself wraps
        // its content.
        Text(
            text = text,
            modifier = Modifier
                .widthIn(min = 0.dp, max = 265.dp)
                .padding(top = 22.dp, bottom = 22.dp),
            color = ThemeColors.Primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        // 红点提示
        if (checked) {
            // The gap before the dot is 2dp next to a toggle and 6dp next to an arrow.
            Spacer(modifier = Modifier.width(if (enabled) 2.dp else 6.dp))
            // An empty 6dp surface clipped to a circle draws the dot, aligned to the top of the
            // row rather than centred.
            Surface(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .align(Alignment.Top),
                color = Color(0xFFF25555)
            ) {}
        }
        // This weighted spacer takes all the remaining width, so the toggle or arrow always sits
        // at the end edge whatever the label length.
        Spacer(modifier = Modifier.weight(1f))
        if (enabled) {
            ToggleSwitch(
                modifier = Modifier
                    .size(44.dp, 24.dp)
                    .clip(RoundedCornerShape(14.dp)),
                checkedState = roomEnabledState,
                thumbSize = 16.dp,
                onSwitch = { curSwitch, showLoading ->
                    if (curSwitch.value != null) {
                        // curSwitch holds the state before the tap. When it is true, the tap asks
                        // to turn the feature off and needs confirmation; when it is false, the
                        // tap turns it on at once. When it is null, the tap does nothing.
                        if (curSwitch.value == true) {
                            // 关闭当前实名房间状态（二次确认弹窗）
                            EventBuilder("click")
                                .setPageName("setting")
                                .setPageElement("close_real_identity_room_status")
                                .track()
                            // The dialog gets the confirmation title, explanation, cancel and
                            // confirm labels, centre gravity, and RealIdentityRoomListener. The
                            // listener receives viewModel and showLoading, so what happens after
                            // the user answers is decided there, not here.
                            val params = CommonDialogParams(
                                ctx,
                                NimiApp.appInstance.getString(R.string.turn_off_room_state),
                                NimiApp.appInstance.getString(R.string.turn_off_room_state_explanation),
                                NimiApp.appInstance.getString(R.string.cancel),
                                NimiApp.appInstance.getString(R.string.confirm),
                                true,
                                Gravity.CENTER,
                                RealIdentityRoomListener(viewModel, showLoading),
                                0
                            )
                            // Only the dialog is shown at this step; no config change is sent
                            // before the user answers it.
                            CommonDialog.CommonDialogHelper.showDialog(params)
                        } else {
                            // 开启当前实名房间状态
                            EventBuilder("click")
                                .setPageName("setting")
                                .setPageElement("open_real_identity_room_status")
                                .track()
                            // The on-path sends a single key set to true. Success goes to
                            // RealIdentityRoomEnableAction, which also gets the viewModel, and
                            // failure goes to RoomToggleErrorHandler, which gets only the loading
                            // callback.
                            val option = mapOf("enable_show_room_in_real" to true)
                            ConfigModel.updateUserConfig(
                                option,
                                RealIdentityRoomEnableAction(viewModel, showLoading),
                                RoomToggleErrorHandler(showLoading)
                            )
                        }
                    }
                }
            )
        } else {
            Image(
                painter = painterResource(R.drawable.right_arrow),
                contentDescription = ""
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun settingScreen(
    viewModel: SettingViewModel? = null,
    activity: SettingActivity? = null
) {
    // The pinned behaviour keeps the top bar in place, and its state is remembered across
    // recompositions so the scroll offset is not reset.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each state falls back to a remembered local constant when viewModel is null, so the screen
    // still composes with default values that never change.
    val unreadCountState = viewModel?.unreadFeedbackCount?.observeAsState(UnreadFeedbackCountBean())
        ?: remember { mutableStateOf(UnreadFeedbackCountBean()) }
    val showNearbyEntryRoomNotify = viewModel?.showSwitchNotify?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    val showRoomInRealState = viewModel?.showRoomInReal?.observeAsState(false)
        ?: remember { mutableStateOf(false) }

    // Keyed on lifecycleOwner, so the observer is removed and registered again if the owner
    // changes, and removed when this leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, ev ->
            if (ev == Lifecycle.Event.ON_RESUME) {
                // A newly added lifecycle observer is brought up to the current state, so an
                // already resumed screen also triggers this load right after registration, and
                // again on every later resume.
                viewModel?.loadFeedbackUnread()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The nestedScroll connection lets the content's scroll events reach the top bar's scroll
    // behaviour.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { SettingsTitleBar(context) },
                navigationIcon = { SecondaryBackBar(context) },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Primary
                ),
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.White,
        contentColor = Color.White
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The Blocklist row has no viewModel dependency and is always present.
                arrowSettingItem("Blocklist", OpenBlockListAction(context))
                HorizontalDivider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .padding(start = 15.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFF2F2F4)
                )

                // 实名房间状态开关（条件显示）
                if (ConfigModel.userConfig.show_room_in_real_switch) {
                    // The red dot follows showSwitchNotify while the toggle position follows
                    // showRoomInReal; these are two independent streams.
                    val checked = showNearbyEntryRoomNotify.value
                    // The whole row appears only when the user config enables this switch.
                    // Toggling goes through switchSettingItem's onSwitch, while a tap on the rest
                    // of the row goes to NoOpAction.
                    switchSettingItem(
                        text = "Show my real identity's room status on nearby profile and chat",
                        checked = checked,
                        viewModel = viewModel,
                        enabled = true,
                        roomEnabledState = showRoomInRealState,
                        onClick = NoOpAction
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .height(0.5.dp)
                            .padding(start = 15.dp)
                            .fillMaxWidth(),
                        color = Color(0xFFF2F2F4)
                    )
                }

                // HelpCenter（未读数驱动）
                val unread = unreadCountState.value
                // The dot shows only for a positive count: unread_count 3 gives a dot, while 0 or
                // a null value gives none. With enabled false the row ends in an arrow, and the
                // remembered toggle state is not used.
                switchSettingItem(
                    text = "Help Center",
                    checked = unread != null && unread.unread_count > 0,
                    viewModel = null,
                    enabled = false,
                    roomEnabledState = remember { mutableStateOf(false) },
                    onClick = OpenFeedbackAction(context)
                )
                HorizontalDivider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .padding(start = 15.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFF2F2F4)
                )
                // Basic Information（条件显示）
                basicInfoEntry(context)
                // About Nimi
                arrowSettingItem(
                    text = "About NIMI",
                    onClick = OpenAboutAction(context)
                )
                // Every divider repeats the same height, start inset and colour, so a style change
                // must be made in each copy, including the one in basicInfoEntry.
                HorizontalDivider(
                    modifier = Modifier
                        .height(0.5.dp)
                        .padding(start = 15.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFF2F2F4)
                )
                // Delete Account
                arrowSettingItem(
                    text = "Delete Account",
                    onClick = DeleteAccountAction(context)
                )
            }

            // Bottom button and version info
            Column(
                modifier = Modifier
                    .padding(bottom = 106.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // This column is drawn in the same Box as the list, aligned to the bottom centre
                // with 106dp of bottom padding, so it overlays the list rather than following it.
                Button(
                    onClick = LogoutConfirmAction(context, activity),
                    modifier = Modifier
                        .width(260.dp)
                        .height(54.dp),
                    colors = ButtonDefaults.buttonColors(Color(0xFFE9E9EB), ThemeColors.Primary)
                ) {
                    // The button's RowScope is passed on, so the button content is laid out in
                    // that row.
                    LogoutComposables.logoutButtonLambda(this)
                }
                // The label takes two actions: a long press runs the shared ResultOkAction
                // instance and a plain click runs ContextNoOpAction with the current Context.
                Text(
                    text = "NIMI V2.38.3",
                    modifier = Modifier
                        .padding(top = 14.dp)
                        .align(Alignment.CenterHorizontally)
                        .combinedClickable(onLongClick = ResultOkAction.instance, onClick = ContextNoOpAction(context)),
                    color = ThemeColors.Secondary
                )
            }
        }
    }
}
