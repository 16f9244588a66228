/*
 * Builds a vertical screen in code, with an AutoCompleteEditText above a RecyclerView, and hands
 * both views to AutoCompletePresenter with a map from trigger character to provider. The two
 * providers differ in item type: two-element arrays of name and handle under '@', and plain
 * strings under '#'.
 */
package com.zalvalin.autocompletelib.example;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvalin.autocompletelib.model.DefaultAutoComplete;
import com.zalvalin.autocompletelib.model.IAutoComplete;
import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;
import com.zalvalin.autocompletelib.view.AutoCompleteEditText;
import com.zalvalin.autocompletelib.view.AutoCompleteViewHolder;
import com.zalvalin.autocompletelib.view.DefaultAutoCompleteViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A caller's screen: '@' suggests people in the default rows (name and handle), '#' suggests tags in
 * rows built by DefaultAutoCompleteViewHolder.
 */
public class ExampleActivity extends Activity {
    /**
     * These fields are public so that tests can reach the views once setup has finished.
     */
    public AutoCompleteEditText editText;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editText = new AutoCompleteEditText(this);
        recyclerView = new RecyclerView(this);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(editText);
        screen.addView(recyclerView);
        setContentView(screen);

        Map<Character, IAutoComplete> map = new HashMap<>();
        // List order is the order the rows appear in. Every name is non-null, so matching only
        // ever checks the name and never the handle.
        map.put('@', new DefaultAutoComplete<String[]>(Arrays.asList(new String[]{"Anna Smith", "anna"},
                new String[]{"Joanna Lee", "jo"}, new String[]{"Bob Brown", "bob"})) {
            @Override
            public String getFirstLabel(String[] person) {
                return person[0];
            }

            @Override
            public String getSecondLabel(String[] person) {
                return person[1];
            }
        });
        // This provider supplies its own row holder, and it has no second label.
        map.put('#', new DefaultAutoComplete<String>(Arrays.asList("android", "banana", "java")) {
            @Override
            public String getFirstLabel(String tag) {
                return tag;
            }

            @Override
            public AutoCompleteViewHolder getViewHolder(View view) {
                return new DefaultAutoCompleteViewHolder(view);
            }
        });
        // The presenter is not stored; it is reached only through the views it is attached to.
        new AutoCompletePresenter(map, editText, recyclerView);
    }
}
