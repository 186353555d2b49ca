/*
 * Builds a prompt dialog from a Builder that collects texts, colors, flags and button listeners.
 * The private constructor reads the Builder once and sets which views are visible and what they
 * say, so later Builder changes do not affect a dialog that already exists. Button taps reach
 * onViewClicked through the view binding, which calls whichever listener the Builder supplied and
 * passes the dialog itself. An optional panel lets the user save a version string and a channel
 * into SPUtils preferences before the dialog closes.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.SPUtils;
import com.zenvevio.chat.library.widgets.dialog.BaseDialog;

/**
 * 提示框
 * 标题，描述，左右按钮，没按钮或者只有一个按钮
 */
public class ConfirmationDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.view_divide)
    View viewDivide;
    @BindView(R.id.ll_updata)
    LinearLayout ll_updata;//升级的时候输入版本号ll
    @BindView(R.id.et_version)
    EditText et_version;//升级的时候输入版本号
    @BindView(R.id.et_channel)
    EditText et_channel;//升级的时候输入渠道
    @BindView(R.id.btn_updata)
    Button btn_updata;//保存输入的版本号和渠道

    private OnLeftClickListener mOnLeftClickListener;
    private OnRightClickListener mOnRightClickListener;
    private OnSureClickListener mOnSureClickListener;

    /**
     * The bound views are used right after super returns, so they must already be bound by then.
     * The order of the blocks below matters because later blocks override visibility set by
     * earlier ones.
     */
    private ConfirmationDialog(final Builder builder) {
        super(builder.mContext, R.style.DialogTheme);

        this.setCancelable(builder.cancelable);
        this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // A dim amount of zero leaves the content behind the dialog undimmed; the step is skipped
        // when there is no window.
        if (builder.transparent && getWindow() != null) {
            getWindow().setDimAmount(0F);
        }

        // A view is changed only when its text is non-empty, and null and empty both count as
        // absent.
        String title = builder.mTitle;
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        String desc = builder.mDesc;
        if (!TextUtils.isEmpty(desc)) {
            tvDes.setVisibility(View.VISIBLE);
            // With the HTML flag set, the description is parsed as markup and rendered, instead of
            // being shown as literal text.
            if(builder.mSetHtml){
                tvDes.setText(Html.fromHtml(desc));
            }else {
                tvDes.setText(desc);
            }
        }

        String left = builder.mLeft;
        if (!TextUtils.isEmpty(left)) {
            // Either side button makes the two-button row visible, and setting only one of them
            // leaves the other at its layout default.
            llTab.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(left);
        }

        String right = builder.mRight;
        if (!TextUtils.isEmpty(right)) {
            llTab.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(right);
        }

        String sure = builder.mSure;
        if (!TextUtils.isEmpty(sure)) {
            // This runs after the left and right blocks, so a non-empty sure text hides the
            // two-button row even when left or right texts were set, which gives a single-button
            // layout.
            llTab.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(sure);
        }

        // Zero means no color was chosen; any other value is passed to getColor as a color
        // resource id, not as an ARGB value.
        if (builder.mLeftColor != 0) {
            tvLeft.setTextColor(mContext.getResources().getColor(builder.mLeftColor));
        }
        if (builder.mRightColor != 0) {
            tvRight.setTextColor(mContext.getResources().getColor(builder.mRightColor));
        }
        if (builder.mSureColor != 0) {
            tvSure.setTextColor(mContext.getResources().getColor(builder.mSureColor));
        }

        // This is applied after every button step above, so when mNone is true no button row,
        // single button or divider is shown.
        if (builder.mNone) {
            llTab.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
            viewDivide.setVisibility(View.GONE);
        }

        // Any of these may be null; onViewClicked checks each one before calling it.
        mOnLeftClickListener = builder.mOnLeftClickListener;
        mOnRightClickListener = builder.mOnRightClickListener;
        mOnSureClickListener = builder.mOnSureClickListener;


        //是否能输入更新信息
        if(builder.isCanInputUpdataInfo){
            ll_updata.setVisibility(View.VISIBLE);
            btn_updata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Trace: the input 1.2.3 becomes 123. With the debug choice stored (or
                        // nothing stored, since that is the default), version_code becomes 9999000
                        // + 123 = 9999123 and version_name becomes 99.99.123; otherwise they
                        // become 123 and 1.2.3. Text without a dot stores no version.
                        String text = et_version.getText().toString();
                        if(!TextUtils.isEmpty(text) && text.contains(".")){
                            String s = text.replace(".", "").trim();
                            String debug = SPUtils.getSpUtils().getString("debug_or_uat", "debug_select_debug");
                            boolean isDebug = "debug_select_debug".equals(debug);

                            // parseInt throws for anything left that is not an integer, such as
                            // 1.a. Because the argument is evaluated before the put, the catch
                            // then skips both version keys and also the channel step later in the
                            // same try.
                            SPUtils.getSpUtils().put("version_code", (isDebug?9999000:0)+Integer.parseInt(s));
                            SPUtils.getSpUtils().put("version_name", isDebug?"99.99."+s:text);
                        }

                        if(!TextUtils.isEmpty(et_channel.getText().toString())){
                            SPUtils.getSpUtils().put("channel", et_channel.getText().toString().trim());
                        }
                    } catch (Exception e) {
                    }
                    // The dialog is dismissed whether or not anything was saved, and also after a
                    // caught exception.
                    dismiss();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirmation;
    }

    /**
     * Each branch only notifies the matching listener and this method never dismisses, so a
     * listener that wants the dialog closed must call dismiss on the dialog it receives.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onClick(this);
                }
                break;
            case R.id.tv_right:
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onClick(this);
                }
                break;
            case R.id.tv_sure:
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onClick(this);
                }
                break;
        }
    }

    /**
     * Accepts null and dismisses only a dialog that is currently showing, so teardown code can
     * call it without checks of its own.
     */
    public static void onDestory(ConfirmationDialog dialog) {
        if ((dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * These fields are package-private and read directly by the dialog constructor. Both cancel
     * flags default to true, while unset texts stay null and unset colors stay 0, which the
     * constructor treats as absent.
     */
    public static class Builder {
        Context mContext;
        String mTitle;
        String mDesc;
        boolean mSetHtml;

        boolean mNone = false;
        String mLeft;
        int mLeftColor;
        OnLeftClickListener mOnLeftClickListener;
        String mRight;
        int mRightColor;
        OnRightClickListener mOnRightClickListener;
        String mSure;
        int mSureColor;
        OnSureClickListener mOnSureClickListener;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean transparent;//透明
        boolean isCanInputUpdataInfo;//是否能输入更新信息

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTilte(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        public Builder setCancelable(boolean flag) {
            this.cancelable = flag;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The text decides whether the constructor shows the button; with empty text it is not
         * made visible, even when a listener is given.
         */
        public Builder setLeftButton(String left, OnLeftClickListener onLeftClickListener) {
            this.mLeft = left;
            this.mOnLeftClickListener = onLeftClickListener;
            return this;
        }

        public Builder setRightButton(String right, OnRightClickListener onRightClickListener) {
            this.mRight = right;
            this.mOnRightClickListener = onRightClickListener;
            return this;
        }

        /**
         * A non-empty sure text replaces the left and right pair with a single button, as the
         * constructor orders it.
         */
        public Builder setSureButton(String sure, OnSureClickListener onSureClickListener) {
            this.mSure = sure;
            this.mOnSureClickListener = onSureClickListener;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.mLeftColor = leftColor;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.mRightColor = rightColor;
            return this;
        }

        public Builder setSureColor(int sureColor) {
            this.mSureColor = sureColor;
            return this;
        }

        /**
         * True hides every button and the divider, which leaves only the title and the
         * description.
         */
        public Builder setNone(boolean none) {
            this.mNone = none;
            return this;
        }

        /**
         * Each call creates a new dialog from the current Builder state.
         */
        public ConfirmationDialog build() {
            return new ConfirmationDialog(this);
        }
    }

    /**
     * Each button has its own interface, and every callback receives the dialog that was clicked.
     */
    public interface OnLeftClickListener {
        void onClick(ConfirmationDialog dialog);
    }

    public interface OnRightClickListener {
        void onClick(ConfirmationDialog dialog);
    }

    public interface OnSureClickListener {
        void onClick(ConfirmationDialog dialog);
    }

}
