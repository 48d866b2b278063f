/*
 * An edit text that reports each selection change first to one settable listener and then to every
 * entry of a public list, in list order.
 */
package com.zenretix.nearby.party.input.v2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class SelectionEditText extends AppCompatEditText {
    
    public SelectionEditText.OnSelectionChangeListener selectionListener;
    /**
     * This list is never created here, so it stays null until outside code assigns one, and a null
     * list is skipped.
     */
    public ArrayList<SelectionEditText.OnSelectionChangeListener> listeners;
    
    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Pass changes to listener the user has set
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChange(selStart, selEnd);
        }
        // Pass changes to all the listeners subscribed
        if (this.listeners != null) {
            // The size is read on each pass, so a listener appended during dispatch is also called
            // for this same change.
            for (int i = 0; i < this.listeners.size(); i++) {
                SelectionEditText.OnSelectionChangeListener listener = this.listeners.get(i);
                listener.onSelectionChange(selStart, selEnd);
            }
        }
    }
    
    /**
     * This replaces any earlier single listener, and null turns it off; entries in the list are
     * not affected.
     */
    public void setOnSelectionChangeListener(SelectionEditText.OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }
    
    public interface OnSelectionChangeListener {
        void onSelectionChange(int selStart, int selEnd);
    }
}
