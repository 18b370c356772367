/*
 * Plain holder of an aarti's string id and title, filled through the setters and read by
 * MoreAartiAdapter when it binds and opens a row.
 */
package com.bradenia.lakshmiaarti.Models;

/**
 * One aarti of the lyrics list: the "ID" that MoreAartiLyrics reads and its title.
 */
public class MoreAartiModel {
    private String id;
    private String title;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }
}
