/*
 * A BaseMediaBean subtype that only passes its constructors, with or without a url, to the
 * superclass constructors.
 */
package com.zenvevio.lib.signal.bean.whiteboard.voice;

public class VideoFileBean extends BaseMediaBean {

    public VideoFileBean() {
        super();
    }

    public VideoFileBean(String url) {
        super(url);
    }
}
