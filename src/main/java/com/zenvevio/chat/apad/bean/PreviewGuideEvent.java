/*
 * Immutable event that carries the view for the home-page lesson-preview guide and a fromWhere
 * string, both set once in the constructor and only read afterwards.
 */
package com.zenvevio.chat.apad.bean;

import android.view.View;

/**
 * 描述: 首页课前预习引导
 */
public class PreviewGuideEvent {

    /**
     * The view the guide highlights.
     */
    private View view;
    private String fromWhere;

    public PreviewGuideEvent(View view, String fromWhere) {
        this.view = view;
        this.fromWhere = fromWhere;
    }

    public View getView() {
        return view;
    }

    public String getFromWhere() {
        return fromWhere;
    }
}
