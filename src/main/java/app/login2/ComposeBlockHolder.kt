package app.login2

import androidx.compose.runtime.Composable

/**
 * One shared composable lambda that renders SkeletonScreen (the Google sign-in's content).
 */
val block: @Composable () -> Unit = { SkeletonScreen() }
