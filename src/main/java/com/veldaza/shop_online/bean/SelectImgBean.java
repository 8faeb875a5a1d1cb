package com.veldaza.shop_online.bean;

import java.io.Serializable;

/**
 * One picture or video in the local media picker grid. index is the 1-based order in which the
 * picture was checked (0 while unchecked); duration is the video length in milliseconds as read
 * from the media store, null for pictures.
 */
public class SelectImgBean implements Serializable {

    private boolean checked;
    private String filePath;
    private String duration;
    private int index;

    public SelectImgBean(boolean checked, String filePath) {
        this.checked = checked;
        this.filePath = filePath;
    }

    public SelectImgBean(boolean checked, String filePath, String duration) {
        this.checked = checked;
        this.filePath = filePath;
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
