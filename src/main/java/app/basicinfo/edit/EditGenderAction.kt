/*
 * Submits the chosen gender as a plain callback: shared Compose state brings the choice in and
 * carries any error message out, and a real change turns on loading before the view model update
 * is requested.
 */
package app.basicinfo.edit

import android.content.Context
import app.login2.UserSession
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import app.camera.setLoading
import androidx.compose.runtime.MutableState

class EditGenderAction(
    private val context: Context,
    private val viewModel: BasicInfoViewModel?,
    private val genderState: MutableState<Int>,
    private val errorMessageState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // An unchanged value stops here. With a null view model, loading is still switched on but
        // no update is sent.
        if (genderState.value == UserSession.userInfo.gender) {
            // 如果性别没有变化，显示错误信息
            errorMessageState.value = "This is already your current gender"
            return
        }
        
        // 显示加载
        setLoading(context, true)
        
        // 更新性别
        viewModel?.let { BasicInfoViewModel.updateBasicInfo(it, gender = genderState.value) }
    }

}
