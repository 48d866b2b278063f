/*
 * Builds a user search screen in Compose: a text input bar above a list of matching users.
 * SearchContent turns the view model's userResult LiveData into one State and passes it to
 * SearchInputBar and SearchResultList, so both read the same result. The list renders one
 * UserInfoItem per user, highlighting occurrences of the result's keyword in the nickname and
 * showing an id line when the keyword equals an id exactly. User actions go back to the view
 * model: the search key and the Search label call searchUserFromRemote, and a row tap either
 * routes or calls requestWithResult. With a null view model the screen still renders, but
 * searching and tapping do nothing.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.im.search.SearchUserActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import app.camera.ImageUrlKt
import app.route.RouteUri
import app.textfield.drawTextField
import app.ui.composed.appClickable
import app.ui.theme.ThemeColors
import app.widget.EmptyView
import search.TargetUserInfoError
import search.TargetUserInfoLoader
import search.TargetUserInfoSuccess

/**
 * search界面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchContent(viewModel: SearchViewModel? = null) {
    // The scroll behavior's nestedScrollConnection is attached to the Scaffold modifier, so nested
    // scrolling from the content passes through it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = Color.White,
        contentColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //搜索结果
            val state: State<SearchUserResult?> = viewModel?.userResult?.observeAsState(SearchUserActivity.lastResult)
                ?: remember { mutableStateOf(SearchUserResult()) }
            // The input bar and the list get the same State, so both read one result: the bar
            // takes its starting text from it and the list its users and keyword.
            SearchInputBar(viewModel, state)
            SearchResultList(viewModel, state)
        }
    }
}

/**
 * Chooses between three outcomes: an empty view when the list exists but has no entries, nothing
 * inside a bare Column when the result or its list is null, and a lazy list otherwise.
 */
@Composable
fun SearchResultList(viewModel: SearchViewModel?, state: State<SearchUserResult?>) {
    // The `== true` makes a null result or null list fall to the else branch instead of showing
    // the empty view.
    if (state.value?.userInfoList?.isEmpty() == true) {
        //空界面
        EmptyView(imageRes = R.drawable.search_result_empty, text = "No Results", topPadding = 200)
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            if (!state.value?.userInfoList.isNullOrEmpty()) {
                // The `!!` relies on the isNullOrEmpty check just above, which reads the same
                // state value in this composition.
                val searchUserResults = state.value?.userInfoList!!
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 5.5.dp)
                ) {
                    // Each row receives the keyword from the current result, not the text being
                    // typed in the input bar.
                    items(searchUserResults) { item ->
                        UserInfoItem(item, viewModel, state.value?.keyword)
                    }
                }
            }
        }
    }
}

/**
 * Draws one user row. It returns early for a null user, so no row is drawn.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserInfoItem(
    it: UserInfo? = null,
    viewModel: SearchViewModel? = null,
    keyword: String? = ""
) {
    if (it == null) return
    // A null keyword becomes "", which the highlight loop treats as having no match.
    val keywordStr = keyword ?: ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .appClickable {
                // Taps only do something when a view model is present.
                if (viewModel != null) {
                    // Virtual users open a route with virtual_id and a fixed source tag. Other
                    // users go through requestWithResult with a loader, a success handler and an
                    // error handler.
                    if (it.is_virtual) {
                        RouteUri.buildUri("/party/user")
                            .putExtra("id", it.virtual_id)
                            .putExtra("source", "search_account")
                            .start(null)
                    } else {
                        val userId = it.user_id
                        viewModel.requestWithResult(
                            TargetUserInfoLoader(viewModel, userId),
                            TargetUserInfoSuccess(viewModel),
                            TargetUserInfoError
                        )
                    }
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideImage(
            model = ImageUrlKt.imageUrl(it.avatar_url),
            contentDescription = "",
            modifier = Modifier
                .width(55.dp)
                .height(55.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .wrapContentHeight()
                .weight(1f)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Splits the nickname around every non-overlapping, case-sensitive occurrence of
                // the keyword and colors each occurrence. For example, nickname "annabanana" with
                // keyword "an" finds indexes 0, 5 and 7, then -1 from 9, giving [an]nab[an][an]a.
                val str = buildAnnotatedString {
                    var startIndex = 0
                    while (true) {
                        // an empty keyword has nothing to highlight
                        val index = if (keywordStr.isEmpty()) -1 else it.nickname.indexOf(keywordStr, startIndex)
                        // On a match, the text between the last match and this one is appended
                        // plain, then the keyword is appended in the highlight color.
                        if (index != -1) {
                            append(it.nickname.substring(startIndex, index))
                            pushStyle(SpanStyle(color = Color(0xFFFDC604)))
                            append(keywordStr)
                            pop()
                            // The search moves past the whole match, so matches never overlap and
                            // the loop always moves forward.
                            startIndex = index + keywordStr.length
                        } else {
                            // On no match, the rest of the nickname is appended plain and the loop
                            // ends. With an empty keyword this appends the whole nickname on the
                            // first pass.
                            append(it.nickname.substring(startIndex))
                            break
                        }
                    }

                }
                //名称
                Text(
                    text = str,
                    color = ThemeColors.TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

                // Virtual users get a bordered "Explore" badge after the name.
                if (it.is_virtual) {
                    Text(
                        text = "Explore",
                        modifier = Modifier
                            .padding(start = 4.dp, top = 1.dp)
                            .border(0.5.dp, Color(0xFFFDB004), RoundedCornerShape(9.dp))
                            .background(Color.White, RoundedCornerShape(9.dp))
                            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                        color = Color(0xFFFDB004),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            //id描述
            val idAnnotatedString = if (it.is_virtual && it.virtualShowId.toString() == keyword) {
                // This compares against the raw keyword, not keywordStr, and needs the whole id
                // string to equal it. It is checked only for virtual users, and takes priority
                // over the Uid line.
                buildAnnotatedString {
                    append("Virtual id: ")
                    // The style range starts after the label, so only the id digits are
                    // highlighted.
                    val start = length
                    append(it.virtualShowId.toString())
                    addStyle(SpanStyle(color = (Color(0xFFFDC604))), start, length)
                }
            } else if (it.user_id.toString() == keyword) {
                buildAnnotatedString {
                    append("Uid: ")
                    val start = length
                    append(it.user_id.toString())
                    addStyle(SpanStyle(color = (Color(0xFFFDC604))), start, length)
                }
            } else {
                null
            }
            // With no exact id match the value is null, and no id line is drawn.
            idAnnotatedString?.let { it1 ->
                Text(
                    text = it1,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Holds the typed text locally and sends it to the view model only when a search is triggered.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchInputBar(viewModel: SearchViewModel?, state: State<SearchUserResult?>) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The remember has no key, so the starting text is read from the shared state only once. Later
    // changes to the result's keyword do not replace what the user has typed.
    var keyword by remember {
        mutableStateOf(TextFieldValue(state.value?.keyword ?: ""))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 5.dp, bottom = 12.dp),

        verticalAlignment = Alignment.CenterVertically
    ) {
        drawTextField(
            keyword,
            Modifier
                .weight(1f)
                .height(40.dp)
                .padding(end = 20.dp)
                .background(Color(0xFFF8F9FA), RoundedCornerShape(24.dp)),
            { keyword = it },
            leading = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
            placeholder = { Text(text = "Search") },
            label = {
                if (keyword.text.isNotEmpty()) {
                    // The clear icon appears only when there is text, and resets the field to
                    // empty.
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        modifier = Modifier.appClickable { keyword = TextFieldValue("") }
                    )
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                keyboardController?.hide()
                viewModel?.searchUserFromRemote(keyword.text, null)
            })
        )
        // The Search label sends the same call as the keyboard search action, but does not hide
        // the keyboard. Empty text is sent as it is.
        run {
            Text(
                text = "Search",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .wrapContentWidth()
                    .appClickable { viewModel?.searchUserFromRemote(keyword.text, null) },
                color = Color(0xFF838995),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }
}
