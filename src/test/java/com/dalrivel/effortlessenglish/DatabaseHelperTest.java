/*
 * Checks that DatabaseHelper copies its bundled database on the first CreateDatabase and leaves an
 * existing copy alone on later calls. The test edits the copy directly and expects a second helper
 * to read the edited value.
 */
package com.dalrivel.effortlessenglish;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void copiesTheBundledDatabaseOnceAndKeepsTheCopy() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper first = new DatabaseHelper(context);
        first.CreateDatabase();
        first.openDataBase();
        assertEquals(Arrays.asList("Morning Walk", "The Old Market", "A Rainy Day"), first.getNameListen("list_lesson"));
        first.close();

        // The test opens the copy at the database path with "database.db" appended a second time.
        String copy = context.getDatabasePath("database.db").getPath() + "database.db";
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update list_lesson set name_listen = ? where id = ?", new Object[] {"Changed", 1});
        db.close();

        DatabaseHelper next = new DatabaseHelper(context);
        next.CreateDatabase();
        next.openDataBase();
        // If CreateDatabase had copied the bundled file again, this would read "Morning Walk"
        // rather than "Changed".
        assertEquals("Changed", next.getName(1, "name_listen"));
        next.close();
    }
}
