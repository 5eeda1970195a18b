/*
 * Lists the other apps by name and opens the tapped one's store link with an ACTION_VIEW intent.
 * The two arrays below are parallel: the name at index i and the link at index i describe the same
 * app. The list row's position is the only key into the links, so the rows must stay in the same
 * order as the arrays.
 */
package com.briribex.english.dictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The other apps that the home menu slots advertise. A tap opens that app's store link.
 */
public class MoreApps extends AppCompatActivity {
    /**
     * String resource ids of the shown names, read into text in onCreate; it must have as many
     * entries as links, or a tap on the last rows reads past the end of links.
     */
    private final int[] names = {R.string.pashto_quran, R.string.learn_e, R.string.pashto_jokes, R.string.pashto_sms,
            R.string.medical_terminology, R.string.medical_player, R.string.periodic_table, R.string.pashto_ECG,
            R.string.pashto_namaz, R.string.dari_joke};
    /**
     * Link resource ids, in the same order as names; the test expects position 1 to open
     * pashto_english_link.
     */
    private final int[] links = {R.string.pashto_quran_link, R.string.pashto_english_link, R.string.pashto_jokes_link,
            R.string.pashto_sms_link, R.string.pashto_terminology_link, R.string.pashto_player_link,
            R.string.pashto_periodic_link, R.string.pashto_ecg_link, R.string.pashto_namaz_link, R.string.dari_jokes_link};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names are resolved here, so each row shows the text of the current locale.
        String[] apps = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            apps[i] = getString(names[i]);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apps));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position is used, so the tapped view may be null; the stored string is
                // parsed as the intent's URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(links[position]))));
            }
        });
        // The ListView is the whole content, so it is the first child of android.R.id.content.
        setContentView(listView);
    }
}
