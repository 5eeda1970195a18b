/*
 * Tests the entry screen, ViewActivity, reached the way a user gets there: openEntry types into
 * MainActivity's search, presses Go and builds whatever activity that started through Host.
 * Host.prepare points the dictionary, photo and wiki settings at ServiceServer, so the online
 * sections load from its data, and Host.waitFor runs the main looper while those loads finish. The
 * tests cover the coloured header and swipe-to-close, the offline card for English and Pashto
 * words, the favourite heart, speech, the section chips, saving photos under the storage
 * permission and the hidden ad card.
 */
package com.briribex.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    /** Types the text into MainActivity's search and opens its first row with the keyboard's Go. */
    static ViewActivity openEntry(String typed) throws Exception {
        // The server starts only on the first call, because of the property check in prepare;
        // Picasso's provider is registered on every call.
        Host.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = main.findViewById(R.id.search_bar);
        search.setText(typed);
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        // If the search starts no activity, this returns null, and the caller's first use of the
        // entry fails.
        return (ViewActivity) Host.startNext();
    }

    static String text(ViewActivity entry, int id) {
        return ((TextView) entry.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheWordInTheChosenColourAndCloses() throws Exception {
        // The colour is stored before any activity is built, so HelpingClass's preferences are set
        // up here first.
        HelpingClass.initializeSP(RuntimeEnvironment.getApplication());
        HelpingClass.putInt(4, "key_img_color");
        ViewActivity entry = openEntry("wat");
        assertEquals("Water", text(entry, R.id.main_word));
        assertEquals("Water", text(entry, R.id.top_card_title));
        assertEquals("اوبه", text(entry, R.id.main_word_meaning));
        CardView header = entry.findViewById(R.id.upper_card);
        // Colour index 4 gives the header card the toolbar_color4 background.
        assertEquals(entry.getColor(R.color.toolbar_color4), header.getCardBackgroundColor().getDefaultColor());
        entry.findViewById(R.id.view_back_btn).performClick();
        assertTrue(entry.isFinishing());

        HelpingClass.putInt(8, "key_img_color");
        entry = openEntry("wat");
        // With index 8, the entry is expected to show the top image.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.top_img).getVisibility());
        View screen = entry.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The drag goes down at x=5, moves in 50 px steps at 10 ms per step (x/5, so x=50 is 10
        // ms) and goes up near the right edge at 300 ms. The entry must not finish while the
        // finger is still down.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int x = 50; x < screen.getWidth(); x += 50) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + x / 5, MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        assertFalse(entry.isFinishing());
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, screen.getWidth() - 5, 300, 0));
        // The released screen slides on frame by frame; Robolectric draws none, so the test does.
        Canvas frameCanvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 60 frames of 16 ms each (960 ms), ending early once the entry is finishing; each
        // draw lets the slide move one frame.
        for (int frame = 0; frame < 60 && !entry.isFinishing(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(frameCanvas);
        }
        assertTrue(entry.isFinishing());
    }

    @Test
    public void englishOrPashtoEntryShowsTheOfflineCard() throws Exception {
        // The prefix "appl" opens Apple, which has an offline entry.
        ViewActivity entry = openEntry("appl");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.card_collection_offline).getVisibility());
        assertEquals("Apple", text(entry, R.id.main_word_offline));
        assertEquals("noun", text(entry, R.id.part_of_speech_offline));
        assertEquals("نوم", text(entry, R.id.part_of_speech_offline_pashto));
        assertTrue(text(entry, R.id.definecien_offline).startsWith("The round fruit"));

        entry = openEntry("zzz");
        // A word without offline data hides the whole card.
        assertEquals(View.GONE, entry.findViewById(R.id.card_collection_offline).getVisibility());

        // A Pashto entry looks up its English words in turn: "apple, fruit" finds apple; "sun" none.
        entry = openEntry("مڼ");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.card_collection_offline).getVisibility());
        assertEquals("apple", text(entry, R.id.main_word_offline));
        entry = openEntry("لمر");
        assertEquals(View.GONE, entry.findViewById(R.id.card_collection_offline).getVisibility());
    }

    @Test
    public void heartTogglesTheFavourite() throws Exception {
        ViewActivity entry = openEntry("bre");
        View heart = entry.findViewById(R.id.favorite_img_view);
        // The heart starts with the not-favourite icon; one click stores "bread" as a favourite in
        // table_en_pa and swaps the icon.
        assertEquals(R.drawable.icon_fav_no, shadowOf(heart.getBackground()).getCreatedFromResId());
        heart.performClick();
        assertTrue(DatabaseAccess.getInstance(entry).isFavorite("bread", "table_en_pa"));
        assertEquals(R.drawable.icon_fav_yes, shadowOf(heart.getBackground()).getCreatedFromResId());

        // A new MainActivity's favourites button must list exactly that one row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_lottie_fav).performClick();
        ListView list = main.findViewById(R.id.search_result_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("bread"));

        // A second click on the same entry removes the favourite and restores the icon.
        heart.performClick();
        assertFalse(DatabaseAccess.getInstance(entry).isFavorite("bread", "table_en_pa"));
        assertEquals(R.drawable.icon_fav_no, shadowOf(heart.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappedEnglishTextIsReadUntilPause() throws Exception {
        // Rebuilds ViewActivity from an opened entry's intent so that the test holds a controller
        // it can pause.
        ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class,
                openEntry("wat").getIntent()).setup();
        controller.get().findViewById(R.id.main_word).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Water", shadowOf(speech).getLastSpokenText());
        controller.pause();
        // Pausing the entry stops the speech.
        assertTrue(shadowOf(speech).isStopped());
    }

    @Test
    public void chipsScrollToTheirSection() throws Exception {
        ViewActivity entry = openEntry("appl");
        // Waits until the wiki section is shown and the photo credit from ServiceServer has
        // arrived, so that every section has its final height before scrolling.
        assertTrue(Host.waitFor(() -> entry.findViewById(R.id.wiki_layout).getVisibility() == View.VISIBLE
                && text(entry, R.id.word_img_user_text).contains("Ada Lane")));
        View meaning = entry.findViewById(R.id.main_word_meaning);
        // Each pair is a chip and the view it should bring into sight; the online chip is checked
        // through space2.
        int[][] chips = {{R.id.scroll_text_picture, R.id.word_img_user_text}, {R.id.scroll_text_pashto, R.id.main_word_meaning},
                {R.id.scroll_text_offline, R.id.card_collection_offline}, {R.id.scroll_text_online, R.id.space2},
                {R.id.scroll_text_wikipedia, R.id.wiki_layout}};
        for (int[] chip : chips) {
            entry.findViewById(chip[0]).performClick();
            // The scroll is posted, so the looper must run before the position is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(onScreen(entry.findViewById(chip[1])));
        }
        entry.findViewById(R.id.scroll_text_picture).performClick();
        // After the scroll back to the picture, the meaning is out of sight; this shows that the
        // chips really move the view and that onScreen is not true for everything.
        assertFalse(onScreen(meaning));
    }

    /** Whether the view's top lies in the part of the entry's ScrollView that is shown. */
    private static boolean onScreen(View view) {
        // Adds up each view's top on the way up to the ScrollView, including the top of the
        // ScrollView's own child, which gives the top within the scrolled content. For example, a
        // view at 40 inside a child block at 1200 gives 1240, which counts as shown if scrollY ≤
        // 1240 < scrollY + height. The view must be inside a ScrollView, otherwise the walk leaves
        // the view tree and fails.
        int top = 0;
        View at = view;
        for (; !(at instanceof ScrollView); at = (View) at.getParent()) {
            top += at.getTop();
        }
        return top >= at.getScrollY() && top < at.getScrollY() + at.getHeight();
    }

    @Test
    public void pictureIsSavedWithPermissionOrTheDenialShown() throws Exception {
        ViewActivity entry = openEntry("appl");
        assertTrue(Host.waitFor(() -> text(entry, R.id.word_img_user_text).contains("Ada Lane")));
        // Without the permission, saving shows the permission_request dialog, and it is that
        // dialog's negative button which leads to the system request.
        entry.imageDownload(null);
        AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(entry.getString(R.string.permission_request), shadowOf(request).getMessage().toString());
        request.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(entry).getLastRequestedPermission() != null));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(entry).getLastRequestedPermission().requestedPermissions[0]);
        // A denial for request code 1 brings up the permission_deny dialog.
        entry.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(entry.getString(R.string.permission_deny), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once granted, saving writes the first photo as Apple1 under PashtoDictionaryImages in
        // external storage.
        entry.imageDownload(null);
        File saved = new File(Environment.getExternalStorageDirectory(), "PashtoDictionaryImages/Apple1-Pashto-dictionary-.jpg");
        assertTrue(Host.waitFor(() -> saved.length() > 0));

        // Saved before it has arrived: a collection meanwhile must not lose it.
        entry.findViewById(R.id.image_next_btn).performClick();
        entry.imageDownload(null);
        // Forcing a collection here checks that whatever waits for the second image stays
        // reachable until its file is written.
        System.gc();
        File second = new File(Environment.getExternalStorageDirectory(), "PashtoDictionaryImages/Apple2-Pashto-dictionary-.jpg");
        assertTrue(Host.waitFor(() -> second.length() > 0));
    }

    @Test
    public void noAdLoadsSoTheAdCardStaysHidden() throws Exception {
        ViewActivity entry = openEntry("wat");
        assertNotNull(entry.findViewById(R.id.adViewCard));
        // The stubbed AdView posts its failed load, so running the looper delivers it, and the ad
        // card stays gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, entry.findViewById(R.id.adCard).getVisibility());
    }
}
