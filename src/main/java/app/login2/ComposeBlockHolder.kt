package app.login2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One shared composable lambda that renders SkeletonScreen. Its key is distinct from the one
 * in content.
 */
val block = composableLambdaInstance(
        1049986755,
        false,
        @Composable { SkeletonScreen() }
    )
