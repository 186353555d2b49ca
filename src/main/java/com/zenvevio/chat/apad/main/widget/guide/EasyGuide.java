/*
 * Places a full-screen guide overlay over an activity's decor view: highlighted views, positioned
 * tip views, a centered column of white message texts, and an optional confirm button. The Builder
 * collects the areas and views, and show builds an EasyGuideView, lays each child out through
 * addView's offset rules, attaches the overlay, and optionally installs a touch handler. dismiss
 * frees the overlay's bitmap and detaches it, and isShowing checks whether it is still attached.
 * The guide view, tip column and parent frame are shared fields, so show must run before dismiss
 * does anything.
 */
package com.zenvevio.chat.apad.main.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.main.widget.guide.bean.Confirm;
import com.zenvevio.chat.apad.main.widget.guide.bean.HighlightArea;
import com.zenvevio.chat.apad.main.widget.guide.bean.Message;
import com.zenvevio.chat.apad.main.widget.guide.bean.TipsView;
import com.zenvevio.chat.apad.main.widget.guide.support.OnStateChangedListener;
import com.zenvevio.chat.apad.main.widget.guide.view.EasyGuideView;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {


    //高亮区域
    private List<HighlightArea> mAreas = new ArrayList<>();

    //指示图片
    private List<TipsView> mIndicators = new ArrayList<>();

    //文字描述
    private List<Message> mMessages = new ArrayList<>();

    //确定按钮
    private Confirm mConfirm;

    //外层FrameLayout
    private FrameLayout mParentView;

    private LinearLayout mTipView;
    private EasyGuideView mGuideView;
    private Activity mActivity;
    private boolean dismissAnyWhere;
    private boolean performViewClick;

    private OnStateChangedListener listener;

    public EasyGuide(Activity activity, List<HighlightArea> mAreas, List<TipsView> indicators, List<Message> messages, Confirm mConfirm, boolean dismissAnyWhere, boolean performViewClick) {
        mActivity = activity;
        this.mAreas = mAreas;
        this.mIndicators = indicators;
        this.mMessages = messages;
        this.mConfirm = mConfirm;
        this.dismissAnyWhere = dismissAnyWhere;
        this.performViewClick = performViewClick;

        //FrameLayout根布局
        ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        // The cast depends on the window's decor view being a FrameLayout; the overlay is later
        // appended to it as a full-size child.
        mParentView = (FrameLayout) viewGroup;
    }

    public void show() {
        mGuideView = new EasyGuideView(mActivity);
        // Each call creates a new overlay, so calling show twice without dismiss attaches two
        // guide views.
        mGuideView.setHightLightAreas(mAreas);

        mTipView = new LinearLayout(mActivity);
        mTipView.setGravity(Gravity.CENTER_HORIZONTAL);
        //高度为包裹内容
        mTipView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTipView.setOrientation(LinearLayout.VERTICAL);

        if (mIndicators != null) {
            for (TipsView indicator : mIndicators) {
                // Indicator views go straight onto the guide view, positioned by their own offsets
                // and not inside the tip column.
                addView(indicator.view, indicator.offsetX, indicator.offsetY, indicator.params);
            }
        }

        if (mMessages != null) {


            int tempPadding = dip2px(mActivity, 5);
            for (Message message : mMessages) {
                TextView tv = new TextView(mActivity);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(tempPadding, tempPadding, tempPadding, tempPadding);
                tv.setGravity(Gravity.CENTER);
                tv.setText(message.message);
                tv.setTextColor(Color.WHITE);
                // -1 means no size was given and selects 12sp, or 13sp for the confirm button
                // below.
                tv.setTextSize(message.textSize == -1 ? 12 : message.textSize);
                mTipView.addView(tv);
            }
        }

        if (mConfirm != null) {

            TextView btnOk = new TextView(mActivity);
            btnOk.setGravity(Gravity.CENTER);
            btnOk.setText(mConfirm.text);
            btnOk.setTextColor(Color.WHITE);
            btnOk.setTextSize(mConfirm.textSize == -1 ? 13 : mConfirm.textSize);
            btnOk.setBackgroundResource(R.drawable.btn_selector);


            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layParams.topMargin = dip2px(mActivity, 10);
            btnOk.setLayoutParams(layParams);

            int paddingX = dip2px(mActivity, 8);
            int paddingY = dip2px(mActivity, 5);
            btnOk.setPadding(paddingX, paddingY, paddingX, paddingY);

            // With no listener supplied, the button just dismisses the guide.
            btnOk.setOnClickListener(mConfirm.listener != null ? mConfirm.listener : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mTipView.addView(btnOk);
        }

        // Integer.MAX_VALUE on both axes centers the whole tip column horizontally and vertically.
        addView(mTipView, Integer.MAX_VALUE, Integer.MAX_VALUE, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mParentView.addView(mGuideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Without either flag, the overlay gets no touch handler.
        if (dismissAnyWhere || performViewClick) {
            mGuideView.setClickable(true);
            mGuideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true for earlier events keeps the gesture with this view so that
                    // ACTION_UP arrives here.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Each area is tested in turn, so one tap can trigger dismiss more than
                        // once; only the first call detaches the overlay and reports onDismiss,
                        // because later calls find it no longer attached.
                        if (mAreas.size() > 0) {
                            for (HighlightArea area : mAreas) {
                                View view = area.mHightlightView;
                                if (view != null && inRangeOfView(view, event)) {
                                    dismiss();

                                    if (listener != null) {
                                        listener.onHeightlightViewClick(view);
                                    }
                                    if (performViewClick) {
                                        // The click is forwarded only after dismiss, so the
                                        // highlighted view's handler runs with the overlay already
                                        // removed.
                                        view.performClick();
                                    }
                                } else {
                                    if (dismissAnyWhere) {
                                        dismiss();
                                    }
                                }

                            }
                            return true;
                        } else {
                            // With no highlight areas, any tap dismisses, even when
                            // dismissAnyWhere is false.
                            dismiss();
                            return false;
                        }
                    }

                    return true;
                }
            });
        }

        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (mGuideView == null) {
            return;
        }
        // The bitmap is recycled on every call, even when the overlay has already been removed.
        mGuideView.recyclerBitmap();
        // The overlay is appended after the decor view's existing children, so it is treated as
        // attached only at a positive index.
        if (mParentView.indexOfChild(mGuideView) > 0) {
            mParentView.removeView(mGuideView);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    private void addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams layoutParams) {

        // Supplied params are changed in place, so reusing one params object across views adds up
        // its rules and margins.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Integer.MAX_VALUE means center, a negative value aligns to the far edge with its
        // absolute value as margin, and anything else is a margin from the left or top; for
        // example, offsetX -20 gives right alignment with rightMargin 20.
        if (offsetX == Integer.MAX_VALUE) {
            //水平居中
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (offsetX < 0) {
            //负数按照右布局处理
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = -offsetX;
        } else {
            //左布局
            layoutParams.leftMargin = offsetX;
        }

        if (offsetY == Integer.MAX_VALUE) {
            //垂直居中
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (offsetY < 0) {
            //负数按照底部布局处理
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.bottomMargin = -offsetY;
        } else {
            //上布局
            layoutParams.topMargin = offsetY;
        }

        mGuideView.addView(view, layoutParams);

    }

    public boolean isShowing() {
        return mParentView.indexOfChild(mGuideView) > 0;
    }

    public static class Builder {

        Activity activity;
        //高亮区域
        List<HighlightArea> areas = new ArrayList<>();
        //指示图片
        List<TipsView> views = new ArrayList<>();
        //文字描述
        List<Message> messages = new ArrayList<>();
        //确定按钮
        Confirm confirm;
        /**
         * Dismissing on any tap is the default unless dismissAnyWhere(false) is called.
         */
        boolean dismissAnyWhere = true;
        boolean performViewClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }


        public Builder addHightArea(View area, int shape) {

            HighlightArea highlightArea = new HighlightArea(area, shape);
            areas.add(highlightArea);

            return this;
        }

        public Builder addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {

            TipsView indicator = new TipsView(view, offsetX, offsetY, params);
            views.add(indicator);

            return this;
        }

        public Builder dismissAnyWhere(boolean dismiss) {
            dismissAnyWhere = dismiss;
            return this;
        }


        public EasyGuide build() {
            return new EasyGuide(activity, areas, views, messages, confirm, dismissAnyWhere, performViewClick);
        }

    }

    public boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Bounds are inclusive and use the view's screen position against the event's coordinates
        // on the overlay; for example, a 50x40 view at (100,200) accepts x from 100 to 150 and y
        // from 200 to 240.
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 5dp at density 1.5 gives 7.5 + 0.5
        // = 8px.
        return (int) (dpValue * scale + 0.5f);
    }


}
