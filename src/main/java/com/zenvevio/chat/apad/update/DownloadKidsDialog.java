/*
 * Shows a prompt offering a download, built through a Builder that collects text, flags and a
 * cancel listener before the private constructor wires up the views. The confirm button dismisses
 * the dialog and opens a fixed web address with a VIEW intent. The cancel button dismisses the
 * dialog and reports to the listener, and the close icon only dismisses it. When forceDownload is
 * set, the cancel button is hidden. The bound view fields are package-visible so that the matching
 * _ViewBinding class can assign them.
 */
package com.zenvevio.chat.apad.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

import standin.http.StandInHost;

/**
 * 下载kids apk提示框
 */
public class DownloadKidsDialog extends BaseDialog {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.btn_download_cancel)
    Button cancelButton;
    @BindView(R.id.tv_download_kids_des)
    TextView tvDownloadKidsDes;

    /**
     * The text, flag and cancel-button label are copied from the Builder and are read only in the
     * constructor.
     */
    private String downloadDes;
    private boolean forceDownload = false;
    private String btnCancelText;
    @BindView(R.id.btn_download_sure)
    Button btnDownloadSure;
    private OnDownloadKidsClickListener downloadKidsClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.download_kids_update;
    }

    /**
     * Callback for the cancel button. It runs after the dialog has been dismissed.
     */
    public interface OnDownloadKidsClickListener {
        void onCancelClick();
    }

    private DownloadKidsDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * The views are used right after super(), so the base constructor must already have inflated
     * getLayoutId() and bound them, or these calls fail on a null view.
     */
    private DownloadKidsDialog(final Builder builder, int theme) {
        super(builder.mContext, theme);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        downloadKidsClickListener = builder.downloadKidsClickListener;
        this.downloadDes = builder.downloadDes;
        forceDownload = builder.forceDownload;
        btnCancelText = builder.btnCancelText;
        // Force mode removes only the cancel button. The close icon below still dismisses the
        // dialog.
        if (forceDownload) {
            cancelButton.setVisibility(View.GONE);
        }
        tvDownloadKidsDes.setText(downloadDes);
        cancelButton.setText(btnCancelText) ;
        btnDownloadSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before launching, so the prompt is gone whether or not
                // any app handles the intent.
                dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(StandInHost.url("https://sj.qq.com/myapp/detail.htm?apkName=com.cyvozo.kids.apad"));
                intent.setData(content_url);
                // If no app can handle the VIEW intent, the exception is logged and the tap just
                // closes the dialog.
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the cancel tap does nothing, not even dismiss.
                if (downloadKidsClickListener != null) {
                    dismiss();
                    downloadKidsClickListener.onCancelClick();
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Collects settings and passes them to the private constructor. cancelable and outside-touch
     * cancel default to true, forceDownload defaults to false, and an unset theme stays 0.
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

        String downloadDes;
        boolean forceDownload;
        String btnCancelText;
        OnDownloadKidsClickListener downloadKidsClickListener;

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

        public Builder setDownloadKidsClickListener(OnDownloadKidsClickListener downloadKidsClickListener) {
            this.downloadKidsClickListener = downloadKidsClickListener;
            return this;
        }

        /**
         * Sets the description, force flag and cancel label together. A null description or label
         * is passed straight to setText.
         */
        public Builder setDownloadKids(String downloadKidsDes, boolean forceDownload, String btnCancelText) {
            this.downloadDes = downloadKidsDes;
            this.forceDownload = forceDownload;
            this.btnCancelText = btnCancelText;
            return this;
        }

        /**
         * 生成提示框
         */
        public DownloadKidsDialog build() {
            DownloadKidsDialog dialog;
            // Both branches end in the two-argument constructor, because a theme of 0 goes through
            // this(builder, 0). So calling setTheme(0) and never calling setTheme give the same
            // dialog.
            if (mTheme == 0) {
                dialog = new DownloadKidsDialog(this);
            } else {
                dialog = new DownloadKidsDialog(this, mTheme);
            }
            return dialog;
        }
    }
}
