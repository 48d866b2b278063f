package app.admin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors

/**
 * An on/off switch showing [checkedState]. A tap flips the drawn switch at once and calls
 * [onSwitch] with the source state (its value before the tap) and the drawn state, which the
 * handler flips back when the change fails. A new source value redraws the switch.
 */
@Composable
fun ToggleSwitch(
    modifier: Modifier = Modifier,
    checkedState: State<Boolean?>,
    thumbSize: Dp = 16.dp,
    onSwitch: (State<Boolean?>, MutableState<Boolean>) -> Unit
) {
    val drawn = remember { mutableStateOf(checkedState.value == true) }
    LaunchedEffect(checkedState.value) { drawn.value = checkedState.value == true }
    Box(
        modifier = modifier
            .background(if (drawn.value) ThemeColors.Primary else Color(0xFFE9E9EB))
            .noRippleClickable {
                drawn.value = !drawn.value
                onSwitch(checkedState, drawn)
            }
            .padding(4.dp),
        contentAlignment = if (drawn.value) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Box(Modifier.size(thumbSize).background(Color.White, CircleShape))
    }
}
