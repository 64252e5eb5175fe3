/*
 * Builds list rows from the row layout, filling a label, an icon and, in one mode, a check icon
 * and duration text. Each constructor stores a different set of data plus a flag, and getView
 * picks its branch by that flag. Fields a constructor does not set stay null, so the flag must
 * match the stored data: flag 0 needs text and hinh, flag 1 needs arrayList, hinh,
 * arrListHinhCheck and textCount, flag 2 needs arrayList and iconIds, and flag 3 needs arrayList
 * and hinh.
 */
package com.dalrivel.effortlessenglish;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter {
    Context context;
    ArrayList arrayList,arrimgFa;
    String [] text;
    int[] hinh;
    ArrayList arrListHinhCheck;
    int flag;
    ArrayList textCount;
    public MyAdapter(Context context, String [] text, int[] hinh, ArrayList arrimgFa, int flag) {
        super(context, R.layout.row, text);
        this.context = context;
        this.text = text;
        this.hinh = hinh;
        this.flag = flag;
        this.arrimgFa = arrimgFa;
    }

    public MyAdapter(Context context, ArrayList arrayList, int[] hinh,ArrayList hinhCheck, ArrayList textCount, int flag) {
        super(context, R.layout.row, arrayList);
        this.context = context;
        this.arrayList = arrayList;
        this.hinh = hinh;
        this.flag = flag;
        this.arrListHinhCheck = hinhCheck;
        this.textCount= textCount;
    }

    /**
     * For flag 2, iconIds holds an icon resource id per row, read back through toString.
     */
    public MyAdapter(Context context, ArrayList arrayList, ArrayList iconIds, int flag) {
        super(context, R.layout.row, arrayList);
        this.context = context;
        this.arrayList = arrayList;
        this.iconIds = iconIds;
        this.flag = flag;
    }
    ArrayList iconIds;
    public MyAdapter(Context context, ArrayList arrayList, int[] hinh, int flag) {
        super(context, R.layout.row, arrayList);
        this.context = context;
        this.arrayList = arrayList;
        this.hinh = hinh;
        this.flag = flag;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = layoutInflater.inflate(R.layout.row, parent, false);
        TextView textView = row.findViewById(R.id.text);
        ImageView imageView = row.findViewById(R.id.image);
        ImageView imgCheck = row.findViewById(R.id.imgcheck);
        TextView duration = row.findViewById(R.id.duration);
        if (flag == 0) {
            // text and hinh must have an entry at every position the adapter reports.
            textView.setText(text[position]);
            textView.setTextColor(Color.BLACK);
            imageView.setImageResource(hinh[position]);
        }
        else if (flag == 1){
            textView.setText(arrayList.get(position).toString());
            textView.setTextColor(Color.BLACK);
            imageView.setImageResource(hinh[position]);
            // arrListHinhCheck holds drawable ids as boxed values, and toString with parseInt
            // turns each one back into an int. From LessonActivity, a 0 entry marks a row with no
            // downloaded file.
            imgCheck.setImageResource(Integer.parseInt(arrListHinhCheck.get(position).toString()));
            // The cast needs each textCount entry to be a String or other CharSequence, such as
            // the durations LessonActivity stores.
            duration.setText((CharSequence) textCount.get(position));

        }else if (flag == 2){
            textView.setText(arrayList.get(position).toString());
            textView.setTextColor(Color.BLACK);
            // iconIds must have at least as many entries as arrayList.
            imageView.setImageResource(Integer.parseInt(iconIds.get(position).toString()));
        }else if (flag == 3){
            textView.setText(arrayList.get(position).toString());
            textView.setTextColor(Color.BLACK);
            imageView.setImageResource(hinh[position]);
        }

        return row;
    }

}
