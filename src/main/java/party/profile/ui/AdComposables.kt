/*
 * Holds four composable lambdas for lazy-list items. Each is exposed at the top level and backed
 * by a nested object's single instance. All four draw the same thin divider, indented 15 dp from
 * the start.
 */
package party.profile.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AdComposables {
    /**
     * These values point at lambdas created once inside the nested objects, so every list item
     * given one of them shares a single lambda instance.
     */
    val adSpacerLambdaA: @Composable LazyItemScope.() -> Unit = AdSpacerItemA.instance
    val adSpacerLambdaB: @Composable LazyItemScope.() -> Unit = AdSpacerItemB.instance
    val adSpacerLambdaC: @Composable LazyItemScope.() -> Unit = AdSpacerItemC.instance
    val adSpacerLambdaD: @Composable LazyItemScope.() -> Unit = AdSpacerItemD.instance

    object AdSpacerItemA {
        /**
         * The 0.5 dp height on the modifier sets the line's thickness, and the start padding
         * indents it by 15 dp.
         */
        val instance: @Composable LazyItemScope.() -> Unit = {
            Divider(modifier = Modifier.padding(start = 15.dp).height(0.5.dp), color = Color(0xFFF2F2F4))
        }
    }

    object AdSpacerItemB {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Divider(modifier = Modifier.padding(start = 15.dp).height(0.5.dp), color = Color(0xFFF2F2F4))
        }
    }

    object AdSpacerItemC {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Divider(modifier = Modifier.padding(start = 15.dp).height(0.5.dp), color = Color(0xFFF2F2F4))
        }
    }

    object AdSpacerItemD {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Divider(modifier = Modifier.padding(start = 15.dp).height(0.5.dp), color = Color(0xFFF2F2F4))
        }
    }
}
