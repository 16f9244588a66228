/*
 * Forwards the edit field's change callbacks to the presenter as plain strings. Of the position
 * data, only the start of the change is passed on, and the presenter uses it as the cursor index
 * for finding the word.
 */
package com.zalvalin.autocompletelib.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class AutoCompleteTextWatcher implements TextWatcher {
    public AutoCompletePresenter presenter;

    public AutoCompleteTextWatcher(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        presenter.beforeTextChanged(charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        presenter.onTextChanged(charSequence.toString(), start);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        presenter.afterTextChanged(editable.toString());
    }
}
