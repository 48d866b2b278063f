// Stand-in for the litatom emoji panel helper (not served): the input it types into and which of its boards is shown.
package com.litatom.emoji.v2;

import android.widget.EditText;

public class EmojiHelperV2 {
    public final EditText editText;
    private int board;

    public EmojiHelperV2(EditText editText) {
        this.editText = editText;
    }

    /** Shows board index (0 or 1) of the emoji panel. */
    public void showBoard(int index) {
        board = index;
    }

    public int getBoard() {
        return board;
    }
}
