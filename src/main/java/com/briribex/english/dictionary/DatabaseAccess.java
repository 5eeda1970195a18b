package com.briribex.english.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The two databases: the dictionary (table_en_pa and table_pa_en, with the favourite mark) and
 * the offline English definitions. Each is created on first use from its SQL file in the assets.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final Context context;
    private final SQLiteOpenHelper dictionaryHelper, offlineHelper;
    private SQLiteDatabase database, database2;

    private DatabaseAccess(Context context) {
        this.context = context;
        dictionaryHelper = new AssetHelper(context, "dictionary.db", "dictionary.sql");
        offlineHelper = new AssetHelper(context, "offline.db", "offline.sql");
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = dictionaryHelper.getWritableDatabase();
    }

    public void open2() {
        database2 = offlineHelper.getReadableDatabase();
    }

    /**
     * [words, meanings] of the rows whose word starts with the text: table_en_pa for an English
     * search, table_pa_en for a Pashto one.
     */
    public ArrayList<ArrayList<String>> getSearch(String text, boolean englishSearch) {
        String table = englishSearch ? "table_en_pa" : "table_pa_en";
        return rows(database.rawQuery("SELECT word, meaning FROM " + table + " WHERE word LIKE ? || '%' ORDER BY word",
                new String[]{text}));
    }

    public ArrayList<ArrayList<String>> getFavorite(String table) {
        return rows(database.rawQuery("SELECT word, meaning FROM " + table + " WHERE fav = '9' ORDER BY word", null));
    }

    // mark is "9" for a favourite and "-" for none.
    public void addToFavoriteList(String word, String table, String mark) {
        database.execSQL("UPDATE " + table + " SET fav = ? WHERE word = ?", new Object[]{mark, word});
    }

    public boolean isFavorite(String word, String table) {
        try (Cursor cursor = database.rawQuery("SELECT 1 FROM " + table + " WHERE word = ? AND fav = '9'", new String[]{word})) {
            return cursor.moveToFirst();
        }
    }

    // [definition, part of speech], or an empty list for a word it does not hold.
    public ArrayList<String> getOfflineEnglish(String word) {
        ArrayList<String> result = new ArrayList<>();
        try (Cursor cursor = database2.rawQuery("SELECT definition, pos FROM offline_en WHERE word = ?", new String[]{word})) {
            if (cursor.moveToFirst()) {
                result.add(cursor.getString(0));
                result.add(cursor.getString(1));
            }
        }
        return result;
    }

    private static ArrayList<ArrayList<String>> rows(Cursor cursor) {
        ArrayList<String> words = new ArrayList<>(), meanings = new ArrayList<>();
        try (cursor) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
                meanings.add(cursor.getString(1));
            }
        }
        ArrayList<ArrayList<String>> both = new ArrayList<>();
        both.add(words);
        both.add(meanings);
        return both;
    }

    /** Runs its SQL file, one statement a line, when the database is first created. */
    private static class AssetHelper extends SQLiteOpenHelper {
        private final Context context;
        private final String sqlFile;

        AssetHelper(Context context, String name, String sqlFile) {
            super(context, name, null, 1);
            this.context = context;
            this.sqlFile = sqlFile;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(sqlFile), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        db.execSQL(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + sqlFile, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
