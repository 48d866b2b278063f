/*
 * Shows a full-screen questionnaire after a failed sign-in: five reasons as radio rows, where
 * choosing the last one reveals a free-text box capped at 300 characters with a live counter. Two
 * remembered states drive everything: selectedIndex, set by tapping either a row or its radio
 * button, and otherReasonText, edited through the text field. A bottom Try Again button becomes
 * usable once a reason is chosen and, for the last reason, once at least 10 characters are typed;
 * tapping it tracks a click event describing the answer and then calls onTryAgain.
 */
package app.login2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import analyse.EventBuilder
import app.dialog.RadioButton

/**
 * type only changes the platform named in the third option: "FB" gives Facebook, "TT" gives
 * Tiktok, and anything else, including the empty default, gives Google; failedReason is only
 * copied into the tracked event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginFailureQuestionnaire(type: String = "", failedReason: String = "", onTryAgain: (() -> Unit)? = null) {
    // -1 means nothing is chosen yet and keeps the button disabled; remember holds the value
    // across recompositions only, not across a configuration change.
    var selectedIndex by remember { mutableStateOf(-1) }
    // The typed text is kept when the user picks another option, so it reappears if they return to
    // the last option.
    var otherReasonText by remember { mutableStateOf(TextFieldValue()) }



    // 五项原因
    val questionList = listOf(
        "No problem, I canceled logging in by myself",
        "I don't know what happened, I just came back to this page",
        "I forgot or have no ${if (type == "FB") "Facebook" else if (type =="TT") "Tiktok" else {"Google"}} account",
        "Poor network",
        "Other reason"
    )

    // The outer Box lets the button be pinned to the bottom centre independently of the Column's
    // content above it.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .fillMaxHeight()
            .background(Color.White)
    ) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
    ) {
        // 标题
        Text(
            text = "Are you having trouble logging in?",
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 14.dp, bottom = 14.dp),
        fontSize = 18.sp,
        color = Color(0xFF121212),
        fontWeight = FontWeight.Medium
        )

        // 选项列表
        questionList.forEachIndexed { index, question ->
            Box(
                modifier = Modifier.clickable { selectedIndex = index }
            ) {
                // 选项行
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 17.dp, end = 15.dp, bottom = 17.dp)
                        .fillMaxWidth(1f)
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 单选按钮
                    RadioButton(
                        selected = selectedIndex == index,
                        onChecked = { selectedIndex = index }
                    )

                    Text(
                        text = question,
                        fontSize = 16.sp,
                        color = Color(0xFF121212),
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .padding(start = 10.dp)
                    )

                    // 最后一项提示最少字数
                    if (index == questionList.size - 1) {
                        // The minimum-length hint sits on the last row whether or not that row is
                        // selected.
                        Text(
                            text = "(At least 10 characters)",
                            fontSize = 16.sp,
                            color = Color(0xFFCCCCCE),
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier
                                .padding(start = 10.dp)
                        )
                    }
                }

                // 分割线
                if (index != questionList.size - 1) {
                    // Every row except the last gets a 1dp divider along its bottom edge, indented
                    // 45dp from the start.
                    Divider(
                        modifier = Modifier
                            .padding(start = 45.dp,)
                            .align(Alignment.BottomCenter),
                        color = Color(0xFFF2F2F4),
                        thickness = 1.dp
                    )
                }
            }
        }

        // 输入框 + 计数：选中最后一项显示
        if (selectedIndex == questionList.size - 1) {
            // Only composed while the last option is selected; switching away removes the box but
            // not otherReasonText.
            Box(
                modifier = Modifier
            ) {
                // 输入框 ✅ 限制300字
                TextField(
                    value = otherReasonText,
                    onValueChange = {
                        // 限制最大 300 字
                        if (it.text.length <= 300) {
                            // Edits that would exceed 300 characters are dropped whole rather than
                            // truncated: with 295 characters, pasting 10 more leaves the text at
                            // 295.
                            otherReasonText = it
                        }
                    },
                    placeholder = {
                        Text(
                            text = "place add the restr",
                            fontSize = 14.sp ,
                            color = Color(0xFFBCC3CC),
                            style = TextStyle(
                                lineHeight = 25.sp
                            )
                        )
                    },
                    modifier = Modifier
                        .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                        .fillMaxWidth(1f)
                        .height(150.dp)
                        .border(2.dp, Color(0xFFECEDF1), RoundedCornerShape(12.dp))
                        .padding(top = 0.dp, bottom = 25.dp),
                    textStyle = LocalTextStyle.current.copy(fontSize = 15.sp),
                    shape = RoundedCornerShape(28.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )

                // ✅ 字数统计：最大300
                val currentLength = otherReasonText.text.length
                val greayText = Color(0xFFCCCCCE)
                // Renders the counter as two spans, for example "12/300"; both spans switch to
                // grey while the text is empty.
                androidx.compose.material3.Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = if (currentLength <= 0) greayText else Color(0xFF2E2E2E),
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("$currentLength")
                        }
                        withStyle(
                            SpanStyle(
                                color = if (currentLength <= 0) greayText else Color(0xFF8F8F8F),
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append("/300")
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 24.dp, bottom = 20.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

        // 提交按钮：必选一项 + 最后一项≥10才可点
        val isButtonEnabled = {
            selectedIndex != -1 &&
                    !(selectedIndex == questionList.size - 1 && otherReasonText.text.length < 10)
        }

        // The enabled rule is passed as a lambda, not a Boolean, so it reads the current state
        // whenever it is called: the last option with 9 characters gives false, with 10 gives
        // true, and any earlier option gives true.
        NextButton(
            Modifier
                .padding(top = 26.dp, bottom = 48.dp)
                .align(Alignment.BottomCenter),
            "Try Again",
            isButtonEnabled,
            {
                // ✅ 数据埋点上报：所有字段 + 埋点
                val event = EventBuilder("click").apply {
                    putString("action", "try_again")
                    setPageName("login_failure_questionnaire")
                    putInt(selectedIndex, "type")
                    // With five options the range is 0..3, so text is sent empty for those and
                    // only the last option sends the typed reason.
                    putString("text", if (selectedIndex in 0 .. questionList.size - 2) ("") else (otherReasonText.text))
                    // Reads the option's English sentence by index, so it depends on a choice
                    // having been made; the enabled rule above demands that.
                    putString("reason", questionList.get(selectedIndex))
                    putString("failed_reason", failedReason)
                }
                event.track()

                // Runs after tracking; when no callback was supplied the tap only records the
                // event.
                onTryAgain?.invoke()
            }
        )
    }
}
