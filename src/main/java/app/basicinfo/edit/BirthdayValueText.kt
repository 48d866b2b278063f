/*
 * Supplies the placeholder text that the birthday field shows while it is empty.
 */
package app.basicinfo.edit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.login2.UserSession
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Birth date value text composable
 */
@Composable fun BirthdayValueText(format: SimpleDateFormat, age: MutableState<Int>) {
    Text(
        text = if(age.value == -1) {
            format.format(Date())
        } else {
            UserSession.userInfo.birthday
        },
        color = Color(0xFFCCCCCE),
        fontSize = 18.sp,
    )
}
