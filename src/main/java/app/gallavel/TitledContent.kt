/*
 * Renders the given title through paragraph, adding nothing else.
 */
package app.gallavel

import androidx.compose.runtime.Composable

@Composable
fun TitledContent(title: String) {
    paragraph(title)
}
