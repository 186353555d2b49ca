/*
 * Holds one popup row: its text, its selection flags, a state number that CommonPopup uses to pick
 * the binder and span, an id string and an optional typed payload.
 */
package com.zenvevio.chat.apad.widgets.popup;

public class PopupBean<T> {
    public String content;
    public boolean isSelected;
    /**
     * When true, a click toggles only this bean and clearSelectState skips it.
     */
    public boolean isEnableMuliSel;
    public  String strId;
    public int clickCount =0;
    public int state;

    public T data;


    //用于当自身是单选并且是可以取消自身的
    public boolean isCancleableSelfAndSingleSel;
    public PopupBean(String content, boolean isSelected, int state, String strId, boolean isEnableMuliSel, boolean isCancleableSelfAndSingleSel, T data) {
        this.content = content;
        this.isSelected = isSelected;
        this.strId = strId;
        this.state = state;
        this.isEnableMuliSel = isEnableMuliSel;
        this.isCancleableSelfAndSingleSel = isCancleableSelfAndSingleSel;
        this.data = data;
    }

    public boolean isSelectDate() {
        return state== 4||state== 3;
    }
}
