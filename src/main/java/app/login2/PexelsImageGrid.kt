/*
 * Fills the background with a gallery of fifteen bundled photos in three equal-width columns. Each
 * list is doubled before it is handed to ImageColumn.
 */
package app.login2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R
import gallery.ImageColumn
import uikit.scaledDp

/**
 * This is the group size, not the column count. Fifteen ids chunked by 5 give exactly three lists,
 * which fill indices 0 to 2 below.
 */
private const val COLUMNS = 5

/**
 * 图库：将 [R.drawable.pexels_1] … [R.drawable.pexels_15] 打乱后按每组 5 张分成三列展示，
 * 每列的图片列表重复两遍。
 */
@Composable
fun showGallery() {
    val imageIds = listOf(
        R.drawable.pexels_1, R.drawable.pexels_2, R.drawable.pexels_3, R.drawable.pexels_4,
        R.drawable.pexels_5, R.drawable.pexels_6, R.drawable.pexels_7, R.drawable.pexels_8,
        R.drawable.pexels_9, R.drawable.pexels_10, R.drawable.pexels_11, R.drawable.pexels_12,
        R.drawable.pexels_13, R.drawable.pexels_14, R.drawable.pexels_15,
    )
        .shuffled()
        .chunked(COLUMNS)

    // Both spacings go through scaledDp, so they scale with whatever factor that extension applies
    // rather than being raw dp.
    val rowSpacing = 50f.scaledDp()
    val verticalSpacing = 45f.scaledDp()

    Row(modifier = Modifier.background(Color.White, RectangleShape)) {
        // The outer two columns pass 100f.scaledDp() and rowSpacing positionally. The middle
        // column passes only a named `spacing`, so the outer pair is set up differently from the
        // centre.
        ImageColumn(imageIds[0] + imageIds[0], Modifier.weight(1f), 100f.scaledDp(), rowSpacing) { resId ->
            Image(painter = painterResource(resId), contentDescription = null)
        }

        ImageColumn(imageIds[1] + imageIds[1], Modifier.weight(1f), spacing = verticalSpacing) { resId ->
            Image(painter = painterResource(resId), contentDescription = null)
        }

        ImageColumn(imageIds[2] + imageIds[2], Modifier.weight(1f), 100f.scaledDp(), rowSpacing) { resId ->
            Image(painter = painterResource(resId), contentDescription = null)
        }
    }
}
