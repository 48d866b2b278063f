/*
 * Renders a search screen with a query field and Cancel action above a scrolling list of results
 * observed from the view model's searchResult LiveData. SearchBody stacks SearchHeaderBar over
 * SearchResults; the header hands its text state and the view model to SearchQueryHandler.
 * SearchResults reads the observed SearchResult and shows one of three layouts: an empty view, a
 * lone remote-user prompt, or contact, chat-record and prompt sections. Rows tint case-insensitive
 * keyword matches in one shared colour. On tap, a row either opens a chat or stores a result in a
 * static lastResult field before starting a route.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.zenretix.app.R
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.search.SearchContactorActivity
import com.zenretix.nearby.app.im.search.SearchMessageActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessage
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserInfo
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import app.camera.autoCloseKeyboard
import app.camera.avatarUrl
import app.di.AppState
import com.blankj.utilcode.util.KeyboardUtils
import androidx.compose.ui.input.pointer.pointerInput
import app.route.RouteUri
import app.textfield.drawTextField
import app.ui.composed.click
import app.ui.theme.ThemeColors
import app.widget.EmptyView

/**
 * Lists up to five matched contacts under a Contacts heading and adds a More contacts link when
 * there are more; each row's index is passed on so the opened chat receives it with the
 * search_contacts source.
 */
@Composable
fun ContactsSection(searchResult: State<SearchResult?>?) {

    if(searchResult ==null)
        return
    // The `isEmpty() != false` test is true both for an empty list and for a null value, so either
    // case draws nothing.
    if(searchResult.value?.userInfoList?.isEmpty() != false)
        return

    // at most five contacts are listed here, the rest is reachable through "More contacts"
    val matchedUsers = if(5 < searchResult.value!!.userInfoList.size){
        // With eight contacts this keeps indices 0 to 4; subList gives a view of the original list
        // rather than a separate list.
        searchResult.value!!.userInfoList.subList(0, 5)
    }else{
        searchResult.value!!.userInfoList
    }

    Text(
        text = "Contacts",
        modifier = Modifier.padding(start = 15.dp),
        color = Color(0xFF838995),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )

    // The pointerInput block is keyed on Unit, so the autoCloseKeyboard handler is installed once
    // and not restarted on recomposition.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 7.5.dp)
            .pointerInput(Unit) { autoCloseKeyboard() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        matchedUsers.forEachIndexed { i, data ->
            UserItem(data, searchResult.value!!.keyword, i)
        }
    }

    // Strictly more than five: with exactly five, every contact is already shown above and no link
    // appears.
    if(searchResult.value != null && searchResult.value!!.userInfoList.size >5 ){
        Row(
            Modifier
                .wrapContentWidth()
                .padding(start = 15.dp, top = 6.dp)
                .click {
                    // The whole result, not only the hidden contacts, goes into the static field,
                    // and it is assigned before the route is started.
                    SearchContactorActivity.lastResult = searchResult.value
                    RouteUri
                        .buildUri("/search/contactor").start(null)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "More contacts",
                modifier = Modifier.padding(end = 2.dp),
                color = Color(0xFF4EA9FF),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(id = R.drawable.party_list_search_user_info_more),
                contentDescription = ""
            )
        }
    }

}


@Composable
fun SearchHeaderBar(model:SearchViewModel?, onClick:(()->Unit)? = null){

    // The field's value starts empty and is remembered across recompositions; both the field and
    // the clear icon read it.
    val value = remember{ mutableStateOf(TextFieldValue("")) }

    val focusController = remember { FocusRequester() }

    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 5.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A SearchQueryHandler is built from the model and the value state on each recomposition
        // and passed to drawTextField with the placeholder, leading icon and trailing content.
        drawTextField(value.value,
            Modifier
                .weight(1f)
                .height(40.dp)
                .padding(end = 20.dp)
                .background(Color(0xFFF8F9FA), RoundedCornerShape(24.dp))
                .focusRequester(focusController),
            SearchQueryHandler(model, value),
            { Text(text = "Search", color = Color(0xFF9BA1AB), fontSize = 14.sp) },
            { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            {
                // The clear icon exists only while there is text. Tapping it builds another
                // SearchQueryHandler and invokes it with an empty TextFieldValue instead of
                // writing the state directly.
                if (value.value.text.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier.click { SearchQueryHandler(model, value)(TextFieldValue("")) }
                    )
                }
            }
        )

        Text(
            text = "Cancel",
            modifier = Modifier
                .padding(end = 15.dp)
                .wrapContentWidth()
                .click {
                    onClick?.invoke()
                },
            color = Color(0xFF838995),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
    }

    // Keyed on Unit, so focus is requested once, when the bar first enters composition. The effect
    // runs after composition is applied, so the focusRequester modifier is attached by the time
    // requestFocus is called.
    LaunchedEffect(Unit) {
        focusController.requestFocus()
    }
}


/**
 * Shows one conversation's matches as a row: an avatar, the nickname, then either the single
 * message with highlights or a count such as "3 related messages".
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MessageItem(item:SearchMessage, searchResult:SearchResult, idx:Int = 0){
    Row(
        Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(vertical = 7.5.dp)
            .click {
                // With one match the chat opens at that message's msgId, and a single chat maps to
                // type 1 while any other chat type maps to 2. With several, a SearchMessageResult
                // holding the item and keyword is stored statically before the message route
                // starts. With none, the tap does nothing.
                if (item.messages.size == 1) {
                    ChatActivity.openChat(
                        item.conversationId,
                        if (item.chatType == EMMessage.ChatType.Chat) 1 else 2,
                        item.userInfo,
                        "search_chat_record",
                        idx,
                        item.messages[0].msgId
                    )
                } else if (item.messages.size > 1) {
                    SearchMessageActivity.lastResult = SearchMessageResult(item, keyword = searchResult.keyword)
                    RouteUri.buildUri("/search/message").start(null)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The image model is null unless both user info and its avatar_url are present; only then
        // is the URL passed through avatarUrl().
        GlideImage(
            model = item.userInfo?.avatar_url?.avatarUrl(),
            contentDescription = "",
            modifier = Modifier
                .width(55.dp)
                .height(55.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        Column(
            Modifier
                .padding(start = 12.dp, end = 12.dp)
                .height(55.dp), verticalArrangement = Arrangement.Center) {
            // Missing user info shows an empty nickname instead of failing.
            Text(
                text = item.userInfo?.nickname ?: "",
                modifier = Modifier.padding(top=6.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )

            val total = item.messages?.size ?: 0
            // Only a text body is highlighted; any other body type falls back to an empty string.
            if(total == 1){
                HighlightedText((item.messages[0].body as? EMTextMessageBody)?.message ?: "",  searchResult.keyword)
            }else if(total > 1){
                Text(
                    text = "$total related messages",
                    modifier = Modifier.padding(top = 8.dp).weight(1f),
                    color = Color(0xFF9BA1AB),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Draws a one-line message preview with every case-insensitive keyword match tinted. Newlines are
 * removed and the ends trimmed before any index is taken, so the styling indices refer to the text
 * actually shown.
 */
@Composable
fun HighlightedText(messageText: String, keyword: String) {
    var text = messageText.replace("\n", "").trim()
    var firstIdx = text.indexOf(keyword, 0, true);
    // a match far from the start is shown with five characters of context before it
    if(firstIdx > 20){
        // Example: a first match at index 30 keeps the text from index 25, so after the
        // three-character prefix the match sits at index 8. A match at index 20 or lower, or no
        // match (-1), leaves the text as it is.
        text = "..." + text.substring(firstIdx - 5)
    }

    val annotatedString: AnnotatedString = buildAnnotatedString {
        // 先添加原始文本
        append(text)

        // 查找匹配的关键字
        var start = text.indexOf(keyword, 0, true)
        // Each search resumes at the end of the previous match, so overlapping matches are styled
        // only once. For keyword "aa" in "aaa", only the range 0 to 2 is tinted.
        while (start != -1) {

            // 添加高亮样式
            addStyle(
                style = SpanStyle(color = Color(0xFFFDC604)),
                start = start,
                end = start + keyword.length
            )

            // 查找下一个匹配项
            start = text.indexOf(keyword, start + keyword.length, true)
        }
    }


    // maxLines = 1 with an ellipsis cuts a long preview at the row width, after the leading
    // shortening above.
    Text(
        text = annotatedString,
        modifier = Modifier.padding(top = 8.dp),
        color = Color(0xFF9BA1AB),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

}


/**
 * Draws one matched contact as an avatar and a nickname with tinted keyword matches. A tap hides
 * the soft keyboard when a current base activity exists, then opens the chat with source
 * search_contacts and the row index.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserItem(item:SearchUserInfo, keyword:String, idx:Int = 0){
    Row(
        Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(vertical = 7.5.dp)
            .click {
                AppState.getCurrentBaseActivity()?.let { KeyboardUtils.hideSoftInput(it) }
                // Conversation type Chat maps to 1; every other conversation type maps to 2.
                ChatActivity.openChat(
                    item.conversationId,
                    if (item.chatType == EMConversation.EMConversationType.Chat) 1 else 2,
                    item.userInfo,
                    "search_contacts",
                    idx
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {

        GlideImage(
            model = item.userInfo?.avatar_url?.avatarUrl(),
            contentDescription = "",
            modifier = Modifier
                .width(55.dp)
                .height(55.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        val nickName = item.userInfo?.nickname ?: ""

        val annotatedString: AnnotatedString = buildAnnotatedString {
            // Nicknames longer than 20 characters are cut to 20 characters plus "...", so a
            // 25-character name shows as 23 characters.
            val text = if(20 < nickName.length)
                nickName.substring(0, 20) + "..."
            else
                nickName

            // 先添加原始文本
            append(text)

            // 查找匹配的关键字
            var start = text.indexOf(keyword, 0, true)
            // Matches are searched in the shortened text, so a match lying past the twentieth
            // character of the nickname is not tinted.
            while (start != -1) {

                // 添加高亮样式
                addStyle(
                    style = SpanStyle(color = Color(0xFFFDC604)),
                    start = start,
                    end = start + keyword.length
                )

                // 查找下一个匹配项
                start = text.indexOf(keyword, start + keyword.length, true)
            }
        }

        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = ThemeColors.TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Offers a row that searches users remotely by the current keyword, optionally preceded by a
 * divider. Nothing is drawn when there is no result or its keyword is null or empty.
 */
@Composable
fun SearchPrompt(model:SearchViewModel? = null, searchResult: State<SearchResult?>? = null, withDiv:Boolean = true){


    if( searchResult?.value?.keyword == null || searchResult?.value?.keyword!!.isEmpty() )
        return

    // Read during composition because the click lambda runs outside a composable context; the
    // context is later handed to SearchUserNavigation.
    val context = LocalContext.current

    Column(Modifier.fillMaxSize()){
        if(withDiv)
            Spacer(
                Modifier
                    .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color(0xFFECEDF1))
            )

        Text(
            text = "Search user name",
            modifier = Modifier.padding(start = 15.dp),
            color = Color(0xFF838995),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        Row(
            Modifier
                .fillMaxWidth()
                .height(70.dp)
                .padding(horizontal = 15.dp, vertical = 7.5.dp)
                .pointerInput(Unit) { autoCloseKeyboard() }
                .click {
                    AppState.getCurrentBaseActivity()?.let { KeyboardUtils.hideSoftInput(it) }
                    // The current keyword is read at tap time: a match opens the user search, none
                    // shows the not-found dialog.
                    model?.let { it.searchUserFromRemote(searchResult?.value?.keyword, SearchUserNavigation(it, context)) }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_user_search),
                contentDescription = "",
                modifier = Modifier
                    .size(55.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            val annotatedString: AnnotatedString = buildAnnotatedString {
                // 先添加原始文本
                val prefix = "Search in Lumo: "
                append(prefix)

                var start = prefix.length
                // The tinted span starts right after the prefix and runs for the keyword's length;
                // for keyword "ann" it covers exactly the three appended characters. Because of
                // the early return above, the empty-keyword branches here never produce text.
                val end = start + (if(searchResult?.value?.keyword.isNullOrEmpty()) 0 else searchResult!!.value!!.keyword.length)

                append(if(searchResult?.value?.keyword.isNullOrEmpty()) "" else searchResult!!.value!!.keyword)

                // 添加高亮样式
                addStyle(
                    style = SpanStyle(color = Color(0xFFFDC604)),
                    start = start,
                    end = end
                )

            }
            // widthIn(max = 150.dp), together with a single line and an ellipsis, keeps a long
            // keyword from widening the row; text past that width is cut.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f)
                    .widthIn(max = 150.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }
    }
}


/**
 * Observes the view model's searchResult and picks a layout. When a search returned no users and
 * no messages, it shows the empty view or just the prompt. In every other case, including no value
 * yet or returnBySearch false, it shows a scrolling column whose sections each hide themselves
 * when empty.
 */
@Composable
fun SearchResults(model:SearchViewModel?){
    // This is null when the model is null; every section below accepts that and draws nothing.
    val searchResult = model?.searchResult?.observeAsState()
    val scrollState = rememberScrollState()
    // Seeded with the scroll offset at first composition and remembered, so it survives between
    // runs of the effect below.
    val lastScrollValue = remember { mutableIntStateOf(scrollState.value) }

    if(searchResult?.value?.messageList.isNullOrEmpty()
        && searchResult?.value?.userInfoList.isNullOrEmpty()
        && searchResult?.value?.returnBySearch == true){
        // Reached only after a search that found nothing: an empty keyword gets the "No Results"
        // view, and any other keyword gets the prompt without its divider.
        if(searchResult?.value?.keyword?.isEmpty() == true){
            EmptyView(imageRes = R.drawable.search_result_empty, text = "No Results", topPadding = 200)
        }else{
            SearchPrompt(model, searchResult, false)
        }
    }else{
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ){
            ContactsSection(searchResult)

            // The divider appears only when both contacts and messages are present, so a lone
            // section has no separator above it.
            if(!searchResult?.value?.userInfoList.isNullOrEmpty() && !searchResult?.value?.messageList.isNullOrEmpty()){
                Spacer(
                    Modifier
                        .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color(0xFFECEDF1))
                )
            }

            if(!searchResult?.value?.messageList.isNullOrEmpty()){
                Text(
                    text = "Chat Record",
                    modifier = Modifier.padding(start = 15.dp),
                    color = Color(0xFF838995),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 7.5.dp)
                ){
                    // The non-empty check above makes these non-null assertions hold; each index
                    // is forwarded to MessageItem and from there to ChatActivity.
                    searchResult!!.value!!.messageList.forEachIndexed{
                            idx,it ->
                        MessageItem(it, searchResult.value!!, idx)
                    }
                }
            }

            // Drawn with its default divider below the sections; it returns early when the keyword
            // is empty.
            SearchPrompt(model, searchResult)

            // Keyed on the scroll offset, so the effect restarts on every change of scroll
            // position and receives both the live scroll state and the remembered value.
            LaunchedEffect(scrollState.value) {
                SearchResultSyncEffect(scrollState, lastScrollValue)
            }
        }
    }
}

/**
 * Root content: a white Scaffold whose column stacks the header above the results and attaches the
 * autoCloseKeyboard pointer handler to the whole area. The nested scroll connection comes from a
 * pinned top app bar scroll behavior.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchBody(model:SearchViewModel? = null, onClick:(()->Unit)? = null){
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = Color.White,
        contentColor = Color.White
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .pointerInput(Unit) { autoCloseKeyboard() },
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The header's Cancel text calls this lambda, which forwards to onClick only when one
            // was supplied.
            SearchHeaderBar(model) { onClick?.invoke() }
            SearchResults(model)
        }
    }
}
