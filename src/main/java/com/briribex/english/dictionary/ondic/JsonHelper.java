/*
 * Gson fills these classes from one entry of the dictionary API reply, matching JSON keys to field
 * names. There are no setters: values come only from parsing. Any key missing from the reply
 * leaves its field, and so its getter's result, null.
 */
package com.briribex.english.dictionary.ondic;

import java.util.List;

/**
 * One entry of the dictionary API's JSON reply: its phonetics and its meanings, each meaning a
 * part of speech with its definitions.
 */
public class JsonHelper {
    /**
     * No SerializedName, so the JSON keys must be exactly phonetics and meanings.
     */
    private List<Phonetic> phonetics;
    private List<Meaning> meanings;

    public List<Phonetic> getPhonetics() {
        return phonetics;
    }

    public List<Meaning> getMeanings() {
        return meanings;
    }

    public static class Phonetic {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Meaning {
        private String partOfSpeech;
        private List<Definition> definitions;

        public String getPartOfSpeech() {
            return partOfSpeech;
        }

        public List<Definition> getDefinitions() {
            return definitions;
        }
    }

    /**
     * A definition with no example or synonyms in the reply returns null from those getters.
     */
    public static class Definition {
        private String definition;
        private String example;
        private List<String> synonyms;

        public String getDefinition() {
            return definition;
        }

        public String getExample() {
            return example;
        }

        public List<String> getSynonyms() {
            return synonyms;
        }
    }
}
