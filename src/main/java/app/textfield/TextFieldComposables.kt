/*
 * Wraps BasicTextField in a single-line row with optional composable slots: leading, then the
 * field taking the leftover width, then label and trailing. The caller owns the TextFieldValue and
 * must pass each change from onValueChange back in, because the field only shows the value it
 * receives. On each recomposition, the text of that same value decides whether the placeholder or
 * the label is shown.
 */
package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun drawTextField(
    textField: TextFieldValue,
    modifier: Modifier = Modifier,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The leading slot is laid out before the field, the trailing one after it.
        if (leading != null) leading()
        // weight(1f) gives the field the width left after the unweighted slots are measured, so
        // those slots keep their natural size.
        BasicTextField(
            value = textField,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = Color(0xFF141C2F), fontSize = 15.sp),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is drawn in the same box as the inner field, only while the
                    // text is empty, so the cursor appears over it.
                    if (textField.text.isEmpty()) placeholder?.invoke()
                    innerTextField()
                }
            }
        )
        // The label is the reverse of the placeholder. Typing the first character hides the
        // placeholder and shows the label, and clearing the text swaps them back.
        if (textField.text.isNotEmpty() && label != null) {
            label()
        }
        if (trailing != null) trailing()
    }
}
