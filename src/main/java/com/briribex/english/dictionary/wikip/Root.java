package com.briribex.english.dictionary.wikip;

import java.util.List;
import java.util.Map;

/**
 * The reply of a MediaWiki query with indexpageids: the page ids, and each page by its id.
 */
public class Root {
    public Query query;

    public static class Query {
        public List<String> pageids;
        public Map<String, WikiContent> pages;
    }
}
