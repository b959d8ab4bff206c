package com.ralnezo.shapeyou.Models;

/**
 * A card on Home: its title and the URL of its picture.
 */
public class HomeModel {
    private String title;
    private String img_url;

    public HomeModel(String title, String img_url) {
        this.title = title;
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }
}
