/*
 * Placeholder layout that shows a hint image above or beside a hint text, such as where a list has
 * nothing to display. Each constructor first reads the placeholderRemind and placeholderImage XML
 * attributes into fields. It then inflates the child layout and applies those values to its text
 * and image views. The two setters change the views directly afterwards.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

public class RecyclerNullPlaceholder extends RelativeLayout {

    private static final String TAG = "RecyclerNullPlaceholder";
    private Context mContext;
    private Drawable imageDrawable;
    private String remindString;
    private TextView textView;
    private ImageView imageView;

    public RecyclerNullPlaceholder(Context context) {
        this(context, null, 0);
    }

    public RecyclerNullPlaceholder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerNullPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Attributes must be read before initView, because initView applies remindString and
        // imageDrawable to the inflated views.
        initStyleable(context, attrs);
        initView();
    }

    private void initStyleable(Context context, AttributeSet attrs) {
        // If an attribute is absent, remindString or imageDrawable stays null, so the text shows
        // empty and the image has no background. The TypedArray is recycled once both values have
        // been copied out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerNullPlaceholder);
        remindString = typedArray.getString(R.styleable.RecyclerNullPlaceholder_placeholderRemind);
        imageDrawable = typedArray.getDrawable(R.styleable.RecyclerNullPlaceholder_placeholderImage);
        typedArray.recycle();
    }

    private void initView() {
        System.out.println("-----------------------------------");
        // Inflating with this as the root attaches the layout's children to this RelativeLayout
        // and returns this, so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_recycler_null_placeholder, this);
        textView = (TextView) view.findViewById(R.id.iv_remind);
        imageView = (ImageView) view.findViewById(R.id.iv_logo);
        textView.setText(remindString);
        imageView.setBackground(imageDrawable);
    }

    /**
     * Only the visible text changes; the remindString field keeps the value read from XML.
     */
    public void setRemindString(String remindString) {
        textView.setText(remindString);
    }


    public void setRemindDrawable(int res) {
        imageView.setBackgroundResource(res);
    }

}
