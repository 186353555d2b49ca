/*
 * Shows a centred dialog with no title that offers to download one lesson, with a name, a message,
 * a start button and a close icon. setData sets the name and setMessage sets the message. Both are
 * applied only inside show(), which inflates dialog_lesson_download, so they must be called before
 * it. The listeners are read when a click happens. Start only passes on its click, while close
 * dismisses and then passes on its click.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

public class LessonDownloadDialog extends AlertDialog {
    protected View mRootView;
    protected Context mContext;


    private Button mStartView;
    private ImageView mCloseView;
    private View.OnClickListener mDownloadListener;
    private View.OnClickListener mCloseListener;
    private TextView mNameView;
    private String mName;
    private String mMessage;
    private TextView mMessageView;

    public LessonDownloadDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public LessonDownloadDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        super.setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public LessonDownloadDialog setDownLoadListener(View.OnClickListener downloadListener) {
        mDownloadListener = downloadListener;
        return this;
    }


    public LessonDownloadDialog setCloseListener(View.OnClickListener closeListener) {
        mCloseListener = closeListener;
        return this;
    }

    /**
     * The string given here is shown in the name view, unlike DownloadAllDialog.setData, which
     * takes a list.
     */
    public LessonDownloadDialog setData(String data) {
        mName = data;
        return this;
    }

    public LessonDownloadDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // The window is already showing when content is set below. A second show() builds a fresh
        // view tree.
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lesson_download, null);
        mStartView = (Button) mRootView.findViewById(R.id.start_dowanload);
        mMessageView = (TextView) mRootView.findViewById(R.id.message);
        // Empty or null strings leave the layout's own text in place. The name check below follows
        // the same rule.
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageView.setText(mMessage);
        }
        mStartView.setOnClickListener(view -> {
            if (mDownloadListener != null) {
                mDownloadListener.onClick(view);
            }
        });

        mCloseView = (ImageView) mRootView.findViewById(R.id.close);
        // Dismiss runs before the optional close listener, so the listener sees a dialog that is
        // already closing.
        mCloseView.setOnClickListener(view -> {
            dismiss();
            if (mCloseListener != null) {
                mCloseListener.onClick(view);
            }
        });

        mNameView = mRootView.findViewById(R.id.name);
        if (!TextUtils.isEmpty(mName)) {
            mNameView.setText(mName);
        }
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, p);
    }
}
