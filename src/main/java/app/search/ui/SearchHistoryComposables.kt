/*
 * Slot composables for the chat history search bar: a grey single-line placeholder, a search icon
 * with side padding, and an amber nickname read from SearchMessageActivity's last result.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.app.im.search.SearchMessageActivity

/**
 * One line with ellipsis overflow keeps a long placeholder on a single truncated line.
 */
val searchChatHistoryText: @Composable () -> Unit = {
    Text(
        text = "Search chat history",
        color = Color(0xFFB3BAC5),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}


val searchChatHistoryIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = com.zenretix.app.R.drawable.party_list_search_pre),
        contentDescription = "",
        modifier = Modifier.padding(start = 6.dp, end = 4.dp)
    )
}



/**
 * The nickname is read each time this composes.
 */
val searchMessageNickname: @Composable () -> Unit = {
    Text(
        text = SearchMessageActivity.lastResult?.searchMessage?.userInfo?.nickname ?: "",
        modifier = Modifier.padding(end = 4.dp),
        color = Color(0xFFFDB004),
        fontSize = 15.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
