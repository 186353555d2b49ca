/*
 * Drives a segmented switch built from the ll_switch row inside a given root view. It labels
 * tv_one and tv_two, appends extra TextViews for any further labels, and restyles every child when
 * the selection changes. Each button's tag holds its index: onClick(View) reads that tag, calls
 * switchBtn to restyle, then calls the onClick(int) hook that callers override. switchBtn works by
 * child position, so the row's first two children must be tv_one and tv_two, in that order.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.utils.ZMActivityManager;

/**
 * 切换操作辅助类，精简对于切换按钮的操作。只关注点击事件就行。其他不再关心
 */

public class SwitchBtnLayoutWrapper implements
        View.OnClickListener {

    private LinearLayout ll_switch;
    private TextView tv_one, tv_two;
    private ImageView iv_right;
    /**
     * Index of the selected button. It starts at 0 and only switchBtn changes it.
     */
    private int currentIndex;
    private Resources resources;
    private View rootView;

    public SwitchBtnLayoutWrapper(View root, String[] labels) {
        this(root, labels, 0);
    }

    public SwitchBtnLayoutWrapper(View rootView, String[] labels, int defIndex) {
        initBtns(rootView, labels, defIndex);
    }


    public void initBtns(View rootView, String[] labels, int defIndex) {
        // If rootView or labels is null, or defIndex is not below labels.length, nothing is set up
        // and every view field stays null.
        if (rootView != null && labels != null && defIndex < labels.length) {
            this.rootView = rootView;
            ll_switch = (LinearLayout) rootView.findViewById(R.id.ll_switch);
            resources = ll_switch.getContext().getResources();
            tv_one = (TextView) rootView.findViewById(R.id.tv_one);
            tv_two = (TextView) rootView.findViewById(R.id.tv_two);
            iv_right = (ImageView) rootView.findViewById(R.id.iv_right);

            // Extra buttons share this same LayoutParams object from tv_one, so they take its size
            // and weight settings.
            ViewGroup.LayoutParams layoutParams = tv_one.getLayoutParams();

            for (int i = 0; i < labels.length; i++) {
                if (i == 0) {
                    tv_one.setTag(0);
                    tv_one.setText(labels[0]);
                    tv_one.setOnClickListener(this);
                } else if (i == 1) {
                    tv_two.setTag(1);
                    tv_two.setText(labels[1]);
                    tv_two.setOnClickListener(this);
                } else {
                    TextView textView = new TextView(ll_switch.getContext());
                    ll_switch.addView(textView);
                    textView.setTag(i);
                    textView.setText(labels[i]);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setOnClickListener(this);
                }
            }
            // With one label, the second child is removed and tv_one is shown as plain black 18sp
            // text. With two labels and defIndex 0, the layout's own styling is kept. Every other
            // case restyles through switchBtn; for example, three labels always force a pass, so
            // the added third button gets the end style.
            if (labels.length == 1) {
                ll_switch.removeViewAt(1);
                tv_one.setTextColor(Color.BLACK);
                tv_one.setBackground(null);
                tv_one.setTextSize(18);
            } else if (defIndex != 0 || labels.length > 2) {
                switchBtn(defIndex);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        // A tag of -1 skips restyling but still reaches onClick(int). Clicking the index that is
        // already selected returns with no callback.
        int idx = (int) v.getTag();
        if (idx != -1) {
            if (idx == currentIndex) {
                return;
            } else {
                switchBtn(idx);
            }
        }
        onClick(idx);
    }


    /**
     * 切换按钮样式
     */
    public void switchBtn(int index) {
        currentIndex = index;
        // The first child gets the left-rounded drawable, the last child the right-rounded one,
        // and middle children a plain rectangle. With three children and index 1, child 0 gets the
        // unselected left style, child 1 the selected rectangle and child 2 the unselected right
        // style.
        for (int i = 0; i < ll_switch.getChildCount(); i++) {
            TextView textView = (TextView) ll_switch.getChildAt(i);
            if (i == index) {
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.bg_round_left_ef4c4f);
                } else if (i == ll_switch.getChildCount() - 1) {
                    textView.setBackgroundResource(R.drawable.bg_round_right_ef4c4f);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_rect_ef4c4f);
                }
                textView.setTextColor(resources.getColor(R.color.white));
            } else {
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.bg_round_white_stroke_left_ff3a1e);
                } else if (i == ll_switch.getChildCount() - 1) {
                    textView.setBackgroundResource(R.drawable.bg_round_white_stroke_right_ff3a1e);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_rect_white_stroke_ff3a1e);
                }
                textView.setTextColor(resources.getColor(R.color.color_EF4C4F));
            }
        }
    }

    /**
     * Empty hook, called after a click on a non-selected button. Subclasses override it to react
     * to the chosen index.
     */
    public void onClick(int index) {
    }

    /**
     * 右侧箭头显示或隐藏
     */
    public void setRightIvVisibly(boolean visibly) {
        if (iv_right != null) {
            iv_right.setVisibility(visibly ? View.VISIBLE : View.GONE);
        }
    }

    public void setBg(int colorId) {
        if (rootView != null) {
            // Resolves colorId through the context held by ZMActivityManager. Does nothing if
            // initBtns skipped setup.
            rootView.setBackgroundColor(ZMActivityManager.getInstance().getContext().getResources().getColor(colorId));
        }
    }


}
