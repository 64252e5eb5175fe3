/*
 * Reads a lesson id, a part number and a title from the launching intent and looks up the part's
 * file name and the lesson's folder in the database. It then plays the matching mp3 from the app's
 * external data folder. Playback is prepared and started inside onCreate, and the player is
 * released in onDestroy.
 */
package com.dalrivel.effortlessenglish;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.io.IOException;

/**
 * Plays one part of a lesson, audioFolder/<name_lesson>/<part>.mp3, until the screen is closed.
 */
public class PlayLesson extends AppCompatActivity {
    MediaPlayer mediaPlayer;
    private DatabaseHelper databaseHelper;
    /**
     * Built once per instance; each audio file is expected at this root plus /folder/part.mp3.
     */
    String audioFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.dalrivel.effortlessenglish";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_lesson);

        //title
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int i = bundle.getInt("id");
        // 1-based part number, which is also the part's column index in list_lesson.
        int position = bundle.getInt("position");
        getSupportActionBar().setTitle(bundle.getString("title"));

        databaseHelper = new DatabaseHelper(this);
        try {
            // The database is opened even when CreateDatabase fails, since the exception is only
            // printed.
            databaseHelper.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        databaseHelper.openDataBase();
        String part = databaseHelper.getContent(i, position);
        String folder = databaseHelper.getName(i, "name_lesson");
        mediaPlayer = new MediaPlayer();
        try {
            // For example, folder "lesson1" and part "a" give audioFolder + "/lesson1/a.mp3".
            mediaPlayer.setDataSource(audioFolder + "/" + folder + "/" + part + ".mp3");
            // Runs on the UI thread until the file is ready; an IOException skips start().
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The player always exists here because onCreate creates it.
        mediaPlayer.release();
        super.onDestroy();
    }
}
