package app.login2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance



/**
 * One shared composable lambda that renders SkeletonScreen. Its key is distinct from the one in
 * block.
 */
val content = composableLambdaInstance(
        1050075037,
        false,
        @Composable { SkeletonScreen() }
    )
