package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.dialog.RadioButton
import app.profile.SaveButton
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeightScreen(model: ProfileViewModel? = null, height: Int = 0) {
    // The opt-out starts checked exactly when the given height is 0. Neither remember has keys, so
    // a different height passed on recomposition resets neither state.
    val expandedState = remember { mutableStateOf(height == 0) }
    val valueState = remember { mutableFloatStateOf(height.toFloat()) }
    // The context is read during composition because the save click handler, which is not
    // composable, needs it for setLoading.
    val context = LocalContext.current

    Box(
        modifier = Modifier.Companion
            .fillMaxWidth(1f)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 25.dp,
                    topEnd = 25.dp,
                )
            )
            .padding(top = 32.dp, bottom = 20.dp),
    ) {
        Text(
            text = "How tall are you？",
            modifier = Modifier.Companion
                .width(324.dp)
                .align(Alignment.Companion.TopCenter),
            color = ThemeColors.Tertiary,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            textAlign = TextAlign.Center
        )

        // Values at or below 0 show "--", and the two slider ends show as bounds. For example,
        // 90.0 gives "<90", 220.0 gives ">220" and 172.0 gives "172".
        val value: String = if (valueState.floatValue <= 0)
            "--"
        else
            when (valueState.floatValue.toInt()) {
                90 -> "<90"
                220 -> ">220"
                else -> "${valueState.floatValue.toInt()}"
            }
        Column(
            modifier = Modifier.Companion
                .align(Alignment.Companion.TopCenter)
                .padding(top = 110.dp),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Text(
                text = "$value cm",
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold
            )

            // The steps are discrete values between the two ends. 129 steps over 90..220 give 131
            // positions one cm apart, and each is rounded so saved heights are whole centimetres.
            val sliderState = remember { SliderState(valueState.floatValue, 129, 90f..220f) }
            // The slider follows the value, also when the opt-out below resets it.
            sliderState.value = valueState.floatValue
            // Each change is rounded, so 172.6 is stored as 173.0. Every slider position is at
            // least 90, so any move unchecks the opt-out.
            Slider(
                modifier = Modifier.Companion.width(286.dp),
                state = sliderState,
                onValueChange = {
                    valueState.floatValue = Math.round(it).toFloat()
                    if (valueState.floatValue > 0) {
                        // The flag is written only when it is set, which avoids a state write on
                        // every drag step.
                        if (isExpanded(expandedState))
                            expandedState.value = false
                    }
                },
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.secondary,
                    activeTrackColor = Color(0xFF121212),
                    activeTickColor = Color.Transparent,
                    inactiveTrackColor = Color(0xFFF2F2F4),
                    inactiveTickColor = Color.Transparent,
                    disabledThumbColor = Color.Transparent
                ),
                thumb = SlideThumbSingletons.slideThumbLambda,
            )

            Row(verticalAlignment = Alignment.Companion.CenterVertically) {
                // Each tap flips the opt-out. Turning it on zeroes the height, so the label reads
                // "--". Turning it off leaves the height at 0, so Save stays disabled until the
                // slider is moved.
                RadioButton(
                    isExpanded(expandedState),
                    onChecked = {
                        expandedState.value = isExpanded(expandedState).not()
                        if (expandedState.value)
                            valueState.floatValue = 0f
                    }
                )
                Text(
                    modifier = Modifier.Companion
                        .padding(start = 10.dp),
                    text = "I don't want to say",
                    color = Color(0xFF909093)
                )
            }
        }

        //Save
        SaveButton(
            Modifier.Companion
                .align(Alignment.Companion.TopCenter)
                .padding(top = 260.dp),
            "Save",
            enabled = {
                valueState.floatValue > 0 || isExpanded(expandedState)
            },
            onClick = {
                val event = EventBuilder("profile").putString("action", "update_height")
                event.putFloat(
                    "height",
                    valueState.floatValue
                )
                event.track()
                setLoading(context, true)
                model?.updateInfo(
                    hashMapOf(
                        "progress" to 8,
                        "height" to valueState.floatValue.toInt(),
                    )
                )
            })

    }
}

/**
 * The slider, radio button and save button all read the opt-out through this one helper.
 */
fun isExpanded(expandedState: MutableState<Boolean>): Boolean {
    return expandedState.value
}
