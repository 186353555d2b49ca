package com.zenvevio.chat.apad.widgets.typeRecyview;

/**
 * 所有数据bean类需要继承此类，用于区分item类型，决定显示哪种item，且数据实体中必须 有该字段
 */

public class TypeBean {
    //此字段用于区分 item 视图类型
    public int multiType;

    /**
     * multiType becomes this bean's RecyclerView view type.
     */
    public TypeBean(int multiType) {
        this.multiType = multiType;
    }
}
