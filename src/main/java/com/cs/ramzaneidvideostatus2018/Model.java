/*
 * Holds one list row: either a video with a name, URL and played flag, or an app with a name and
 * icon resource id. Fields start null, zero or false until set.
 */
package com.cs.ramzaneidvideostatus2018;

/**
 * One row of the lists: a video (name, song_url, iscurrentclick) or an app (name, imgid).
 */
public class Model {

    private String name;
    private int imgid;
    private String song_url;
    /**
     * PlayVideoActivity.onItemClicked sets this true for the played entry only.
     */
    private boolean iscurrentclick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getSong_url() {
        return song_url;
    }

    public void setSong_url(String song_url) {
        this.song_url = song_url;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
