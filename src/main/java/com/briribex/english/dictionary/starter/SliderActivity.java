/*
 * Splash screen that fades in two logo texts, then, after one second, opens WalkthrouActivity or
 * MainActivity depending on the key_not_first flag read through HelpingClass.
 * HelpingClass.initializeSP runs in onCreate before the delayed check reads it. onPause and
 * onResume toggle FLAG_PAUSE, which holds the launch back and retries it each second until the
 * activity is in the foreground again. Either launch finishes the splash.
 */
package com.briribex.english.dictionary.starter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.briribex.english.dictionary.HelpingClass;
import com.briribex.english.dictionary.MainActivity;
import com.briribex.english.dictionary.R;

public class SliderActivity extends AppCompatActivity {
    private TextView qtxt;
    private SharedPreferences first_time_sp;
    private final String Key_Image = "key_image";
    private final String Key_language = "key_language";
    private final String Key_img_color = "key_img_color";
    /**
     * Must equal the key SlidderAdapter sets when a language is chosen; it is the only key used
     * here.
     */
    private final String Key_not_first = "key_not_first";

    /**
     * Delay in milliseconds, both before the first routing check and between retries while paused.
     */
    private static int SPlASH_TIME_OUT=1000;
    private TextView ptxt;
    /**
     * True between onPause and onResume; read by the delayed routing runnable.
     */
    private boolean FLAG_PAUSE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        ptxt = findViewById(R.id.logo_p);
        qtxt = findViewById(R.id.logo_qamos);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // setting the global instence
        HelpingClass.initializeSP(this);

        // setting   Animation
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        animation.setStartOffset(0);

        Animation animation_q = new AlphaAnimation(0.0f, 1.0f);
        animation_q.setInterpolator(new DecelerateInterpolator());
        animation_q.setDuration(800);
        // The first text fades over 0 to 1000 ms, and this one over 600 to 1400 ms, so its fade
        // can still be running when the 1000 ms timer fires.
        animation_q.setStartOffset(600);

        ptxt.setAnimation(animation);
        qtxt.setAnimation(animation_q);



        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the activity is paused no screen is launched, so the splash never starts
                // an activity from the background; the timer runs again until it is resumed.
                if (!FLAG_PAUSE) {
                    // When key_not_first reads false, the language has not been chosen yet, so the
                    // walkthrough is shown.
                    if (!HelpingClass.getBoolean(Key_not_first)) { // first time

                        Intent i = new Intent(SliderActivity.this, WalkthrouActivity.class);
                        startActivity(i);
                        // Finishing removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        finish();
                    } else {
                        Intent i = new Intent(SliderActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (!isDestroyed()) {
                    // Re-posts this same runnable; the isDestroyed check stops the retry loop once
                    // the activity is gone.
                    new Handler().postDelayed(this, SPlASH_TIME_OUT);
                }

            }
        }, SPlASH_TIME_OUT);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs whenever the window regains focus, so the bars are hidden again after returning to
        // this screen.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // Immersive sticky mode keeps both bars hidden, letting a swipe reveal them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // for hide naviagation bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // for hide status bar
    }

    @Override
    protected void onPause() {
        super.onPause();
        FLAG_PAUSE = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        FLAG_PAUSE = false;
    }
}
