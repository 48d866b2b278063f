/*
 * Shows an empty-state column: an image with a grey 14sp caption 12dp below it. Both are centred
 * across the full width.
 */
package app.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** An empty list: the picture and its text, centred, [topPadding] dp from the top. */
@Composable
fun EmptyView(imageRes: Int, text: String, topPadding: Int) {
    // topPadding is an Int converted with .dp, so 80 means 80dp. fillMaxWidth lets the centring
    // span the parent's whole width.
    Column(Modifier.fillMaxWidth().padding(top = topPadding.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(id = imageRes), contentDescription = "")
        Text(text = text, modifier = Modifier.padding(top = 12.dp), color = Color(0xFF909093), fontSize = 14.sp)
    }
}
