/*
 * Plain public-field holder for one drawer row.
 */
package com.bradenia.lakshmiaarti.Models;

/**
 * One drawer row: its icon, its text and its background colour. fontType 1 marks a larger row.
 */
public class NavigationItems {
    public int nav_image;
    public String nav_text;
    public String backgroundColor;
    /**
     * Not set by the constructor, so it is 0 unless a caller assigns it.
     */
    public int fontType;

    public NavigationItems(int nav_image, String nav_text, String backgroundColor) {
        this.nav_image = nav_image;
        this.nav_text = nav_text;
        this.backgroundColor = backgroundColor;
    }
}
