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

/**
 * Search users text
 */


val searchUsersText: @Composable () -> Unit = {
    Text(
        text = "Search for users",
        color = Color(0xFFB3BAC5),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Search icon for users
 */


val searchUsersIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = com.zenretix.app.R.drawable.party_list_search_pre),
        contentDescription = "",
        modifier = Modifier.padding(start = 6.dp, end = 4.dp)
    )
}
