/*
 * Carries the text, colors, gravity and flags that WithoutFoxDialog reads to lay out its dialog. A
 * style comes either from the full constructor or from StyleBuilder, whose build() copies its
 * fields into a fresh instance made with the empty constructor. The getters are the only read
 * path, and nothing here changes a style after it is made.
 */
package com.zenvevio.chat.library.dependence.customview.dialog;

import java.util.ArrayList;

public class CommonDialogStyle {

    private String title;//标题
    private String contentText;//内容文本
    private String btnleftText;//左边按钮文本
    private String btnRightText;//右边按钮文本
    /**
     * Boolean wrappers: left unset they stay null, and WithoutFoxDialog unboxes hasTitle and
     * hasLeftBtn, so a style passed there needs both set.
     */
    private Boolean hasTitle;// 是否有标题
    private Boolean hasLeftBtn;// 是否有左边按钮
    private ArrayList highTextlists;//高亮集合
    //颜色
    private int contentColor;// 内容的字体颜色
    /**
     * The color fields hold color resource ids, not ARGB values; WithoutFoxDialog resolves them
     * through getResources and treats 0 as keeping the layout's color.
     */
    private int btnLeftColor;// 左边按钮的字体颜色
    private int btnRightColor;// 右边按钮的字体颜色
    private int Linecolor;//顶部下划线颜色


    /**
     * Handed to TextView.setGravity; 0 gets top-start alignment there.
     */
    private int gravity;// 内容的 gravity



    /**
     * Arguments run in a different order from the fields, with title, hasTitle and the line color
     * last, so match them by position with care; highTextlists is not taken.
     */
    public CommonDialogStyle(String contentText,
                             String btnleftText,
                             String btnRightText,
                             Boolean hasLeftBtn,
                             int contentColor,
                             int btnLeftColor,
                             int btnRightColor,
                             int gravity,
                             String title,
                             Boolean hasTitle,
                             int linecolor) {
        this.contentText = contentText;
        this.btnleftText = btnleftText;
        this.btnRightText = btnRightText;
        this.hasLeftBtn = hasLeftBtn;
        this.contentColor = contentColor;
        this.btnLeftColor = btnLeftColor;
        this.btnRightColor = btnRightColor;
        this.gravity = gravity;
        this.title = title;
        this.hasTitle = hasTitle;
        this.Linecolor = linecolor;
    }

    /**
     * Leaves every field at its default; build() fills it in directly since it can reach the
     * private fields.
     */
    public CommonDialogStyle() {

    }


    public String getTitle() {
        return title;
    }

    public Boolean getHasTitle() {
        return hasTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBtnleftText() {
        return btnleftText;
    }

    public String getBtnRightText() {
        return btnRightText;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getBtnLeftColor() {
        return btnLeftColor;
    }

    public int getBtnRightColor() {
        return btnRightColor;
    }

    public int getGravity() {
        return gravity;
    }

    public int getLinecolor() {
        return Linecolor;
    }

    /**
     * 获取 hasLeftBtn value.
     *
     * @return the hasLeftBtn
     */
    public Boolean getHasLeftBtn() {
        return hasLeftBtn;
    }

    /**
     * A null or empty list makes WithoutFoxDialog skip highlighting; entries are cast to String
     * there.
     */
    public ArrayList getHighTextlists() {
        return highTextlists;
    }



    /**
     * 构造类
     */
    public static class StyleBuilder {


        private String title;//标题
        private String contentText;//内容文本
        private String btnleftText;//左边按钮文本
        private String btnRightText;//右边按钮文本
        private Boolean hasTitle;// 是否有标题
        private Boolean hasLeftBtn;// 是否有左边按钮
        //颜色
        private int contentColor;// 内容的字体颜色
        private int btnLeftColor;// 左边按钮的字体颜色
        private int btnRightColor;// 右边按钮的字体颜色
        private int Linecolor;
        private int gravity;// 内容的 gravity


        /**
         * Starts the four texts as empty strings, while the Boolean flags stay null and the ints
         * stay 0 until set.
         */
        public StyleBuilder() {
            this.title = "";//标题
            this.contentText = "";//内容文本
            this.btnleftText = "";//左边按钮文本
            this.btnRightText = "";//右边按钮文本
        }


        public StyleBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public StyleBuilder setHasTitle(Boolean b) {
            this.hasTitle = b;
            return this;
        }

        public StyleBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public StyleBuilder setBtnleftText(String btnleftText) {
            this.btnleftText = btnleftText;
            return this;
        }


        public StyleBuilder setBtnRightText(String btnRightText) {
            this.btnRightText = btnRightText;
            return this;
        }

        public StyleBuilder setHasLeftBtn(Boolean b) {
            this.hasLeftBtn = b;
            return this;
        }

        /**
         * No setter exists for the content, left-button or line color, so built styles keep 0 for
         * them and show the layout's colors.
         */
        public StyleBuilder setBtnRightColor(int btnRightColor) {
            this.btnRightColor = btnRightColor;
            return this;
        }


        public StyleBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 对外公布的接口
         *
         * @return
         */
        public CommonDialogStyle build() {
            // Copies each builder field, so changing the builder afterwards leaves this style as
            // it is and the builder can make several styles.
            CommonDialogStyle c =
                    new CommonDialogStyle();
            c.contentText = this.contentText;
            c.btnleftText = this.btnleftText;
            c.btnRightText = this.btnRightText;
            c.hasLeftBtn = this.hasLeftBtn;
            c.contentColor = this.contentColor;
            c.btnLeftColor = this.btnLeftColor;
            c.btnRightColor = this.btnRightColor;
            c.gravity = this.gravity;
            c.title = this.title;
            c.hasTitle = this.hasTitle;
            c.Linecolor = this.Linecolor;
            return c;
        }

    }
}
