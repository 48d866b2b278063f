/*
 * Puts a MentionNormalSpan on the "@Tom" of a SelectionEditText, attaches a
 * MentionSelectionListener, then moves the cursor and selection around it, checking that an end
 * falling inside the mention is widened to the mention's edges while ends outside it or on its
 * edge stay where they were.
 */
package app.mention

import android.graphics.Color
import android.text.Spanned
import androidx.test.core.app.ApplicationProvider
import com.zenretix.nearby.party.input.sapn.MentionNormalSpan
import com.zenretix.nearby.party.input.v2.SelectionEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room input (D8): a cursor or selection never stops inside an @mention; it widens to the mention's edges. */
@RunWith(RobolectricTestRunner::class)
class MentionSelectionListenerTest {
    @Test
    fun selectionInsideAMentionWidensToItOutsideOrAtTheEdgeStays() {
        val editText = SelectionEditText(ApplicationProvider.getApplicationContext(), null)
        editText.setText("hi @Tom ok")
        // In "hi @Tom ok" the span covers indices 3 to 7, exactly "@Tom".
        editText.text!!.setSpan(MentionNormalSpan(Color.BLUE), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.setOnSelectionChangeListener(MentionSelectionListener(editText))
        // Cursor 5 falls between "@T" and "om", so it becomes the selection 3 to 7.
        editText.setSelection(5)
        assertEquals(3, editText.selectionStart)
        assertEquals(7, editText.selectionEnd)
        editText.setSelection(1, 5)
        assertEquals(1, editText.selectionStart)
        assertEquals(7, editText.selectionEnd)

        editText.setSelection(3)
        assertEquals(3, editText.selectionStart)
        assertEquals(3, editText.selectionEnd)
        editText.setSelection(9)
        assertEquals(9, editText.selectionStart)
    }
}
