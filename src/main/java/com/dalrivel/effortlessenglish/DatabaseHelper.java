/*
 * Ships a prebuilt SQLite file from the app assets and answers lesson lookups from it.
 * CreateDatabase copies the asset only when probing for an openable file fails. openDataBase then
 * stores one read-write handle that every query method uses, so it must run before any of them.
 * close releases that handle and the base helper's own.
 */
package com.dalrivel.effortlessenglish;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "TAG";

    private static String DB_PATH = "/data/data/com.dalrivel.demostick/databases/";

    private static String DB_NAME = "database.db";

    private SQLiteDatabase mySQLiteDatabase;

    private Context myContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = myContext.getDatabasePath(DB_NAME).getPath();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * On a first run getReadableDatabase makes the base helper create the databases directory and
     * an empty file, giving copyDataBase a place to write the asset bytes over.
     */
    public void CreateDatabase() throws IOException {
        Boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.d(TAG, "da co DataBase");
        } else {
            this.getReadableDatabase();
            copyDataBase();
            Log.d(TAG, "Copy DataBase");
        }
    }

    private void copyDataBase() throws IOException{
        String path = DB_PATH + DB_NAME;
        InputStream inputStream = myContext.getAssets().open(DB_NAME);
        OutputStream outputStream = new FileOutputStream(path);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and each pass writes only the bytes actually read, not
        // the whole 1024-byte buffer.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    private Boolean checkDataBase() {
        Boolean check = false;
        SQLiteDatabase checkDB = null;
        try {
            // A missing or unreadable file makes openDatabase throw, so the result stays false; on
            // success the probe handle is closed at once.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            check = false;
        }
        if (checkDB != null) {
            checkDB.close();
            check = true;
        }
        return check;
    }

    public void openDataBase(){
        mySQLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (mySQLiteDatabase != null) mySQLiteDatabase.close();
        super.close();
    }

    public Cursor queryData(String query){
        return mySQLiteDatabase.rawQuery(query, null);
    }
    /**
     * An empty table leaves the cursor already after the last row, so the list comes back empty.
     */
    public ArrayList getNameListen(String name_table){
        ArrayList arrayList = new ArrayList();
        Cursor  cursor = mySQLiteDatabase.rawQuery("select name_listen from "+name_table, null);
        if(cursor != null){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                String name = cursor.getString(cursor.getColumnIndex("name_listen"));
                arrayList.add(name);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return arrayList;
    }
    /**
     * A list_lesson row with id i must exist, since getString on a cursor with no row throws.
     */
    public String getName(int  i, String column){
        Cursor cursor = queryData("select * from list_lesson where id = "+i);
        cursor.moveToFirst();
        String name = cursor.getString(cursor.getColumnIndex(column));
        cursor.close();
        return name;
    }
    /**
     * Same lookup as getName, but the column is a zero-based position in the select * result, so
     * it depends on the table's column order.
     */
    public String getContent(int  i, int column){
        Cursor cursor = queryData("select * from list_lesson where id = "+i);
        cursor.moveToFirst();
        String name = cursor.getString(column);
        cursor.close();
        return name;
    }
}
