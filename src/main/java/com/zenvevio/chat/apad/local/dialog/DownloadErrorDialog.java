/*
 * Shows a centred error dialog with no title, with a retry button and a close icon.
 * setResetListener stores the retry callback, which is looked up when the button is clicked, so it
 * can be set before or after show(). show() inflates dialog_download_error, connects both views
 * and sets the layout as content. Retrying leaves the dialog open, and the close icon dismisses
 * it.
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

public class DownloadErrorDialog extends AlertDialog {
    protected View mRootView;
    protected Context mContext;


    private Button mStartView;
    private ImageView mCloseView;
    private View.OnClickListener mResetListener;
    private View.OnClickListener mCloseListener;

    public DownloadErrorDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public DownloadErrorDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Taps outside the dialog do not cancel it.
        super.setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public DownloadErrorDialog setResetListener(View.OnClickListener resetListener) {
        mResetListener = resetListener;
        return this;
    }


    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // Each show() inflates a new layout with new click handlers, replacing the views from any
        // earlier call.
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_error, null);
        mStartView = (Button) mRootView.findViewById(R.id.reset_download);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the retry button does nothing and the dialog stays
                // visible.
                if (mResetListener != null) {
                    mResetListener.onClick(view);
                }
            }
        });

        mCloseView = (ImageView) mRootView.findViewById(R.id.close);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
