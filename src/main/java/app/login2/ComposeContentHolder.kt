package app.login2

import androidx.compose.runtime.Composable

/**
 * One shared composable lambda that renders SkeletonScreen (the Facebook sign-in's content).
 */
val content: @Composable () -> Unit = { SkeletonScreen() }
