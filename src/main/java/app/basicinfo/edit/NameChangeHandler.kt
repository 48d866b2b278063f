package app.basicinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class NameChangeHandler(
    private val nameState: MutableState<TextFieldValue>,
    private val hasChangedState: MutableState<Boolean>,
    private val lengthState: MutableState<Int>,
    private val errorMessageState: MutableState<String>
) : (TextFieldValue) -> Unit {

    /**
     * Example: "  Ann\n  Lee " becomes "Ann Lee ". A result over 20 characters is ignored, so the
     * field keeps its previous text.
     */
    override fun invoke(newValue: TextFieldValue) {
        // 处理名字输入变化
        var processedName = newValue.text
        
        // 修剪空白字符
        processedName = processedName.trimStart()
        
        // 移除换行符
        processedName = processedName.replace("\n", "")
        
        // 替换多个空格为单个空格
        processedName = processedName.replace(Regex("\\s+"), " ")
        
        // 检查长度限制（20字符）
        if (processedName.length <= 20) {
            nameState.value = newValue.copy(text = processedName)
            hasChangedState.value = true
            // Exactly 20 already shows the limit message, matching the red border in
            // EditNameScreen.
            lengthState.value = processedName.length
            
            // 检查长度错误
            errorMessageState.value = if (lengthState.value >= 20) "Maximum 20 characters" else ""
        }
    }
}
