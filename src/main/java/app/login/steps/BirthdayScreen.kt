/*
 * Birthday step of registration, built around two remembered states: the formatted date text and
 * the derived age. A date picker opens once on first composition through
 * InitialBirthdayDateValidator, and again whenever the read-only field is tapped. The validators
 * and the inline picker lambda all write into the same textState and ageState, and the border and
 * the Next button read them. Next logs a confirm event, then either submits the text and age or
 * reopens the picker with AgeDateValidator when checkMinAge fails.
 */
package app.login.steps

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.files.DateFormats
import app.files.DateUtils
import app.login2.NextButton
import app.login2.UserSession
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BirthdayEditScreen(
    birthday: String = "",
    onSubmit: (String, Int) -> Unit
) {
    // remember has no key, so a later change to the birthday argument does not reset these states.
    val textState = remember { mutableStateOf(birthday) }
    // With the default empty birthday, getAge falls into its catch and returns -1, so the border
    // starts light grey.
    val ageState = remember { mutableStateOf(getAge(birthday)) }
    val context = LocalContext.current
    val focusController = remember { FocusRequester() }
    // The format yields text such as 2000-05-01; it is rebuilt on every recomposition and shared
    // with both validators.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 90.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.TopCenter),
            text = "What's Your Birthday?",
            color = ThemeColors.TextPrimary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "What's Your Birthday?",
                color = ThemeColors.TextPrimary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = "We will use this to show your age",
                color = Color(0xFF909093),
                fontSize = 15.sp,
            )
        }
        // enabled is false, so no keyboard appears and text only changes through the picker; the
        // border turns from light grey to the primary color once ageState is above 0.
        TextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier
                .padding(top = 140.dp)
                .width(300.dp)
                .align(Alignment.TopCenter)
                .focusRequester(focusController)
                .noRippleClickable {
                    // The picker is seeded with the current text; checkMinAge's return value is
                    // discarded in this lambda.
                    DateFormats.showPicker(context, textState.value) { date ->
                        textState.value = dateFormat.format(date)
                        ageState.value = DateUtils.getAge(date)
                        UserSession.checkMinAge(context, ageState.value)
                    }
                }
                .border(
                    2.dp,
                    if (ageState.value <= 0) Color(0xFFF2F2F4) else ThemeColors.TextPrimary,
                    RoundedCornerShape(28.dp)
                ),
            enabled = false,
            textStyle = LocalTextStyle.current.copy(color = ThemeColors.TextPrimary, fontSize = 18.sp),
            placeholder = {
                Text(text = dateFormat.format(Date()), color = ThemeColors.Secondary, fontSize = 18.sp)
            },
            singleLine = true,
            shape = RoundedCornerShape(28.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color(0xFF121212),
                unfocusedTextColor = Color(0xFF121212),
                unfocusedIndicatorColor = Color.Transparent, // 取消底部线条
                focusedIndicatorColor = Color.Transparent,  // 取消激活时的底部线条
                disabledIndicatorColor = Color.Transparent, // 取消禁用时的底部线条
                errorIndicatorColor = Color.Transparent     // 取消错误时的底部线条
            ))
        // Next stays disabled until some date text exists, even if the age is still -1.
        NextButton(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            text = "Next",
            enabled = { textState.value.isNotEmpty() },
            onClick = {
                EventBuilder("register").apply {
                    putString("action", "confirm_birthday")
                    putString("birthday", textState.value)
                }.track()
                if (UserSession.checkMinAge(context, ageState.value)) {
                    // Reached only when checkMinAge accepts the current age.
                    onSubmit(textState.value, ageState.value)
                } else {
                    // On rejection the picker reopens, and any new selection is checked again by
                    // AgeDateValidator.
                    DateFormats.showPicker(
                        context,
                        textState.value,
                        AgeDateValidator(context, textState, ageState, dateFormat)
                    )
                }
            }
        )
    }
    // Keyed on Unit, this runs once when the screen enters composition, so the picker opens
    // automatically, not on each recomposition.
    LaunchedEffect(Unit, block = {
        DateFormats.showPicker(
            context,
            textState.value,
            InitialBirthdayDateValidator(context, textState, ageState, dateFormat)
        )
    })
}

/**
 * Parses with DateUtils.dateFormat, not the local yyyy-MM-dd format; any exception, for example on
 * an empty string, maps to -1.
 */
private fun getAge(birthday: String): Int {
    return try {
        DateUtils.getAge(DateUtils.dateFormat.parse(birthday))
    } catch (e: Exception) {
        -1
    }
}
