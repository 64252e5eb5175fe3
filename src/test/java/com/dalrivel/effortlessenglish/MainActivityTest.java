/*
 * Runs MainActivity against the bundled database and checks the three lesson names in order. It
 * then taps the second row and checks the intent it starts. Last, it follows that intent into
 * LessonActivity to check the lesson's parts.
 */
package com.dalrivel.effortlessenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh row through getView, with no view to recycle, and reads its R.id.text label.
     */
    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void listsLessonsAndATapOpensTheLessonsParts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_main);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Morning Walk", text(list, 0));
        assertEquals("The Old Market", text(list, 1));
        assertEquals("A Rainy Day", text(list, 2));

        // Position 1 has to yield id 2, because lesson ids are the list position plus one.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("The Old Market", intent.getStringExtra("title"));

        // Building LessonActivity from the started intent shows that its extras are enough to load
        // the parts. Lesson 2's third part is "old_market_story".
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        ListView parts = lesson.findViewById(R.id.list_lesson);
        assertEquals(3, parts.getAdapter().getCount());
        assertEquals("old_market_story", text(parts, 2));
    }
}
