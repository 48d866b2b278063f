/*
 * Click handler for annotated text: given a tapped character offset, it opens the privacy policy
 * page in BasicWebActivity only if an "onClickOne" annotation covers that offset, and otherwise
 * does nothing.
 */
package app.gallavel

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.zenretix.nearby.app.BasicWebActivity

class PrivacyLinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedText.getStringAnnotations(
            tag = "onClickOne", start = offset, end = offset
        ).firstOrNull()?.let {
            BasicWebActivity.open(
                context,
                "https://policy.example/privacy_policy.txt?title=Privacy Policy"
            )
        }
    }
}
