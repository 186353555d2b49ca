/*
 * Shows a centred dialog with no title that lists item names, with a start button and a close
 * icon. setDownLoadListener and setData only store their values. show() then inflates
 * dialog_download_all, connects the buttons, builds a DownCoursewareAdapter over the stored list
 * and sets the layout as content, so the data must be given before show(). The close icon
 * dismisses the dialog. The start button leaves dismissing to its listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.chat.apad.R;

import java.util.List;

/**
 * 下载全部
 */
public class DownloadAllDialog extends AlertDialog {
    protected View mRootView;
    protected Context mContext;


    private Button mStartView;
    private ImageView mCloseView;
    private View.OnClickListener mDownloadListener;
    private View.OnClickListener mCloseListener;
    private RecyclerView mListView;
    private List<String> mData;
    private DownCoursewareAdapter mAdapter;


    public DownloadAllDialog(Context context) {
        this(context, R.style.SelectionDialog);
    }

    public DownloadAllDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Taps outside the dialog do not close it. The title feature is requested here, before
        // show() calls setContentView, because requestWindowFeature must come before content is
        // set.
        super.setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public DownloadAllDialog setDownLoadListener(View.OnClickListener downloadListener) {
        mDownloadListener = downloadListener;
        return this;
    }

    public DownloadAllDialog setData(List<String> data) {
        mData = data;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // super.show() runs before the content view is built, so the layout is attached to a
        // window that is already showing. Each call inflates a fresh layout and a fresh adapter.
        super.show();

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_download_all, null);
        mStartView = (Button) mRootView.findViewById(R.id.start_dowanload);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDownloadListener != null) {
                    mDownloadListener.onClick(view);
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
        mListView = mRootView.findViewById(R.id.recycler_data);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes mData as it is when show() runs. A null list gives an empty list view.
        mAdapter = new DownCoursewareAdapter(mData);
        mListView.setAdapter(mAdapter);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, p);

    }
}
