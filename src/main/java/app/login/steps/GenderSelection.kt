/*
 * Lets the user pick a gender during registration and submit it. GenderScreen keeps the current
 * choice as Compose state and draws two GenderOption items. Each item reports its own key, "boy"
 * or "girl", through a lambda that overwrites that state. The Next button is enabled only while a
 * choice exists, and pressing it logs an analytics event before passing the raw key to onSubmit.
 */
package app.login.steps

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login2.NextButton
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import app.camera.showToast
import com.zenretix.app.R

@Composable
fun GenderScreen(
    initialGender: String = "",
    onSubmit: (String) -> Unit
) {
    // Seeded from initialGender only on first composition; remember has no key, so a later change
    // to initialGender does not reset the choice.
    var gender by remember { mutableStateOf(initialGender) }

    Box(
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight()
    ) {
        Column(
            modifier = Modifier
                .padding(top = 90.dp)
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                "What's Your Gender?",
                color = ThemeColors.Tertiary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "Please be careful to choose",
                color = ThemeColors.TertiaryContainer,
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 15.sp
            )

            Row(
                modifier = Modifier.padding(top = 76.dp)
            ) {

                GenderOption(
                    "boy",
                    gender
                ) { gender = it }

                GenderOption(
                    "girl",
                    gender
                ) { gender = it }
            }
        }

        // Both enabled and onClick test for an empty choice; when nothing is picked, the click
        // path shows a toast instead of calling onSubmit.
        NextButton(
            Modifier
                .align(Alignment.BottomCenter),
            "Next",
            enabled = { gender.isNotEmpty() },
            onClick = {
                if (gender.isEmpty()){
                    showToast("please select your gender")
                } else {
                    // The event reports "female" for "girl" and "male" for any other value, while
                    // onSubmit still receives the unmapped key.
                    EventBuilder("register").putString("action", "confirm_gender")
                        .putString("gender", if (gender == "girl") "female" else "male")
                        .track()
                    onSubmit(gender)
                }
            },
        )
    }
}

/**
 * Draws one selectable option. Here gender is this option's key and selectGender is the current
 * choice, and a tap sends the key to onGenderChange.
 */
@Composable
fun GenderOption(
    gender: String,
    selectGender: String,
    onGenderChange: (String) -> Unit
) {
    // Only "girl" gets the female look, padding and label; every other key, including "boy", is
    // drawn as male.
    val isGirl = gender == "girl"
    Column(
        modifier = Modifier
            .padding(start = if (isGirl) 55.dp else 0.dp)
            .clickable(onClick = { onGenderChange(gender) }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An option is selected when the current choice equals its key. For example, the choice
        // "girl" highlights only the girl option, which then uses the selected drawable and the
        // Tertiary text colour.
        val isSelected = selectGender == gender
        val id = if (isGirl) {
            if (isSelected) R.drawable.gender_female_selected else R.drawable.gender_female
        } else {
            if (isSelected) R.drawable.gender_male_selected else R.drawable.gender_male
        }

        Image(
            painter = painterResource(id),
            contentDescription = "",
        )

        Text(
            if (isGirl) "Female" else "Male",
            Modifier
                .padding(top = 18.dp),
            color = if (isSelected) ThemeColors.Tertiary else ThemeColors.TertiaryContainer,
            fontSize = 20.sp
        )
    }
}
