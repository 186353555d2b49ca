/*
 * Shows the new version, package size and update notes from an UpdateVersionDataBean and hands the
 * update tap to a listener; the dialog is built through a Builder. The bean set on the Builder is
 * required, because the constructor reads it at once. When the bean is marked as a special forced
 * update, the cancel button is hidden and the bean's forceUpdate flag is set, so later readers of
 * the same bean see a forced update. The update button does not dismiss the dialog; the listener
 * gets the dialog so it can do that.
 */
package com.zenvevio.chat.apad.update;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.btn_update)
    Button updateButton;
    @BindView(R.id.btn_cancel)
    Button cancelButton;
    @BindView(R.id.tv_update_one)
    TextView tvUpdateOne;
    @BindView(R.id.tv_update_two)
    TextView tvUpdateTwo;
    @BindView(R.id.tv_update_three)
    TextView tvUpdateThree;
    /**
     * This is the same bean object given to the Builder, and the constructor may set its
     * forceUpdate flag.
     */
    private UpdateVersionDataBean updateVersionDataBean;
    private OnUpdateClickListener onUpdateClickListener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    /**
     * Receives the dialog itself, so the listener decides whether to dismiss it or keep it open.
     */
    public interface OnUpdateClickListener {
        void onClick(UpdateDialog dialog, UpdateVersionDataBean updateVersionDataBean);
    }

    private UpdateDialog(Builder builder) {
        this(builder, 0);
    }

    private UpdateDialog(final Builder builder, int theme) {
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        onUpdateClickListener = builder.onUpdateClickListener;
        updateVersionDataBean = builder.updateVersionDataBean;
        // A null bean fails here, so setUpdateVersionDataBean must be called before build().
        String newVersion = updateVersionDataBean.getNewVersion();
        String targetSize = updateVersionDataBean.getTargetSize();
        String updateLog = updateVersionDataBean.getUpdateLog();
        if (updateVersionDataBean.specialForceUpdate) {
            cancelButton.setVisibility(View.GONE);
            updateVersionDataBean.setForceUpdate(true);
        }
        // Empty or missing values leave each text view with whatever the layout shows.
        if (!StringUtils.isEmpty(newVersion)) {
            tvUpdateOne.setText(getContext().getString(R.string.new_version, newVersion));
        }
        if (!StringUtils.isEmpty(targetSize)) {
            tvUpdateTwo.setText(getContext().getString(R.string.new_version_space, targetSize));
        }

        if (!StringUtils.isEmpty(updateLog)) {
            tvUpdateThree.setText(updateLog);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the update tap does nothing.
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onClick(UpdateDialog.this, updateVersionDataBean);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * cancelable and outside-touch cancel default to true. A theme of 0 uses the one-argument
     * constructor, which passes 0 on, so both build paths reach the same constructor.
     */
    public static class Builder {
        // 上下文
        Context mContext;

        // 主题
        int mTheme;

        // 是否可以取消
        boolean cancelable = true;

        // 点击框外是否可以取消
        boolean canceledOnTouchOutside = true;

        UpdateVersionDataBean updateVersionDataBean;
        OnUpdateClickListener onUpdateClickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }

        /**
         * 设置是否可以取消提示框
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置点击框外是否可以取消
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setupdateClickListener(OnUpdateClickListener onUpdateClickListener) {
            this.onUpdateClickListener = onUpdateClickListener;
            return this;
        }

        public Builder setUpdateVersionDataBean(UpdateVersionDataBean updateVersionDataBean) {
            this.updateVersionDataBean = updateVersionDataBean;
            return this;
        }


        /**
         * 生成升级提示框
         */
        public UpdateDialog build() {
            UpdateDialog dialog;
            if (mTheme == 0) {
                dialog = new UpdateDialog(this);
            } else {
                dialog = new UpdateDialog(this, mTheme);
            }
            return dialog;
        }
    }
}
