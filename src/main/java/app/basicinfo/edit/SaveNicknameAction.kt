package app.basicinfo.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.camera.setLoading
import app.login2.UserSession
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

/** Saves the edited name, unless it is the name the user already has. */
class SaveNicknameAction(
    private val context: Context,
    private val viewModel: BasicInfoViewModel?,
    private val nicknameState: MutableState<TextFieldValue>,
    private val nicknameErrorState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The field keeps a trailing space while a second word is typed; the saved name has none.
        val name = nicknameState.value.text.trim()
        if (name == UserSession.userInfo.nickname) {
            nicknameErrorState.value = "This is already your current name"
            return
        }
        setLoading(context, true)
        viewModel?.let { BasicInfoViewModel.updateBasicInfo(it, nickName = name) }
    }
}
