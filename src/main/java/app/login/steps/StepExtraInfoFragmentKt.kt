/*
 * Draws the optional extra-info step of registration: an illustration, a prompt, a button to start
 * answering questions and a "later" link. The button logs a click and puts the current session
 * user into the view model's userInfoLiveData, handing the data to whatever observes it. The link
 * turns on the loading state, asks the view model to finish registration and logs its own click.
 * If loginViewModel is null, both actions still log their events, and the link still shows
 * loading, but nothing reaches a view model.
 */
package app.login.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import analyse.EventBuilder
import app.camera.setLoading
import app.login2.NextButton
import app.login2.UserSession
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

@Composable
@Suppress("FunctionName")
fun ExtraInfoEditScreen(loginViewModel: LoginViewModel?, registerActivity: RegisterActivity?) {
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxWidth().padding(top = 134.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Column(modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {

            Image(painter = painterResource(id = R.drawable.login_extra_info),
                contentDescription = "")
            Text(
                text = "Answer a few questions to complete your profile",
                color = ThemeColors.Tertiary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 15.dp, top = 14.dp, end = 15.dp),
                textAlign = TextAlign.Center)
        }
        NextButton(
            modifier = Modifier
                .padding(top = 130.dp, bottom = 0.dp)
                .width(280.dp)
            ,
            text = "Start to answer questions!",
            enabled = {
                true
            }
        ) {
            EventBuilder("click")
                .setPageName("register_question")
                .setPageElement("answer")
                .track()
            // This runs in a click handler on the main thread, which is where LiveData expects
            // value to be assigned.
            loginViewModel?.userInfoLiveData?.value = UserSession.userInfo
        }
        Text(
            text = "later",
            color = Color(0xff838995),
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .padding(top = 0.dp)
                .noRippleClickable {
                    // Loading is shown before finishRegister(true) is called, so the indicator is
                    // already up while registration completes.
                    context.setLoading(true)
                    loginViewModel?.finishRegister(true)
                    EventBuilder("click")
                        .setPageName("register_question")
                        .setPageElement("later")
                        .track()
                }
        )
    }
    LaunchedEffect(Unit) {
    }
}
