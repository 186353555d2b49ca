/*
 * A dialog whose layout has a description text, left, right and sure buttons, a tab row and a
 * header image. One handler routes clicks on the three buttons to up to three optional callbacks,
 * and each callback receives the dialog itself. Callers register listeners through the setters,
 * and a listener left unset is skipped.
 */
package com.zenvevio.chat.apad.homework.homeworkshow.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

public class CommitHomeworkDailog extends BaseDialog {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_dialog_head)
    ImageView headImageView;

    /**
     * Each listener may be null and is checked before use. Calling a setter again replaces the
     * previous listener.
     */
    private OnNegativeClickListener mOnNegativeClickListener;
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnSureClickListener mOnSureClickListener;

    public void setOnNegativeClickListener(OnNegativeClickListener listener) {
        mOnNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(OnPositiveClickListener listener) {
        mOnPositiveClickListener = listener;
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        mOnSureClickListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_commit_homework;
    }

    /**
     * Protected, so only this package or subclasses can create the dialog. It passes null and 0 to
     * BaseDialog unchanged.
     */
    protected CommitHomeworkDailog() {
        super(null, 0);
    }

    /**
     * One handler serves all three buttons and dispatches on the view id. Left calls only the
     * negative listener, and sure calls only the sure listener. Tapping right with both listeners
     * set gives two callbacks, positive first and then sure.
     */
    @OnClick({R.id.tv_left, R.id.tv_right,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (mOnNegativeClickListener != null) {
                    mOnNegativeClickListener.onClick(this);
                }
                break;
            case R.id.tv_right:
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick(this);
                }
                // the right button also notifies the sure listener
            case R.id.tv_sure:
                if(mOnSureClickListener!=null){
                    mOnSureClickListener.onClick(this);
                }
                break;

        }
    }
    public interface OnSureClickListener{
         void onClick(CommitHomeworkDailog commitHomeworkDailog);
    }

    public interface OnPositiveClickListener {
         void onClick(CommitHomeworkDailog CommitHomeworkDailog);
    }
    public interface OnNegativeClickListener {
         void onClick(CommitHomeworkDailog CommitHomeworkDailog);
    }
}
