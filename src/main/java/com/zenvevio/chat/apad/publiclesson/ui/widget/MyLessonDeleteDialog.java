/*
 * Builder gathers a context, the description and two listeners, and build() hands the builder to
 * the private constructor, which inflates the layout with DialogTheme, fills the text and wires
 * both buttons. Each click reads its listener from the builder at tap time, so a listener set on
 * the builder after build() still applies. Every build() makes a new dialog over the same builder.
 */
package com.zenvevio.chat.apad.publiclesson.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

/**
 * Asks before a lesson leaves "my public lessons": the description and a cancel (left) and a
 * confirm (right) button. A button's listener gets the dialog and dismisses it itself.
 */
public class MyLessonDeleteDialog extends Dialog {

    private MyLessonDeleteDialog(final Builder builder) {
        super(builder.mContext, R.style.DialogTheme);
        setContentView(R.layout.dialog_my_lesson_delete);
        TextView tvDes = findViewById(R.id.tv_des);
        tvDes.setText(builder.mDesc);
        findViewById(R.id.tv_left).setOnClickListener(v -> {
            // With no listener a tap does nothing and the dialog stays open, since nothing but the
            // listener dismisses it.
            if (builder.mOnLeftClickListener != null) {
                // Passes this dialog so the listener can dismiss it.
                builder.mOnLeftClickListener.onClick(this);
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (builder.mOnRightClickListener != null) {
                builder.mOnRightClickListener.onClick(this);
            }
        });
    }

    public static class Builder {
        Context mContext;
        String mDesc;
        OnButtonClickListener mOnLeftClickListener;
        OnButtonClickListener mOnRightClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        public Builder setLeftButton(OnButtonClickListener onLeftClickListener) {
            this.mOnLeftClickListener = onLeftClickListener;
            return this;
        }

        public Builder setRightButton(OnButtonClickListener onRightClickListener) {
            this.mOnRightClickListener = onRightClickListener;
            return this;
        }

        public MyLessonDeleteDialog build() {
            return new MyLessonDeleteDialog(this);
        }
    }

    public interface OnButtonClickListener {
        void onClick(MyLessonDeleteDialog dialog);
    }
}
