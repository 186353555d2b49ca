/*
 * Builds a custom two-button dialog from a CommonDialogStyle and routes button taps to a
 * caller-supplied listener. The constructor inflates the layout and applies the title, top line,
 * content text with optional highlighted terms, and the buttons in one pass. show, isShow and
 * dismiss then just delegate to the inner Dialog. Taps never close the dialog on their own, so the
 * listener must dismiss the Dialog it is handed.
 */
package com.zenvevio.chat.library.dependence.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvevio.chat.library.R;
import com.zenvevio.chat.library.utils.StringFormatUtil;
import com.zenvevio.chat.library.utils.StringUtils;

import java.util.ArrayList;

public class WithoutFoxDialog {


    Dialog dialog;
    View   dialogView;

    CommonDialogStyle      dialogStyle;
    dialogOnClickListener listener;

    public WithoutFoxDialog(final Context context, CommonDialogStyle dialogStyle,
                            dialogOnClickListener listener) {
        this.listener = listener;
        this.dialogStyle = dialogStyle;

        dialogView = View.inflate(context, R.layout.dialog_without_fox, null);
        dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Feature requests have to come before setContentView, which Android enforces by throwing.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
        //一定要设置Background，如果不设置，window属性设置无效
        window.setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        // With cancel turned off the back key cannot close it, so only the listener or dismiss()
        // can.
        dialog.setCancelable(false);

        // getHasTitle is unboxed below, so a null flag throws there.
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        //弹框标题
        if (!dialogStyle.getHasTitle()) {
            tvTitle.setVisibility(View.GONE);

        } else {
            tvTitle.setText(dialogStyle.getTitle());
        }

        // A line color of 0 keeps the line visible with the layout's own background.
        View redLine = dialogView.findViewById(R.id.red_line);
        //顶部红色条颜色
        if (dialogStyle.getLinecolor() != 0) {
            redLine.setBackgroundColor(context.getResources().getColor(dialogStyle.getLinecolor()));
        } else {
            redLine.setVisibility(View.VISIBLE);
        }
        //文本内容
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setGravity(dialogStyle.getGravity());
        // Content that StringUtils counts as empty hides the text view.
        if (!StringUtils.isEmpty(dialogStyle.getContentText())) {
            tvContent.setText(dialogStyle.getContentText());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (dialogStyle.getContentColor() != 0) {
            tvContent.setTextColor(context.getResources().getColor(dialogStyle.getContentColor()));
        }
        //添加高亮
        String originText = dialogStyle.getContentText();
        StringFormatUtil spanHelper = new StringFormatUtil(context, originText);
        ArrayList highTextlists = dialogStyle.getHighTextlists();
        if (highTextlists != null && highTextlists.size() > 0) {

            for (Object highTextlist : highTextlists) {
                // Each list entry is cast to String, so any other element type throws
                // ClassCastException.
                String s = (String) highTextlist;
                // Each term gets the red_fb5156 color and the text_18sp size applied over the
                // content text.
                spanHelper.setHigh(s, R.color.red_fb5156)
                        .setSize(s, R.dimen.text_18sp)
                        .fillColor()
                        .fontSize();

            }
            // Replaces the plain text set above; if the content was hidden as empty, the view
            // stays GONE.
            tvContent.setText(spanHelper.getResult());

        }

        TextView tv_left = (TextView) dialogView.findViewById(R.id.tv_left);
        if (dialogStyle.getHasLeftBtn()) {


            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithoutFoxDialog.this.listener.leftBtnOnclick(dialog);


                }
            });
            //左边颜色
            if (dialogStyle.getBtnLeftColor() != 0) {
                tv_left.setTextColor(context.getResources().getColor(dialogStyle.getBtnLeftColor()));
            }
            //左边文字
            if (!(dialogStyle.getBtnleftText() == null)) {
                tv_left.setText(dialogStyle.getBtnleftText());
            }
        } else {
            // The divider goes INVISIBLE so it keeps its space, while the left button goes GONE.
            View divider_line = dialogView.findViewById(R.id.divider_line);
            divider_line.setVisibility(View.INVISIBLE);
            tv_left.setVisibility(View.GONE);
        }
        TextView tv_right = (TextView) dialogView.findViewById(R.id.tv_right);
        // The right button is always shown and wired, so the listener must not be null.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithoutFoxDialog.this.listener.rightBtnOnclick(dialog);
            }
        });
        if (tv_right != null) {
            tv_right.setText(dialogStyle.getBtnRightText());
        }
        if (dialogStyle.getBtnRightColor() != 0) {
            tv_right.setTextColor(context.getResources().getColor(dialogStyle.getBtnRightColor()));
        }


    }

    public void show() {
        dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Both callbacks receive the inner Dialog so a handler can dismiss it.
     */
    public interface dialogOnClickListener {
        void leftBtnOnclick(Dialog dialog);

        void rightBtnOnclick(Dialog dialog);
    }

}
