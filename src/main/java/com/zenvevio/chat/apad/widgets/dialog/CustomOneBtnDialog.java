/*
 * Base for dialogs that show a title, content text, a header image and one confirm button, built
 * on the flyco BaseDialog. The type parameter T is the concrete subclass, so the inherited chained
 * methods return that subclass. onCreateView inflates the layout and captures the views. The text
 * setters and getConfirmBtn work only after that call, because the fields stay null until then.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.chat.apad.R;

/**
 *   -----------------------------------
 *    Description:弹框仅有一个按钮
 *
 *   -----------------------------------
 */

public abstract class CustomOneBtnDialog<T extends CustomOneBtnDialog<T>> extends BaseDialog<T> {

    TextView titleView;
    TextView contentView;
    Button confirmBtn;
    ImageView headImageView;

    public CustomOneBtnDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // With a null parent and no attach, the inflated view is returned to the base dialog
        // instead of being attached here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_onebtn, null, false);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        contentView = (TextView) view.findViewById(R.id.dialog_content);
        confirmBtn = (Button) view.findViewById(R.id.dialog_confirm_btn);
        headImageView = (ImageView) view.findViewById(R.id.iv_dialog_head);
        return view;
    }

    /**
     * 设置title内容
     * @param str
     */
    public void setTitleStr(String str) {
        titleView.setText(str);
    }

    /**
     * 设置content内容
     * @param str
     */
    public void setContentStr(String str) {
        contentView.setText(str);
    }

    /**
     * 设置确定按钮的内容
     * @param str
     */
    public void setConfirmStr(String str){
        confirmBtn.setText(str);
    }

    /**
     * Callers attach their confirm click handling through this button, since this class sets none.
     */
    public Button getConfirmBtn() {
        return confirmBtn;
    }

}
