package com.zalvalin.autocompletelib.model;

import android.view.View;

import com.zalvalin.autocompletelib.view.AutoCompleteViewHolder;

import java.util.List;

/**
 * Contract for the suggestions of one trigger character. The presenter picks an implementation by
 * the first character of the word being typed and filters getList() through compare().
 */
public interface IAutoComplete<T> {

    /**
     * contains the list of items to be compared
     */
    List<T> getList();

    /**
     * here you can compare different items from the compared objects
     *
     * @param object    to compare with the text
     * @param textWatch contains the text you want to compare
     * @return true if the item matches the text
     */
    boolean compare(T object, String textWatch);

    /**
     * layout that contains the pattern of an item
     */
    int getLayout();

    /**
     * retrieves the item selected in the list from an auto complete
     *
     * @param item contain the selected object
     * @return the string you want to set on EditText
     */
    String onClickResult(T item);

    /**
     * makes instance of an ViewHolder
     *
     * @param view contains the inflated layout
     */
    AutoCompleteViewHolder getViewHolder(View view);


}
