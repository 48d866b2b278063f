/*
 * Draws a filter panel for gender preference, criteria, age range and maximum distance, backed by
 * an optional FilterViewModel. The panel reads one FilterSetting state: it is observed from the
 * view model's LiveData, or, when no model is given, it is a remembered local value. Each control
 * builds a copy of that setting with one field changed and passes it to updateFilterSetting. The
 * screen redraws only from the observed state, so a change appears once the view model publishes
 * it. Without a model the calls are skipped and the local value never changes. loadFilterSetting
 * runs on entry, and the Apply button records an event before passing the setting to applyFilter.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.Strings
import app.login2.UserSession
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.zenretix.app.R
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.viewmodels.FilterViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterScreen(model: FilterViewModel? = null) {
    // adMobVisibility is observed with false as its start value. isGirl is null when there is no
    // model, and both checks below compare it with true, so null hides the ad icon and badge.
    val isGirl = model?.adMobVisibility?.observeAsState(false)

    // Default age range: the user's age clamped to 18..60, then +/- 10 within 18..60
    val age = UserSession.userInfo.age
    // An age below 18 becomes 18 here, and an age above 60 becomes 60 on the next line, so the
    // default range always starts inside the slider's 18..60 span.
    var age1 = if(age < 18) 18 else UserSession.userInfo.age
    age1 = if(age1 > 60) 60 else age1
    // age2 is max(18, age1 - 10) and age3 is min(60, age1 + 10). For example, age 25 gives 18..35,
    // age 16 gives 18..28, and age 55 gives 45..60.
    val age2 = 18.coerceAtLeast(age1 - 10)
    val age3 = 60.coerceAtMost(age1 + 10)

    // There are two fallbacks. With a model, the defaults are only the start value shown until the
    // LiveData emits. Without one, a remembered mutable state holds the same defaults, and nothing
    // in this screen ever writes to it.
    val filterSettings: State<FilterSetting> =
        model?.filterSettingLiveData?.observeAsState(FilterSetting(age3, age2, if (UserSession.userInfo.isGirl) 1 else 0)) ?: remember {
            mutableStateOf(FilterSetting().apply {
                gender_prefer = if (UserSession.userInfo.isGirl) 1 else 0
                age_lower_bound = age2
                age_upper_bound = age3
            })
        }

    // Only the top corners are rounded. The clip is applied before the background, so the white
    // fill follows that shape.
    Column (
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
            .fillMaxWidth(),){
        Text(
            "Filter",
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = ThemeColors.Tertiary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            "I Like",
            color = ThemeColors.TertiaryContainer
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ){
            // The codes are Male 1, Female 0 and Both 2. Each tile compares its code with the
            // current gender_prefer to decide whether it is selected, and on a click it changes
            // only gender_prefer in the copy.
            GenderOption("Male", 1, filterSettings.value.gender_prefer, Modifier.weight(1f), onGenderChange = {
                model?.updateFilterSetting(filterSettings.value.copy(gender_prefer = it))
            })
            GenderOption("Female", 0, filterSettings.value.gender_prefer, Modifier.weight(1f), onGenderChange = {
                model?.updateFilterSetting(filterSettings.value.copy(gender_prefer = it))
            })
            GenderOption("Both", 2, filterSettings.value.gender_prefer, Modifier.weight(1f), onGenderChange = {
                model?.updateFilterSetting(filterSettings.value.copy(gender_prefer = it))
            })
        }


        Text("Filter Criteria", modifier = Modifier.padding(top = 10.dp),
            color = ThemeColors.TertiaryContainer
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ){
            // The criteria codes are 0 for All and 1 for Online. The click pattern is the same as
            // for the gender tiles, changing only filter_criteria.
            CriteriaOption("All", 0, filterSettings.value.filter_criteria, Modifier.weight(1f), onTagClick = {
                model?.updateFilterSetting(filterSettings.value.copy(filter_criteria = it))
            })
            CriteriaOption("Online", 1, filterSettings.value.filter_criteria, Modifier.weight(1f),onTagClick = {
                model?.updateFilterSetting(filterSettings.value.copy(filter_criteria = it))
            })

        }


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            Text("Age", modifier = Modifier.padding(top = 10.dp),
                color = ThemeColors.TertiaryContainer
            )
            // The label reads the same bounds the slider shows, so it updates on every accepted
            // drag step.
            Text("${filterSettings.value.age_lower_bound}-${filterSettings.value.age_upper_bound}",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                color = ThemeColors.Tertiary,
                textAlign = TextAlign.End
            )
        }
        // The thumbs are positioned from the stored integer bounds. onValueChange truncates the
        // dragged floats with toInt before any check.
        RangeSlider(
            value = filterSettings.value.age_lower_bound.toFloat()..filterSettings.value.age_upper_bound.toFloat(),
            onValueChange = { range ->
                var startV = range.start.toInt()
                var endV = range.endInclusive.toInt()
                val prevStart = filterSettings.value.age_lower_bound
                val prevEnd = filterSettings.value.age_upper_bound
                // Keep the selected range at most 20 years wide by moving the thumb that was not dragged
                val mLen = endV - startV
                if (mLen > 20) {
                    // The start value is unchanged, so the end thumb moved, and the start is
                    // pushed up by the excess. For example, with a previous range of 20..40 and
                    // the end dragged to 45, the width is 25 and the excess is 5, so the result is
                    // 25..45.
                    if (startV == prevStart) {
                        val dif = mLen - 20
                        startV += dif
                    } else if (endV == prevEnd) {
                        val dif = mLen - 20
                        endV -= dif
                    }
                }
                model?.updateFilterSetting(filterSettings.value.copy(age_lower_bound = startV, age_upper_bound = endV))
            },
            valueRange = 18f..60f,
            // The value-based slider of material3 1.5 draws its own thumbs: they take the colour
            // of the round thumbs the screen drew.
            colors = SliderDefaults.colors(
                thumbColor = Color(0xFF121212),
                activeTrackColor = Color(0xFF121212),
                inactiveTrackColor = Color(0xFFF2F2F4)
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            Text("Distance",modifier = Modifier.padding(top = 10.dp),
                color = ThemeColors.TertiaryContainer
            )
            // 100 is the slider's top value, so the label reads "0-100km+" there and, for example,
            // "0-35km" below it.
            Text("0-${filterSettings.value.max_distance}km${if (filterSettings.value.max_distance == 100) "+" else ""}",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                color = ThemeColors.Tertiary,
                textAlign = TextAlign.End
            )
        }
        // The distance is kept within 1..100 by valueRange, so the slider never yields 0. toInt
        // truncates, so 35.9 is stored as 35.
        Slider(value = filterSettings.value.max_distance.toFloat(), onValueChange = {
            val mDistance = it.toInt()
            model?.updateFilterSetting(filterSettings.value.copy(max_distance = mDistance))
        }, colors = SliderDefaults.colors(
            thumbColor = Color(0xFF121212),
            activeTrackColor = Color(0xFF121212),
            inactiveTrackColor = Color(0xFFF2F2F4)
        ), valueRange = 1f..100f)

        // The outer box holds both the button and the ad badge. The whole box is the click target,
        // and it does not show a ripple.
        Box(modifier = Modifier
            .padding(top = 27.5.dp, bottom = 36.dp)
            .width(265.5.dp)
            .align(Alignment.CenterHorizontally)
            .noRippleClickable {
                // The event is built from the setting as it stands at click time, so it matches
                // what applyFilter receives below.
                val eventParams =
                    EventBuilder("nearby").putString("action", "apply_user_filter")
                val genderPrefer = filterSettings.value.gender_prefer
                // gender_prefer 0 maps to "female" and 1 maps to "male". Any other value,
                // including the Both tile's 2, maps to "both".
                eventParams.putString("gender", if (genderPrefer == 0) "female" else if (genderPrefer == 1) "male" else "both")
                eventParams.putString("criteria", if(filterSettings.value.filter_criteria == 0) "all" else "online")
                eventParams.putString("age_range", "${filterSettings.value.age_lower_bound},${filterSettings.value.age_upper_bound}")
                // putInt takes the value first and the key second, unlike putString.
                eventParams.putInt(filterSettings.value.max_distance, "distance")
                // is_guest is 1 when needsProfileImage returns true and 0 otherwise.
                val needLogin = UserSession.needsProfileImage()
                eventParams.putInt(if (needLogin) 1 else 0, "is_guest")
                eventParams.track()

                // This runs after the event is tracked. Without a model, only the event is sent.
                model?.applyFilter(filterSettings.value, "filter")
            }) {
            Box(
                modifier = Modifier
                    .padding(top = 5.5.dp)
                    .width(260.dp)
                    .background(ThemeColors.Primary, RoundedCornerShape(28.dp)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 16.dp, bottom = 16.dp)
                ) {
                    // The small ad icon appears inside the button, before "Apply", under the same
                    // condition as the corner badge.
                    if (isGirl?.value == true) {
                        Image(
                            painterResource(id = R.mipmap.ic_filter_ad),
                            "filterAd",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(20.dp)
                                .height(20.dp),
                            alignment = Alignment.Center
                        )
                    }
                    androidx.compose.material3.Text("Apply", modifier = Modifier,
                        color = Color(0xFF121212),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            if (isGirl?.value == true) {
                // Because the key is Unit, this fires once each time the branch enters
                // composition. If isGirl turns false and then true again, the impression event is
                // sent again.
                LaunchedEffect(Unit) {
                    Strings.emitPairs(EventBuilder("advertising").putString("action", "impr_play"), "ad_type", "video", "scene", "filter_ad")
                }
                // The badge aligns to the top end of the 265.5dp outer box. The inner button is
                // 260dp wide and 5.5dp lower, so the badge overlaps the button's top-right corner.
                Image(
                    painterResource(id = R.drawable.ic_ad),
                    "filterAd",
                    modifier = Modifier
                        .padding(end = 5.5.dp)
                        .width(26.dp)
                        .height(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }





    }

    // This runs once per entry into composition. Until the model publishes a setting, the age and
    // gender defaults above are shown.
    LaunchedEffect(key1 = Unit){
        model?.loadFilterSetting()
    }
}
/**
 * Draws one square gender tile. It is selected when its own code equals the current preference,
 * and a click reports its own code, not the current one.
 */
@Composable
fun GenderOption(text: String, gender : Int, genderP: Int, modifier: Modifier = Modifier, onGenderChange: (Int) -> Unit) {
    val selected = genderP == gender
    // Code 0 picks the female icons and 1 picks the male icons. Every other code, such as 2, falls
    // to the "both" icons.
    val iconRes = when (gender) {
        0 -> if(selected) R.drawable.filter_female_selected else R.drawable.filter_female
        1 -> if(selected)  R.drawable.filter_male_selected else R.drawable.filter_male
        else -> if(selected) R.drawable.filter_both_selected else R.drawable.filter_both
    }
    // The caller's modifier comes first, which carries the row weight. aspectRatio then makes the
    // tile as tall as that share of the row is wide.
    Column(
        modifier = Modifier
            .composed { modifier }
            .aspectRatio(1f)
            .noRippleClickable { onGenderChange(gender) }
            .background(
                color =  if (selected) Color(0xFF121212) else Color(0xFFF2F2F4),
                shape = RoundedCornerShape(9.dp) ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .width(40.dp)
                .height(40.dp),
        )
        // Selected tiles use white text on the dark fill. Unselected tiles use the theme colour on
        // the light grey fill.
        Text(text, modifier = Modifier.padding(top=6.5.dp),
            color = if (selected) Color(0xFFFFFFFF) else ThemeColors.TertiaryContainer,
            fontSize = 14.sp
        )
    }
}
/**
 * Draws one pill-shaped criteria option. It is selected when its value equals the current
 * criteria, and a click reports its value through onTagClick.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CriteriaOption(text: String, value : Int,criteria: Int, modifier: Modifier = Modifier, onTagClick: (Int) -> Unit) {
    val selected  = criteria == value
    Row(
        modifier = Modifier
            .composed { modifier }
            .padding(bottom = 8.dp)
            .border(2.dp, if (selected) Color.Transparent else Color(0xFFF2F2F4), RoundedCornerShape(28.dp))
            .noRippleClickable {
                onTagClick(value)
            }.background(
                if (selected) Color(0xFF121212) else Color.Transparent,
                shape = RoundedCornerShape(28.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 12dp padding around the text sets the pill's height, because the row has no fixed
        // size.
        Text(text, modifier = Modifier.padding(12.dp),
            color = if (selected) Color.White else ThemeColors.Tertiary,
            fontSize = 17.sp
        )
    }

}
