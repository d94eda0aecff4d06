package com.tuya.smart.panel.base.activity;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The panel screens' plain form: a list of text rows filling the screen.
 */
public class ListScreen {

    /** Shows a list in the activity; taps go to the listener (may be null). */
    public static ArrayAdapter<String> show(Activity activity, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(listener);
        activity.setContentView(list);
        return adapter;
    }
}
