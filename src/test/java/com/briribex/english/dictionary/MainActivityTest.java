/*
 * Robolectric tests that drive MainActivity only through its views, buttons and back key, then
 * check the list adapter, the started intents, toasts and stored settings. A new MainActivity is
 * set up for each test. Started intents are read back one at a time through the application's
 * shadow. The words and meanings asserted come from the dictionary database the activity opens.
 */
package com.briribex.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so these initialisers give every test
     * a freshly set-up activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final EditText search = main.findViewById(R.id.search_bar);
    private final ListView list = main.findViewById(R.id.search_result_listview);

    /**
     * Each adapter item is a map; the key English holds the word and pashto the meaning, whichever
     * table was searched.
     */
    private String row(int position, String column) {
        return ((Map<?, ?>) list.getAdapter().getItem(position)).get(column).toString();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call returns a later one, and
     * null when none was started.
     */
    private Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void searchesEnglishOrPashtoByTheFirstLetter() {
        // "ap" matches one English row. A Pashto first letter switches the search to table_pa_en,
        // which gives two rows for this letter.
        search.setText("ap");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("apple", row(0, "English"));
        assertEquals("مڼه", row(0, "pashto"));

        search.setText("ک");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("کتاب", row(0, "English"));
        assertEquals("volume, book", row(0, "pashto"));

        // With no match the list still shows one row: the typed text with an empty meaning.
        search.setText("zzz");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("zzz", row(0, "English"));
        assertEquals("", row(0, "pashto"));

        // A lone space is removed from the field and the list is hidden rather than searched.
        search.setText(" ");
        assertEquals("", search.getText().toString());
        assertEquals(View.INVISIBLE, list.getVisibility());

        search.setText("b");
        click(R.id.clear_btn);
        assertEquals("", search.getText().toString());
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, visibility(R.id.menu_layout));
    }

    @Test
    public void rowTapOrGoOpensTheEntry() {
        search.setText("ap");
        ListAdapter rows = list.getAdapter();
        // performItemClick needs a row view, so row 0 is built from the adapter first. The intent
        // carries the word, its meaning as word2, and DICTYPE true for an English search.
        list.performItemClick(rows.getView(0, null, list), 0, 0);
        Intent entry = opened();
        assertEquals(ViewActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("apple", entry.getStringExtra("word"));
        assertEquals("مڼه", entry.getStringExtra("word2"));
        assertTrue(entry.getBooleanExtra("DICTYPE", false));

        search.setText("کو");
        // GO on the keyboard opens the first row for the typed Pashto prefix, with DICTYPE false.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        entry = opened();
        assertEquals("کور", entry.getStringExtra("word"));
        assertEquals("house, home", entry.getStringExtra("word2"));
        assertFalse(entry.getBooleanExtra("DICTYPE", true));
    }

    @Test
    public void heartListsTheFavourites() {
        // Favourites are marked with "9" straight through DatabaseAccess. The heart list is
        // ordered by word, so book comes before water.
        DatabaseAccess.getInstance(main).addToFavoriteList("water", "table_en_pa", "9");
        DatabaseAccess.getInstance(main).addToFavoriteList("book", "table_en_pa", "9");
        click(R.id.main_lottie_fav);
        assertEquals(main.getString(R.string.fav_list), ((TextView) main.findViewById(R.id.main_top_tile)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("book", row(0, "English"));
        assertEquals("water", row(1, "English"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent entry = opened();
        assertEquals("book", entry.getStringExtra("word"));
        assertTrue(entry.getBooleanExtra("DICTYPE", false));
    }

    @Test
    public void settingsAreStoredAndMarked() {
        // English is the default language button. The Pashto and pictures-off buttons store true
        // under key_language and key_image, and move the selected background.
        click(R.id.main_lottie_setting);
        assertEquals(View.VISIBLE, visibility(R.id.setting_scroll_layout));
        assertEquals(R.drawable.selected_btn, background(R.id.set_english_btn));
        click(R.id.set_pashto_btn);
        click(R.id.set_img_off_btn);
        assertTrue(HelpingClass.getBoolean("key_language"));
        assertTrue(HelpingClass.getBoolean("key_image"));
        assertEquals(R.drawable.selected_btn, background(R.id.set_pashto_btn));
        assertEquals(R.drawable.unselected_btn, background(R.id.set_english_btn));
        assertEquals(R.drawable.selected_btn, background(R.id.set_img_off_btn));

        // Colour 3 is stored, tints the search card and hides the top image; colour 7 shows the
        // image again.
        click(R.id.view_color3);
        assertEquals(3, HelpingClass.getInt("key_img_color"));
        CardView header = main.findViewById(R.id.search_card);
        assertEquals(main.getColor(R.color.toolbar_color3), header.getCardBackgroundColor().getDefaultColor());
        assertEquals(View.INVISIBLE, visibility(R.id.main_top_img));
        click(R.id.view_color7);
        assertEquals(7, HelpingClass.getInt("key_img_color"));
        assertEquals(View.VISIBLE, visibility(R.id.main_top_img));

        // A newly started activity reads the stored Pashto setting and shows the title that goes
        // with it.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("پښتو قاموس", ((TextView) next.findViewById(R.id.main_top_tile)).getText().toString());
    }

    private int background(int id) {
        // The shadow gives the drawable resource the background was created from, so selection is
        // compared by id.
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aboutPanelOpensItsLinks() {
        click(R.id.about_us_main);
        assertEquals(View.VISIBLE, visibility(R.id.about_scroll));
        // The buttons and hosts are parallel: each click must start an ACTION_VIEW intent whose
        // URI has the matching host.
        int[] links = {R.id.about_fbbtn, R.id.about_ytube_btn, R.id.play_store_icon, R.id.about_tlgm_btn};
        String[] hosts = {"www.facebook.com", "youtube.com", "play.google.com", "t.me"};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent link = opened();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(hosts[i], link.getData().getHost());
        }
        // This button starts nothing in the test environment and shows the toast instead.
        click(R.id.about_whatsapp3);
        assertNull(opened());
        assertEquals("WhatsApp app not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensFromTheLottieAndBothMenuSlots() {
        TextView slot = main.findViewById(R.id.quran_us_main);
        assertFalse(slot.getText().toString().isEmpty());
        // The lottie and both menu slots each open MoreApps.
        for (int id : new int[]{R.id.main_lottie_more_app, R.id.quran_us_main, R.id.pashto_english_main}) {
            click(id);
            assertEquals(MoreApps.class.getName(), opened().getComponent().getClassName());
        }
        Activity more = Robolectric.buildActivity(MoreApps.class).setup().get();
        ListView apps = (ListView) ((android.view.ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(10, apps.getAdapter().getCount());
        // Position 1 must open the second link; the view is passed as null since only the position
        // is used.
        apps.performItemClick(null, 1, 0);
        Intent store = opened();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(more.getString(R.string.pashto_english_link), store.getDataString());
    }

    @Test
    public void backGoesHomeThenCloses() {
        click(R.id.main_lottie_setting);
        // The first back press closes the settings panel and returns to the menu without
        // finishing; only the second press finishes the activity.
        main.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.menu_layout));
        assertEquals(View.INVISIBLE, visibility(R.id.setting_scroll_layout));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondStartRequestsTheReviewFlow() throws Exception {
        // The field's activity has bound no service. A second start of MainActivity must bind one,
        // which is checked through Host.waitFor.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Host.waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()));
    }
}
