/*
 * Renders the basic-information page: a pinned top app bar with a back button above three tappable
 * rows for name, birthday and gender. User data comes from the view model's userInfo LiveData when
 * a model is given, otherwise from a snapshot of UserSession.userInfo. Each row passes the context
 * and the current state to its own row action, which shows a confirm dialog before editing. A
 * DisposableEffect keeps a BasicInfoObserver registered on the hosting lifecycle while the screen
 * is composed.
 */
package basicinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import app.ui.theme.ThemeColors
import app.ui.composed.clickable
import com.zenretix.app.R
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoObserver
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import app.login2.UserSession

/**
 * Draws one 64dp-high row with the label on the left, the value right-aligned before an arrow
 * image, and a thin divider below. A null value shows as empty text, and a null onClick leaves the
 * row clickable but inert.
 */
@Composable
fun SettingRow(
    text: String,
    value: String?,
    onClick: (() -> Unit)? = null
) {
    Column {
        Row(
            modifier = Modifier
                .height(64.dp)
                .padding(start = 15.dp, end = 15.dp)
                .fillMaxWidth()
                .clickable(onClick = remember(onClick) { { onClick?.invoke() } }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )

            // This row takes all the width left after the label, and the value text inside it
            // takes what remains before the arrow, so a long value is cut to one ellipsized line.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = value ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = ThemeColors.Tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )

                Image(
                    painter = painterResource(id = R.drawable.right_arrow),
                    contentDescription = ""
                )
            }
        }

        Divider(
            color = Color(0xFFF2F2F4),
            modifier = Modifier
                .height(0.5.dp)
                .padding(start = 15.dp)
                .fillMaxWidth()
        )
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BasicInfoScreen(model: BasicInfoViewModel? = null,activity: BasicInfoActivity? = null)
{
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val userInfoLiveData = model?.userInfo
    // With a model, UserSession.userInfo is shown until the LiveData first emits; without one, the
    // state is a remembered snapshot that nothing here updates.
    val userInfoState = userInfoLiveData?.observeAsState(UserSession.userInfo) ?: remember { mutableStateOf(UserSession.userInfo) }

    Scaffold(
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text("Basic Information") },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Tertiary
                ),
                navigationIcon = {
                    BackButtonContent(activity)
                },
                actions = {},
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = Color.White,
        contentColor = Color.White
    ){ paddingValues->
        Column(modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()) {

            SettingRow(text = "Name",userInfoState.value.nickname,NameRowAction(ctx, userInfoState))
            SettingRow(text = "Birthday",userInfoState.value.birthday,BirthdayRowAction(ctx, userInfoState))
            // Gender comes only from isGirl: true shows Female, false shows Male.
            SettingRow(text = "Gender",if(userInfoState.value.isGirl) "Female" else "Male",GenderRowAction(ctx, userInfoState))
        }
    }

    // 用 DisposableEffect 正确注册/移除 LifecycleObserver
    DisposableEffect(lifecycleOwner) {
        // Keyed on lifecycleOwner, so a new owner drops the old observer and registers a fresh
        // one; model may be null.
        val observer = BasicInfoObserver(model)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned handle is the effect's cleanup, unregistering the observer when the screen
        // leaves composition.
        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}
