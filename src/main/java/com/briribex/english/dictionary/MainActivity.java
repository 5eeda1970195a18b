/*
 * MainActivity is the home screen of a Pashto–English dictionary. It applies the saved interface
 * language, runs searches as the user types, lists favourites, and opens ViewActivity for a chosen
 * row. Each edit flows from the text watcher's onTextChanged into getDatabaseData, which fills the
 * parallel english and pashto lists from DatabaseAccess; afterTextChanged then passes those lists
 * to setupListView, which rebuilds the adapter. visibilitiez swaps panels by a one-letter code and
 * stores that code in IsBackAllowed, which onBackPressed reads. Language, image and colour choices
 * live in HelpingClass preferences, and update_setting and updateToolBarColor redraw the screen
 * from them.
 */
package com.briribex.english.dictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

/**
 * onClick handles the contact buttons of the about panel, chosen by view id; settings and
 * favorites take a View and are dispatched separately.
 */
public class MainActivity extends AppCompatActivity implements  View.OnClickListener {

    /**
     * Letters are separated by spaces, so a contains test on a single character also matches a
     * space; a query that starts with a space is therefore treated as Pashto.
     */
    public static final String PASHTO_STRING = "\u0627 \u0622 \u0628 \u067e \u062a \u062b \u062c \u0686 \u062d \u062e \u062f \u0630 \u0631 \u0632 \u0698 \u0633 \u0634 \u0635 \u0636 \u0637 \u0638 \u0639 \u063a \u0641 \u0642 \u06a9 \u06af \u0644 \u0645 \u0646 \u0648 \u0647 \u06cc \u0689 \u067c \u06bc \u067c \u0693 \u06ab \u0623 \u069a \u0685 \u0681 \u0696 \u0624 \u06cd \u064a \u06d0 \u0626 \u0629 ";
    private final String Key_Image = "key_image"; // true means turn off images
    private final String Key_language = "key_language"; // true means turn on Pashto
    /**
     * Holds a choice from 1 to 8 written by settings; updateToolBarColor turns 6 to 8 into
     * background images, 2 to 5 into card colours and any other value into the default colour.
     */
    private final String Key_img_color = "key_img_color";
    private final String Key_not_first = "key_not_first";
    private DatabaseAccess databaseAccess;
    private RelativeLayout menu_layout;
    private EditText searchEdiTxt;
    private ListView listView;
    private ScrollView about_scroll_layout, setting_scroll_layout;
    private TextView about_us, mainTopTile, learn_english, pashto_quran;
    private LottieAnimationView fav_lottie, setting_lottie, resetBtn_lottie, more_app_lottie;
    private SimpleAdapter simpleAdapter;
    private ImageView mainImg, clearBtn;
    /**
     * Holds the code of the visible panel: "r" home, "t" search results, "f" favourites, "s"
     * settings, "a" about. A back press only leaves the activity when it is "r".
     */
    private String IsBackAllowed;
    private CardView toolbarCard;
    private Button set_img_on_btn, set_img_off_btn, set_pashto_btn, set_english_btn;
    /**
     * Index 0 holds the English column and index 1 the Pashto column, as returned by
     * DatabaseAccess.
     */
    private ArrayList<ArrayList<String>> both;
    /**
     * english and pashto are the two inner lists of both and stay index-aligned; setupListView
     * pairs them by position, so pashto must be at least as long as english.
     */
    private ArrayList<String> english;
    private ArrayList<String> pashto;
    /**
     * IS_FAV is true while favourites are shown and is cleared on the next keystroke; DIC_TYPE is
     * true for an English search and is recomputed from the first typed character.
     */
    private boolean IS_FAV = false, DIC_TYPE;
    /**
     * Shared by onClick and gotoWhatsApp; it holds the last view intent that was built.
     */
    private Intent x;


    /**
     * Both are set only on launches after the first, inside AskRating's asynchronous callbacks.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager reviewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpingClass.initializeSP(this);
        // A true Key_language selects "ps", otherwise "en". The base configuration is updated
        // before setContentView so the inflated layout takes its strings from the chosen locale. A
        // new setting therefore only shows after the activity is created again, as the settings
        // toasts tell the user.
        String languageToLoad = HelpingClass.getBoolean(Key_language) ? "ps" : "en";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_main);
        // The activity starts on the home panel, so the first back press exits.
        IsBackAllowed = "r";
        about_scroll_layout = findViewById(R.id.about_scroll);
        about_us = findViewById(R.id.about_us_main);
        set_img_on_btn = findViewById(R.id.set_img_on_btn);
        set_img_off_btn = findViewById(R.id.set_img_off_btn);
        set_pashto_btn = findViewById(R.id.set_pashto_btn);
        set_english_btn = findViewById(R.id.set_english_btn);
        more_app_lottie = findViewById(R.id.main_lottie_more_app);
        fav_lottie = findViewById(R.id.main_lottie_fav);
        setting_lottie = findViewById(R.id.main_lottie_setting);
        mainTopTile = findViewById(R.id.main_top_tile);
        searchEdiTxt = findViewById(R.id.search_bar);
        listView = findViewById(R.id.search_result_listview);
        mainImg = findViewById(R.id.main_top_img);
        toolbarCard = findViewById(R.id.search_card);
        setting_scroll_layout = findViewById(R.id.setting_scroll_layout);
        resetBtn_lottie = findViewById(R.id.reset_layout);
        menu_layout = findViewById(R.id.menu_layout);
        learn_english = findViewById(R.id.pashto_english_main);
        pashto_quran = findViewById(R.id.quran_us_main);
        clearBtn = findViewById(R.id.clear_btn);

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the watcher, which returns to the home panel and then, in
                // afterTextChanged, rebuilds the adapter from the last results; nulling the
                // adapter afterwards drops those stale rows.
                searchEdiTxt.setText("");
                listView.setAdapter(null);
                visibilitiez("r");
            }
        });
        resetBtn_lottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home panel from favourites, settings or about; visibilitiez shows
                // this button only on those panels.
                visibilitiez("r");
            }
        });
        // The two home menu slots advertise other apps and open MoreApps.
        setLowerKeyAds();
        resetBtn_lottie.setAnimation(R.raw.lottie_reset);
        fav_lottie.setAnimation(R.raw.lottie_hear2);
        setting_lottie.setAnimation(R.raw.lottie_setting);
        more_app_lottie.setAnimation(R.raw.lottie_andriod);
        more_app_lottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent snoperIntent = new Intent(MainActivity.this, MoreApps.class);
                startActivity(snoperIntent);
            }
        });

        AskRating();
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilitiez("a");
            }
        });

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations, so the top
        // image can draw behind the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        HelpingClass.initializeSP(this);
        // images settings
        if (!HelpingClass.getBoolean(Key_Image)) {
            // true means don't show images
            getImages();
        }
        // Both databases must be open before the first search or favourites load, because
        // getDatabaseData queries them directly.
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        databaseAccess.open2();

        // Marks the saved language and image choices on the settings buttons and applies the saved
        // colour.
        update_setting();

        // Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each
        // edit, and this order is what lets results load before the list is rebuilt.
        searchEdiTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The first keystroke after opening favourites leaves favourites mode, so search
                // results replace that list and DICTYPE is no longer forced to true.
                if (IS_FAV) {
                    IS_FAV = false;
                    listView.setAdapter(null);
                }
                visibilitiez("t");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {
                // A single space is erased. setText re-enters the watcher with empty text, and
                // that pass hides the clear button and shows the home panel.
                if (charSequence.toString().equals(" ")) {
                    searchEdiTxt.setText("");
                    return;
                }

                // Empty text means there is no query: the home panel returns and the database is
                // not queried.
                if (charSequence.length() == 0) {
                    clearBtn.setVisibility(View.INVISIBLE);
                    visibilitiez("r");
                    return;
                }
                clearBtn.setVisibility(View.VISIBLE);
                // a first letter outside the Pashto alphabet means an English search
                DIC_TYPE = !(PASHTO_STRING.contains(String.valueOf(searchEdiTxt.getText().charAt(0))));
                // Loads english and pashto for the current text; afterTextChanged then shows them.
                getDatabaseData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, including those that returned early, and shows
                // whatever english and pashto last held. Before the first search english is null
                // and nothing is built.
                setupListView();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's own text views supply the extras. "word" carries the English column,
                // "word2" the Pashto column, and DICTYPE is true for an English search or a
                // favourite (the favourites list holds English words).
                TextView result_eng = view.findViewById(R.id.search_result_english);
                TextView result_pas = view.findViewById(R.id.search_result_pashto);
                Intent viewIntent = new Intent(MainActivity.this, ViewActivity.class);
                viewIntent.putExtra("word", result_eng.getText().toString());
                viewIntent.putExtra("word2", result_pas.getText().toString());
                viewIntent.putExtra("DICTYPE", IS_FAV || DIC_TYPE);
                startActivity(viewIntent);
            }
        });

        searchEdiTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Go opens the first row as if it were tapped. getView(0, null, null) makes a
                // fresh row view whose two text views onItemClick reads. A search list always has
                // a row 0, because getDatabaseData adds the typed text when nothing matches.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (searchEdiTxt.getText().length() == 0) {
                        return handled;
                    }

                    listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, listView.getItemIdAtPosition(0));
                    handled = true;
                }
                return handled;
            }
        });


        updateToolBarColor();


    } // end of onCreate

    public void setupListView() {
        // Builds one map per index, with keys "English" and "pashto" that feed the two text views
        // of each row. For example, english [a, b] and pashto [x, y] give two rows, a/x and b/y.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        // english stays null until getDatabaseData has succeeded once, so edits made before then
        // produce no list.
        if (english == null) return;
        for (int i = 0; i < english.size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("English", english.get(i));
            hm.put("pashto", pashto.get(i));
            aList.add(hm);
        }

        // Keys used in Hashmap
        String[] from = {"English", "pashto"};

        // Ids of views in search_item_list_view
        int[] to = {R.id.search_result_english, R.id.search_result_pashto};

        // Instantiating an adapter to store each items
        // R.layout.search_item_list_view defines the layout of each item
        simpleAdapter = new SimpleAdapter(getBaseContext(), aList, R.layout.search_item_list_view, from, to);

        // Setting the adapter to the listView
        listView.setAdapter(simpleAdapter);

    }


    public void getDatabaseData() {
        try {
            // IS_FAV chooses the source: the favourites of "table_en_pa", or a search on the
            // current text in the direction given by DIC_TYPE.
            if (IS_FAV) {
                both = databaseAccess.getFavorite("table_en_pa");
            } else
                both = databaseAccess.getSearch(searchEdiTxt.getText().toString(), DIC_TYPE);

            english = both.get(0);
            pashto = both.get(1);
            // With no match, the typed text becomes the only row and its Pashto column is blank.
            // A search's list is therefore never empty, so Go or a tap still opens ViewActivity
            // with the query. An empty favourites list stays empty.
            if (english.isEmpty() & !IS_FAV) {
                english.add(0, searchEdiTxt.getText().toString());
                pashto.add(0, "");
            }

            // Favourites are loaded from favorites(), not from an edit, so no afterTextChanged
            // follows to build the list; it is rebuilt here instead.
            if (IS_FAV) {
                listView.setAdapter(null);
                setupListView();
            }
        } catch (Exception e) {
            // When loading fails, english and pashto keep their previous contents, and the next
            // setupListView shows those.
            Toast.makeText(this, "its not in dictionary" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    private boolean Flag_Activity_is_pause = false;

    @Override
    protected void onPause() {
        super.onPause();
        Flag_Activity_is_pause = true;
        HelpingClass.dontSpeakOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void favorites(View v) {
        // IS_FAV must be set before getDatabaseData so that the favourites table is read, and
        // before the next row tap so that DICTYPE is sent as true.
        IS_FAV = true;
        visibilitiez("f");
        getDatabaseData();
    }

    public void settings(View v) {
        // Each option writes its preference and falls through to update_setting so the button
        // highlights and colours match at once. The settings icon only opens the panel and returns
        // without writing anything. Any other id throws, so every view sent here needs its own
        // case.
        switch (v.getId()) {
            case R.id.set_pashto_btn:
                HelpingClass.putBoolean(true, Key_language);
                // Language changes only store the flag; the new locale is applied in onCreate on a
                // later start.
                Toast.makeText(this, "\u062f \u06a9\u0627\u0631\u06cc\u0627\u0644 \u0698\u0628\u0647 \u062a\u063a\u06cc\u0631 \u0648\u06a9\u0693\u060c \u062f \u06a9\u0627\u0631\u06cc\u0627\u0644 \u067e\u0647 \u0628\u06cc\u0627\u0681\u0644\u064a \u062e\u0644\u0627\u0635\u0648\u0644\u0648 \u0633\u0631\u0647 \u0628\u0647 \u0646\u0648\u0645\u0648\u0693\u064a \u062a\u063a\u06cc\u0631 \u0631\u0627\u0645\u0646\u0681\u062a\u0647 \u0633\u06cc.", Toast.LENGTH_LONG).show();
                break;
            case R.id.set_english_btn:
                HelpingClass.putBoolean(false, Key_language);
                Toast.makeText(this, "App language have changed, with restarting of application the change will be applied.", Toast.LENGTH_LONG).show();
                break;
            case R.id.set_img_on_btn:
                HelpingClass.putBoolean(false, Key_Image);
                break;
            case R.id.set_img_off_btn:
                HelpingClass.putBoolean(true, Key_Image);
                break;
            case R.id.main_lottie_setting:
                visibilitiez("s");
                return;
            case R.id.view_color1:
                // The eight swatches store the values 1 to 8 that updateToolBarColor reads. For
                // example, view_color3 stores 3, which gives toolbar_color3 on the card and on the
                // three home texts.
                HelpingClass.putInt(1, Key_img_color);
                break;
            case R.id.view_color2:
                HelpingClass.putInt(2, Key_img_color);
                break;
            case R.id.view_color3:
                HelpingClass.putInt(3, Key_img_color);
                break;
            case R.id.view_color4:
                HelpingClass.putInt(4, Key_img_color);
                break;
            case R.id.view_color5:
                HelpingClass.putInt(5, Key_img_color);
                break;
            case R.id.view_color6:
                HelpingClass.putInt(6, Key_img_color);
                break;
            case R.id.view_color7:
                HelpingClass.putInt(7, Key_img_color);
                break;
            case R.id.view_color8:
                HelpingClass.putInt(8, Key_img_color);
                break;
            default:
                throw new IllegalStateException("(home,setting,switch,zzz kdr) Unexpected value: " + v.getId());
        }
        update_setting();
    }

    public void visibilitiez(String CASE) {
        // Every call first hides all panels and resets the title, then shows only what the code
        // asks for. An unknown code leaves all of them hidden.
        IsBackAllowed = CASE;
        mainTopTile.setText(R.string.pashto_dictionary);
        listView.setVisibility(View.INVISIBLE);
        setting_scroll_layout.setVisibility(View.INVISIBLE);
        resetBtn_lottie.setVisibility(View.INVISIBLE);
        menu_layout.setVisibility(View.INVISIBLE);
        about_us.setVisibility(View.INVISIBLE);
        pashto_quran.setVisibility(View.INVISIBLE);
        learn_english.setVisibility(View.INVISIBLE);
        about_scroll_layout.setVisibility(View.INVISIBLE);
        switch (CASE) {
            case "f":
                mainTopTile.setText(R.string.fav_list);
                listView.setVisibility(View.VISIBLE);
                resetBtn_lottie.setVisibility(View.VISIBLE);
                resetBtn_lottie.playAnimation();
                break;
            case "r":
                menu_layout.setVisibility(View.VISIBLE);
                about_us.setVisibility(View.VISIBLE);
                pashto_quran.setVisibility(View.VISIBLE);
                learn_english.setVisibility(View.VISIBLE);
                break;
            case "s":
                mainTopTile.setText(R.string.settings);
                setting_scroll_layout.setVisibility(View.VISIBLE);
                resetBtn_lottie.setVisibility(View.VISIBLE);
                resetBtn_lottie.playAnimation();
                break;
            case "a":
                // Only this case changes the top image and the card colour. The other cases leave
                // those alone, so the about image and the white card stay until updateToolBarColor
                // runs again.
                about_scroll_layout.setVisibility(View.VISIBLE);
                mainTopTile.setText("Alex Sample");
                resetBtn_lottie.setVisibility(View.VISIBLE);
                resetBtn_lottie.playAnimation();
                Bitmap largeIcon2 = BitmapFactory.decodeResource(getResources(), R.drawable.img_about_2);
                mainImg.setVisibility(View.VISIBLE);
                Blurry.with(this).from(largeIcon2).into(mainImg);
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "t":
                // will make the search results visible.
                listView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void update_setting() {

        // Each pair of buttons gets selected_btn on the saved choice and unselected_btn on the
        // other, so exactly one button per pair looks active.
        if (HelpingClass.getBoolean(Key_language)) {
            // for Pashto
            set_english_btn.setBackgroundResource(R.drawable.unselected_btn);
            set_pashto_btn.setBackgroundResource(R.drawable.selected_btn);
        } else {
            // for English
            set_pashto_btn.setBackgroundResource(R.drawable.unselected_btn);
            set_english_btn.setBackgroundResource(R.drawable.selected_btn);
        }

        if (HelpingClass.getBoolean(Key_Image)) {
            // for Off
            set_img_on_btn.setBackgroundResource(R.drawable.unselected_btn);
            set_img_off_btn.setBackgroundResource(R.drawable.selected_btn);
        } else {
            // for On
            set_img_off_btn.setBackgroundResource(R.drawable.unselected_btn);
            set_img_on_btn.setBackgroundResource(R.drawable.selected_btn);
        }


        updateToolBarColor();

    } // update_setting

    public void updateToolBarColor() {
        // Values 6 to 8 show a blurred picture and keep the current card colour. Values 2 to 5
        // colour the card and the three home texts and hide the picture. Any other value,
        // including 1, uses toolbar_color1 and leaves the picture's visibility unchanged.
        switch (HelpingClass.getInt(Key_img_color)) {
            case 6:
                // set image1
                mainImg.setVisibility(View.VISIBLE);
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img1);
                Blurry.with(this).from(largeIcon).into(mainImg);

                about_us.setTextColor(getResources().getColor(R.color.toolbar_color5));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color5));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color5));

                break;
            case 7:
                // set image2
                mainImg.setVisibility(View.VISIBLE);
                Bitmap largeIcon2 = BitmapFactory.decodeResource(getResources(), R.drawable.img2);
                Blurry.with(this).from(largeIcon2).into(mainImg);
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color5));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color5));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color5));
                break;
            case 8:
                // set image3
                mainImg.setVisibility(View.VISIBLE);
                Bitmap largeIcon3 = BitmapFactory.decodeResource(getResources(), R.drawable.img3);
                Blurry.with(this).from(largeIcon3).into(mainImg);
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color5));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color5));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color5));
                break;
            case 2:
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color2));
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color2));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color2));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color2));
                mainImg.setVisibility(View.INVISIBLE);
                break;
            case 3:
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color3));
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color3));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color3));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color3));
                mainImg.setVisibility(View.INVISIBLE);
                break;
            case 4:
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color4));
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color4));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color4));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color4));
                mainImg.setVisibility(View.INVISIBLE);
                break;
            case 5:
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color5));
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color5));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color5));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color5));
                mainImg.setVisibility(View.INVISIBLE);
                break;
            default:
                toolbarCard.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color1));
                about_us.setTextColor(getResources().getColor(R.color.toolbar_color1));
                pashto_quran.setTextColor(getResources().getColor(R.color.toolbar_color1));
                learn_english.setTextColor(getResources().getColor(R.color.toolbar_color1));
                break;
        }
    }

    public void getImages() {

    } // end of getImages


    @Override
    public void onBackPressed() {
        // Any panel other than home goes back to home first. For example, from settings ("s") one
        // back press shows home ("r"), and a second one performs the default back action.
        if (!IsBackAllowed.equals("r")) {
            visibilitiez("r");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Each contact button builds an ACTION_VIEW intent with a fixed link in x, and the intent
        // is started after the switch. The gotoWhatsApp case starts its own intent and returns
        // early.
        switch (view.getId()) {
            case R.id.about_fbbtn:
                x = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/alex.sample"));
                break;
            case R.id.about_ytube_btn:
                x = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/channel/sample-channel"));
                break;
            case R.id.play_store_icon:
                x = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                break;
            case R.id.about_whatsapp3:
                gotoWhatsApp("+1 5550100");
                return;
            case R.id.about_tlgm_btn:
                x = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/alexsample"));
                break;
        }
        startActivity(x);
    }

    public void gotoWhatsApp(String contactNumber) {
        // The number is appended to the send link unchanged.
        String url = "https://api.whatsapp.com/send?phone=" + contactNumber;
        try {
            PackageManager pm = MainActivity.this.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is not installed. The
            // link is then not opened and a toast is shown instead.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            x = new Intent(Intent.ACTION_VIEW);
            x.setData(Uri.parse(url));
            startActivity(x);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(MainActivity.this, "WhatsApp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void AskRating() {
        // The "my_first_time" flag in "ratingSP" defaults to true. The first launch only clears
        // it, and every later onCreate asks for the in-app review flow.
        SharedPreferences sharedPreferences = getSharedPreferences("ratingSP", Context.MODE_PRIVATE);
        boolean ask = sharedPreferences.getBoolean("my_first_time", true);
        if (ask) {
            Log.d("Comments", "First time");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("my_first_time", false);
            editor.apply();
        } else {
            reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // The review flow is launched only when the request for ReviewInfo succeeds; a
                    // failed request ends silently.
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        reviewInfo = task.getResult();
                        Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // There is some error in showing rating dialog.
                            }
                        }).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The flow is finish here. So you can do some action here.
                            }
                        });
                    }
                }
            });
        }
    }


    public void setLowerKeyAds() {
        // The ten labels are candidates for the two home slots. Each slot gets a different label
        // on every onCreate.
        String[] AdsName = {getResources().getString(R.string.pashto_quran), getResources().getString(R.string.learn_e),
                getResources().getString(R.string.pashto_jokes), getResources().getString(R.string.pashto_sms)
                , getResources().getString(R.string.medical_terminology), getResources().getString(R.string.medical_player),
                getResources().getString(R.string.periodic_table), getResources().getString(R.string.pashto_ECG)
                , getResources().getString(R.string.pashto_namaz), getResources().getString(R.string.dari_joke)
        };
        String pashto_quran_link = getResources().getString(R.string.pashto_quran_link);
        String pashto_english_link = getResources().getString(R.string.pashto_english_link);
        String pashto_jokes_link = getResources().getString(R.string.pashto_jokes_link);
        String pashto_sms_link = getResources().getString(R.string.pashto_sms_link);
        String medical_terminology_link = getResources().getString(R.string.pashto_terminology_link);
        String medical_player_link = getResources().getString(R.string.pashto_player_link);
        String pashto_periodic_link = getResources().getString(R.string.pashto_periodic_link);
        String pashto_ECG_link = getResources().getString(R.string.pashto_ecg_link);
        String pashto_namaz_link = getResources().getString(R.string.pashto_namaz_link);
        String dari_joke_link = getResources().getString(R.string.dari_jokes_link);

        // 0 to AdsName lenght(10)
        final int rightIndex = (int) ((Math.random() * ((AdsName.length))) + 0);
        int leftIndex = (int) ((Math.random() * ((AdsName.length))) + 0);
        // The left slot is redrawn until it differs from the right, so the two slots never show
        // the same label. The loop needs at least two labels to end.
        while (leftIndex == rightIndex) {
            leftIndex = (int) ((Math.random() * ((AdsName.length))) + 0);
        }

        try {
            pashto_quran.setText(AdsName[rightIndex]);
            learn_english.setText(AdsName[leftIndex]);

            // Both intents open MoreApps whichever labels were picked; the listeners below capture
            // these instances.
            Intent rightIntnet = new Intent(MainActivity.this, MoreApps.class);
            Intent leftIntnet = new Intent(MainActivity.this, MoreApps.class);
            pashto_quran.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // right side view
                    startActivity(rightIntnet);
                }
            });
            learn_english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // left side view
                    startActivity(leftIntnet);
                }
            });
        } catch (Exception ignored) {
        }

    }
}
