/*
 * Owns the suggestion list, its adapter and the edit field and list views, and wires the presenter
 * to them. A text watcher is always added, and a cursor listener only when the field is an
 * AutoCompleteEditText. The presenter fills autoCompleteList and notifies the adapter; clearing
 * empties the list and hides it.
 */
package com.zalvalin.autocompletelib.viewmodel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;
import com.zalvalin.autocompletelib.view.AutoCompleteAdapter;
import com.zalvalin.autocompletelib.view.AutoCompleteCursorListener;
import com.zalvalin.autocompletelib.view.AutoCompleteEditText;
import com.zalvalin.autocompletelib.view.AutoCompleteTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteViewModel {

    public List autoCompleteList;
    public AutoCompleteAdapter adapter;
    public EditText editText;
    public AutoCompletePresenter presenter;
    public RecyclerView recyclerView;


    public AutoCompleteViewModel(EditText editText, RecyclerView recyclerView, AutoCompletePresenter presenter) {
        this.presenter = presenter;
        autoCompleteList = new ArrayList();
        this.editText = editText;
        this.recyclerView = recyclerView;
        // The adapter is created before the listeners are added, because a text change can lead to
        // adapter.notifyDataSetChanged.
        setRecyclerview();
        setEditText();
    }

    public void setEditText() {
        addTextChangedListener(new AutoCompleteTextWatcher(presenter));
        // With a plain EditText no cursor listener is set, so moving the cursor without typing
        // does not update the suggestions.
        if (editText instanceof AutoCompleteEditText)
            ((AutoCompleteEditText) editText).setCursorListener(new AutoCompleteCursorListener(presenter));
    }

    public void addTextChangedListener(AutoCompleteTextWatcher autoCompleteTextWatcher) {
        editText.addTextChangedListener(autoCompleteTextWatcher);
    }

    public void setRecyclerview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        adapter = new AutoCompleteAdapter(presenter);
        recyclerView.setAdapter(adapter);

        setRecyclerViewVisible(false);
    }

    public void clearAutoCompleteList() {
        // Acts only while the list is shown, so repeated clears on keystrokes with no key do
        // nothing, not even notify the adapter.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            autoCompleteList.clear();
            adapter.notifyDataSetChanged();
            setRecyclerViewVisible(false);
        }
    }

    public Object getListItem(int position) {
        return autoCompleteList.get(position);
    }

    public void setRecyclerViewVisible(boolean visible) {
        // GONE so a hidden list takes no layout space.
        if (visible)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }
}
