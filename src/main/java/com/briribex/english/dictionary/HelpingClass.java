package com.briribex.english.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers of all screens: one SharedPreferences for the settings, one English
 * TextToSpeech, and the lookups the entry screen uses to fill its online cards.
 */
public class HelpingClass {
    private static SharedPreferences sp;
    private static TextToSpeech tts;

    public static void initializeSP(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("dictionary_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(boolean value, String key) {
        sp.edit().putBoolean(key, value).apply();
    }

    // 0 when nothing is stored, which the screens treat as header colour 1.
    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void putInt(int value, String key) {
        sp.edit().putInt(key, value).apply();
    }

    public static void inisializeTTS(Context context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });
    }

    public static void speakOut(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    // A screen can pause before any TextToSpeech has been made.
    public static void dontSpeakOut() {
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * The English (Latin-letter) words of a meaning, in order, or null when it has none.
     */
    public static String[] ExtractEnglish(String text) {
        ArrayList<String> words = new ArrayList<>();
        Matcher matcher = Pattern.compile("[A-Za-z]+").matcher(text);
        while (matcher.find()) {
            words.add(matcher.group());
        }
        return words.isEmpty() ? null : words.toArray(new String[0]);
    }

    /**
     * Online card n's view of one kind: "e" example, "p" part of speech, "pp" its Pashto name,
     * "d" definition, "s" synonyms, "pt" phonetic. Card 1's ids have no number, as main_word_online.
     */
    public static TextView getDifinationView(Activity activity, int n, String kind) {
        String name;
        switch (kind) {
            case "e":
                name = "example";
                break;
            case "p":
                name = "part_of_speech";
                break;
            case "pp":
                name = "part_of_speech_pashto";
                break;
            case "d":
                name = "defineciens";
                break;
            case "s":
                name = "synonyms";
                break;
            default:
                name = "phonetic";
                break;
        }
        if (n > 1) {
            name += n;
        }
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * The Pashto name of an English part of speech; "-" for one it does not know.
     */
    public static String getPashtoPronoun(String pos) {
        switch (pos.toLowerCase(Locale.ROOT).trim()) {
            case "noun":
                return "نوم";
            case "pronoun":
                return "ځاینوم";
            case "verb":
                return "فعل";
            case "adjective":
                return "صفت";
            case "adverb":
                return "قید";
            case "preposition":
                return "مخاړی";
            case "conjunction":
                return "نښلوونکی";
            case "interjection":
                return "ندا";
            default:
                return "-";
        }
    }
}
