/*
 * Shares one composable lambda on s1_2 that calls j3_2.b with "Reload".
 */
package app.login2

import androidx.compose.runtime.Composable
import c1.s1_2
import p1.j3_2
import t3.t_2

object ReloadButtonContent {
     val reloadButtonContent: @Composable s1_2.() -> Unit = { j3_2.b("Reload", fontSize = t_2.b(19)) }
}
