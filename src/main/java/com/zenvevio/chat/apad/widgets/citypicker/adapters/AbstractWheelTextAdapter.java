/*
 * Turns the items of a wheel picker into TextView rows. Subclasses supply the item count and
 * getItemText, and getItem builds or reuses a row, finds its TextView and fills it. itemResourceId
 * picks where rows come from: -1 builds a plain TextView in code and styles it with the colour,
 * size and padding set through the setters, 0 yields no view, and any other value inflates that
 * layout. The row at currentPosition gets one colour resource and every other row gets another.
 */
package com.zenvevio.chat.apad.widgets.citypicker.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    // 上下文
    protected Context context;

    // Layout inflater
    protected LayoutInflater inflater;

    // 普通布局
    protected int itemResourceId;

    /**
     * Layout for filler rows. It stays 0 unless a subclass sets it, and getView returns null for
     * 0, so getEmptyItem then only passes back the convertView it was given, which may be null.
     */
    protected int emptyItemResourceId;

    // 普通布局文本Id
    protected int itemTextResourceId;

    // 默认颜色
    private int textColor = 0xFF585858;

    /**
     * Applied through TextView.setTextSize(float), so the value is in scaled pixels (sp).
     */
    private int textSize = 18;

    // 默认文字扩展
    private int padding = 5;

    /**
     * Index that getItem draws in the highlight colour; every other index gets the second colour.
     */
    protected int currentPosition;

    /**
     * 构造.
     */
    protected AbstractWheelTextAdapter(Context context,int itemResourceId) {
        // Passing 0 as the text id makes getTextView treat the row view itself as the TextView.
        this(context, itemResourceId, 0);
    }

    /**
     * 构造.
     */
    protected AbstractWheelTextAdapter(Context context) {
        // -1 means rows are TextViews created in code and styled by configureTextView.
        this(context, -1);
        System.out.println("我又重新初始化了");
    }

    /**
     * 构造.
     */
    protected AbstractWheelTextAdapter(Context context, int itemResourceId, int itemTextResourceId) {
        this.context = context;
        this.itemResourceId = itemResourceId;
        this.itemTextResourceId = itemTextResourceId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置文字颜色.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置填充.
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * 设置大小.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indices, including every index when the count is 0, give null instead of a
        // row.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                // A new row is made only when no convertView is given. A recycled row is refilled
                // in place, so every styling step below runs on each call.
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            System.out.println(currentPosition + "  " + index);
            if (textView != null) {
                // Only code-built TextViews get the default styling; inflated layouts keep their
                // own look. It comes first, so the position colours below are not overwritten.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
                if (currentPosition == index) {
                    textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                    System.out.println(textView.getText());
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.red_fb5156));
                }
                // A null item text is shown as an empty string, which also clears any text left in
                // a recycled row.
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // As in getItem, only code-built TextViews are styled; inflated filler rows keep their
        // layout's look.
        if (emptyItemResourceId == -1 && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    /**
     * 自定义样式.
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        // Padding goes on top and bottom only, in pixels, and the text is kept to one line that
        // ends in an ellipsis.
        view.setPadding(0, padding, 0, padding);
        view.setTextSize(textSize);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setLines(1);
    }

    /**
     * 返回文字视图.
     */
    private TextView getTextView(View view, int textResource) {
        TextView textView = null;
        try {
            // With id 0 the row itself must be a TextView; if it is not, null is returned and
            // getItem leaves the row unfilled.
            if (textResource == 0 && view instanceof TextView) {
                textView = (TextView) view;
            } else if (textResource != 0) {
                // A view under this id that is not a TextView raises ClassCastException, which is
                // rethrown as IllegalStateException.
                textView = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return textView;
    }

    /**
     * 从父Layout中获得视图.
     */
    private View getView(int resourceId, ViewGroup parent) {
        switch (resourceId) {
            case -1:
                return new TextView(context);
            case 0:
                return null;
            default:
                return inflater.inflate(resourceId, parent, false);
        }
    }

    /**
     * 返回指定项的文字.
     */
    protected abstract CharSequence getItemText(int index);
}
