/*
 * Two-button dialog built on the flyco BaseDialog. onCreateView inflates a title, a content area
 * and negative and positive buttons, and a subclass may swap the content area for its own layout
 * through contentLayoutId. The setters change the title, message and button text, and they need
 * the view fields that onCreateView assigns. Each button first calls its overridable hook,
 * onClickNegative or onClickPoistive, and then dismisses the dialog.
 */
package com.zenvevio.chat.apad.widgets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.chat.apad.R;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_content;
    private TextView tv_title;
    private Button btn_negative;
    private Button btn_positive;
    private View line;
    private RelativeLayout rl_content;

    public CommonDialog(Context context) {
        super(context);

    }

    /**
     * 自定义内容布局,返回0时使用默认的文字内容
     */
    public int contentLayoutId() {
        return 0;
    }


    @Override
    @SuppressLint("InflateParams")
    public View onCreateView() {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_common, null, false);
        rl_content = (RelativeLayout) inflate.findViewById(R.id.ll_content);
        // 0 keeps the layout's own text view; any other id clears the content container and
        // inflates that layout into it.
        if (contentLayoutId() == 0) {
            tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        } else {
            rl_content.removeAllViews();
            View view = getLayoutInflater().inflate(contentLayoutId(), null);
            rl_content.addView(view);
        }


        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        line = inflate.findViewById(R.id.line);
        // Looked up again after any replacement. With a custom layout, tv_content is the view with
        // this id inside it, or null if it has none, and both setContent methods use it.
        tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        btn_positive = (Button) inflate.findViewById(R.id.btn_positive);
        btn_negative = (Button) inflate.findViewById(R.id.btn_negative);
        btn_negative.setOnClickListener(this);
        btn_positive.setOnClickListener(this);
        return inflate;
    }

    /**
     * 设置按钮的文字.如果不需要修改可以不调用此方法
     */
    public void setBtnText(int negative, int positive) {
        // An id of 0 leaves that button's text unchanged.
        if (negative != 0) {
            btn_negative.setText(getContext().getResources().getText(negative));
        }
        if (positive != 0) {
            btn_positive.setText(getContext().getResources().getText(positive));
        }

    }

    /**
     * 设置title并显示.有id就使用id资源,没有id就使用title的第一个参数
     */
    public void setDialogTitle(int titleId, String... title) {
        tv_title.setVisibility(View.VISIBLE);
        // A resource id wins over the strings; with neither, the title is made visible with
        // whatever text it already has.
        if (titleId != 0)
            tv_title.setText(titleId);
        else if (title.length > 0)
            tv_title.setText(title[0]);
    }

    /**
     * 设置内容文字
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    /**
     * 特殊文字 特殊颜色表示
     */
    public void setContent(String content, String redContent) {
        // Only the first occurrence of redContent is styled, and it must occur in content, or
        // indexOf gives -1 and setSpan throws. For example, content "Pay 30 now" with redContent
        // "30" styles characters 4 to 6, at the positive button's text size in pixels.
        SpannableString style = new SpannableString(content);
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF3A1E)), content.indexOf(redContent), content.indexOf(redContent) + redContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan((int) btn_positive.getTextSize()), content.indexOf(redContent), content.indexOf(redContent) + redContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(style);
    }

    /**
     * 设置文字的颜色和大小
     */
    public void setContentColorAndSize(int colorId, int dimenId) {
        Resources resources = tv_content.getContext().getResources();
        // An id of 0 skips that setting; getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if (colorId != 0)
            tv_content.setTextColor(resources.getColor(colorId));
        if (dimenId != 0)
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenId));
    }


    /**
     * 只显示一个按钮的情况,传入一个positive的即可,正面字眼
     */
    public void setOneBtnPositive(String text) {
        // The divider is hidden together with the negative button.
        btn_negative.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_positive.setText(text);
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Empty hooks for subclasses. onClick runs them before dismissing, so they can still read the
     * dialog's views.
     */
    public void onClickNegative(View view) {
    }

    public void onClickPoistive(View view) {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative:
                onClickNegative(view);
                this.dismiss();
                break;
            case R.id.btn_positive:
                onClickPoistive(view);
                this.dismiss();
                break;
        }
    }
}
