package com.briribex.english.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.ServiceServer;

/**
 * What the system does for the app under Robolectric: the stubs/ service server with the app's
 * URL settings pointed at it, Picasso's provider, and each activity the app asks for.
 */
public class Host {
    /** Starts the service server once and installs the providers of the manifest. */
    public static void prepare() throws Exception {
        if (System.getProperty("dictionary.api") == null) {
            String base = ServiceServer.start();
            System.setProperty("dictionary.api", base);
            System.setProperty("unsplash.api", base);
            System.setProperty("wiki.api", base);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main thread, with its clock, until the condition holds; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Creates and shows the next activity the app started, as the system would; null if none. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
