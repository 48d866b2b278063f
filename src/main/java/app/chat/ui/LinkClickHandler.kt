/*
 * A function object passed as the onTap callback. It reads the layout that LinkifyText stores, so
 * it does nothing until the text has been laid out once.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.route.RouteUri

// Opens the "URL" annotation under the tapped character in the in-app web page
class LinkClickHandler(
    private val layoutState: MutableState<TextLayoutResult?>,
    private val text: AnnotatedString,
) : (Offset) -> Unit {
    override fun invoke(click: Offset) {
        layoutState.value?.let { clickedPosition ->
            val clickoffset = clickedPosition.getOffsetForPosition(click)
            val annotations = text.getStringAnnotations(
                start = clickoffset,
                end = clickoffset
            )
            // Only the first annotation found at that offset is used. A tap on plain text finds no
            // annotation and does nothing.
            val target = annotations.firstOrNull()
            if (target != null) {
                if(target.tag==("URL"))
                    RouteUri.buildUri("/web").putExtra("url", target.item).start(null)
            }
        }
    }
}
