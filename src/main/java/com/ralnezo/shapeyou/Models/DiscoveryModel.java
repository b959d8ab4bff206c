/*
 * Holds the title, text and picture of a Discovery category or slide. Each constructor fills only
 * one kind of picture and leaves the other at its default: img_url is null when built from a
 * resource, and img_res is 0 when built from a URL.
 */
package com.ralnezo.shapeyou.Models;

/**
 * A Discovery category or slide: title, text, and a picture by URL or by drawable resource.
 */
public class DiscoveryModel {
    private String judul_category;
    private String ket_category;
    private String img_url;
    private int img_res;

    public DiscoveryModel(String judul, String ket, String img_url) {
        this.judul_category = judul;
        this.ket_category = ket;
        this.img_url = img_url;
    }

    public DiscoveryModel(String judul, String ket, int img_res) {
        this.judul_category = judul;
        this.ket_category = ket;
        this.img_res = img_res;
    }

    public String getJudul_category() {
        return judul_category;
    }

    public String getKet_category() {
        return ket_category;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getImg_res() {
        return img_res;
    }
}
