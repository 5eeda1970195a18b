/*
 * Robolectric tests of ViewActivity's online parts: dictionary meaning cards, the no-network text,
 * Pashto entries, the Wikipedia card, and paged pictures with their credit links. Entries are
 * opened by a search prefix through ViewActivityTest.openEntry. Retrofit replies are posted to the
 * main looper, so every result that depends on a reply is checked through Host.waitFor, while
 * synchronous results are asserted directly.
 */
package com.briribex.english.dictionary;

import static com.briribex.english.dictionary.ViewActivityTest.openEntry;
import static com.briribex.english.dictionary.ViewActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineServicesTest {
    private static boolean shown(ViewActivity entry, int id) {
        return entry.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void englishEntryShowsItsMeaningCards() throws Exception {
        // "appl" opens the entry for apple. The loading text shows the capitalised word before the
        // reply arrives.
        ViewActivity entry = openEntry("appl");
        assertEquals(entry.getString(R.string.LoadingTxt, "Apple"), text(entry, R.id.onlie_dic_loading_text));
        // Card 1 uses the unnumbered ids. Each synonym becomes a "- " line, and a single meaning
        // leaves card 2 hidden.
        assertTrue(Host.waitFor(() -> shown(entry, R.id.onlineDicCard1)));
        assertEquals("Apple", text(entry, R.id.main_word_online));
        assertEquals("/ˈæp.əl/", text(entry, R.id.phonetic));
        assertEquals("noun", text(entry, R.id.part_of_speech));
        assertEquals("نوم", text(entry, R.id.part_of_speech_pashto));
        assertEquals("The round fruit of a tree of the rose family.", text(entry, R.id.defineciens));
        assertEquals("She ate an apple after lunch.", text(entry, R.id.example));
        assertEquals("- pome\n- fruit\n", text(entry, R.id.synonyms));
        assertEquals(View.INVISIBLE, entry.findViewById(R.id.online_dic_text_layout).getVisibility());
        assertTrue(!shown(entry, R.id.onlineDicCard2));

        // The fourth meaning fills the ids ending in 4; a missing example or missing synonyms show
        // as "-".
        ViewActivity round = openEntry("roun");
        assertTrue(Host.waitFor(() -> shown(round, R.id.onlineDicCard4)));
        assertEquals("adverb", text(round, R.id.part_of_speech4));
        assertEquals("-", text(round, R.id.example4));
        assertEquals("-", text(round, R.id.synonyms4));

        // A word the API does not know shows LoadingTxtNoSearch and no card.
        ViewActivity unknown = openEntry("zzz");
        assertTrue(Host.waitFor(() -> text(unknown, R.id.onlie_dic_loading_text).equals(unknown.getString(R.string.LoadingTxtNoSearch, "Zzz"))));
        assertTrue(!shown(unknown, R.id.onlineDicCard1));
    }

    @Test
    public void unreachableServiceShowsNoInternet() throws Exception {
        Host.prepare();
        String dictionary = System.getProperty("dictionary.api");
        // Binding port 0 picks a free loopback port, and closing the socket leaves nothing
        // listening there, so the lookup fails to connect. The property must be set before
        // openEntry, because the base URL is read each time a Retrofit is built.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("dictionary.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + "/");
        }
        try {
            ViewActivity entry = openEntry("appl");
            assertTrue(Host.waitFor(() -> text(entry, R.id.onlie_dic_loading_text).equals(entry.getString(R.string.LoadingTxtNoInternet, "Apple"))));
        } finally {
            // The property is restored even when the assertion fails, so later tests reach the
            // usual service.
            System.setProperty("dictionary.api", dictionary);
        }
    }

    @Test
    public void pashtoEntryTriesItsEnglishWordsInTurn() throws Exception {
        // For a Pashto entry the English words of its meaning are looked up in turn; this one ends
        // on book, shown in card 2.
        ViewActivity entry = openEntry("کتا");
        assertTrue(Host.waitFor(() -> shown(entry, R.id.onlineDicCard2)));
        assertEquals("book", text(entry, R.id.main_word_online));
        assertEquals("verb", text(entry, R.id.part_of_speech2));
        assertTrue(Host.waitFor(() -> shown(entry, R.id.wiki_layout)));

        // When none of the meaning's English words is found, the loading text names the last word
        // tried, capitalised.
        ViewActivity none = openEntry("پښ");
        assertTrue(Host.waitFor(() -> text(none, R.id.onlie_dic_loading_text).equals(none.getString(R.string.LoadingTxtNoSearch, "Pashto"))));

        // A prefix with no row shows its toast at once, so no wait is needed.
        openEntry("ژژ");
        assertEquals("The List is Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wikipediaCardShowsTheExtractOrTheFallback() throws Exception {
        // The Wikipedia card shows the page title and the plain-text extract. For "roun" no
        // extract is shown, and the card gets wiki_fail with the word instead.
        ViewActivity entry = openEntry("appl");
        assertTrue(Host.waitFor(() -> shown(entry, R.id.wiki_layout)));
        assertEquals("Apple", text(entry, R.id.main_word_wiki));
        assertEquals("An apple is the round, edible fruit of an apple tree.", text(entry, R.id.description_wiki));

        ViewActivity round = openEntry("roun");
        assertTrue(Host.waitFor(() -> shown(round, R.id.wiki_layout)));
        assertEquals(round.getString(R.string.wiki_fail, "Round"), text(round, R.id.description_wiki));
    }

    @Test
    public void picturesPageThroughTheSearchWithTheirCredit() throws Exception {
        ViewActivity entry = openEntry("appl");
        // The credit appears once the first photo's reply arrives; its two links are the user's
        // profile, built from the unsplash.api base URL, and the service's home page.
        TextView credit = entry.findViewById(R.id.word_img_user_text);
        assertTrue(Host.waitFor(() -> credit.getText().toString().equals("Photo by Ada Lane on Unsplash")));
        assertTrue(Host.waitFor(() -> ((ImageView) entry.findViewById(R.id.top_img)).getDrawable() != null));
        assertEquals(View.VISIBLE, entry.findViewById(R.id.top_img).getVisibility());
        assertNotNull(((ImageView) entry.findViewById(R.id.word_img)).getDrawable());

        ClickableSpan[] links = ((Spanned) credit.getText()).getSpans(0, credit.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(credit);
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(user.getDataString().startsWith(System.getProperty("unsplash.api") + "@ada_lane?utm_source="));
        links[1].onClick(credit);
        assertEquals("unsplash.com", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getHost());

        View next = entry.findViewById(R.id.image_next_btn);
        View previous = entry.findViewById(R.id.image_previous_btn);
        // Pages hold ten photos, so the first photo plus these eleven span two pages, and the
        // tenth click must fetch page two.
        String[] photographers = {"Bo Chen", "Cara Diaz", "Dev Patel", "Eli Stone", "Fay Wong", "Gus Park", "Hana Ito",
                "Ivo Kral", "Jia Luo", "Kai Moss", "Lea Ruiz"};
        for (String photographer : photographers) {
            next.performClick();
            assertTrue(photographer, Host.waitFor(() -> credit.getText().toString().contains(photographer)));
        }
        // After the last photo of the last page, next only shows a toast; previous then steps
        // back, also across the page boundary.
        next.performClick();
        assertEquals(entry.getString(R.string.no_more_pictures), ShadowToast.getTextOfLatestToast());
        previous.performClick();
        assertTrue(Host.waitFor(() -> credit.getText().toString().contains("Kai Moss")));
        previous.performClick();
        assertTrue(Host.waitFor(() -> credit.getText().toString().contains("Jia Luo")));
    }

    @Test
    public void picturesOffLeaveTheHeaderAlone() throws Exception {
        // key_image true is the pictures-off setting stored by the settings screen.
        HelpingClass.initializeSP(RuntimeEnvironment.getApplication());
        HelpingClass.putBoolean(true, "key_image");
        ViewActivity entry = openEntry("appl");
        assertTrue(Host.waitFor(() -> text(entry, R.id.word_img_user_text).contains("Ada Lane")));
        // Running the main looper for two seconds of looper time lets any delayed header load run
        // before the header is checked as empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(((ImageView) entry.findViewById(R.id.top_img)).getDrawable());
    }
}
