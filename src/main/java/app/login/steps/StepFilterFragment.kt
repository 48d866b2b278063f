/*
 * Shows a registration step where the user picks which gender to meet and an age range, then
 * continues. FilterEditScreen reads the current FilterSetting from the view model's live data, or
 * from local remembered state when no model is given, and seeds it with an age window built around
 * the user's own age. Each tap or slider drag builds a copy of the setting and hands it to
 * updateFilterSetting, and the screen redraws from whatever value comes back. GenderOptionButton
 * draws one selectable tile and reports its option value through a callback. Next logs an
 * analytics event, applies the filter with the "register" source, and then calls onSubmit.
 */
package app.login.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.async.FilterRefreshAction
import app.login2.NextButton
import app.login2.UserSession
import app.ui.composed.appClickable
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.zenretix.app.R
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterEditScreen(
    model: FilterViewModel? = null,
    onSubmit: () -> Unit,
) {
    val age = UserSession.userInfo.age

    // Clamps the user's age into 18..60, so age 16 gives 18, age 70 gives 60 and age 35 stays 35.
    val min_age = if (age >= 18) {
        if (age > 60) 60 else age
    } else 18

    // Builds a window of ten years either side of the clamped age, kept within 18..60: 35 gives
    // 25..45, 20 gives 18..30 and 60 gives 50..60.
    val minAge = if (min_age - 10 >= 18) min_age - 10 else 18
    val maxAge = if (min_age + 10 <= 60) min_age + 10 else 60

    val keyboardController = LocalSoftwareKeyboardController.current

    // The FilterSetting given here is only the initial value, shown until the live data emits.
    // Gender preference defaults to 1 when the user isGirl and to 0 otherwise; the buttons below
    // show 1 as Male and 0 as Female.
    val filterSetting = model?.filterSettingLiveData?.observeAsState(
        FilterSetting(maxAge, minAge, if (UserSession.userInfo.isGirl) 1 else 0)
    )
        ?: remember {
            // Used only when model is null; remember keeps the same state object across
            // recompositions.
            mutableStateOf(
                FilterSetting().apply {
                    gender_prefer = if (UserSession.userInfo.isGirl) 1 else 0
                    age_lower_bound = minAge
                    age_upper_bound = maxAge
                }
            )
        }

    // Tapping anywhere in the screen hides the soft keyboard. The handler is remembered with the
    // controller as its key, so a new handler is built only when the controller changes.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(top = 90.dp)
            .appClickable(remember(keyboardController) {
                {
                    keyboardController?.hide()
                }
            })
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "I want to meet",
                color = ThemeColors.Tertiary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The Box stacks its children, so each row is placed on screen only by its own top padding
        // (76, 228, 270 and 310 dp).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 76.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Read once per recomposition and shared by all three tiles. The values are 1 for
            // male, 0 for female and 2 for both, the same mapping the analytics event uses.
            val selectedGender = filterSetting.value.gender_prefer

            // Male option
            GenderOptionButton(
                text = "Male",
                optionValue = 1,
                selectedGender = selectedGender,
                onGenderChange = { gender ->
                    model?.updateFilterSetting(filterSetting.value.copy(gender_prefer = gender))
                }
            )

            Spacer(modifier = Modifier.width(15.dp))

            // Female option
            GenderOptionButton(
                text = "Female",
                optionValue = 0,
                selectedGender = selectedGender,
                onGenderChange = { gender ->
                    model?.updateFilterSetting(filterSetting.value.copy(gender_prefer = gender))
                }
            )

            Spacer(modifier = Modifier.width(15.dp))

            // Both option
            GenderOptionButton(
                text = "Both",
                optionValue = 2,
                selectedGender = selectedGender,
                onGenderChange = { gender ->
                    model?.updateFilterSetting(filterSetting.value.copy(gender_prefer = gender))
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Between ages",
                modifier = Modifier.padding(top = 228.dp),
                color = ThemeColors.Tertiary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Text(
                text = "${filterSetting.value.age_lower_bound}-${filterSetting.value.age_upper_bound}",
                modifier = Modifier.padding(top = 270.dp, end = 29.dp),
                color = ThemeColors.Tertiary,
                fontSize = 16.sp
            )
        }

        // The slider shows the stored bounds over the range 18..60. Each drag value is truncated
        // to whole years with toInt before it is stored.
        RangeSlider(
            value = filterSetting.value.age_lower_bound.toFloat()..filterSetting.value.age_upper_bound.toFloat(),
            onValueChange = { range ->
                var startAge = range.start.toInt()
                var endAge = range.endInclusive.toInt()
                val initialStartAge = model?.filterSettingLiveData?.value?.age_lower_bound
                val initialEndAge = model?.filterSettingLiveData?.value?.age_upper_bound

                val ageDifference = endAge - startAge

                // Keep the span at most 20 years by pulling the thumb that did not move
                if (ageDifference > 20) {
                    // The thumb that kept its stored value is taken to be the one that did not
                    // move. Example: stored 25..45, end dragged to 50, span 25; the start still
                    // equals 25, so it becomes 30, giving 30..50. If neither bound matches its
                    // stored value, or model is null, the span is stored unchanged.
                    when {
                        initialStartAge != null && startAge == initialStartAge -> {
                            // End thumb moved - move start thumb up
                            startAge += ageDifference - 20
                        }
                        initialEndAge != null && endAge == initialEndAge -> {
                            // Start thumb moved - move end thumb down
                            endAge -= ageDifference - 20
                        }
                    }
                }
                model?.updateFilterSetting(filterSetting.value.copy(
                    age_lower_bound = startAge,
                    age_upper_bound = endAge
                ))
            },
            modifier = Modifier
                .padding(start = 29.dp, top = 310.dp, end = 29.dp),
            valueRange = 18f..60f,
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colorScheme.secondary,
                activeTrackColor = Color(0xFF121212),
                inactiveTrackColor = Color(0xFFF2F2F4)
            )
        )

        // The analytics event is tracked first, then applyFilter runs only when a model exists,
        // and onSubmit is called in every case.
        NextButton(
            modifier = Modifier
                .align(Alignment.BottomCenter), text = "Next",
            enabled = { true },
            onClick = {
                EventBuilder("register").putString("action", "apply_user_filter").apply {
                    // 0 is reported as female, 1 as male, and any other value, including 2, as
                    // both.
                    putString("gender", when (filterSetting.value.gender_prefer) {
                        0 -> "female"
                        1 -> "male"
                        else -> "both"
                    })
                    // Only 0 is reported as "all"; every other criteria value is reported as
                    // "online".
                    putString("criteria", when (filterSetting.value.filter_criteria) {
                        0 -> "all"
                        else -> "online"
                    })
                    // Sent as "lower,upper", for example "25,45".
                    putString("age_range", "${filterSetting.value.age_lower_bound},${filterSetting.value.age_upper_bound}")
                }.track()
                model?.let { vm ->
                    val setting = filterSetting.value
                    vm.applyFilter(setting, "register")
                }
                onSubmit()
            })
    }

    // Keyed on Unit, so the load runs once when the screen enters composition and not on later
    // recompositions. A loaded setting reaches the UI through the observed live data.
    LaunchedEffect(Unit) {
        model?.loadFilterSetting()
    }
}

@Composable
fun GenderOptionButton(
    text: String,
    optionValue: Int,
    selectedGender: Int,
    onGenderChange: (Int) -> Unit
) {
    // A tile is selected only when its value equals the shared selectedGender, so at most one of
    // the three tiles is highlighted.
    val isSelected = selectedGender == optionValue
    Column(
        modifier = Modifier
            .width(96.dp)
            .height(96.dp)
            .appClickable(remember(onGenderChange, optionValue) { {
                onGenderChange.invoke(optionValue)
            } })
            .background(
                color = if (isSelected) Color(0xFF121212) else Color(0xFFF2F2F4),
                shape = RoundedCornerShape(9),
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is picked from the label text. Any label other than "Male" or "Female" gets the
        // "both" icons, and each label has a selected and an unselected version.
        Image(
            painter = painterResource(
                id = if (text == "Male") {
                    if (isSelected) R.drawable.filter_male_selected else R.drawable.filter_male
                } else if (text == "Female") {
                    if (isSelected) R.drawable.filter_female_selected else R.drawable.filter_female
                } else {
                    if (isSelected) R.drawable.filter_both_selected else R.drawable.filter_both
                }
            ),
            contentDescription = "",
            modifier = Modifier.width(40.dp)
                .height(40.dp)

        )
        // When the tile is selected, the label turns white to stand out against its dark
        // background.
        Text(
            text = text,
            modifier = Modifier.padding(top = 6.5f.dp),
            color = if (isSelected) Color(0xFFFFFFFF) else ThemeColors.TertiaryContainer,
            fontSize = 14.sp
        )
    }
}
