/*
 * Shows one dictionary entry for a word passed in the launching intent, gathering it from an
 * online definition API, Wikipedia, a local offline database and Unsplash pictures. onCreate reads
 * the intent extras and branches on DICTYPE. For true, it calls onlineDic and searchWiki on WORD1
 * directly. For false, it turns WORD2 into the array TheWords, and PashtoToEnglish tries one entry
 * at a time, advancing TheWordsCounter each time an online lookup is unsuccessful. Retrofit and
 * Picasso callbacks write into shared fields such as IMAGE_WORD, searchResult,
 * CURRENT_IMAGE_NUMBER and CURRENT_PAGE_NUMBER, which setImage and imageDownload then read.
 * Flag_Activity_is_pause, kept by onPause and onResume, stops the interstitial ad and the header
 * blur from being applied while the screen is paused.
 */
package com.briribex.english.dictionary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briribex.english.dictionary.ondic.JsonHelper;
import com.briribex.english.dictionary.ondic.RetrofetService;
import com.briribex.english.dictionary.ondic.RetrofetServiceInterface;
import com.briribex.english.dictionary.unsplash.SearchResult;
import com.briribex.english.dictionary.unsplash.UnsplashService;
import com.briribex.english.dictionary.wikip.Root;
import com.briribex.english.dictionary.wikip.WikiContent;
import com.briribex.english.dictionary.wikip.WikiService;
import com.r0adkll.slidr.Slidr;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jp.wasabeef.blurry.Blurry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewActivity extends AppCompatActivity {
    /**
     * Space-separated character set. OfflineDic checks the first character of WORD2 against it.
     * Because the string also contains spaces, a WORD2 that starts with a space also counts as a
     * match.
     */
    public static final String PASHTO_STRING = "\u0627 \u0622 \u0628 \u067e \u062a \u062b \u062c \u0686 \u062d \u062e \u062f \u0630 \u0631 \u0632 \u0698 \u0633 \u0634 \u0635 \u0636 \u0637 \u0638 \u0639 \u063a \u0641 \u0642 \u06a9 \u06af \u0644 \u0645 \u0646 \u0648 \u0647 \u06cc \u0689 \u067c \u06bc \u067c \u0693 \u06ab \u0623 \u069a \u0685 \u0681 \u0696 \u0624 \u06cd \u064a \u06d0 \u0626 \u0629 ";
    /**
     * Intent word with its first letter upper-cased and the rest lower-cased, used for display and
     * for lookups when DICTYPE is true; set to "empty" when the intent word is empty.
     */
    String WORD1;
    /**
     * Intent word exactly as received, used as the favorites key together with TableName.
     */
    String WORD1_1;
    /**
     * Second intent extra. It is shown under the main word, fed to HelpingClass.ExtractEnglish
     * when DICTYPE is false, and tested by OfflineDic.
     */
    String WORD2;
    private TextView scroll_text_online;
    private Space space2, space3, space4, space5;
    private TextView offline_definition;
    private TextView offline_pos;
    private TextView offline_pos_pashto;
    private TextView offline_main_word;
    private TextView scroll_text_offline;
    private TextView scroll_text_wikipedia;
    private TextView wiki_description, wiki_title;
    private RelativeLayout WIKI_LAYOUT;
    private RelativeLayout OFFLINE_LAYOUT;
    private RelativeLayout LOADING_LAYOUT;
    private CardView Card1, Card2, Card3, Card4;
    private CardView adCard;
    private AdView mAdView;
    private TextView top_card_title;
    private ImageView back_btn;
    /**
     * Candidate words from WORD2 when DICTYPE is false. After each PashtoToEnglish call,
     * TheWordsCounter points one past the candidate whose lookup is in flight, which is why the
     * callbacks read TheWords[TheWordsCounter - 1].
     */
    private String TheWords[];
    private int TheWordsCounter;
    private TextView definitionTxt;
    private TextView main_text,
            main_description_text,
            main_text_online,
            main_text_online2,
            main_text_online3,
            main_text_online4,
            LOADING_TXT,
            word_image_user_txt,
            word_img_text,
            image_previous_btn,
            image_next_btn;
    private ImageView favImg, wordImg;
    private DatabaseAccess databaseAccess;
    /**
     * true selects table_en_pa and a direct lookup of WORD1; false selects table_pa_en and the
     * candidate loop over TheWords. A missing extra reads as false.
     */
    private boolean DICTYPE;
    /**
     * Mirrors the stored favorite state and is refreshed by setFavImg after every change, so
     * favorite() toggles against what the database last reported.
     */
    private boolean isFav = false;
    private SharedPreferences mySharePreferences;
    private SharedPreferences.Editor mySpEditor;
    /**
     * SetLoadingText matches these keys by their literal text in its switch cases, so the value
     * and the case label must stay identical or the call falls through to default.
     */
    private String NO_ERROR = "NO_ERROR";
    private String NO_INTERNET = "NO_INTERNET";
    //---------------------- advance UI ---------------------
    private LottieAnimationView LOADING_LOTTIE, WORD_IMG_LOTTIE;
    private CardView card_toolbar,
            Card5;
    private RelativeLayout IMAGE_CONTROL_LAYOUT;
    private ImageView topIMG;
    private String NO_MATCH = "NO_MATCH";
    /**
     * Used both as the last word of the photo credit and to locate that word in the credit text
     * for its spans.
     */
    private String unsplash = "Unsplash";
    private boolean Flag_Activity_is_pause = false;    //in order to don't change ui after init in pause mode
    /**
     * Set to true by the first press of the next-image button and never reset to false elsewhere,
     * so the header blur from word pictures is only applied to pictures shown before that press.
     */
    private boolean Flag_Dont_Set_Blur_Img = false;
    private boolean DONT_GO_FOR_ANOTHER_WORD = false;
    /**
     * Zero-based index of the shown picture within the current result page. It briefly becomes -1
     * or one past the page end while setImage decides whether to change page.
     */
    private int CURRENT_IMAGE_NUMBER = 0;
    /**
     * One-based page number passed to the Unsplash search.
     */
    private int CURRENT_PAGE_NUMBER = 1;
    /**
     * Highest valid index on the current page, recomputed by setImage from the totals in
     * searchResult.
     */
    private int PAGE_IMAGES_COUNT_IMAGE;
    /**
     * Word used for the picture search. It is set only when an online definition succeeds, so
     * pictures follow the word that actually matched.
     */
    private String IMAGE_WORD;
    /**
     * Regular-size URL of the shown picture, used for display and reused by imageDownload.
     */
    private String DOWNLOAD_URL;
    private Target downloadTarget;
    private String user_name, user_link;
    /**
     * Latest page of picture results. setImage indexes its results list with CURRENT_IMAGE_NUMBER.
     */
    private SearchResult searchResult;
    //--------------------------------------------------------
    private InterstitialAd mInterstitialAd;
    private RelativeLayout IMAGE_LAYOUT;
    private String banner_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Set in onCreate from DICTYPE; favorite() and setFavImg pass it with WORD1_1 to the database.
     */
    private String TableName;
    private RetrofetServiceInterface RSInterface;
    /**
     * Raw list overwritten by each setText call. Its elements are appended with their toString
     * values.
     */
    private List synonymsList;
    /**
     * Capped at 4 after reading, because only four definition cards exist in the layout.
     */
    private int MEANING_NUMBER; //how many diffrent meanings does word hav ?

    /**
     * Preference keys read through HelpingClass. The language boolean picks the ps locale, the
     * image boolean set to true suppresses the header blur, and the colour int chooses the toolbar
     * style.
     */
    private String Key_Image = "key_image", Key_language = "key_language";
    private String Key_img_color = "key_img_color";

    /**
     * Applies the saved locale before inflating the layout, binds views, reads intent extras,
     * starts ads, then starts the online, Wikipedia and offline lookups before reading favorite
     * state and styling the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences must be initialised before HelpingClass.getBoolean is read just below.
        HelpingClass.initializeSP(ViewActivity.this);

        String language = "en";
        //checking language
        if (HelpingClass.getBoolean(Key_language)) {
            language = "ps";
        } else {
            language = "en";
        }

        // The locale is pushed into the resources before setContentView, so strings inflated from
        // the layout resolve in the chosen language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_view);

        //casting
        favImg = findViewById(R.id.favorite_img_view);
        scroll_text_pashto = findViewById(R.id.scroll_text_pashto);
        scroll_text_offline = findViewById(R.id.scroll_text_offline);
        scroll_text_wikipedia = findViewById(R.id.scroll_text_wikipedia);
        scroll_text_online = findViewById(R.id.scroll_text_online);
        scroll_text_picture = findViewById(R.id.scroll_text_picture);
        card_toolbar = findViewById(R.id.upper_card);
        topIMG = findViewById(R.id.top_img);

        back_btn = findViewById(R.id.view_back_btn);
        top_card_title = findViewById(R.id.top_card_title);

        WIKI_LAYOUT = findViewById(R.id.wiki_layout);
        wiki_description = findViewById(R.id.description_wiki);
        wiki_title = findViewById(R.id.main_word_wiki);

        word_image_user_txt = findViewById(R.id.word_img_user_text);
        IMAGE_CONTROL_LAYOUT = findViewById(R.id.image_control_layout);
        image_next_btn = findViewById(R.id.image_next_btn);
        image_previous_btn = findViewById(R.id.image_previous_btn);
        word_img_text = findViewById(R.id.word_img_text);
        WORD_IMG_LOTTIE = findViewById(R.id.word_img_lottie);
        wordImg = findViewById(R.id.word_img);
        main_text = findViewById(R.id.main_word);
        main_description_text = findViewById(R.id.main_word_meaning);

        LOADING_LAYOUT = findViewById(R.id.online_dic_text_layout);
        LOADING_TXT = findViewById(R.id.onlie_dic_loading_text);
        LOADING_LOTTIE = findViewById(R.id.online_loading_lottie);
        definitionTxt = findViewById(R.id.defineciens);
        main_text_online = findViewById(R.id.main_word_online);
        main_text_online2 = findViewById(R.id.main_word_online2);
        main_text_online3 = findViewById(R.id.main_word_online3);
        main_text_online4 = findViewById(R.id.main_word_online4);
        space2 = findViewById(R.id.space2);
        space3 = findViewById(R.id.space3);
        space4 = findViewById(R.id.space4);
        space5 = findViewById(R.id.space5);
        Card1 = findViewById(R.id.onlineDicCard1);
        Card2 = findViewById(R.id.onlineDicCard2);
        Card3 = findViewById(R.id.onlineDicCard3);
        Card4 = findViewById(R.id.onlineDicCard4);
        adCard = findViewById(R.id.adCard);

        offline_main_word = findViewById(R.id.main_word_offline);
        offline_definition = findViewById(R.id.definecien_offline);
        offline_pos_pashto = findViewById(R.id.part_of_speech_offline_pashto);
        offline_pos = findViewById(R.id.part_of_speech_offline);
        OFFLINE_LAYOUT = findViewById(R.id.card_collection_offline);
        IMAGE_LAYOUT = findViewById(R.id.word_img_layout);

        //getting info from intent
        WORD1_1 = getIntent().getExtras().getString("word");

        // Empty input is replaced by "empty" in both fields. Otherwise WORD1 is capitalised, for
        // example "hELLO" becomes "Hello", and a single letter "a" becomes "A".
        if (getIntent().getExtras().getString("word").equals("")) {
            WORD1 = "empty";
            WORD1_1 = "empty";
        } else
            WORD1 = getIntent().getExtras().getString("word").substring(0, 1).toUpperCase() + getIntent().getExtras().getString("word").substring(1).toLowerCase();
        // Bundle.getBoolean gives false when the extra is absent, and getString gives null for a
        // missing word2.
        DICTYPE = getIntent().getExtras().getBoolean("DICTYPE");
        WORD2 = getIntent().getExtras().getString("word2");

        //initailzing ads side
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //initailzing interstial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is shown as soon as it loads unless the activity is paused at that
        // moment; a failed load clears the reference.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_admob), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (!Flag_Activity_is_pause) {
                    mInterstitialAd.show(ViewActivity.this);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        //initailzing Banner ad
        mAdView = findViewById(R.id.adViewCard);
        // The banner card only becomes visible after a banner actually loads; the other listener
        // callbacks do nothing.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        //setting texts
        main_text.setText(WORD1);
        main_description_text.setText(WORD2);
        top_card_title.setText(WORD1);


        // Slidr lets the user dismiss the activity with a swipe gesture.
        Slidr.attach(this);

        //let the layout extend beyond the screen limits
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //choosing the table by dictionary direction
        if (!DICTYPE) {
            // Candidate mode: PashtoToEnglish starts the first lookup, and the online callbacks
            // call it again to move to the next candidate.
            TableName = "table_pa_en";
            //converting words to english
            TheWords = HelpingClass.ExtractEnglish(WORD2);
            TheWordsCounter = 0;
            PashtoToEnglish();
        } else {
            // Direct mode: the definition, Wikipedia and loading indicator all use WORD1, and no
            // retry loop is involved.
            TableName = "table_en_pa";
            //getting meaning from json
            onlineDic(WORD1);

            //getting wikipedia data
            searchWiki(WORD1);
            //show all diffrenet loadings and errors
            SetLoadingText(WORD1, NO_ERROR);
        }
        mySharePreferences = getSharedPreferences("mysp", MODE_PRIVATE);
        // TTS is prepared here so that readText can speak later.
        HelpingClass.inisializeTTS(ViewActivity.this);

        //offline dictionary
        OfflineDic();


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //database
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // open is called after OfflineDic has used open2, and before setFavImg runs the first
        // favorite query.
        databaseAccess.open();

        //if this word is fav or not
        setFavImg();

        //for advance ui
        updateToolBarColor();
    }

    //api handel methode
    private void onlineDic(String TheWORD) {
        RSInterface = RetrofetService.getRetrofit().create(RetrofetServiceInterface.class);
        Call<List<JsonHelper>> listCall = RSInterface.getDifinition(TheWORD);

        listCall.enqueue(new Callback<List<JsonHelper>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<List<JsonHelper>> call, Response<List<JsonHelper>> response) {
                // An unsuccessful response covers a word the API does not know. In candidate mode
                // this falls to PashtoToEnglish, which either tries the next word or ends with
                // NO_MATCH.
                if (response.isSuccessful()) {
                    //change word color
                    scroll_text_online.setTextColor(getResources().getColor(R.color.white));
                    //for image holder
                    IMAGE_WORD = TheWORD;
                    //searching Image
                    searchImg(CURRENT_PAGE_NUMBER);
                    //swetching img,defenition card
                    IMAGE_LAYOUT.setVisibility(View.VISIBLE);
                    LOADING_LAYOUT.setVisibility(View.INVISIBLE);
                    //get the number of meanings for this word
                    MEANING_NUMBER = response.body().get(0).getMeanings().size();
                    if (MEANING_NUMBER > 4)
                        MEANING_NUMBER = 4; //4 is the max number we have cards for
                    //from here we loop on the results of the api with MEANING_NUMBER as our end sing starts from 0
                    for (int i = 0; i < MEANING_NUMBER; i++) {
                        setText(i, response);
                    }
                    //disply the card according to how many definations it has
                    switch (MEANING_NUMBER) {
                        case 0:

                            break;
                        case 1:
                            Card1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            Card2.setVisibility(View.VISIBLE);
                            Card1.setVisibility(View.VISIBLE);
                            space3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            Card3.setVisibility(View.VISIBLE);
                            Card2.setVisibility(View.VISIBLE);
                            Card1.setVisibility(View.VISIBLE);
                            space4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            Card4.setVisibility(View.VISIBLE);
                            Card3.setVisibility(View.VISIBLE);
                            Card2.setVisibility(View.VISIBLE);
                            Card1.setVisibility(View.VISIBLE);
                            space4.setVisibility(View.VISIBLE);
                            space5.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    //setting the top word for the image card

                    if (!DICTYPE) {
                        main_text_online.setText(TheWords[TheWordsCounter - 1]);
                        main_text_online2.setText(TheWords[TheWordsCounter - 1]);
                        main_text_online3.setText(TheWords[TheWordsCounter - 1]);
                        main_text_online4.setText(TheWords[TheWordsCounter - 1]);
                    } else {
                        main_text_online.setText(WORD1);
                        main_text_online2.setText(WORD1);
                        main_text_online3.setText(WORD1);
                        main_text_online4.setText(WORD1);
                    }
                } else {
                    definitionTxt.setText("abc");
                    // Each unsuccessful response in candidate mode consumes exactly one more entry
                    // of TheWords.
                    if (!DICTYPE) {
                        PashtoToEnglish();
                    } else {
                        SetLoadingText(WORD1, NO_MATCH);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<JsonHelper>> call, Throwable t) {
                // A network failure ends the candidate loop: it only shows the no-internet message
                // for the word that was in flight.
                if (!DICTYPE) {
                    SetLoadingText(TheWords[TheWordsCounter - 1], NO_INTERNET);
                } else {
                    SetLoadingText(WORD1, NO_INTERNET);
                }
            }

        });
    }

    //method that sets the text for definations and ...
    public void setText(int j, Response<List<JsonHelper>> response) {

        /*

        defination class
        -Partofspeach
        -meaning
        -example
        -synonyms

         */

        // Setting example
        if ((response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getExample()) != null) {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "e");
            txt.setText(response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getExample());
        } else {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "e");
            txt.setText("-");
        }
        // Setting part of speach
        if (response.body().get(0).getMeanings().get(j).getPartOfSpeech() != null) {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "p");
            txt.setText(response.body().get(0).getMeanings().get(j).getPartOfSpeech());

            TextView txt2 = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "pp");
            txt2.setText(HelpingClass.getPashtoPronoun(response.body().get(0).getMeanings().get(j).getPartOfSpeech()));
        } else {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "p");
            txt.setText("-");
            TextView txt2 = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "pp");
            txt2.setText("-");
        }
        //setting Defincion
        if (response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getDefinition() != null) {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "d");
            txt.setText(response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getDefinition());
        } else {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "d");
            txt.setText("-");
        }
        // Setting Synonyms
        if (!(response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getSynonyms() == null)) {
            synonymsList = response.body().get(0).getMeanings().get(j).getDefinitions().get(0).getSynonyms();
            StringBuilder stringBuilder = new StringBuilder();
            for (Object s : synonymsList) {
                stringBuilder.append("- ").append(s).append("\n");
            }
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "s");
            txt.setText(stringBuilder);
        } else {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "s");
            txt.setText("-");
        }
        //setting Phonetic only for the first defination
        boolean PHONETIC_AVALABILITY = response.body().get(0).getPhonetics().size() == 0 ? false : true;
        if ((j == 0) & (PHONETIC_AVALABILITY)) {
            TextView txt = HelpingClass.getDifinationView(ViewActivity.this, j + 1, "pt");
            Objects.requireNonNull(txt).setText(response.body().get(0).getPhonetics().get(0).getText());
        }
    }

    //methode that works whit empty data base
    //empty data base works by getting text from google and wikipeidia api's we just fetch the data in english !
    public void PashtoToEnglish() {
        if (TheWords == null) {
            Toast.makeText(this, "The List is Empty", Toast.LENGTH_SHORT).show();
        } else {
            if (TheWordsCounter >= TheWords.length) {
                SetLoadingText(TheWords[0], NO_MATCH);
                return;
            }
            onlineDic(TheWords[TheWordsCounter].trim());
            searchWiki(TheWords[TheWordsCounter].trim());
            SetLoadingText(TheWords[TheWordsCounter].trim(), NO_ERROR);
            TheWordsCounter++;
        }
    }

    //for every single error happens except internet when word can not be found.
    public void SetLoadingText(String word, String Error) {
        LOADING_LAYOUT.setVisibility(View.VISIBLE);
        LOADING_LOTTIE.setSpeed(1f);
        switch (Error) {
            case "NO_ERROR":
                LOADING_LOTTIE.setAnimation(R.raw.lottie_loading2);
                LOADING_TXT.setText(getResources().getString(R.string.LoadingTxt, word));
                break;
            case "NO_INTERNET":
                LOADING_TXT.setText(getResources().getString(R.string.LoadingTxtNoInternet, word));
                LOADING_LOTTIE.setAnimation(R.raw.lottie_internet);
                LOADING_LOTTIE.setSpeed(0.5f);
                break;
            case "NO_MATCH":
                LOADING_TXT.setText(getResources().getString(R.string.LoadingTxtNoSearch, word));
                LOADING_LOTTIE.setAnimation(R.raw.lottie_search);
                break;
            default:
                // we should never get here but just in case :D
                break;
        }
        LOADING_LOTTIE.playAnimation();
    }

    //offline Dictionary methode
    public void OfflineDic() {
        ArrayList<String> offlineDiff = new ArrayList<>();
        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open2(); //for diff database
        String offlineTheWord = "";
        // Appending "." guarantees a character exists at index 0, so an empty WORD2 tests '.'
        // instead of throwing.
        if (DICTYPE & PASHTO_STRING.contains(String.valueOf((WORD2 + ".").charAt(0)))) {
            offlineDiff = databaseAccess.getOfflineEnglish(WORD1.toLowerCase().trim());
            offlineTheWord = WORD1;
        } else if (!DICTYPE & TheWords != null) {
            Toast.makeText(this, "offlines", Toast.LENGTH_SHORT).show();
            int i = 0;
            // Tries at most the first six candidates and stops at the first non-empty result.
            // Example: with [a, b, c], if a finds nothing and b matches, i ends at 2 and
            // offlineTheWord is b.
            while ((offlineDiff.size() < 1) & (i < 6) & (i < TheWords.length)) {
                offlineDiff = databaseAccess.getOfflineEnglish(TheWords[i]);
                i++;
            }
            offlineTheWord = TheWords[i - 1];
        }


        if (offlineDiff.size() != 0) {
            OFFLINE_LAYOUT.setVisibility(View.VISIBLE);
            offline_definition.setText(offlineDiff.get(0));
            offline_pos.setText(offlineDiff.get(1));
            offline_pos_pashto.setText(HelpingClass.getPashtoPronoun(offlineDiff.get(1)));
            offline_main_word.setText(offlineTheWord);
            scroll_text_offline.setTextColor(getResources().getColor(R.color.white));
        }

    }

    //image work!
    private TextView scroll_text_pashto, scroll_text_picture;

    /**
     * Shows the loading animation and requests one result page for IMAGE_WORD. On success it
     * stores searchResult and calls setImage(wordImg). That view's id reaches the default branch,
     * so the already-set CURRENT_IMAGE_NUMBER is displayed unchanged.
     */
    public void searchImg(int curentPage) {
        word_img_text.setText(getResources().getString(R.string.word_img_text, IMAGE_WORD));
        WORD_IMG_LOTTIE.setVisibility(View.VISIBLE);
        WORD_IMG_LOTTIE.setAnimation(R.raw.lottie_loading2);
        WORD_IMG_LOTTIE.playAnimation();

        UnsplashService.getRetrofit().searchImage(IMAGE_WORD, curentPage).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                // An empty result list is treated like an error: it shows the failure text and
                // hides the next and previous controls.
                if (response.isSuccessful() && !response.body().getResults().isEmpty()) {
                    searchResult = response.body();
                    setImage(wordImg);  //load the first img
                } else {
                    word_img_text.setText(getResources().getString(R.string.word_img_fail_text, IMAGE_WORD));
                    IMAGE_CONTROL_LAYOUT.setVisibility(View.GONE);
                    WORD_IMG_LOTTIE.setAnimation(R.raw.lottie_search);
                    WORD_IMG_LOTTIE.playAnimation();
                }
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                Toast.makeText(ViewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                word_img_text.setText(getResources().getString(R.string.word_img_fail_text, IMAGE_WORD));
                IMAGE_CONTROL_LAYOUT.setVisibility(View.GONE);
                WORD_IMG_LOTTIE.setAnimation(R.raw.lottie_search);
                WORD_IMG_LOTTIE.playAnimation();
            }
        });
    }

    /**
     * Called with the next button, the previous button or wordImg. It moves the index, changes
     * page through searchImg when it runs off a page, and otherwise loads the picture and builds
     * the photo credit.
     */
    public void setImage(View view) {
        try {
            switch (view.getId()) {
                case R.id.image_next_btn:
                    Flag_Dont_Set_Blur_Img = true;
                    CURRENT_IMAGE_NUMBER++;
                    break;
                case R.id.image_previous_btn:
                    // On the very first picture of page 1 the previous press is ignored, so the
                    // index never becomes -1 on page 1.
                    if ((CURRENT_IMAGE_NUMBER == 0) & (CURRENT_PAGE_NUMBER == 1))
                        return;
                    else
                        CURRENT_IMAGE_NUMBER--;
                    break;
                default:
                    break;
            }

            //highlight the picture scroll text
            scroll_text_picture.setTextColor(getResources().getColor(R.color.white));

            int TOTAL_IMAGES = searchResult.getTotal();    //total countable image with coresponding to the IMAGE_WORD
            int TOTAL_PAGES = searchResult.getTotalPages();      //we show only 10 image for each page for every image request
            // in order to move to another page :

            /*
            0 - 9 => 1st Page
            10 - 19 => 2nd Page
            and . ...
             */

            if (CURRENT_IMAGE_NUMBER == TOTAL_IMAGES) {
                Toast.makeText(this, getResources().getString(R.string.no_more_pictures), Toast.LENGTH_LONG).show();
                return;
            }

            // Last valid index on this page, with 10 results per page. Example: 23 results over 3
            // pages gives 23 - 1 - 20 = 2 on page 3, and 7 results on one page gives 6. Any page
            // before the last is 9.
            if ((CURRENT_PAGE_NUMBER == TOTAL_PAGES) & (TOTAL_IMAGES > 9)) {
                PAGE_IMAGES_COUNT_IMAGE = TOTAL_IMAGES - 1 - 10 * (CURRENT_PAGE_NUMBER - 1);
            } else if ((CURRENT_PAGE_NUMBER == TOTAL_PAGES) & (TOTAL_IMAGES <= 9)) {
                PAGE_IMAGES_COUNT_IMAGE = TOTAL_IMAGES - 1;
            } else {
                PAGE_IMAGES_COUNT_IMAGE = 9;
            }

            // multi page recognizer

            if ((CURRENT_IMAGE_NUMBER > PAGE_IMAGES_COUNT_IMAGE) & (CURRENT_PAGE_NUMBER < TOTAL_PAGES)) {
                //go forword
                CURRENT_PAGE_NUMBER++;
                searchImg(CURRENT_PAGE_NUMBER);
                CURRENT_IMAGE_NUMBER = 0;
                return;
            } else if ((CURRENT_IMAGE_NUMBER == -1) & (CURRENT_PAGE_NUMBER != 1)) {
                //go backward
                CURRENT_PAGE_NUMBER--;
                searchImg(CURRENT_PAGE_NUMBER);
                CURRENT_IMAGE_NUMBER = 9;
                return;
            } else if ((PAGE_IMAGES_COUNT_IMAGE < CURRENT_IMAGE_NUMBER) & (CURRENT_PAGE_NUMBER == TOTAL_PAGES)) {
                Toast.makeText(this, getResources().getString(R.string.no_more_pictures), Toast.LENGTH_SHORT).show();
                CURRENT_IMAGE_NUMBER--;
                return;
            }

            if (view.getId() != R.id.word_img) {
                //searchImg already shows the loading animation when it calls with word_img
                WORD_IMG_LOTTIE.setVisibility(View.VISIBLE);
                WORD_IMG_LOTTIE.setAnimation(R.raw.lottie_loading2);
                WORD_IMG_LOTTIE.playAnimation();
            }


            // The next label is greyed on the final picture of the final page, and the previous
            // label on the first picture of page 1.
            if ((CURRENT_IMAGE_NUMBER == PAGE_IMAGES_COUNT_IMAGE) & (CURRENT_PAGE_NUMBER == TOTAL_PAGES)) {
                //disables text color of img number because all image from this word has shown
                image_next_btn.setTextColor(getResources().getColor(R.color.disable_text));
            } else {
                image_next_btn.setTextColor(getResources().getColor(R.color.image_btn_text));
            }


            if ((CURRENT_IMAGE_NUMBER == 0) & (CURRENT_PAGE_NUMBER == 1)) {
                //disables text color of previous button on the first image of the first page
                image_previous_btn.setTextColor(getResources().getColor(R.color.disable_text));
            } else {
                image_previous_btn.setTextColor(getResources().getColor(R.color.image_btn_text));
            }


            // The credit fields are read from the same result index as the picture, so the credit
            // and the image always describe the same entry.
            DOWNLOAD_URL = searchResult.getResults().get(CURRENT_IMAGE_NUMBER).getUrls().getRegular();
            user_name = searchResult.getResults().get(CURRENT_IMAGE_NUMBER).getuser().getName();
            user_link = searchResult.getResults().get(CURRENT_IMAGE_NUMBER).getuser().getUserUrlModel().getHtml();

            // After a successful load the loader is hidden, and one second later wordImg is
            // captured, blurred and placed into the header, but only while the activity is not
            // paused, next has never been pressed, and the image preference is false.
            Picasso.get().load(DOWNLOAD_URL).into(wordImg, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    WORD_IMG_LOTTIE.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!Flag_Activity_is_pause & !Flag_Dont_Set_Blur_Img) {
                                Flag_Dont_Set_Blur_Img = false;
                                if (!HelpingClass.getBoolean(Key_Image)) {
                                    try {
                                        Blurry.with(ViewActivity.this)
                                                .color(getResources().getColor(R.color.transparent))
                                                .capture(wordImg)
                                                .into(topIMG);
                                    } catch (Exception e) {
                                        Toast.makeText(ViewActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onError(Exception e) {
                    word_img_text.setText(getResources().getString(R.string.word_img_internet_text));
                    WORD_IMG_LOTTIE.setAnimation(R.raw.lottie_internet);
                    WORD_IMG_LOTTIE.playAnimation();
                    IMAGE_CONTROL_LAYOUT.setVisibility(View.GONE);
                }
            });


            //get name and unsplash link from api
            //NOTE this is in word_image_user_text
            String text = "Photo by " + user_name + " on " + unsplash;
            SpannableString ss = new SpannableString(text);

            // Opens the photographer's profile page with a referral query appended.
            ClickableSpan clickableSpan_name = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(user_link + "?utm_source=PashtoEnglish Dictionary&utm_medium=referral"));
                    startActivity(intent);
                }
            };

            ClickableSpan clickableSpan_unsplash = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://unsplash.com/?utm_source=PashtoEnglish Dictionary&utm_medium=referral"));
                    startActivity(intent);
                }
            };
            ss.setSpan(clickableSpan_name, text.indexOf(user_name), text.indexOf(user_name) + user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), text.indexOf(user_name), text.indexOf(user_name) + user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(user_name), text.indexOf(user_name) + user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.img_text)), text.indexOf(user_name), text.indexOf(user_name) + user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ss.setSpan(clickableSpan_unsplash, text.indexOf(unsplash), text.indexOf(unsplash) + unsplash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), text.indexOf(unsplash), text.indexOf(unsplash) + unsplash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(unsplash), text.indexOf(unsplash) + unsplash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.img_text)), text.indexOf(unsplash), text.indexOf(unsplash) + unsplash.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            word_image_user_txt.setText(ss);
            // LinkMovementMethod is what lets the ClickableSpans receive taps inside the TextView.
            word_image_user_txt.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){}
    }

    /**
     * Saves the shown picture, returning at once when the permission check fails. The file number
     * is the index plus 1 on page 1 and the index plus 10 times the page otherwise; for example,
     * page 1 index 9 gives 10, and page 2 index 0 gives 20.
     */
    public void imageDownload(View view) {
        try {
            if (!isStoragePermissionGranted()) {
                return;
            }
            int IMAGE_POS;
            if (CURRENT_PAGE_NUMBER != 1)
                IMAGE_POS = CURRENT_IMAGE_NUMBER + 10 * CURRENT_PAGE_NUMBER;
            else
                IMAGE_POS = CURRENT_IMAGE_NUMBER + 1;
            // Picasso holds a target weakly, so the field keeps it until the picture arrives.
            downloadTarget = getTarget(IMAGE_WORD, IMAGE_POS);
            Picasso.get().load(DOWNLOAD_URL).into(downloadTarget);
            // The toast appears as soon as the load is started, before the bitmap has arrived or
            // been written.
            Toast.makeText(this, "Image Downloaded", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Cant Download Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so the returned Target holds no reference to the activity. On load it writes the
     * bitmap on a new thread as a JPEG at quality 100 into a folder under external storage,
     * creating the folder if missing; for example, word "cat" and number 3 give
     * "cat3-Pashto-dictionary-.jpg". IOExceptions are only logged, and the failure and prepare
     * callbacks do nothing.
     */
    private static Target getTarget(final String word, final int imgNumber) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        String root = Environment.getExternalStorageDirectory().toString();
                        File myDir = new File(root + "/PashtoDictionaryImages");
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }
                        String name = "" + word + "" + imgNumber + "-Pashto-dictionary-" + ".jpg";
                        File file = new File(myDir, name);

                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                            out.flush();
                            out.close();

                        } catch (IOException e) {
                            Log.e("IOException", e.getLocalizedMessage());
                        }
                    }
                }).start();

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    //For Image download and save to file
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                AlertDialog.Builder alertadd = new AlertDialog.Builder(this);

                alertadd.setCancelable(true);
                alertadd.setTitle("\u0627\u062c\u0627\u0632\u0647");
                alertadd.setMessage(getResources().getString(R.string.permission_request));

                alertadd.setNegativeButton("\u0633\u0645\u062f\u0647", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ViewActivity.this, new String[]
                                {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                });
                alertadd.show();

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    //seraching wiki
    public void searchWiki(String WORD1_1) {
        if (WORD1_1.isEmpty())
            return;
        WikiService.getRetrofit().searchWiki(WORD1_1).enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                scroll_text_wikipedia.setTextColor(getResources().getColor(R.color.white));
                WIKI_LAYOUT.setVisibility(View.VISIBLE);
                try {
                    String pageId = response.body().query.pageids.get(0);
                    String title = response.body().query.pages.get(pageId).title;
                    WikiContent wik = response.body().query.pages.get(pageId);

                    wiki_title.setText(title);
                    wiki_description.setText(wik.extract);


                    if (wiki_description.getText().toString().equals("")) {
                        wiki_description.setText(getResources().getString(R.string.wiki_fail, title));
                    }
                } catch (Exception e) {
                    Toast.makeText(ViewActivity.this, "Pashto To English Dictionary was unable to communicate with Wikipeida", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {

            }
        });
    }

    //diffrent methode
    public void scrollTO(View view) {
        switch (view.getId()) {
            case R.id.scroll_text_online:
                space2.getParent().requestChildFocus(space2, space2);
                break;

            case R.id.scroll_text_wikipedia:
                WIKI_LAYOUT.getParent().requestChildFocus(WIKI_LAYOUT, WIKI_LAYOUT);
                break;
            case R.id.scroll_text_offline:
                OFFLINE_LAYOUT.getParent().requestChildFocus(OFFLINE_LAYOUT, OFFLINE_LAYOUT);
                break;
            case R.id.scroll_text_picture:
                word_image_user_txt.getParent().requestChildFocus(word_image_user_txt, word_image_user_txt);
                break;
            case R.id.scroll_text_pashto:
                main_description_text.getParent().requestChildFocus(main_description_text, main_description_text);
        }
    }

    /**
     * The request code is not checked; code 1 from the storage dialog is the only request made
     * here. A grant does nothing further, and a denial or an empty result array, such as a
     * cancelled request, shows an explanatory dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

        } else {

            AlertDialog.Builder alertadd = new AlertDialog.Builder(this);

            alertadd.setCancelable(true);
            alertadd.setTitle("\u0645\u0634\u06a9\u0644");
            alertadd.setMessage(getResources().getString(R.string.permission_deny));

            alertadd.setNegativeButton("\u0635\u062d\u064a\u062d", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertadd.show();
        }
    }

    /**
     * Toggles against isFav by writing "-" when the word is currently a favorite and "9" when it
     * is not, using the lower-cased word. setFavImg then re-reads the database so the icon and
     * isFav follow what was stored.
     */
    public void favorite(View view) {

        if (isFav) {
            databaseAccess.addToFavoriteList(WORD1_1.toLowerCase(), TableName, "-");
        } else {
            databaseAccess.addToFavoriteList(WORD1_1.toLowerCase(), TableName, "9");
        }
        setFavImg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the ad callback and the delayed blur, so neither changes the UI while paused;
        // speech is also stopped.
        Flag_Activity_is_pause = true;
        HelpingClass.dontSpeakOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Flag_Activity_is_pause = false;
    }

    /**
     * Looks up a view with the tapped view's id and speaks its text. The text is cast from
     * CharSequence to String.
     */
    public void readText(View view) {
        TextView textView = findViewById(view.getId());
        HelpingClass.speakOut((String) textView.getText());
    }

    /**
     * Reads the favorite state for WORD1_1 in the current table and swaps the icon background to
     * match.
     */
    public void setFavImg() {
        isFav = databaseAccess.isFavorite(WORD1_1, TableName);
        if (isFav) {
            favImg.setBackground(getResources().getDrawable(R.drawable.icon_fav_yes));
        } else {
            favImg.setBackground(getResources().getDrawable(R.drawable.icon_fav_no));
        }
    }

    //advance ui
    // sets the toolbar color or a blurred default image as its background

    public void updateToolBarColor() {
        switch (HelpingClass.getInt(Key_img_color)) {
            case 1:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color1));
                break;
            case 2:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color2));
                break;
            case 3:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color3));
                break;
            case 4:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color4));
                break;
            case 5:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color5));
                break;
            case 6:
                topIMG.setVisibility(View.VISIBLE);
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.img1);
                Blurry.with(ViewActivity.this)
                        .from(image)
                        .into(topIMG);

                break;
            case 7:
                topIMG.setVisibility(View.VISIBLE);
                Bitmap image2 = BitmapFactory.decodeResource(getResources(), R.drawable.img2);
                Blurry.with(ViewActivity.this)
                        .from(image2)
                        .into(topIMG);
                break;
            case 8:
                topIMG.setVisibility(View.VISIBLE);
                Bitmap image3 = BitmapFactory.decodeResource(getResources(), R.drawable.img3);
                Blurry.with(ViewActivity.this)
                        .from(image3)
                        .into(topIMG);
                break;
            default:
                card_toolbar.setCardBackgroundColor(getResources().getColor(R.color.toolbar_color1));
                break;
        }
    }
}
