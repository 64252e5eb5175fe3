/*
 * Drives LessonActivity and PlayLesson under Robolectric. mp3 creates an empty file at the path
 * PlayLesson builds and registers a length for it with ShadowMediaPlayer, so the players report a
 * duration without real audio. open starts LessonActivity with the id and title extras that
 * MainActivity sends. The tests check the part rows, the check icon and length shown only for
 * parts whose file exists, the hand-off to PlayLesson, and the time format.
 */
package com.dalrivel.effortlessenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    /** Puts a part's mp3 where the app looks for it, with the length the device would decode. */
    private static String mp3(String folder, String part, int milliseconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.dalrivel.effortlessenglish/" + folder + "/" + part + ".mp3");
        // mkdirs creates the lesson folder first, so createNewFile does not fail on a missing
        // parent.
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The first MediaInfo argument is the duration in milliseconds; the 0 is the prepare
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(milliseconds, 0));
        return file.getAbsolutePath();
    }

    private static LessonActivity open(int id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("id", id).putExtra("title", title);
        // setup runs the activity through create, start and resume, so the list is filled before
        // the test reads it.
        return Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndPartsWithCheckAndLengthWhereTheMp3Is() throws IOException {
        // Only the first part's file exists; the second part is left without one.
        mp3("old_market", "old_market", 185000);
        LessonActivity lesson = open(2, "The Old Market");

        assertEquals("The Old Market", ((Toolbar) lesson.findViewById(R.id.toolbar)).getTitle());
        ListView list = lesson.findViewById(R.id.list_lesson);
        assertEquals(3, list.getAdapter().getCount());
        View present = list.getAdapter().getView(0, null, list);
        View missing = list.getAdapter().getView(1, null, list);
        assertEquals("old_market", ((TextView) present.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.symbol_check1,
                shadowOf(((ImageView) present.findViewById(R.id.imgcheck)).getDrawable()).getCreatedFromResId());
        // 185000 ms is 185 seconds, which is 3 minutes and 5 seconds, shown as "3:05".
        assertEquals("3:05", ((TextView) present.findViewById(R.id.duration)).getText().toString());
        // A part without a file gets no check drawable and an empty length.
        assertNull(((ImageView) missing.findViewById(R.id.imgcheck)).getDrawable());
        assertEquals("", ((TextView) missing.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void tapOnAPartPlaysItsMp3UntilTheScreenCloses() throws IOException {
        String vocab = mp3("morning_walk", "morning_walk_vocab", 60000);
        LessonActivity lesson = open(1, "Morning Walk");
        ListView list = lesson.findViewById(R.id.list_lesson);
        // Position 1 is the lesson's second part.
        list.performItemClick(null, 1, 1);

        // The intent that LessonActivity fired is reused to build PlayLesson.
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        ActivityController<PlayLesson> controller = Robolectric.buildActivity(PlayLesson.class, intent).setup();
        PlayLesson play = controller.get();
        // PlayLesson's toolbar shows the part name as its title.
        assertEquals("morning_walk_vocab", ((Toolbar) play.findViewById(R.id.toolbar)).getTitle());
        assertEquals(DataSource.toDataSource(vocab), shadowOf(play.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(play.mediaPlayer).getState());
        // destroy runs onDestroy, which releases the player and moves it to END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(play.mediaPlayer).getState());
    }

    @Test
    public void formatsLengthsWithHoursAndTwoDigitSeconds() {
        // milliSecondsToTimer is called on a bare instance that was never set up.
        LessonActivity lesson = new LessonActivity();
        // 3725000 ms is 3725 seconds: 1 hour, 2 minutes and 5 seconds. Only the seconds are padded
        // to two digits, giving "1:2:05".
        assertEquals("1:2:05", lesson.milliSecondsToTimer(3725000));
        // Below one hour there is no hour field: 59000 ms gives "0:59".
        assertEquals("0:59", lesson.milliSecondsToTimer(59000));
    }
}
