/*
 * Finds web links in a plain string with a regular expression and renders the string as Compose
 * text. Each link is colored, underlined and tagged with a "URL" string annotation that holds its
 * target. The text's layout is saved in remembered state through onTextLayout. Taps go to
 * LinkClickHandler, which needs that saved layout together with the annotated string to tell which
 * link was hit.
 */
package app.chat.ui

import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.im.official.compose.LinkInfos
import java.util.ArrayList
import java.util.regex.Pattern

// http(s)/ftp(s) or "www." links; group 1 starts at the link itself, after any leading separator
val URL_PATTERN: Pattern = Pattern.compile(
    "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    val layoutState = LocalUriHandler.current
    // Holds the latest TextLayoutResult. It stays null until the first layout, and taps made
    // before then are ignored by the handler.
    val clickedPosition = remember { mutableStateOf<TextLayoutResult?>(null) }
    val matcher = URL_PATTERN.matcher(text)
    val linkInfos = ArrayList<LinkInfos>()
    while (matcher.find()) {
        val start = matcher.start(1)
        val end = matcher.end()
        var url = text.substring(start, end);
        if(url.startsWith("www.", ignoreCase = true))
            url = "https://"+url;
        linkInfos.add(LinkInfos(url, start, end))
    }
    val fct = AnnotatedString.Builder()
    fct.append(text)
    // Style and annotation use the same range, so the underlined characters are exactly the ones a
    // tap resolves to a URL.
    for (linkInfo in linkInfos) {
        fct.addStyle(SpanStyle(color = ThemeColors.Primary, textDecoration = TextDecoration.Underline), linkInfo.start, linkInfo.end) // 可以自由更改风格
        fct.addStringAnnotation(
            tag = "URL",
            annotation = linkInfo.url,
            start = linkInfo.start,
            end = linkInfo.end
        )
    }
    val cleanText = fct.toAnnotatedString()
    Text(
        text = cleanText,
        modifier = modifier.pointerInput(cleanText) {
            detectTapGestures(
                onTap = LinkClickHandler(
                    layoutState = clickedPosition,
                    text = cleanText,
                )
            )
        },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        onTextLayout = { clickedPosition.value = it }
    )
}
