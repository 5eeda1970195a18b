package com.briribex.english.dictionary.wikip;

/**
 * One page of a Wikipedia query: its title and the plain-text extract of its intro.
 */
public class WikiContent {
    public String title;
    public String extract;
}
