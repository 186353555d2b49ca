/*
 * A BaseMediaBean subtype that adds nothing and forwards both constructors, empty or taking a url,
 * to the superclass.
 */
package com.zenvevio.lib.signal.bean.whiteboard.voice;

public class VoiceFileBean extends BaseMediaBean {

    public VoiceFileBean() {
        super();
    }

    public VoiceFileBean(String url) {
        super(url);
    }
}
