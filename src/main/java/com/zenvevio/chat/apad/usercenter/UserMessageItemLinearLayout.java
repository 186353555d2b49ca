/*
 * A compound row view that inflates a name label, a reminder label and a trailing image into
 * itself and fills them from UserMessageItemView XML attributes. Each constructor funnels into the
 * three-argument one. That constructor reads the attributes before inflating, so the values
 * already exist when initView applies them.
 */
package com.zenvevio.chat.apad.usercenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.chat.apad.R;

public class UserMessageItemLinearLayout extends LinearLayout {

    private String itemName;
    private Drawable itemDrawable;
    private String itemRemind;
    private TextView messageNameTextView;
    private TextView messageRemindTextView;
    private ImageView gotoImageView;

    public UserMessageItemLinearLayout(Context context) {
        this(context, null);
    }

    public UserMessageItemLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMessageItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyleable(context, attrs);
        initView();
    }

    /**
     * 获取styleable的属性
     */
    private void initStyleable(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the three values are copied into fields, since it
        // must not be used once returned.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserMessageItemView);
        // 索引对应 UserMessageItemView 中属性的声明顺序：0 图标，1 名称，2 提示
        itemName = typedArray.getString(1);
        itemDrawable = typedArray.getDrawable(0);
        itemRemind = typedArray.getString(2);
        typedArray.recycle();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Passing this as the parent attaches the inflated layout to this view, so the lookups
        // below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_user_message_item, this);
        messageNameTextView = view.findViewById(R.id.user_message_item_name);
        messageRemindTextView = view.findViewById(R.id.user_message_item_remind);
        gotoImageView = view.findViewById(R.id.user_message_item_goto);
        messageNameTextView.setText(itemName);
        messageRemindTextView.setText(itemRemind);
        // The trailing image uses the icon attribute when one is set and the default goto drawable
        // otherwise, applied as a background rather than as the image source.
        if (itemDrawable != null) {
            gotoImageView.setBackground(itemDrawable);
        } else {
            gotoImageView.setBackground(getContext().getResources().getDrawable(R.drawable.home_btn_goto));
        }
    }
}
