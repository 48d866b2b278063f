/*
 * Shows a gender picker with two tappable options and a confirm button, keeping the selection, a
 * touched flag and an error message as remembered Compose state. Every tap goes through
 * onGenderChange, which records the choice and marks the form as touched. GenderOption only draws
 * the selected or plain artwork and reports taps. The confirm button is enabled by isValid and, on
 * submit, runs EditGenderAction, which receives the same gender and error state objects. The
 * optional activity is used only for back navigation.
 */
package app.basicinfo.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.login2.UserSession
import app.ui.composed.withClickAction
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import com.zenretix.nearby.compat.BaseActivity
import app.login2.SubmitButton

// Gender values: 0 = female, 1 = male.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BasicInfoScreen(
    initialGender: Int = -1,
    viewModel: BasicInfoViewModel? = null,
    activity: BaseActivity? = null,
) {
    // Starts at initialGender; with the default -1 neither option is highlighted, and isValid
    // stays false until a tap.
    val genderState = remember { mutableStateOf(initialGender) }
    val errorState = remember { mutableStateOf("") }
    // This flag is kept apart from genderState so the button stays disabled until the user taps an
    // option, even when initialGender is already 0 or 1.
    val genderTouchedState = remember { mutableStateOf(false) }
    // The same behaviour is attached to the Scaffold through nestedScroll and passed to TopAppBar.
    // With only one of the two, the bar would not react to content scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context = LocalContext.current

    val onGenderChange = { gender: Int ->
        genderState.value = gender
        genderTouchedState.value = true
        if (genderState.value != UserSession.userInfo.gender) {
            // The message is cleared only when the new choice differs from UserSession's stored
            // gender. Tapping the stored gender again leaves any message on screen.
            errorState.value = ""
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { activity?.onBackPressed() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Tertiary,
                ),
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = Color.White,
        contentColor = Color.White,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Your Gender",
                modifier = Modifier.padding(start = 20.dp, top = 86.dp, end = 20.dp),
                color = ThemeColors.Tertiary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Row(
                modifier = Modifier.padding(top = 56.dp),
            ) {
                // Male is placed first, on the left. The female option adds its own 55dp start
                // padding, which spaces the pair.
                GenderOption(gender = 1, selectedGender = genderState.value, onGenderChange = onGenderChange)
                GenderOption(gender = 0, selectedGender = genderState.value, onGenderChange = onGenderChange)
            }

            // The error row is composed only when a message exists, so the empty string means no
            // error.
            if (errorState.value.isNotEmpty()) {
                Text(
                    text = errorState.value,
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .height(18.dp),
                    color = Color(0xFFF25555),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                )
            }

            // Top padding drops from 83dp to 55dp while an error is shown, which lifts the button
            // by 28dp. For example, after tapping Female, genderState is 0 and the touched flag is
            // true, so the button is valid. A gender of -1, or any value other than 0 or 1, keeps
            // it invalid.
            SubmitButton(
                Modifier.padding(top = if (errorState.value.isNotEmpty()) 55.dp else 83.dp),
                "Confirm",
                isValid = { genderTouchedState.value && (genderState.value == 0 || genderState.value == 1) },
                onSubmit = EditGenderAction(
                    context = context,
                    viewModel = viewModel,
                    genderState = genderState,
                    errorMessageState = errorState,
                ),
            )
        }
    }
}

@Composable
fun GenderOption(
    gender: Int,
    selectedGender: Int,
    onGenderChange: (Int) -> Unit,
) {
    // Any gender other than 0 is treated as male here, including -1.
    val isFemale = gender == 0
    val isSelected = selectedGender == gender
    // Picks one of four drawables from the two booleans. For example, gender 1 with selectedGender
    // 1 gives gender_male_selected.
    val res = if (isFemale) {
        if (isSelected) R.drawable.gender_female_selected else R.drawable.gender_female
    } else {
        if (isSelected) R.drawable.gender_male_selected else R.drawable.gender_male
    }
    // The whole column, image and label together, is the tap target. A tap always reports this
    // option's own gender value; it does not toggle.
    Column(
        modifier = Modifier
            .padding(start = if (isFemale) 55.dp else 0.dp)
            .withClickAction { onGenderChange(gender) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(id = res), contentDescription = "")
        Text(
            text = if (isFemale) "Female" else "Male",
            modifier = Modifier.padding(top = 17.dp),
            color = if (isSelected) ThemeColors.Tertiary else ThemeColors.TertiaryContainer,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
