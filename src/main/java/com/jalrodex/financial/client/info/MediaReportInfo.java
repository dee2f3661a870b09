/*
 * Holds one media report item. Its strings are private and reached only through getter and setter
 * pairs, and size is a separately stored count.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class MediaReportInfo extends ResultBase {

    /**
     * Each string starts as its own field name rather than null, so an object never filled in
     * returns that name; for example, getMedia_title() returns "media_title".
     */
    private String media_img = "media_img";
    private String media_url = "media_url";
    private String media_source = "media_source";
    private String media_content = "media_content";
    private String media_time = "media_time";
    private String media_title = "media_title";
    /**
     * size starts at 0 and changes only through setSize.
     */
    private int size;

    public String getMedia_content() {
        return media_content;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_source() {
        return media_source;
    }

    public String getMedia_time() {
        return media_time;
    }

    public String getMedia_title() {
        return media_title;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setMedia_content(String media_content) {
        this.media_content = media_content;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_source(String media_source) {
        this.media_source = media_source;
    }

    public void setMedia_time(String media_time) {
        this.media_time = media_time;
    }

    public void setMedia_title(String media_title) {
        this.media_title = media_title;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }
}
