/*
 * Builds the birthday edit screen, whose read-only field, placeholder, clear icon, tip text and
 * confirm button all read and write the same handful of remembered states. A tap on the field and
 * the first composition both open the date picker, and its BirthdayDateValidator fills in the
 * field, age, changed flag and tip. The confirm button gets its eligibility check from
 * CanConfirmBirthday. Its click saves the text through the view model only when no tip is shown
 * and the age passes the minimum-age check.
 */
package app.basicinfo.edit

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import com.zenretix.nearby.compat.BaseActivity
import app.files.DateUtils
import app.login2.UserSession
import app.profile.SaveButton
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import java.text.SimpleDateFormat
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun EditBirthdayScreen(model: BasicInfoViewModel? = null, activity: BaseActivity? = null) {
    // Starts from the saved birthday string, and remember keeps later edits across recompositions.
    val textField = remember { mutableStateOf(TextFieldValue(UserSession.userInfo.birthday)) }
    // Becomes true once a date is picked, and clearing the field does not reset it.
    val isChange = remember { mutableStateOf(false) }
    // Non-empty text both turns the border red and shows the tip line under the field.
    val redTipText = remember { mutableStateOf("") }
    // One format is shared by the placeholder, launcher, startup picker and validator, so the
    // field text and the saved-birthday comparison use the same yyyy-MM-dd pattern.
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // Age of the saved birthday, or -1 when parsing fails; for example, an empty saved birthday
    // throws, which gives -1, a grey border and today's date as placeholder.
    val age = remember { mutableStateOf(
        try { DateUtils.getAge(DateUtils.dateFormat.parse(textField.value.text)) } catch (e: Exception) { -1 }
    ) }
    val focusRequester = remember { FocusRequester() }
    // Pinned behavior keeps the top bar from collapsing while the content scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "Birthday") },
                navigationIcon = {
                    IconButton(onClick = { activity?.finish() }) {
                        // The back arrow finishes the activity when one was passed, and with none
                        // a tap does nothing.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {},
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Tertiary,
                ),
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = Color.White,
        contentColor = Color.White,
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Your Birthday",
                    modifier = Modifier.padding(start = 20.dp, top = 86.dp, end = 20.dp),
                    color = ThemeColors.Tertiary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // Grey border while no valid date is known, red while a tip is shown
                val borderColor = if (age.value == -1) {
                    // Checked first, so age -1 keeps the border grey even when a tip is set.
                    Color(0xFFF2F2F4)
                } else if (redTipText.value.isNotEmpty()) {
                    Color.Red
                } else {
                    ThemeColors.Tertiary
                }
                // Disabled so no keyboard opens: the tap goes to noRippleClickable, which launches
                // the picker, and disabledTextColor keeps the date readable.
                TextField(
                    value = textField.value,
                    onValueChange = remember(textField) { BirthdayTextChanged(textField) },
                    modifier = Modifier
                        .padding(top = 63.dp)
                        .width(300.dp)
                        .focusRequester(focusRequester)
                        .noRippleClickable(BirthdayDialogLauncher(context, textField, age, isChange, redTipText, format))
                        .border(2.dp, borderColor, RoundedCornerShape(28.dp)),
                    enabled = false,
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
                    placeholder = { BirthdayValueText(format, age) },
                    trailingIcon = { ClearInputButton(textField, age, redTipText) },
                    singleLine = true,
                    shape = RoundedCornerShape(28.dp),
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = ThemeColors.Tertiary,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                )
                // The tip line takes 10 dp of top padding plus 18 dp of height.
                if (redTipText.value.isNotEmpty()) {
                    Text(
                        text = redTipText.value,
                        modifier = Modifier.padding(top = 10.dp).height(18.dp),
                        color = Color(0xFFF25555),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Top padding drops from 83 to 55 dp while the tip shows, offsetting its 28 dp so
                // the button stays in the same place.
                SaveButton(
                    Modifier.padding(top = if (redTipText.value.isNotEmpty()) 55.dp else 83.dp),
                    "Confirm",
                    remember(isChange, textField) { CanConfirmBirthday(isChange, textField) },
                ) {
                    // Both checks are repeated at click time, and with no view model nothing is
                    // saved.
                    if (redTipText.value.isEmpty() && UserSession.checkMinAge(context, age.value)) {
                        model?.let { BasicInfoViewModel.updateBasicInfo(it, birthday = textField.value.text) }
                    }
                }
            }
        }
    )
    // Keyed on Unit, so the picker opens once on entering composition rather than on each
    // recomposition.
    LaunchedEffect(Unit) {
        SaveBirthdayCoroutine(context, format, textField, age, isChange, redTipText).invokeSuspend()
    }
}
