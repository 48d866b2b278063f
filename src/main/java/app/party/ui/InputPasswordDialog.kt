/*
 * Shows a password dialog made of a row of digit cells over one hidden text field, plus Cancel and
 * Confirm buttons. BaseVerificationCodeTextField keeps the typed digits itself and reports through
 * onCodeChange only a complete code, or an empty string when a complete code loses a digit.
 * PasswordDialogContent stores that report in password. An error signal comes from the view
 * model's loading LiveData: while it reads true, the field clears its digits and writes false
 * back, so each signal clears the field once. Confirm attaches the stored password to the dialog's
 * request, calls the dialog's onConfirm and then dismisses it.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.ui.composed.onTap
import app.ui.theme.ThemeColors

/**
 * 基础验证码输入框，使用自定义布局渲染每个格子
 *
 * @param modifier            应用到整个输入框区域的修饰符
 * @param codeLength          验证码位数，默认 4 位
 * @param onCodeChange        验证码长度达到 codeLength 时的回调，参数为完整验证码字符串；完整验证码被删减时以空字符串回调
 * @param isError             控制错误反馈的状态，true 时清空输入并重置 ViewModel 中的标志
 * @param viewModel           可选的 ViewModel，用于同步该标志
 * @param codeBox             渲染单个格子的 Composable lambda，
 *                            参数：①验证码位数 ②当前格子索引 ③已输入的完整验证码字符串
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseVerificationCodeTextField(
    modifier: Modifier = Modifier,
    codeLength: Int = 4,
    onCodeChange: (String) -> Unit = {},
    isError: State<Boolean>,
    viewModel: AdminsViewModel?,
    codeBox: @Composable RowScope.(codeLength: Int, index: Int, code: String) -> Unit
) {

    // 验证码字符串自身维护，不被外部参数覆盖
    var code by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // keyboardController can be null, so the focus handler below shows the keyboard only when a
    // controller exists.
    val keyboardController = LocalSoftwareKeyboardController.current

    // 出错时清空已输入的内容，并将 ViewModel 中的标志重置为 false
    if (isError.value) {
        // This runs during composition rather than in a callback, and onCodeChange is not called
        // here.
        code = ""
        // Writing false to loading turns the observed isError back to false on the next
        // composition, so the clear does not repeat. With no view model, nothing here resets
        // isError.
        viewModel?.loading?.value = false
    }

    // 首次进入界面时自动聚焦
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this field enters composition, so reopening the
        // dialog requests focus again.
        focusRequester.requestFocus()
    }


    BasicTextField(value = code, onValueChange = { it ->
        // 非法输入直接忽略，不清空已输入的内容
        if (it.length <= codeLength && it.all { c -> c.isDigit() }) {
            // Valid partial input is stored so the boxes show progress. The callback fires with the
            // code at exactly codeLength digits: "123" just updates, "1234" also calls onCodeChange.
            // When a complete code loses a digit, the callback fires with an empty string. Input
            // longer than codeLength, or with any non-digit, is dropped as a whole, so pasting
            // "12345" keeps the previous code.
            val wasComplete = code.length == codeLength
            // wasComplete is read before this assignment because afterwards code already holds the
            // new text. Example with codeLength 4: "1234" becomes "123", wasComplete is true, so
            // the empty-string branch below fires.
            code = it
            // 输入达到指定位数后触发回调并清除焦点
            if (it.length == codeLength) {
                onCodeChange(it)
                // clearFocus(false) does not force focus away. Clearing focus stops the field from
                // taking more input until the user taps it again.
                focusManager.clearFocus(false)
            } else if (wasComplete) {
                onCodeChange("")
            }
        }
    }, modifier = modifier
        .padding(horizontal = 22.5.dp)
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .onFocusChanged { state ->
            // 获得焦点时弹出软键盘
            if (state.isFocused) {
                // The keyboard is shown on every focus gain, including the focus requested when
                // the field first appears.
                keyboardController?.show()
            }
        }
        .wrapContentHeight(),
        readOnly = false,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        singleLine = true,
        decorationBox = {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.Blue),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each cell gets the whole code and its own index, so a cell works out for itself
            // whether it is filled; with code "12" and codeLength 4, indexes 0 and 1 have a digit
            // and indexes 2 and 3 do not. The inner text field passed to this decoration box is
            // never drawn, so digits appear only through codeBox.
            repeat(codeLength) { index ->
                codeBox(codeLength, index, code)
            }
        }
    })
}


/**
 * 密码输入框，基于 BaseVerificationCodeTextField 渲染，固定使用默认的 4 位长度
 */
@Composable
fun PasswordCodeField(
    modifier: Modifier = Modifier,
    isError: State<Boolean>,
    viewModel: AdminsViewModel?,
    onCodeChange: (String) -> Unit = {}
) {


    // The default codeLength of 4 applies here, which matches the "4-digit number" hint in the
    // dialog. Cells are drawn by PasswordDialogSingletons.digitCellContent.
    BaseVerificationCodeTextField(
        onCodeChange = onCodeChange,
        viewModel = viewModel,
        isError = isError,
        codeBox = PasswordDialogSingletons.digitCellContent
    )
}


/**
 * 底部按钮
 * - enabled=true：主题色背景，文字「Confirm」
 * - enabled=false：灰色背景，文字「Cancel」
 */
@Composable
fun SubmitButton(modifier: Modifier = Modifier, enabled: Boolean = false, onSubmit: () -> Unit) {
    // onTap is applied before background, so the whole box reacts to taps. enabled only picks the
    // colour and the label; a button with enabled set to false still calls onSubmit.
    Box(
        modifier = modifier.onTap {
            onSubmit()
        }.background(
            color = if (enabled) ThemeColors.Primary else Color(0xFFE9E9EB), shape = RoundedCornerShape(28)
        )
    ) {
        // The label colour stays the same in both states; only the background shows the
        // difference.
        Text(
            text = if (enabled) "Confirm" else "Cancel",
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF121212),
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the dialog body. password is set only through onCodeChange, so it holds either a full
 * four-digit code or "". Typing "12" leaves it "", typing "1234" sets it to "1234", and deleting
 * back to "123" resets it to "".
 */
@Composable
fun PasswordDialogContent(
    dialog: AdminsDialog?, viewModel: AdminsViewModel?
) {
    // 输入完成的密码，由确认按钮提交
    var password by remember { mutableStateOf("") }
    // 错误标志：有 ViewModel 时跟随其 LiveData，否则使用本地状态
    val isError = viewModel?.loading?.observeAsState(false) ?: remember { mutableStateOf(false) }
    Box {
        Column(
            modifier = Modifier.background(Color.White, RoundedCornerShape(20)).width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Enter the room password",
                modifier = Modifier.padding(top = 22.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                text = "4-digit number",
                modifier = Modifier.padding(top = 6.dp, bottom = 24.dp),
                color = Color(0xFF909093),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

            // The error state is shared with the field, so a true value from the view model clears
            // the cells shown here.
            PasswordCodeField(
                modifier = Modifier,
                isError = isError,
                viewModel = viewModel,
                onCodeChange = { password = it })

            Row(verticalAlignment = Alignment.CenterVertically) {
                // This is the Cancel button: it dismisses the dialog without reading password.
                SubmitButton(
                    modifier = Modifier.padding(top = 32.dp, bottom = 24.dp).width(127.5.dp).height(54.dp),
                    enabled = false,
                    onSubmit = {
                        dialog?.dismissAllowingStateLoss()
                    })
                // Confirm does nothing while password is empty, that is, until all four digits
                // have been entered.
                SubmitButton(
                    modifier = Modifier.padding(start = 15.dp, top = 32.dp, bottom = 24.dp).width(127.5.dp).height(54.dp),
                    enabled = true,
                    onSubmit = {
                        // 密码非空时写入参数并回调，然后关闭对话框
                        if (password.isNotEmpty()) {
                            // If dialog is null, the password is dropped and nothing else happens.
                            dialog?.let { passwordDialog ->
                                // The password rides on the room request, where the room's entry
                                // reads it.
                                passwordDialog.request?.putExtra("password", password)
                                // The extra is attached before these fields are checked, so it
                                // stays on the request even when onConfirm is skipped.
                                val room = passwordDialog.room
                                val source = passwordDialog.userId
                                val request = passwordDialog.request
                                // If room, userId or request is null, onConfirm is not called, but
                                // the dialog still closes below.
                                if (room != null && source != null && request != null) {
                                    passwordDialog.onConfirm?.invoke(room, source, request)
                                }
                                // This runs whether or not onConfirm was invoked, so a tap with a
                                // complete password always closes the dialog.
                                passwordDialog.dismissAllowingStateLoss()
                            }
                        }
                    })
            }
        }
    }
}
