/*
 * Builds the edit-name screen: a top bar with a back arrow, a single-line field seeded from the
 * session nickname, an optional error line and a Confirm button. Four remembered states (text,
 * length, changed flag and error) are written by NameChangeHandler on each accepted keystroke.
 * They are read here to pick the border colour, show the error and shift the button.
 * ConfirmEnabledCheck gets the changed flag and text, and SaveNicknameAction gets the text and
 * error states along with the context and view model. After the first composition, an effect
 * focuses the field and moves the cursor to the end.
 */
package app.basicinfo.edit

import app.login2.UserSession
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import com.zenretix.nearby.compat.BaseActivity
import kotlinx.coroutines.delay
import app.ui.theme.ThemeColors
import app.profile.SaveButton

/**
 * 编辑名字屏幕
 * @param model 基础信息ViewModel
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditNameScreen(
    model: BasicInfoViewModel? = null,
    activity: BaseActivity? = null
) {
        // 保存文本的状态
        val nicknameState = remember { 
            // remember reads the stored nickname only on first composition; later changes to
            // UserSession.userInfo do not reset the field.
            mutableStateOf(TextFieldValue(UserSession.userInfo.nickname)) 
        }
        // The length is kept in its own state so the border colour can be chosen from a number. It
        // starts at the stored nickname's length and is updated by NameChangeHandler on each
        // accepted edit.
        val nicknameLengthState = remember { 
            mutableStateOf(UserSession.userInfo.nickname.length) 
        }
        
        // 是否有变化
        val hasChangedState = remember { 
            // Starts false and becomes true after the first accepted edit, even if the text ends
            // up equal to the stored name.
            mutableStateOf(false) 
        }
        
        // 错误信息
        val nicknameErrorState = remember { 
            // An empty string means no error. Any other text is shown below the field and also
            // moves the Confirm button up.
            mutableStateOf("") 
        }
        
        // 焦点控制
        val focusController = remember { FocusRequester() }

        // The pinned behaviour keeps the top bar fixed while content scrolls. Its nested-scroll
        // connection is attached to the Scaffold below.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        
        // 获取当前上下文
        val context = LocalContext.current

        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                TopAppBar(
                    title = { Text(text = "Edit Name") },
                    navigationIcon = { EditNameTopBarContent(activity) },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.White,
                        titleContentColor = ThemeColors.Tertiary
                    ),
                    scrollBehavior = scrollBehavior
                )
            },
            containerColor = Color.White,
            contentColor = Color.White
        ) { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题
                Text(
                    text = "Your new name",
                    modifier = Modifier.padding(start = 20.dp, top = 86.dp, end = 20.dp),
                    color = ThemeColors.Tertiary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // 边框颜色：为空时浅灰，达到上限时红色
                val borderColor = when (nicknameLengthState.value) {
                    // Example: an empty field gives light grey, 7 characters give the theme
                    // colour, and 20 gives red. 20 is the most the handler accepts, so red means
                    // the limit has been reached.
                    0 -> Color(0xFFF2F2F4)
                    in 1 until 20 -> ThemeColors.Tertiary
                    else -> Color.Red
                }

                // 输入框
                TextField(
                    value = nicknameState.value,
                    onValueChange = remember(nicknameState, hasChangedState, nicknameLengthState, nicknameErrorState) {
                        // The handler is remembered against the four state holders, so the same
                        // instance is reused across recompositions while those holders stay the
                        // same.
                        NameChangeHandler(
                            nameState = nicknameState,
                            hasChangedState = hasChangedState,
                            lengthState = nicknameLengthState,
                            errorMessageState = nicknameErrorState
                        )
                    },
                    modifier = Modifier
                        .padding(top = 63.dp)
                        .width(300.dp)
                        .focusRequester(focusController)
                        .border(2.dp, borderColor, RoundedCornerShape(28.dp)),
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
                    placeholder = { Text(text = "Enter your name") },
                    trailingIcon = {
                        EditNameTrailingIcon(nicknameState, nicknameLengthState, nicknameErrorState)
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(28.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = Color(0xFFFDB004),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )

                // 错误信息
                if (nicknameErrorState.value.isNotEmpty()) {
                    // 10 dp of top padding plus 18 dp of height makes 28 dp. The button's top
                    // padding drops from 83 dp to 55 dp when this text appears, which is the same
                    // 28 dp, so the button keeps its position.
                    Text(
                        text = nicknameErrorState.value,
                        modifier = Modifier.padding(top = 10.dp).height(18.dp),
                        color = Color(0xFFF25555),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // 确认按钮
                SaveButton(
                    Modifier.padding(top = if (nicknameErrorState.value.isNotEmpty()) 55.dp else 83.dp),
                    "Confirm",
                    remember(hasChangedState, nicknameState) {
                        // Keyed on the state holders rather than their values, so the check object
                        // is not rebuilt as the text changes.
                        ConfirmEnabledCheck(hasChangedState, nicknameState)
                    },
                    SaveNicknameAction(
                        context = context,
                        viewModel = model,
                        nicknameState = nicknameState,
                        nicknameErrorState = nicknameErrorState
                    )
                )
            }
        }
        
        // 请求焦点效果
        LaunchedEffect(Unit) {
            // The short wait lets the focus requester be attached to the laid-out field before
            // focus is requested.
            delay(100) // 短暂延迟
            focusController.requestFocus()
            // 将光标移到文本末尾
            val text = nicknameState.value.text
            // A collapsed range at the text length puts the cursor after the last character; for
            // "Ann" the range is TextRange(3, 3).
            val length = nicknameState.value.text.length
            // This writes nicknameState directly instead of going through NameChangeHandler, so
            // the changed flag stays false and the length and error states are untouched.
            nicknameState.value = TextFieldValue(text, TextRange(length, length))
        }
    }
