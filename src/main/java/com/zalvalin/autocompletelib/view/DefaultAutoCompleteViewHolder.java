/*
 * Binds one suggestion row: it finds two labels and two icons in the row view once, then on each
 * bind sets a click handler that reports the row position to the presenter, loads both icons from
 * the passed object, and fills both labels with the current word (minus its first character) shown
 * in bold.
 */
package com.zalvalin.autocompletelib.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.autocompletelib.R;
import com.zalvalin.autocompletelib.model.DefaultAutoComplete;
import com.zalvalin.autocompletelib.model.IAutoComplete;
import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class DefaultAutoCompleteViewHolder extends AutoCompleteViewHolder {

    LinearLayout linearLayout;
    TextView firstLabel;
    TextView secondLabel;
    ImageView rightImage;
    ImageView leftImage;


    public DefaultAutoCompleteViewHolder(View view) {

        super(view);
        linearLayout = view.findViewById(R.id.list_item);
        firstLabel = view.findViewById(R.id.label_one);
        secondLabel = view.findViewById(R.id.label_two);
        rightImage = view.findViewById(R.id.right_icon);
        leftImage = view.findViewById(R.id.left_icon);
    }

    @Override
    public void setData(final IAutoComplete iAutoComplete, final AutoCompletePresenter presenter, final int position, Object object) {

        // The cast fails with ClassCastException unless the item is a DefaultAutoComplete.
        final DefaultAutoComplete defaultAutoComplete = (DefaultAutoComplete) iAutoComplete;
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind, so each re-bind replaces the listener
                // with the new position.
                presenter.onClickAdapterListItem(position);
            }
        });

        //load images
        defaultAutoComplete.onLoadImage(rightImage, defaultAutoComplete.getRightIconImage(object));
        defaultAutoComplete.onLoadImage(leftImage, defaultAutoComplete.getLeftIconImage(object));
        // Labels come from the presenter's list item at this position, not from object;
        // substring(1) drops the word's first character and throws if the word is empty.
        firstLabel.setText(setHighLight(defaultAutoComplete.getFirstLabel(
                presenter.viewModel.getListItem(position)), presenter.splitString.word.substring(1)));
        secondLabel.setText(setHighLight(defaultAutoComplete.getSecondLabel(
                presenter.viewModel.getListItem(position)), presenter.splitString.word.substring(1)));
    }

    /**
     * Marks the first case-insensitive occurrence of text in the label in bold.
     */
    public CharSequence setHighLight(String label, String text) {
        if (label == null)
            return "";
        // Example: label "Banana" and text "AN" give start 1, so characters 1 and 2 ("an") become
        // bold.
        int start = label.toLowerCase().indexOf(text.toLowerCase());
        if (text.isEmpty() || start < 0)
            return label;
        SpannableString highLight = new SpannableString(label);
        highLight.setSpan(new StyleSpan(Typeface.BOLD), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return highLight;
    }
}
