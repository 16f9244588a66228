/*
 * Robolectric tests that start ExampleActivity and drive its AutoCompleteEditText by inserting
 * characters at the cursor, moving the selection and clicking rows. After each step they idle the
 * main looper so the presenter's posted updates land. Rows are read back as the label text of the
 * RecyclerView's child views, so only rows that have been laid out count.
 */
package com.zalvalin.autocompletelib;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvalin.autocompletelib.example.ExampleActivity;
import com.zalvalin.autocompletelib.view.AutoCompleteAdapter;
import com.zalvalin.autocompletelib.view.DefaultAutoCompleteViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs as a caller's screen (ExampleActivity) meets them, typed one character at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {
    private ExampleActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        list = activity.recyclerView;
    }

    private void type(String text) {
        for (char c : text.toCharArray())
            activity.editText.getText().insert(activity.editText.getSelectionStart(), String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void moveCursor(int position) {
        activity.editText.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows(int labelId) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            labels.add(((TextView) list.getChildAt(i).findViewById(labelId)).getText().toString());
        return labels;
    }

    private String text() {
        return activity.editText.getText().toString();
    }

    @Test
    public void attachGivesListAVerticalLayoutAndAdapterAndHidesIt() {
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertTrue(list.getAdapter() instanceof AutoCompleteAdapter);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void triggerWordShowsMatchingRowsOfItsProvider() {
        // Matching ignores case: "aN" is found in "Anna Smith" and "Joanna Lee", and label_two
        // shows their handles.
        type("@aN");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Anna Smith", "Joanna Lee"), rows(R.id.label_one));
        assertEquals(Arrays.asList("anna", "jo"), rows(R.id.label_two));

        // The space ends the '@' word, and a bare '#' lists every tag in the provider's order.
        type(" #");
        assertEquals(Arrays.asList("android", "banana", "java"), rows(R.id.label_one));
    }

    @Test
    public void spaceOrWordWithoutTriggerHidesList() {
        // The trailing space leaves the cursor on a word with no trigger, so the list hides and
        // the adapter is emptied.
        type("@an ");
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        type("@jo");
        // The text is "@an @jo", and index 4 is the second '@'. Deleting it leaves the word "jo",
        // which has no trigger.
        activity.editText.getText().delete(4, 5);
        assertEquals("@an jo", text());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void clickOnRowReplacesOnlyTheCurrentWord() {
        // The cursor at 3 sits between the two spaces, so typing gives "hi @an there". Clicking
        // row 1 (Joanna Lee) replaces only "@an", the text ends with a space, and the cursor goes
        // to the end.
        type("hi  there");
        moveCursor(3);
        type("@an");
        list.getChildAt(1).performClick();

        assertEquals("hi Joanna Lee there ", text());
        assertEquals(text().length(), activity.editText.getSelectionStart());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void movingTheCursorChecksTheWordUnderIt() {
        type("hi @ann and bob");
        // In "hi @ann and bob", position 5 falls inside "@ann", which shows the list. Position 14
        // falls inside "bob", which has no trigger and hides it.
        moveCursor(5);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Anna Smith", "Joanna Lee"), rows(R.id.label_one));

        moveCursor(14);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void cursorChangesAfterEditsStartAndPicks() {
        // "@jo bob" with the cursor after "jo" plus a typed "a" gives "@joa bob", which matches
        // only Joanna. Deleting 1..4 leaves "@ bob", where the bare '@' lists all three people.
        // The cursor at 0, before the '@', hides the list. Going back to 1 and picking row 1 gives
        // "Joanna Lee bob ".
        type("@jo bob");
        moveCursor(3);
        type("a");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Joanna Lee"), rows(R.id.label_one));

        activity.editText.getText().delete(1, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        moveCursor(0);
        assertEquals(View.GONE, list.getVisibility());

        moveCursor(1);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Joanna Lee bob ", text());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void ownRowsMarkTypedTextAndPickOnClick() {
        // "#AN" matches android and banana. In banana, the first "an" at 1..3 gets a StyleSpan.
        type("#AN");
        assertEquals(Arrays.asList("android", "banana"), rows(R.id.label_one));
        View row = list.getChildAt(1);
        assertTrue(list.getChildViewHolder(row) instanceof DefaultAutoCompleteViewHolder);
        Spanned label = (Spanned) ((TextView) row.findViewById(R.id.label_one)).getText();
        StyleSpan mark = label.getSpans(0, label.length(), StyleSpan.class)[0];
        assertEquals(1, label.getSpanStart(mark));
        assertEquals(3, label.getSpanEnd(mark));

        // The click replaces "#AN" with the picked tag followed by a space.
        row.performClick();
        assertEquals("banana ", text());
    }
}
