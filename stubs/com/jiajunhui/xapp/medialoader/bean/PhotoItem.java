// Stand-in for MediaLoader's PhotoItem bean (the library is not served here): holds a photo's file path.
package com.jiajunhui.xapp.medialoader.bean;

public class PhotoItem {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
