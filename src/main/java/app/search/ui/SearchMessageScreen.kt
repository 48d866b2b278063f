/*
 * Shows the messages of one conversation that match a keyword. The top row has a back icon and a
 * search field, followed by a "Chat history with" header and either an empty view or a lazy list
 * of matches built by SearchResultsBuilder. The initial keyword and result come from
 * SearchMessageActivity.lastResult. When a model is given, the result then follows its
 * messageResult LiveData; without one it stays fixed at that opened value. SearchMessageItem draws
 * each match and opens ChatActivity at that message when tapped.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.avatarUrl
import app.files.DateFormats
import app.textfield.drawTextField
import app.ui.composed.clickable
import app.widget.EmptyView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.zenretix.app.R
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.search.SearchMessageActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

/**
 * The messages of one conversation that hold the keyword (SearchMessageActivity.lastResult is the
 * conversation and the keyword it was opened with); the field searches that conversation again.
 */
@Composable
fun SearchMessageScreen(model: SearchViewModel? = null, actionClick: (() -> Unit)? = null) {
    val opened = SearchMessageActivity.lastResult
    // Remembered with no key, so the opened keyword is read only once. Later changes to lastResult
    // do not reset what the user has typed.
    val input = remember { mutableStateOf(TextFieldValue(opened?.keyword ?: "")) }
    val focusController = remember { FocusRequester() }
    // observeAsState starts from the opened result and switches to each value the LiveData emits.
    // Without a model, the remembered state never changes after the first composition.
    val result = model?.messageResult?.observeAsState(opened) ?: remember { mutableStateOf(opened) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(start = 15.dp, top = 5.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp).clickable(remember(actionClick) { InvokeOptionalAction(actionClick) })
            )
            drawTextField(
                input.value,
                Modifier.weight(1f).height(40.dp).padding(end = 15.dp)
                    .background(Color(0xFFF8F9FA), RoundedCornerShape(24)).focusRequester(focusController),
                SearchInputChangeHandler(model, input),
                placeholder = searchChatHistoryText,
                leading = searchChatHistoryIcon,
                label = if (model != null) { { SearchClearIconContent(model, input)() } } else null
            )
        }
        Row(Modifier.padding(start = 15.dp, bottom = 8.dp)) {
            Text(text = "Chat history with ", color = Color(0xFF838995), fontSize = 15.sp)
            searchMessageNickname()
        }
        val messages = result.value?.searchMessage?.messages.orEmpty()
        // All three conditions must hold: no messages, a result produced by a search, and a
        // non-empty field. For example, clearing the field with zero matches shows an empty list
        // instead of "No Results".
        if (messages.isEmpty() && result.value?.returnBySearch == true && input.value.text.isNotEmpty()) {
            EmptyView(imageRes = R.drawable.search_result_empty, text = "No Results", topPadding = 200)
        } else {
            LazyColumn(Modifier.fillMaxWidth().padding(start = 15.dp), content = SearchResultsBuilder(messages, result))
        }
    }
    // Keyed on Unit, so this runs once when the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        DelayedTextRefresh(focusController, input).refresh()
    }
}

/** One message found: the sender's avatar and name, the text around the keyword and its date; a tap opens the chat there. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchMessageItem(message: EMMessage, searchMessageResult: SearchMessageResult, index: Int) {
    // Without searchMessage the item emits nothing at all, not even an empty row.
    val searchMessage = searchMessageResult.searchMessage ?: return
    Row(
        Modifier.fillMaxWidth().height(70.dp).padding(vertical = 7.5.dp).clickable {
            // The single Chat type maps to 1 and every other chat type to 2. The list index and
            // this message's id are passed along with the conversation.
            ChatActivity.openChat(
                searchMessage.conversationId,
                if (searchMessage.chatType == EMMessage.ChatType.Chat) 1 else 2,
                searchMessage.userInfo,
                "search_chat_record",
                index,
                message.msgId
            )
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The safe call makes the model null when userInfo or its avatar_url is null, so avatarUrl
        // is not called in that case.
        GlideImage(
            model = searchMessage.userInfo?.avatar_url?.avatarUrl(),
            contentDescription = "",
            modifier = Modifier.size(55.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.weight(1f).padding(start = 12.dp, end = 12.dp)) {
            Text(text = searchMessage.userInfo?.nickname ?: "", color = Color(0xFF121212), fontSize = 16.sp)
            // Any body that is not a text body yields an empty string, so the highlight runs on ""
            // for those messages.
            HighlightedText((message.body as? EMTextMessageBody)?.message ?: "", searchMessageResult.keyword)
        }
        // Only the calendar date from msgTime is shown, in the yyyy-MM-dd pattern; the time of day
        // is dropped.
        Text(text = DateFormats.format(message.msgTime, "yyyy-MM-dd"), color = Color(0xFF9BA1AB), fontSize = 12.sp)
    }
}
