/*
 * Supplies the search icon and the one-line "Search user name" placeholder for SearchTopBar's text
 * field. Each is a composable lambda that forwards to a nested object's instance, so the same
 * lambda object is passed on every recomposition.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

/**
 * Leading search icon and placeholder text for the user search field.
 */
object SearchTitleContents {

    val searchEmptyIconContent: @Composable () -> Unit = { SearchEmptyIconContent.instance() }

    object SearchEmptyIconContent {
        /**
         * Padding puts 6dp before the icon and 4dp between it and the placeholder text.
         */
        val instance: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.party_list_search_pre),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp, end = 4.dp)
            )
        }
    }

    val searchNameTitleContent: @Composable () -> Unit = { SearchNameTitleContent.instance() }

    object SearchNameTitleContent {
        /**
         * When the field is narrow, the placeholder is cut to one line and ends with an ellipsis.
         */
        val instance: @Composable () -> Unit = {
            Text(
                text = "Search user name",
                color = Color(0xFFB3BAC5),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
