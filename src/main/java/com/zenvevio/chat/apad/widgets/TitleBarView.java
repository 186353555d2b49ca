/*
 * Title bar made from an inflated layout with a back icon, a centred title and a right-side text
 * that can carry an icon. Constructors read the TitleBarView XML attributes into fields. initView
 * then applies them and wires click handlers that forward to OnBackClickListener and
 * OnRightClickListener. The listeners are looked up only at click time, so they can be set at any
 * point after construction. The public setters change the views directly.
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

public class TitleBarView extends RelativeLayout {
    private static final java.lang.String TAG = "TitleBarView";
    private boolean hasBackImageButton;
    private ImageView mBackImageButton;
    private TextView mCenterTextView;
    private String centerTitleString;
    private OnBackClickListener backClickListener;
    private OnRightClickListener rightClickListener;
    private TextView mRightTextView;
    private String rightTextString;
    private RelativeLayout relativeLayout;
    private Drawable rightTextDrawable;
    /**
     * The initial 25 is always overwritten in initStyleable, either by the attribute or by the x23
     * dimension, in pixels.
     */
    private float rightIconSize = 25;
    private int backgroundColor;
    private int centerColor;
    private Context mContext;

    public TitleBarView(Context context) {
        this(context, null, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initStyleable(context, attrs);
        initView();
    }


    private void initStyleable(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);

        // Defaults for missing attributes: no back button, null title and right text, no drawable,
        // the x23 icon size, a bg_gray background and a text_title centre colour.
        hasBackImageButton = typedArray.getBoolean(R.styleable.TitleBarView_titleHasBackButton, false);
        centerTitleString = typedArray.getString(R.styleable.TitleBarView_titleCenterText);

        rightTextString = typedArray.getString(R.styleable.TitleBarView_titleRightText);
        rightTextDrawable = typedArray.getDrawable(R.styleable.TitleBarView_titleRightDrawable);
        rightIconSize = typedArray.getDimension(R.styleable.TitleBarView_titleRightIconSize, getResources().getDimension(R.dimen.x23));
        backgroundColor = typedArray.getColor(R.styleable.TitleBarView_titleBackgroundColor, getResources().getColor(R.color.bg_gray));
        centerColor = typedArray.getColor(R.styleable.TitleBarView_titleCenterColor, getResources().getColor(R.color.text_title));
        typedArray.recycle();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_title_bar, this);
        mBackImageButton = (ImageView) view.findViewById(R.id.back_image_button);
        mCenterTextView = (TextView) view.findViewById(R.id.center_title);
        mRightTextView = (TextView) view.findViewById(R.id.right_text);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_title_bar);
        relativeLayout.setBackgroundColor(backgroundColor);
        // Clicks do nothing until setOnBackClickListener supplies a listener.
        mBackImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onclick();
                }
            }
        });
        // The back icon is laid out only when the attribute asks for it. GONE also frees its
        // space, so the title layout can use it.
        if (hasBackImageButton) {
            mBackImageButton.setVisibility(View.VISIBLE);
        } else {
            mBackImageButton.setVisibility(View.GONE);
        }
        mCenterTextView.setTextColor(centerColor);
        // Missing title attributes show as empty text.
        mCenterTextView.setText(centerTitleString == null ? "" : centerTitleString);
        mRightTextView.setText(rightTextString == null ? "" : rightTextString);
        if (rightTextDrawable != null) {
            // The icon is drawn as a square of rightIconSize, truncated to an int (for example,
            // 23.6 px gives 23 by 23). It is placed to the left of the right text.
            rightTextDrawable.setBounds(0, 0, (int) rightIconSize, (int) rightIconSize);
            mRightTextView.setCompoundDrawables(rightTextDrawable, null, null, null);
        }
        mRightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onclick();
                }
            }
        });
    }


    public interface OnBackClickListener {
        void onclick();
    }

    public interface OnRightClickListener {
        void onclick();
    }


    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.backClickListener = onBackClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    public void setTitle(String title) {
        mCenterTextView.setText(title);
    }

    public void setTitle(int title) {
        // title is a string resource id, resolved before it is set.
        mCenterTextView.setText(getResources().getString(title));
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public void setRightTextViewString(String title) {
        mRightTextView.setText(title);
    }

    public void setRightTextViewSize(int title) {
        mRightTextView.setText(title);
    }

    public void setRightTextViewString(int title) {
        mRightTextView.setText(getResources().getString(title));
    }

    /**
     * 设置右边图标
     *
     * @param flag    1左，其他右
     */
    public void setRightIcon(int imageId, int flag) {
        // Replaces the drawable from XML. Its bounds come from the drawable's minimum size, not
        // from rightIconSize.
        rightTextDrawable = getContext().getResources().getDrawable(imageId);
        rightTextDrawable.setBounds(0, 0, rightTextDrawable.getMinimumWidth(), rightTextDrawable.getMinimumHeight());
        // A flag of 1 puts the icon on the left of the right text view; any other value puts it on
        // the right.
        if (flag == 1) {
            mRightTextView.setCompoundDrawables(rightTextDrawable, null, null, null);
        } else {
            mRightTextView.setCompoundDrawables(null, null, rightTextDrawable, null);
        }
    }

    /**
     * Same as setRightIcon with flag 1: the icon goes on the left side of the right text view, not
     * into the back button.
     */
    public void setLeftIcon(int imageId) {
        setRightIcon(imageId, 1);
    }
}
