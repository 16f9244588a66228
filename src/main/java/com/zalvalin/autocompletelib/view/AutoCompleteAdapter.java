/*
 * Shows the items in viewModel.autoCompleteList, taking the layout and view holder from the
 * mapAutoComplete entry for the presenter's current key.
 */
package com.zalvalin.autocompletelib.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;

public class AutoCompleteAdapter extends
        RecyclerView.Adapter<AutoCompleteViewHolder> {
    private AutoCompletePresenter presenter;

    public AutoCompleteAdapter(AutoCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public AutoCompleteViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(presenter.mapAutoComplete.get(presenter.key).getLayout(), parent, false);

        // viewType is not read here; the entry for the current key is looked up again, so key must
        // be set before rows are created.
        return presenter.mapAutoComplete.get(presenter.key).getViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AutoCompleteViewHolder holder, int position) {
        holder.setData(presenter.mapAutoComplete.get(presenter.key), presenter, position,
                presenter.viewModel.autoCompleteList.get(position));
    }

    @Override
    public int getItemCount() {
        return presenter.viewModel.autoCompleteList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type keeps holders for different entries' layouts in
        // separate recycle pools when the key changes.
        return presenter.mapAutoComplete.get(presenter.key).getLayout();
    }
}
