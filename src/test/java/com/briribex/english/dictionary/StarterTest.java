/*
 * Drives the launcher splash and the walkthrough under Robolectric and checks which activity each
 * one opens. Host.startNext turns the last activity the app asked for into a running one, and idle
 * advances the paused main looper so the splash's delayed start can fire. Between steps, the tests
 * rely on flags that HelpingClass keeps: key_not_first decides whether the splash opens the
 * walkthrough or MainActivity, and the language cards set key_language.
 */
package com.briribex.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briribex.english.dictionary.starter.SlidderAdapter;
import com.briribex.english.dictionary.starter.SliderActivity;
import com.briribex.english.dictionary.starter.WalkthrouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the span while moving the clock on, so a
        // post delayed by 1000 ms fires only after idle(1000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String spoken() {
        // Text last passed to speak on the most recently created TextToSpeech; it fails if none
        // has been created yet.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** A resumed splash whose main thread has not run yet (Robolectric's frames move the clock on). */
    private static ActivityController<SliderActivity> splash() {
        return Robolectric.buildActivity(SliderActivity.class).create().start().resume();
    }

    @Test
    public void splashOpensTheWalkthroughFirstThenMainAfterOneSecond() throws Exception {
        Activity splash = splash().get();
        assertTrue(splash.findViewById(R.id.logo_p).getAnimation() instanceof AlphaAnimation);
        assertTrue(splash.findViewById(R.id.logo_qamos).getAnimation() instanceof AlphaAnimation);
        // Nothing is started before the delay has run out.
        assertNull(Host.startNext());
        idle(1000);
        assertTrue(splash.isFinishing());
        assertTrue(Host.startNext() instanceof WalkthrouActivity);

        // With the first-run flag set, a new splash goes straight to MainActivity instead.
        HelpingClass.putBoolean(true, "key_not_first");
        splash();
        idle(1000);
        assertTrue(Host.startNext() instanceof MainActivity);
    }

    @Test
    public void pausedSplashOpensNothingUntilResumed() throws Exception {
        ActivityController<SliderActivity> splash = splash().pause();
        // While paused, two seconds pass with nothing started, and after resume it takes a further
        // second, so the start waits for the activity to be resumed.
        idle(2000);
        assertNull(Host.startNext());
        splash.resume();
        idle(1000);
        assertTrue(Host.startNext() instanceof WalkthrouActivity);
    }

    @Test
    public void walkthroughPagesEndInTheLanguageChoice() throws Exception {
        // setup creates, starts, resumes and shows the splash.
        Robolectric.buildActivity(SliderActivity.class).setup();
        idle(1000);
        WalkthrouActivity walk = (WalkthrouActivity) Host.startNext();
        ViewPager pager = walk.findViewById(R.id.slidder_viewpage);
        LinearLayout dots = walk.findViewById(R.id.dots_layout);
        TextView previous = walk.findViewById(R.id.slidder_previous_btn);
        TextView next = walk.findViewById(R.id.slidder_next_btn);
        // Five pages and five dots; a black first dot marks page 0 as the current one.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        assertEquals(walk.getColor(R.color.black), ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        assertEquals(View.VISIBLE, currentPage(pager).findViewById(R.id.slidder_img).getVisibility());
        assertEquals(View.INVISIBLE, currentPage(pager).findViewById(R.id.slidder_imageView).getVisibility());

        for (int page = 1; page <= 3; page++) {
            // Each Next moves one page, from 0 to 3 over the three clicks, and the short idle lets
            // the pager's page change settle before the next click.
            next.performClick();
            idle(100);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(walk.getColor(R.color.black), ((TextView) dots.getChildAt(3)).getCurrentTextColor());
        assertEquals("Previous", previous.getText().toString());
        TextView heading = currentPage(pager).findViewById(R.id.slidder_textview_heading);
        assertEquals("خپل خوښی لیست جوړ کړي", heading.getText().toString());
        // Page 3's background is a two-frame animation that repeats and is already running when
        // the page is shown.
        AnimationDrawable heart = (AnimationDrawable) currentPage(pager).findViewById(R.id.walk_fav_img_view).getBackground();
        assertEquals(2, heart.getNumberOfFrames());
        assertFalse(heart.isOneShot());
        assertTrue(heart.isRunning());
        TextView sample = currentPage(pager).findViewById(R.id.kandahar_dis);
        sample.performClick();
        assertEquals(sample.getText().toString(), spoken());

        // From page 3, Next reaches the last page (4), which renames Next to Finish and speaks a
        // hint once the second has passed.
        next.performClick();
        idle(1000);
        assertEquals("Finish", next.getText().toString());
        assertEquals("by clicking any English text, i will read it, try it out.", spoken());
        // Finish before any language is chosen shows a toast asking for one.
        next.performClick();
        assertEquals("Please select Language", ShadowToast.getTextOfLatestToast());
        previous.performClick();
        idle(100);
        assertEquals(3, pager.getCurrentItem());
        // Jumps back to the language page after Previous moved the pager to page 3.
        pager.setCurrentItem(4);
        idle(100);

        // The Pashto card stores key_language true and key_not_first true and opens MainActivity,
        // and the English card then stores false.
        currentPage(pager).findViewById(R.id.pashto_card).performClick();
        assertTrue(HelpingClass.getBoolean("key_language"));
        assertTrue(HelpingClass.getBoolean("key_not_first"));
        assertTrue(Host.startNext() instanceof MainActivity);
        currentPage(pager).findViewById(R.id.english_card).performClick();
        assertFalse(HelpingClass.getBoolean("key_language"));
        assertTrue(Host.startNext() instanceof MainActivity);
    }

    /** The page the pager shows: the one whose heading is the current page's. */
    private static View currentPage(ViewPager pager) {
        // ViewPager holds some pages as children in the order they were added, not by position, so
        // the current page is found by matching its heading with the adapter's heading for the
        // current index. Headings must differ from page to page, and a page that has not been
        // built reaches the error.
        String heading = ((SlidderAdapter) pager.getAdapter()).slide_headings[pager.getCurrentItem()];
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.slidder_textview_heading);
            if (text.getText().toString().equals(heading)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + pager.getCurrentItem() + " is not built");
    }
}
