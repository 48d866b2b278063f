/*
 * Holds one menu entry: a music icon, an empty title, unselected and a no-op click unless set.
 */
package app.ui.hiltlegacy

import androidx.annotation.DrawableRes
import com.zenretix.app.R

class RoomMenuItem(
    @DrawableRes val iconRes: Int = R.drawable.menu_music,
    val title: String = "",
    val selected: Boolean = false,
    val onClick: () -> Unit = NoOpAction
)
