/*
 * Provides the login screen's composable contents. These are a Google button for the header,
 * LoginButtons for the footer, and three image lambdas that each draw the same full-width cropped
 * resource image. LoginFragment mounts headerContent and footerContent in its compose views.
 */
package app.login2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.autoscroll.LoginButtons
import app.files.DialogUtils

/**
 * 登录屏幕相关的Jetpack Compose组件
 */
object LoginScreenComposables {

    /**
     * Google登录内容
     */
    @JvmField
    val headerContent: @Composable () -> Unit = { GoogleLoginButton() }

    /**
     * 登录内容
     */
    @JvmField
    val footerContent: @Composable () -> Unit = { LoginButtons() }

    /**
     * 图片内容
     */
    @JvmField
    val bodyTextContent: @Composable (Int) -> Unit = { resId -> ResImage(resId) }

    /**
     * 图片内容
     */
    @JvmField
    val subtitleTextContent: @Composable (Int) -> Unit = { resId -> ResImage(resId) }

    /**
     * 图片内容
     */
    @JvmField
    val captionTextContent: @Composable (Int) -> Unit = { resId -> ResImage(resId) }
}

/**
 * The image of resource resId, full width and cropped.
 */
@Composable
private fun ResImage(resId: Int) {
    // ContentScale.Crop scales the image to fill its bounds and clips whatever does not fit.
    Image(painterResource(resId), "", Modifier.fillMaxWidth(1.0f), contentScale = ContentScale.Crop)
}

/**
 * The Google sign-in button of the login screen's header: opens the Google sign-in.
 */
@Composable
fun GoogleLoginButton() {
    val context = LocalContext.current
    // The context is read during composition so the click handler can show GoogleLoginFragment as
    // a dialog.
    Button(onClick = { DialogUtils.showDialogSafely(context, GoogleLoginFragment()) }, modifier = Modifier.fillMaxWidth()) {
        Text("Continue with Google")
    }
}
