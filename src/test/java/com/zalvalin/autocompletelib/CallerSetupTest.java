/*
 * Robolectric tests that attach AutoCompletePresenter to a plain EditText and RecyclerView built
 * in code, with a single '@' provider. They type by inserting characters at the cursor and then
 * idle the main looper so that posted work runs before each assert. The cases cover icon loading
 * from a URL, the onLoadImage hook, deletion inside a word, how SplitString cuts text at a cursor,
 * label comparison, match highlighting, and Executor running work off the calling thread.
 */
package com.zalvalin.autocompletelib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvalin.autocompletelib.model.DefaultAutoComplete;
import com.zalvalin.autocompletelib.model.Executor;
import com.zalvalin.autocompletelib.model.IAutoComplete;
import com.zalvalin.autocompletelib.model.SplitString;
import com.zalvalin.autocompletelib.presenter.AutoCompletePresenter;
import com.zalvalin.autocompletelib.view.DefaultAutoCompleteViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs and rules through a caller's own screen: a plain EditText, a RecyclerView and one '@' provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerSetupTest {
    private EditText editText;
    private RecyclerView list;

    /**
     * Each name is its own first label, and no second label is given.
     */
    private static class Names extends DefaultAutoComplete<String> {
        Names(String... names) {
            super(Arrays.asList(names));
        }

        @Override
        public String getFirstLabel(String name) {
            return name;
        }
    }

    /**
     * Builds a fresh screen on each call and points the fields at it. The presenter is not stored,
     * so the tests rely on it hooking itself onto the views it is given.
     */
    private void attach(IAutoComplete provider) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editText = new EditText(activity);
        list = new RecyclerView(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(editText);
        screen.addView(list);
        activity.setContentView(screen);
        Map<Character, IAutoComplete> map = new HashMap<>();
        map.put('@', provider);
        new AutoCompletePresenter(map, editText, list);
    }

    private void type(String text) {
        // Inserting at the selection start moves the cursor past each character, the same as
        // typing.
        for (char c : text.toCharArray())
            editText.getText().insert(editText.getSelectionStart(), String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageView icon(int row, int id) {
        // The row index is the RecyclerView child index, so only rows that have been laid out can
        // be found.
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void iconLoadsFromItsUrlAndRowWithoutIconShows() throws Exception {
        File image = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 4×4 PNG so that the file URI decodes to an image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final String uri = "file://" + image.getAbsolutePath();
        attach(new Names("Anna", "Bob") {
            @Override
            public String getLeftIconImage(String name) {
                // Only Anna gets an icon, which lets Bob's row check that an absent URL leaves
                // both icons empty.
                return name.equals("Anna") ? uri : null;
            }
        });
        type("@");
        // Loading happens off the main thread, so the loop polls up to 100 rounds of 10 ms real
        // sleep plus 50 ms of looper time before the assert.
        for (int i = 0; i < 100 && icon(0, R.id.left_icon).getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(icon(0, R.id.left_icon).getDrawable());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.label_one)).getText().toString());
        assertNull(icon(1, R.id.left_icon).getDrawable());
        assertNull(icon(1, R.id.right_icon).getDrawable());
    }

    @Test
    public void overriddenOnLoadImageGetsEveryRowsIconUrls() {
        final Set<String> loaded = new HashSet<>();
        attach(new Names("Anna", "Bob") {
            @Override
            public String getLeftIconImage(String name) {
                return "left/" + name;
            }

            @Override
            public String getRightIconImage(String name) {
                return "right/" + name;
            }

            @Override
            public void onLoadImage(ImageView imageView, String imageUrl) {
                // The key joins the view id and the URL, so the set can tell left icons from right
                // icons.
                loaded.add(imageView.getId() + imageUrl);
            }
        });
        type("@");
        // Expects all four entries, because each row asks for both of its icons.
        assertEquals(new HashSet<>(Arrays.asList(R.id.left_icon + "left/Anna", R.id.right_icon + "right/Anna",
                R.id.left_icon + "left/Bob", R.id.right_icon + "right/Bob")), loaded);
    }

    @Test
    public void deletionInsideAWordChecksTheCharacterBeforeIt() {
        attach(new Names("Anna", "Joanna", "Bob"));
        // In "@annx bob", index 4 is 'x'. Deleting it leaves "@ann bob" with the cursor after
        // "@ann", which matches Anna and Joanna, giving 2 rows.
        type("@annx bob");
        editText.getText().delete(4, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void splitFollowsTheCursor() {
        // SplitString takes the text and a cursor and yields pre, word and pos. The cases are:
        // cursor inside a word at the start, in the middle, at the text end, and on a space, where
        // the space itself becomes the word.
        SplitString start = new SplitString("@an bob", 1);
        assertEquals(Arrays.asList("", "@an", " bob"), Arrays.asList(start.pre, start.word, start.pos));
        SplitString middle = new SplitString("hi @an bob", 4);
        assertEquals(Arrays.asList("hi ", "@an", " bob"), Arrays.asList(middle.pre, middle.word, middle.pos));
        SplitString end = new SplitString("hi @an", 6);
        assertEquals(Arrays.asList("hi ", "@an", ""), Arrays.asList(end.pre, end.word, end.pos));
        SplitString space = new SplitString("hi @an", 2);
        assertEquals(Arrays.asList("hi", " ", "@an"), Arrays.asList(space.pre, space.word, space.pos));
    }

    @Test
    public void compareFallsBackToSecondLabelOnlyWhenFirstIsNull() {
        DefaultAutoComplete<String[]> provider = new DefaultAutoComplete<String[]>(null) {
            @Override
            public String getFirstLabel(String[] item) {
                return item[0];
            }

            @Override
            public String getSecondLabel(String[] item) {
                return item[1];
            }
        };
        // The match ignores case ("ANN" is found in "Joanna"). The second label is checked only
        // when the first is null, so with "Bob" as the first label Joanna is never looked at, and
        // two null labels fail even for an empty query.
        assertTrue(provider.compare(new String[]{null, "Joanna"}, "ANN"));
        assertFalse(provider.compare(new String[]{"Bob", "Joanna"}, "ann"));
        assertFalse(provider.compare(new String[]{null, null}, ""));
    }

    @Test
    public void highLightMarksFirstMatchOnly() {
        View row = LayoutInflater.from(Robolectric.buildActivity(Activity.class).get())
                .inflate(R.layout.item_auto_complete_list, null);
        DefaultAutoCompleteViewHolder holder = new DefaultAutoCompleteViewHolder(row);
        // "AN" first occurs in "Banana" at 1..3, and the later "an" at 3..5 gets no span.
        Spanned marked = (Spanned) holder.setHighLight("Banana", "AN");
        Object[] spans = marked.getSpans(0, marked.length(), Object.class);
        assertEquals(1, spans.length);
        assertEquals(1, marked.getSpanStart(spans[0]));
        assertEquals(3, marked.getSpanEnd(spans[0]));
        // With no match or an empty query, the text comes back equal to the input String. A null
        // label comes back as empty text.
        assertEquals("Bob", holder.setHighLight("Bob", "an"));
        assertEquals("Bob", holder.setHighLight("Bob", ""));
        assertEquals("", holder.setHighLight(null, "an").toString());
    }

    @Test
    public void executorRunsTheActionOnANewThread() throws Exception {
        // A one-element array carries the thread out of the anonymous Runnable.
        final Thread[] ran = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        new Executor().execute(new Runnable() {
            @Override
            public void run() {
                ran[0] = Thread.currentThread();
                done.countDown();
            }
        });
        // Waits up to 5 seconds for the run, then checks that it ran on a different thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran[0]);
    }
}
