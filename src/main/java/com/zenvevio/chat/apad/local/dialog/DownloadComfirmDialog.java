/*
 * Shows a centred confirmation dialog with no title, with a download button and a close icon, each
 * passing its click to a listener set through the chained setters. The listeners are looked up
 * when a click happens, so they can be set before or after show(). The views exist only once
 * show() has inflated dialog_download_confirm and set it as content.
 */
package com.zenvevio.chat.apad.local.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvevio.chat.apad.R;

public class DownloadComfirmDialog extends AlertDialog {
    protected View mRootView;
    protected Context mContext;


    private Button mStartView;
    private ImageView mCloseView;
    private View.OnClickListener mDownloadListener;
    private View.OnClickListener mCloseListener;

    public DownloadComfirmDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public DownloadComfirmDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        // The title feature is requested in the constructor, before show() calls setContentView,
        // because requestWindowFeature must come before content is set. Taps outside the dialog do
        // not close it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public DownloadComfirmDialog setDownLoadListener(View.OnClickListener downloadListener) {
        mDownloadListener = downloadListener;
        return this;
    }


    public DownloadComfirmDialog setCloseListener(View.OnClickListener closeListener) {
        mCloseListener = closeListener;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_confirm, null);
        mStartView = (Button) mRootView.findViewById(R.id.go_download);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download button does not dismiss the dialog: it stays open unless the
                // listener closes it, and with no listener the button does nothing.
                if (mDownloadListener != null) {
                    mDownloadListener.onClick(view);
                }
            }
        });

        mCloseView = (ImageView) mRootView.findViewById(R.id.close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss runs first, so the close listener sees a dialog that is already closing.
                dismiss();
                if (mCloseListener != null) {
                    mCloseListener.onClick(view);
                }
            }
        });

        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, p);
    }
}
