/*
 * Shows the audio parts of one lesson as a list and opens the player for a tapped part. onCreate
 * takes the lesson id and title from the launching Intent, makes sure the database is in place and
 * open, and reads the part names and the lesson folder from that lesson's row. Each part is
 * checked for a matching mp3 on external storage. Found files get a check icon and a duration
 * measured with one shared MediaPlayer, and the parallel lists feed MyAdapter in mode 1.
 */
package com.dalrivel.effortlessenglish;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class LessonActivity extends AppCompatActivity {
    ListView list_lesson;
    TextView textView;
    MyAdapter myAdapter;
    private DatabaseHelper databaseHelper;
    /**
     * Files are looked up as audioFolder/<name_lesson>/<part>.mp3.
     */
    String audioFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.dalrivel.effortlessenglish";
    ArrayList arrListhinhCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson_activity);
        list_lesson = findViewById(R.id.list_lesson);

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
        // The launching Intent must carry extras with an int id and a title; without extras
        // getExtras returns null and this line throws.
        final int i = bundle.getInt("id");
        String title = bundle.getString("title");
        getSupportActionBar().setTitle(title);

        databaseHelper = new DatabaseHelper(this);
        try {
            databaseHelper.CreateDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        databaseHelper.openDataBase();
        final ArrayList arrayList = new ArrayList();
        String main = databaseHelper.getName(i, "main");
        String vocab = databaseHelper.getName(i, "vocab");
        String mini_story = databaseHelper.getName(i, "mini_story");
        String pov = databaseHelper.getName(i, "pov");
        String folder = databaseHelper.getName(i, "name_lesson");
        // pov is optional: a null value becomes an empty string so equals can run, and only a
        // non-empty pov adds a fourth row, giving three or four rows.
        if(pov==null)pov = "";
        arrayList.add(main);
        arrayList.add(vocab);
        arrayList.add(mini_story);
        if(!pov.equals(""))arrayList.add(pov);
        // hinh, arrListhinhCheck and textCount run parallel to arrayList, one entry per row at the
        // same index, which is how MyAdapter reads them.
        int[] hinh = new int[arrayList.size()];
        int hinhcheck ;
        arrListhinhCheck = new ArrayList();
        ArrayList textCount = new ArrayList();
        MediaPlayer mp = new MediaPlayer();
        // Declared outside the loop; every branch below sets it, so each row gets its own text.
        String durationText = null;
        for (int j=0; j<arrayList.size(); j++) {
            hinh[j] = R.drawable.iconloa;
            File filepath = new File(audioFolder + "/" + folder + "/" + arrayList.get(j) + ".mp3");
            Log.d("luong", ":" + filepath + ":" + filepath.exists());
            if (filepath.exists()) {
                hinhcheck = R.drawable.symbol_check1;
                try {
                            // the player is reused for every file, so bring it back to idle first
                            mp.reset();
                            mp.setDataSource(audioFolder + "/" + folder + "/" + arrayList.get(j) + ".mp3");
                            mp.prepare();

                            durationText = milliSecondsToTimer(mp.getDuration());

                } catch (IOException e) {
                    e.printStackTrace();
                    durationText = "";
                }
            }else {
                // Zero marks a row with no downloaded file, and MyAdapter passes it straight to
                // setImageResource for the check icon.
                hinhcheck = 0;
                durationText = "";
            }
            arrListhinhCheck.add(hinhcheck);
            textCount.add(durationText);
        }
        // Released once after the loop, since every duration has been read by then.
        mp.release();
        myAdapter = new MyAdapter(this, arrayList, hinh,arrListhinhCheck, textCount, 1);
        list_lesson.setAdapter(myAdapter);
        list_lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(LessonActivity.this, PlayLesson.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", i);
                // The adapter position is zero-based; PlayLesson receives it plus one, so the
                // first part arrives as 1.
                bundle.putInt("position", position+1);
                bundle.putString("title", arrayList.get(position).toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * Formats a duration as [h:]m:ss, zero-padding only the seconds: 65000 ms gives 0 h, 1 min and
     * 5 s, so "1:05", while 3725000 ms gives 1 h with 125000 ms left, then 2 min and 5 s, so
     * "1:2:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
}
