/*
 * Pairs a song's display name with its local path, both plain Strings with no checks.
 */
package com.peltanix.time.bean;

/**
 * 本地音乐
 */
public class Song {

    private String song;
    private String path;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
