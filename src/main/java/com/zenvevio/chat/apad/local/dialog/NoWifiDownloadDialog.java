/*
 * Shows a dialog about downloading without Wi-Fi, untitled and not closed by touching outside it.
 * Each show() inflates a fresh layout and wires its download button and close icon to the
 * listeners stored by the chaining setters. The listeners are read only when a click happens, so
 * they can be set before or after showing.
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

public class NoWifiDownloadDialog extends AlertDialog {
    protected Context mContext;
    protected View mRootView;
    private Button mStartView;
    private android.view.View.OnClickListener mDownloadListener;
    private ImageView mCloseView;
    private View.OnClickListener mCloseListener;


    public NoWifiDownloadDialog(Context context) {
        // Uses the SelectionDialog style when no theme is given.
        this(context, R.style.SelectionDialog);
    }

    public NoWifiDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        // Removes the title bar; this is requested in the constructor because window features must
        // be set before any content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NoWifiDownloadDialog setDownLoadListener(View.OnClickListener listener) {
        this.mDownloadListener = listener;
        return this;
    }

    public NoWifiDownloadDialog setCloseListener(View.OnClickListener listener) {
        this.mCloseListener = listener;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        super.show();
        // The layout is inflated and set after super.show() so it replaces the layout AlertDialog
        // installs when it is first created; a setContentView before show() would be overwritten.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_wifi, null, false);
        mStartView = (Button) mRootView.findViewById(R.id.go_download);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download button does not dismiss the dialog, so the listener decides what
                // happens next; with no listener the click does nothing.
                if (mDownloadListener != null) {
                    mDownloadListener.onClick(v);
                }
            }
        });

        mCloseView = (ImageView) mRootView.findViewById(R.id.close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the close listener runs with the dialog already closing.
                dismiss();
                if (mCloseListener != null) {
                    mCloseListener.onClick(v);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, layoutParams);

    }
}
