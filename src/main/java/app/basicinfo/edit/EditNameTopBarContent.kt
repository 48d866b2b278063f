/*
 * Draws the back arrow in the edit-name top bar. Tapping it runs NavigateBackAction, which does
 * nothing when no activity is given.
 */
package app.basicinfo.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.zenretix.nearby.compat.BaseActivity

@Composable
fun EditNameTopBarContent(
    activity: BaseActivity?
) {
    IconButton(onClick = NavigateBackAction(activity)) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
