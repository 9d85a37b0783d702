// Stand-in for PictureSelector 2.x (not served here): one picked image; path is a file path or a content: uri, not compressed
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
