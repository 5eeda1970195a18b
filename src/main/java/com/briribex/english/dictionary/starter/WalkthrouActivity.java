/*
 * First-launch walkthrough that hosts SlidderAdapter in a ViewPager, with a five-dot page
 * indicator and Previous and Next buttons. TTS and shared preferences are set up through
 * HelpingClass before the adapter is created, so pages can speak and store the language choice.
 * onPageSelected records the current page, redraws the dots and sets the buttons' state. onClick
 * advances one page but refuses to pass the last page, since leaving happens only through a
 * language card. The activity finishes in onPause, which also removes it once MainActivity opens.
 */
package com.briribex.english.dictionary.starter;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.briribex.english.dictionary.HelpingClass;
import com.briribex.english.dictionary.R;

public class WalkthrouActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager mSliderViewPager;
    private SlidderAdapter slidderAdapter;
    private TextView[] mDots;
    private LinearLayout mDotLayout;
    private Button mNextBtn;
    private Button mBackBtn;
    private int page_count;
    private SharedPreferences first_time_sp;
    private LottieAnimationView walkLottie;
    private SharedPreferences sp;

    //set a page for scroll indicator
    private int mCurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrou);
        // setting shared preferences
        sp = getApplicationContext().getSharedPreferences("theme_type", MODE_PRIVATE);

        //using lottie animation
        walkLottie  = findViewById(R.id.walk_lottie);

            // The walkthrough's own Lottie view stays hidden; each page plays its own animation
            // instead.
            walkLottie.setVisibility(View.INVISIBLE);

        mSliderViewPager = findViewById(R.id.slidder_viewpage);
        mDotLayout = findViewById(R.id.dots_layout);
        page_count = 0;
        // Must run before the adapter exists, because page views call HelpingClass.speakOut.
        HelpingClass.inisializeTTS(this);


        // initilizing shared preference
        HelpingClass.initializeSP(this);

        slidderAdapter = new SlidderAdapter(this);
        mNextBtn = findViewById(R.id.slidder_next_btn);
        mBackBtn = findViewById(R.id.slidder_previous_btn);
        mSliderViewPager.setAdapter(slidderAdapter);
        // ViewPager does not call onPageSelected for the initial page, so the first dot is
        // highlighted here.
        addDotsIndicator(0);
        mSliderViewPager.addOnPageChangeListener(viewListener);

        //Full Screen Mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setting Orientation mode portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page_count--;
                // Steps back one from the recorded page; on page 0 the button is already hidden
                // and disabled.
                mSliderViewPager.setCurrentItem(mCurrentPage - 1);
            }
        });

    }

    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Rebuilds the whole dot row with the selected page highlighted.
            addDotsIndicator(position);
            mCurrentPage = position;
            // The first page has no previous page, so Back is hidden and its label cleared.
            if (position == 0) {

                mBackBtn.setEnabled(false);
                mBackBtn.setVisibility(View.INVISIBLE);

                mNextBtn.setText("Next");
                mBackBtn.setText("");
            } else if (position == mDots.length - 1) {
                mBackBtn.setEnabled(true);
                mBackBtn.setVisibility(View.VISIBLE);

                mNextBtn.setText("Finish");
                mBackBtn.setText("Previous");
                mNextBtn.setTextColor(getResources().getColor(R.color.gray));
            } else {
                // Middle pages restore the black Next colour that the last page may have greyed.
                mNextBtn.setEnabled(true);
                mBackBtn.setEnabled(true);
                mBackBtn.setVisibility(View.VISIBLE);

                mNextBtn.setText("Next");
                mBackBtn.setText("Previous");
                mNextBtn.setTextColor(getResources().getColor(R.color.black));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



    public void addDotsIndicator(int position) {
        // The fixed size must match SlidderAdapter.getCount; a position of 5 or more would throw
        // on the highlight below.
        mDots = new TextView[5];
        // Clears the old dots first, so each rebuild does not append another five.
        mDotLayout.removeAllViews();
        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            mDots[i].setText(Html.fromHtml("&#8226;"));
            mDots[i].setTextSize(35);
            mDots[i].setTextColor(getResources().getColor(R.color.gray));
            mDotLayout.addView(mDots[i]);
        }
        // to Change Color of current page mDots
        mDots[position].setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onClick(View view) {
        // Page 4 is the language page; advancing is replaced by a prompt, since leaving requires a
        // language card.
        if (mCurrentPage == 4) {
            Toast.makeText(this, "Please select Language", Toast.LENGTH_SHORT).show();
        } else {
            // Updates mCurrentPage right away, before onPageSelected sets it to the same value.
            mCurrentPage++;
            mSliderViewPager.setCurrentItem(mCurrentPage);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // for hiding both the navigation and status bar
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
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
        // Closing on every pause means Back from MainActivity never returns here, and leaving the
        // app midway also ends the walkthrough.
        finish();
    }
}
