/*
 * Binding adapter for rows that set both imageUrl and presenter; loading is handed to onLoadImage
 * of the current key's entry, which must extend DefaultAutoComplete.
 */
package com.zalvalin.autocompletelib.viewmodel;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.zalvalin.autocompletelib.model.DefaultAutoComplete;
import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class AutocompleteBinder {

    @BindingAdapter({"binder:imageUrl", "binder:presenter"})
    public static void loadImage(ImageView imageView, String imageUrl, AutoCompletePresenter presenter) {
        ((DefaultAutoComplete) presenter.mapAutoComplete.get(presenter.key)).onLoadImage(imageView, imageUrl);
    }
}
