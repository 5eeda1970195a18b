/*
 * Gson reads one page of the photo search into these classes. The page's results are nested as
 * photo, then its URLs, its user and the user's links. total and totalPages describe the whole
 * search, not just this page. Fields absent from the reply stay 0 or null.
 */
package com.briribex.english.dictionary.unsplash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a photo search: the photos of the page, and the totals of the whole search.
 */
public class SearchResult {
    private int total;
    /**
     * The reply key has an underscore, so it is mapped by name here.
     */
    @SerializedName("total_pages")
    private int totalPages;
    private List<Result> results;

    public int getTotal() {
        return total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private Urls urls;
        private User user;

        public Urls getUrls() {
            return urls;
        }

        /**
         * Returns the photo's user object, read from the JSON key user.
         */
        public User getuser() {
            return user;
        }
    }

    public static class Urls {
        private String regular;

        public String getRegular() {
            return regular;
        }
    }

    public static class User {
        private String name;
        private Links links;

        public String getName() {
            return name;
        }

        /**
         * Reads the JSON key links; its html field is the user's profile page.
         */
        public Links getUserUrlModel() {
            return links;
        }
    }

    public static class Links {
        private String html;

        public String getHtml() {
            return html;
        }
    }
}
