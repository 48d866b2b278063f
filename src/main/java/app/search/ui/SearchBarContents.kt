/*
 * Supplies the search icon and the one-line hint for the search field as composable lambdas. Each
 * public property forwards to the instance held by a nested object, so the same lambda object is
 * handed to callers on every recomposition.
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
 * Leading search icon and hint text for the search field.
 */
object SearchBarContents {

    val searchIconContent: @Composable () -> Unit = { SearchIconContent.instance() }

    object SearchIconContent {
        /**
         * Padding puts 6dp before the icon and 4dp between it and the hint text.
         */
        val instance: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.party_list_search_pre),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp, end = 4.dp)
                )
        }
    }

    val searchHintContent: @Composable () -> Unit = { SearchHintTextContent.instance() }

    object SearchHintTextContent {
        /**
         * A hint longer than the field is cut to one line and ends with an ellipsis instead of
         * wrapping.
         */
        val instance: @Composable () -> Unit = {
            Text(
                text = "Search user name / chat history",
                color = Color(0xFFB3BAC5),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
