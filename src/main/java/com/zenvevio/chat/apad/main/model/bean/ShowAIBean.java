/*
 * Holds one boolean flag, false until setShowAi changes it.
 */
package com.zenvevio.chat.apad.main.model.bean;

/**
 * ai小图标展示bean类
 */

public class ShowAIBean {

    private boolean showAi;

    public boolean isShowAi() {
        return showAi;
    }

    public void setShowAi(boolean showAi) {
        this.showAi = showAi;
    }
}
