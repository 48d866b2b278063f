/*
 * A Compose pointer handler that hides the soft keyboard of the current base activity as soon as
 * each press begins in the area it is attached to.
 */
package app.camera

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.di.AppState
import com.blankj.utilcode.util.KeyboardUtils

suspend fun PointerInputScope.autoCloseKeyboard() {
    detectTapGestures(onPress = {
        KeyboardUtils.hideSoftInput(AppState.getCurrentBaseActivity()); //按下时关闭键盘
    })
}
