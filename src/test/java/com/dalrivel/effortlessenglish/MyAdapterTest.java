/*
 * Checks that MyAdapter fills a row's text and icon for two constructor forms: arrays of names and
 * drawable ids, and ArrayLists of names and drawable ids.
 */
package com.dalrivel.effortlessenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {

    private static void assertRow(MyAdapter adapter, String text, int icon) {
        // Only row 0 is built, with a new ListView as its parent.
        View row = adapter.getView(0, null, new ListView(adapter.getContext()));
        assertEquals(text, ((TextView) row.findViewById(R.id.text)).getText().toString());
        // getCreatedFromResId gives the resource id the row's drawable was made from.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fillsTextAndIconForArrayAndIconListShapes() {
        Context context = RuntimeEnvironment.getApplication();
        assertRow(new MyAdapter(context, new String[] {"one"}, new int[] {R.drawable.iconloa}, null, 0),
                "one", R.drawable.iconloa);
        // The icon list holds boxed Integer drawable ids in a raw ArrayList.
        assertRow(new MyAdapter(context, new ArrayList(Arrays.asList("two")),
                new ArrayList(Arrays.asList(R.drawable.symbol_check1)), 2), "two", R.drawable.symbol_check1);
    }
}
