/*
 * Shows a chat screen of system messages from a SystemViewModel, with a header row, an optional
 * retry button and a scrolling message list. The message list and loading flag are LiveData
 * observed as Compose state. Without a model, both fall back to remembered empty and false states,
 * so the screen renders with no data. Messages are requested once on first composition, and each
 * new list scrolls to its last item. Every row goes through MessageItem, and a time divider is
 * placed before any message more than a minute after the one before it.
 */
package app.chat

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.showPicMessage
import app.chat.ui.SystemMessageItem
import app.chat.ui.showTextMessage
import app.chat.ui.TimeDivider
import app.ui.theme.ThemeColors
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.im.official.SystemMessage
import com.zenretix.nearby.app.im.official.SystemViewModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OfficialChatScreen(model: SystemViewModel? = null) {
    // A null model yields a remembered empty list, so every later read of data.value works the
    // same way with or without a model.
    val data = model?.messageList?.observeAsState(emptyList())
        ?: remember { mutableStateOf(emptyList<SystemMessage>()) }
    val showTryAgain = model?.loadingState?.observeAsState(false) ?: remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    // Keyed on the list value, so the effect runs again whenever a different list is posted,
    // keeping the newest message in view.
    LaunchedEffect(data.value){
        if (data.value.isNotEmpty()){
            // The last index is size minus one. For example, 5 messages scroll to index 4, and an
            // empty list skips the scroll.
            listState.scrollToItem(index = (data.value.size - 1))
        }
    }

    // The back icon casts this context to Activity to trigger back navigation from inside the
    // composable.
    val context = LocalContext.current


    Column {

        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .statusBarsPadding()
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 15.dp), verticalAlignment = Alignment.CenterVertically) {

            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = "",
                modifier = Modifier.noRippleClickable {
                    (context as Activity).onBackPressed()
                })

            GlideImage(
                model = R.drawable.nimi_official_icon, contentDescription = "",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(36.dp)
                    .clip(CircleShape))

            Text(
                text = "NIMI Official",
                modifier = Modifier.padding(start = 10.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // The retry box appears whenever loadingState is true, and its button simply requests the
        // messages again.
        if (showTryAgain.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF7F7F8))){
                Button(modifier = Modifier
                    .width(160.dp)
                    .height(54.dp)
                    .align(Alignment.Center),
                    onClick = {
                        model?.loadSystemMessages()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeColors.Primary,
                        contentColor = ThemeColors.Tertiary
                    )) {

                    Text(text = "Try again")
                }
            }

        }


        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F8))
                .padding(start = 15.dp, end = 15.dp),
            state = listState,

            content = {
                items(data.value.size){ index ->
                    val preMessage = data.value.getOrNull(index - 1)
                    val currMessage = data.value[index]
                    // Missing predecessors count as time 0, so the first message gets a divider
                    // whenever its createTime exceeds 60000. For example, with times 1000000 and
                    // 1050000, the gap is 50000, so the second message has no divider.
                    if (currMessage.origin.createTime - (preMessage?.origin?.createTime ?: 0L) > 60*1000){
                        Column() {
                            TimeDivider(message = data.value[index].origin)
                            MessageItem(message = currMessage)
                        }
                    } else {
                        MessageItem(message = currMessage)
                    }
                }
        })

        // Keyed on Unit, so the initial load runs once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit, block = {
            model?.loadSystemMessages()
        })

    }

}

@Composable
fun MessageItem(message: SystemMessage){
    // A message with a picture and no title or text shows as a bare picture. A picture with either
    // field uses SystemMessageItem, and no picture always means a text row.
    if (message.pic.isNotEmpty()){
        if (message.title.isEmpty() && message.text_msg.isEmpty()){
            showPicMessage(msg = message)
        } else {
            SystemMessageItem(message = message)
        }
    } else {
        showTextMessage(msg = message)
    }
}
