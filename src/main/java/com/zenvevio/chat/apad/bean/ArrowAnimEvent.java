package com.zenvevio.chat.apad.bean;

/**
 * 描述: AI 课设备检测时指示箭头的动画
 */
public class ArrowAnimEvent {

    /**
     * 1 and 5 are the top arrows, 2 the video arrow, 3 the voice arrow; any other value hides them all.
     */
    private int type;

    public ArrowAnimEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
