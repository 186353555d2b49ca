/*
 * Shows a centred dialog with no title holding a message, a progress bar, a percent label and a
 * close icon. setMessage must be called before show(), which reads the message while it inflates
 * dialog_download_progress. setProgress only affects the views after show() has created them. The
 * close icon only passes its click to the listener and does not dismiss, so the caller decides
 * whether to stop and close.
 */
package com.zenvevio.chat.apad.local.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

/**
 * 下载进度
 */
public class DownloadProgressDialog extends AlertDialog {

    protected View mRootView;
    protected Context mContext;


    private ImageView mCloseView;
    private View.OnClickListener mCloseListener;
    private ProgressBar mProgressBarView;
    private TextView mProgressTextView;
    private TextView mMessageView;
    private String mMessage;

    public DownloadProgressDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    public DownloadProgressDialog setCloseListener(View.OnClickListener closeListener) {
        mCloseListener = closeListener;
        return this;
    }

    public DownloadProgressDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public DownloadProgressDialog setProgress(int progress) {
        // Before show() the views are null, so an early call is dropped and is not applied when
        // the dialog appears.
        if (mProgressBarView != null) {
            mProgressBarView.setProgress(progress);
        }
        if (mProgressTextView != null) {
            // The label shows the value followed by a percent sign, so 45 becomes "45%". The bar
            // receives the same number, and nothing here clamps it.
            mProgressTextView.setText(progress + "%");
        }
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_progress, null);
        mMessageView = (TextView) mRootView.findViewById(R.id.message);
        // An empty or null message leaves the text from the layout in place.
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageView.setText(mMessage);
        }
        mCloseView = (ImageView) mRootView.findViewById(R.id.close);
        mCloseView.setOnClickListener(view -> {
            if (mCloseListener != null) {
                mCloseListener.onClick(view);
            }
        });
        mProgressBarView = (ProgressBar) mRootView.findViewById(R.id.progressBar);
        mProgressTextView = (TextView) mRootView.findViewById(R.id.progress_text);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, p);
    }
}
