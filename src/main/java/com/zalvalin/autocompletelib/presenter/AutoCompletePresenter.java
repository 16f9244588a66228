/*
 * Drives the autocomplete. The text watcher records the old text length and where the change
 * starts, and after each edit the word at that spot is split out. If the word starts with a
 * character found in mapAutoComplete, that entry's items are filtered into the view model's list.
 * The chosen character is stored in key, which the adapter and binder read to pick the layout,
 * view holder and image loader. Picking a row writes the entry's result back over the word.
 */
package com.zalvalin.autocompletelib.presenter;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalvalin.autocompletelib.model.IAutoComplete;
import com.zalvalin.autocompletelib.model.SplitString;
import com.zalvalin.autocompletelib.viewmodel.AutoCompleteViewModel;

import java.util.Map;

public class AutoCompletePresenter {
    public SplitString splitString;
    public int startCursor, oldStringSize;
    public boolean replacingText = false;
    public Map<Character, IAutoComplete> mapAutoComplete;
    public AutoCompleteViewModel viewModel;
    public char key;

    public AutoCompletePresenter(Map<Character, IAutoComplete> mapAutoComplete, EditText editText, RecyclerView recyclerView) {
        this.mapAutoComplete = mapAutoComplete;
        viewModel = new AutoCompleteViewModel(editText, recyclerView, this);
    }

    public void beforeTextChanged(String phrase) {
        oldStringSize = phrase.length();
    }

    public void onTextChanged(String phrase, int pos) {
        startCursor = pos;
    }

    public void afterTextChanged(String phrase) {
        // Skipped while a picked item is being written, because setText fires the watcher again.
        if (!replacingText)
            checkWord(phrase, startCursor);
    }

    public void onSelectionChanged(int selStart, int selEnd) {
        // The cursor stands after the character that checkWord looks at, and no text was removed.
        // A cursor at 0 leaves no character, so SplitString finds no word and the list hides.
        oldStringSize = 0;
        checkWord(viewModel.editText.getText().toString(), selStart - 1);
    }

    public void onClickAdapterListItem(int position) {
        replacingText = true;

        ///Set Value
        final String txtReplacement = mapAutoComplete.get(key).onClickResult(viewModel.autoCompleteList.get(position));
        // Example: pre "hi ", result "Bob" and pos " x" give "hi Bob x "; the trailing space
        // leaves the cursor past the word.
        viewModel.editText.setText((splitString.pre + txtReplacement + splitString.pos).trim() + " ");
        viewModel.editText.setSelection(viewModel.editText.getText().length());

        viewModel.clearAutoCompleteList();

        replacingText = false;
    }

    public void checkWord(String phrase, int position) {
        // After a deletion the change start is the spot the removed character left, so the
        // character before it is checked. Deleting 'b' from "@ab" gives start 2, new text "@a",
        // index 1 and word "@a".
        if (oldStringSize > phrase.length())
            splitString = new SplitString(phrase, position - 1);
        else splitString = new SplitString(phrase, position);

        if (!splitString.word.equals("") && isKey(splitString.word.charAt(0))) {
            createAutoCompleteList();
        } else {
            clearAutoComplete();
        }
    }

    private void createAutoCompleteList() {
        viewModel.setRecyclerViewVisible(true);
        key = splitString.word.charAt(0);

        viewModel.autoCompleteList.clear();

        for (Object item : mapAutoComplete.get(key).getList()) {
            // The key character is dropped before matching, so "@bo" is compared as "bo". With the
            // default compare, a lone "@" passes "", which every non-null label contains.
            if (mapAutoComplete.get(key).compare(item, splitString.word.substring(1))) {
                viewModel.autoCompleteList.add(item);
            }
        }

        viewModel.adapter.notifyDataSetChanged();
    }

    private void clearAutoComplete() {
        viewModel.clearAutoCompleteList();
    }

    private boolean isKey(Character character) {
        return mapAutoComplete.containsKey(character);
    }
}
