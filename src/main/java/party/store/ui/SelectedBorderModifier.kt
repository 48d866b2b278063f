/*
 * Picks a chip decoration from one boolean fixed at construction, so each selection state needs
 * its own instance.
 */
package party.store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors

// Factory for Modifier.composed: filled background when selected, thin border otherwise.
class SelectedBorderModifier(private val selected: Boolean) : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * Both branches use the same 19.6dp corner radius, so toggling selection keeps the shape. The
     * composer and change flags are ignored.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        return if (selected) modifier.background(ThemeColors.Tertiary, RoundedCornerShape(19.6f.dp)) else modifier.border(
            1.4f.dp, Color(0xFFF2F2F4), RoundedCornerShape(19.6f.dp))
    }
}
