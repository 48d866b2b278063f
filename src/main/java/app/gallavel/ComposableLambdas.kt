/*
 * Holds fixed Compose content blocks that screens pass as slot lambdas, such as titles, icons and
 * button labels. Each one is built once on the object and reused, so callers share the same lambda
 * instance rather than creating new ones on each recomposition.
 */
package app.gallavel

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import com.zenretix.app.R
import androidx.compose.ui.text.font.FontWeight

object ComposableLambdas {
    /**
     * The title is cut to a single line and ends with an ellipsis if it is too long.
     */
    val verificationLambda: @Composable () -> Unit = {
        Text("Verification", fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
    /**
     * An empty content description is passed, so accessibility services get no label for this
     * icon.
     */
    val backIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(id = R.drawable.menu_back),
            ""
        )
    }
    /**
     * This block draws nothing, so any row slot that gets it stays empty.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit = {
    }
    val continueButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Continue", fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
    }
    val emptyLambda: @Composable () -> Unit = {
    }
}
