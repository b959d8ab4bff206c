/*
 * Describes a training plan or one of its poses. It is Serializable, so instances can be put into
 * an Intent or Bundle as extras. The URL constructors leave drawable at 0, and the resource
 * constructor leaves img_url null. The four-argument URL constructor delegates to the
 * three-argument one and only adds desc. id is set only by the resource constructor.
 */
package com.ralnezo.shapeyou.Models;

import java.io.Serializable;

/**
 * A training plan or one of its poses: name, duration, picture (URL or drawable) and hint.
 */
public class TrainModel implements Serializable {
    private int id;
    private String poseName;
    private int duration;
    private String img_url;
    private int drawable;
    private String desc;

    public TrainModel(String poseName, int duration, String img_url) {
        this.poseName = poseName;
        this.duration = duration;
        this.img_url = img_url;
    }

    public TrainModel(int id, String poseName, int duration, int drawable, String desc) {
        this.id = id;
        this.poseName = poseName;
        this.duration = duration;
        this.drawable = drawable;
        this.desc = desc;
    }

    public TrainModel(String poseName, int duration, String img_url, String desc) {
        this(poseName, duration, img_url);
        this.desc = desc;
    }

    public String getPoseName() {
        return poseName;
    }

    public int getDuration() {
        return duration;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getDesc() {
        return desc;
    }

    public int getDrawable() {
        return drawable;
    }
}
