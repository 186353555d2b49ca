package com.zenvevio.chat.apad.bean;

/**
 * 描述: H5 做题页关闭后刷新
 */
public class H5RefreshEvent {

    /**
     * The page to refresh, e.g. "HomeworkChapter".
     */
    private String from;

    public H5RefreshEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
