/*
 * Holds one suggestion row and fills it through data binding with its position, the presenter and
 * the current autocomplete entry, which the row layout's binding expressions read.
 */
package com.zalvalin.autocompletelib.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvalin.autocompletelib.databinding.ListItemBinding;
import com.zalvalin.autocompletelib.model.DefaultAutoComplete;
import com.zalvalin.autocompletelib.model.IAutoComplete;
import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class AutoCompleteViewHolder extends RecyclerView.ViewHolder {
    public ListItemBinding binder;

    public AutoCompleteViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(IAutoComplete autoComplete, AutoCompletePresenter presenter, int position, Object item) {
        binder = DataBindingUtil.bind(itemView);
        binder.setPosition(position);
        binder.setPresenter(presenter);
        // The entry must extend DefaultAutoComplete, since the binding takes that type and the
        // cast fails otherwise.
        binder.setDefaultAutoComplete((DefaultAutoComplete) autoComplete);
        binder.executePendingBindings();

    }
}
