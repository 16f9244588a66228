/*
 * Callback that receives a selection's start and end positions.
 */
package com.zalvalin.autocompletelib.view;

public interface ICursorListener {
    void onSelectionChanged(int start, int end);
}
