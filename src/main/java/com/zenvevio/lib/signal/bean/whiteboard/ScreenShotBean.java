package com.zenvevio.lib.signal.bean.whiteboard;

/**
 * The teacher asks for a screenshot: its type and the picture's name.
 */
public class ScreenShotBean {
    private int type;
    private String imgName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    @Override
    public String toString() {
        return "ScreenShotBean{type=" + type + ", imgName='" + imgName + "'}";
    }
}
