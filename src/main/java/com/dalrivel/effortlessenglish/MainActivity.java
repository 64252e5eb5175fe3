/*
 * Lists the lesson names from the list_lesson table of the bundled database and starts
 * LessonActivity for the tapped lesson. onCreate creates the database copy if needed, opens it,
 * reads the names with getNameListen, pairs every name with the same speaker icon and binds both
 * through MyAdapter.
 */
package com.dalrivel.effortlessenglish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher: lists the lessons by name; a tap opens the lesson's parts.
 */
public class MainActivity extends AppCompatActivity {
    ListView list_main;
    MyAdapter myAdapter;
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list_main = findViewById(R.id.list_main);

        databaseHelper = new DatabaseHelper(this);
        // A failed CreateDatabase is only printed, and openDataBase still runs after it.
        try {
            databaseHelper.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        databaseHelper.openDataBase();
        final ArrayList arrayList = databaseHelper.getNameListen("list_lesson");
        // hinh gets one entry per lesson name, all the same drawable.
        int[] hinh = new int[arrayList.size()];
        for (int j = 0; j < arrayList.size(); j++) {
            hinh[j] = R.drawable.iconloa;
        }
        myAdapter = new MyAdapter(this, arrayList, hinh, 3);
        list_main.setAdapter(myAdapter);
        list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                Bundle bundle = new Bundle();
                // Lesson ids start at 1 in list order.
                bundle.putInt("id", position + 1);
                // The title is the tapped row's name, so tapping position 1 sends id 2 and "The
                // Old Market".
                bundle.putString("title", arrayList.get(position).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
