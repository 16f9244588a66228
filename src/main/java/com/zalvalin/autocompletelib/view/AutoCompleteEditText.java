/*
 * Passes every selection change, after EditText's own handling, to an optional cursor listener.
 * With no listener set, it behaves as a plain EditText.
 */
package com.zalvalin.autocompletelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that hands each selection change to an ICursorListener, so the suggestions follow
 * the cursor.
 */
public class AutoCompleteEditText extends EditText {
    private ICursorListener cursorListener;

    public AutoCompleteEditText(Context context) {
        super(context);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCursorListener(ICursorListener cursorListener) {
        this.cursorListener = cursorListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The listener is null until setCursorListener runs, which includes any selection changes
        // during the super constructor.
        if (cursorListener != null)
            cursorListener.onSelectionChanged(selStart, selEnd);
    }
}
