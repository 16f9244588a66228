/*
 * Forwards each selection change, with start and end unchanged, to the presenter given at
 * construction, keeping no other state.
 */
package com.zalvalin.autocompletelib.view;

import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class AutoCompleteCursorListener implements ICursorListener {

    AutoCompletePresenter presenter;


    public AutoCompleteCursorListener(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        presenter.onSelectionChanged(selStart, selEnd);
    }

}
