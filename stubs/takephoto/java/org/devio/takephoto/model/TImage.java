// Stand-in for TakePhoto 4.1.x (not served here): one taken image
package org.devio.takephoto.model;

public class TImage {

    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }
}
