/*
 * Holder for one daily picture, with setters for all six fields and getters only for title and
 * imageurl, which are the values the shown code reads back.
 */
package com.qualatro.moequest.model.meizitu;

/**
 * 每日一图的一条：图片地址、配文、发布时间
 */
public class MeiziTu {

    private String id;
    private String collectflag;
    private String title;
    private String time;
    private String type;
    private String imageurl;

    public void setId(String id) {
        this.id = id;
    }

    public void setCollectflag(String collectflag) {
        this.collectflag = collectflag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
