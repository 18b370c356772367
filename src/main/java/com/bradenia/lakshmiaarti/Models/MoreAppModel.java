/*
 * Plain holder for one other app's row: its texts, an icon resource and a package name, filled by
 * setters and read by MoreAppAdapter.
 */
package com.bradenia.lakshmiaarti.Models;

/**
 * One app of the more-apps list; playStoreUrl holds the app's package name.
 */
public class MoreAppModel {
    private String id;
    private String title;
    private String subitle;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    private int image;
    /**
     * Shown as is in the row's price text.
     */
    private String priceType;
    /**
     * Appended as the id parameter of both store addresses.
     */
    private String playStoreUrl;

    public void setid(String id) {
        this.id = id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getsubitle() {
        return subitle;
    }

    public void setsubitle(String subitle) {
        this.subitle = subitle;
    }

    public int getimage() {
        return image;
    }

    public void setimage(int image) {
        this.image = image;
    }

    public String getpriceType() {
        return priceType;
    }

    public void setpriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getplayStoreUrl() {
        return playStoreUrl;
    }

    public void setplayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }
}
