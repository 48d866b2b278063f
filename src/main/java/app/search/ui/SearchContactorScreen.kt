/*
 * Builds the contact search page. SearchScreen lays out a white scaffold that holds the top bar
 * and the result list. SearchTopBar keeps the typed query in local state, seeded from
 * SearchContactorActivity.lastResult, and hands edits to the view model through
 * SearchQueryChangeListener. SearchResultList observes the view model's searchResult LiveData and
 * chooses between an empty placeholder and a contacts list. Without a model the bar still draws,
 * but no results are observed.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.app.im.search.SearchContactorActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import androidx.compose.runtime.State
import app.textfield.drawTextField
import app.ui.composed.clickable
import app.widget.EmptyView
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(model: SearchViewModel? = null, actionClick: (() -> Unit)? = null) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = Color.White,
        contentColor = Color.White,
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keyed on actionClick, so the wrapper is rebuilt only when the callback itself
                // changes, not on every recomposition.
                val onBack = remember(actionClick) { NullableActionInvoker(actionClick) }
                SearchTopBar(model, onBack)
                SearchResultList(model)
            }
        })
}

@Composable
fun SearchTopBar(model: SearchViewModel?, actionClick: (() -> Unit)? = null) {
    // This remember has no key, so the query is seeded once, from the last result's keyword or
    // empty text when there is none. Later recompositions keep what the user typed.
    val input = remember {
        mutableStateOf(TextFieldValue(SearchContactorActivity.lastResult?.keyword ?: ""))
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 5.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.back_icon),
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp)
                .clickable(remember(actionClick) { NullableCallbackInvoker(actionClick) })
        )

        // weight(1f) gives the field whatever width the back icon and the Cancel text leave in the
        // row.
        drawTextField(
            input.value,
            Modifier.weight(1f)
                .height(40.dp)
                .padding(end = 20.dp)
                .background(Color(0xFFF8F9FA), RoundedCornerShape(24)),
            SearchQueryChangeListener(model, input),
            SearchTitleContents.searchNameTitleContent,
            SearchTitleContents.searchEmptyIconContent,
            { SearchChatClearButton(model, input) }
        )
        // Cancel receives the same actionClick as the back icon, wrapped here by
        // NullableUnitCallback.
        Text(
            text = "Cancel",
            modifier = Modifier.padding(end = 15.dp)
                .wrapContentWidth()
                .clickable(remember(actionClick) { NullableUnitCallback(actionClick) }),
            color = Color(0xFF838995),
            fontSize = 15.sp,
            fontWeight = FontWeight.W800
        )
    }
}

@Composable
fun SearchResultList(model: SearchViewModel?) {
    // This is null when there is no model or it exposes no searchResult; otherwise the cached
    // lastResult is shown until the LiveData emits.
    val searchState = model?.searchResult?.observeAsState(SearchContactorActivity.lastResult)
    val messageList = searchState?.value?.messageList
    // The placeholder needs all three conditions: no messages, no users, and returnBySearch true.
    // An initial or null state therefore falls to the else branch; for example, with model null,
    // searchState is null, the comparison is false, and an empty Column is drawn.
    if (messageList.isNullOrEmpty() && (searchState?.value?.userInfoList.isNullOrEmpty() && (searchState?.value?.returnBySearch == true))) {
        EmptyView(imageRes = R.drawable.search_result_empty, text = "No Results", topPadding = 200)
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            // The Contacts header and list appear only when userInfoList holds at least one entry.
            if (searchState != null && !searchState.value?.userInfoList.isNullOrEmpty()) {
                Text(
                    text = "Contacts",
                    modifier = Modifier.padding(start = 15.dp),
                    color = Color(0xFF838995),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700
                )
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(start = 15.dp, top = 7.5.dp),
                    content = remember(searchState) {
                        // The cast only narrows the generic type; because of type erasure it is
                        // not checked at runtime.
                        @Suppress("UNCHECKED_CAST")
                        SearchContactListBuilder(searchState as State<SearchResult>)
                    }
                )
            }
        }
    }
}
