package com.zalvalin.autocompletelib.model;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zalvalin.autocompletelib.R;
import com.zalvalin.autocompletelib.view.AutoCompleteViewHolder;

import java.util.List;

/**
 * Base provider for one trigger character. Subclasses supply the item list and the first label. By
 * default matching, the inserted text and the row layout all come from the first label.
 */
public abstract class DefaultAutoComplete<T> implements IAutoComplete<T> {
    public List<T> list;

    public DefaultAutoComplete(List<T> list) {
        this.list = list;
    }

    /**
     * this method contains the values to compare on the list
     *
     * @param item to be compared
     * @return value to be compared
     */
    public abstract String getFirstLabel(T item);

    /**
     * this method contains the values to compare on the list
     *
     * @param item to be compared
     * @return value to be compared
     */
    public String getSecondLabel(T item) {
        // Null means no second label. compare falls back to the second label only when the first
        // label is null.
        return null;
    }

    /**
     * this method contains the image url to be loaded(view loader on ListItem needed)
     *
     * @param item to be compared
     * @return image url, or null for no image
     */
    public String getLeftIconImage(T item) {
        return null;
    }
    /**
     * this method contains the image url to be loaded(view loader on ListItem needed)
     *
     * @param item to be compared
     * @return image url, or null for no image
     */
    public String getRightIconImage(T item) {
        return null;
    }

    /**
     * contains the list of items to be compared
     */
    @Override
    public List<T> getList() {
        return list;
    }

    /**
     * retrieves the item selected in the list from an auto complete
     *
     * @param item contain the selected object
     * @return the string you want to set on EditText
     */
    @Override
    public String onClickResult(T item) {
        // The selected item's first label is what replaces the typed word in the EditText.
        return getFirstLabel(item);
    }

    /**
     * here you can retrieve the image url parameter and use as you want (glide, picasso, ...)
     *
     * @param imageView view the image is loaded into
     * @param imageUrl  url of the image to load
     */
    public void onLoadImage(ImageView imageView, String imageUrl) {
        Picasso.with(imageView.getContext()).load(imageUrl).into(imageView);
    }

    /**
     * here you can compare different items from the compared objects
     *
     * @param object    to compare with the text
     * @param textWatch contains the text you want to compare
     * @return true if the item's label contains the text (case-insensitive)
     */
    @Override
    public boolean compare(T object, String textWatch) {
        // Only one label is tested: the second is used only when the first is null. Matching is a
        // case-insensitive substring test, so "ann" matches "Joanna". Empty text matches every
        // item with a non-null label.
        if (getFirstLabel(object) != null)
            return getFirstLabel(object).toLowerCase().contains(textWatch.toLowerCase());
        else if (getSecondLabel(object) != null)
            return getSecondLabel(object).toLowerCase().contains(textWatch.toLowerCase());
        else return false;
    }

    /**
     * layout that contains the pattern of an item
     */
    @Override
    public int getLayout() {
        return R.layout.item_auto_complete_list;
    }

    /**
     * makes instance of an ViewHolder
     *
     * @param view contains the inflated layout
     */
    @Override
    public AutoCompleteViewHolder getViewHolder(View view) {
        return new AutoCompleteViewHolder(view);
    }

}
