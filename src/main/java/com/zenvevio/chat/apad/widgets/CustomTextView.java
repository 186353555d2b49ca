/*
 * Styles a text view with three looks, each made of a background colour, border, text colour and
 * compound icon: normal, disabled, and one set shared by pressed and selected, all read once from
 * ctv* XML attributes in the constructor. setMode is the single place that applies a look. It
 * fills the matching GradientDrawable with corner radii from getRadii and places the icon through
 * setIcon, skipping the work when that look is already shown. Which looks appear depends on the
 * state mode: in press mode onTouchEvent drives the pressed look and fires OnTextClickListener, in
 * select mode setSelected switches looks, and setEnabled switches between normal and disabled in
 * every mode.
 */
package com.zenvevio.chat.apad.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.utils.StringUtils;

/**
 * 自定义TextView
 */

public class CustomTextView extends AppCompatTextView {

    /**
     * Values for mMode; ENABLE marks the look shown while the view is disabled, and PRESS and
     * SELECTED also serve as the mState values compared in onTouchEvent and setSelected.
     */
    private final int ENABLE = 0;
    private final int NORMAL = 1;
    private final int PRESS = 2;
    private final int SELECTED = 3;

    /**
     * Distance in pixels a finger may stray beyond the view's edges and still count as inside, as
     * tested by isOutXY.
     */
    private int touchSlop;


    private int mState;//状态模式：1正常、2按压变色、3选中变色
    /**
     * Starts at ENABLE rather than NORMAL so that the constructor's setMode(NORMAL) is not skipped
     * by the same-mode check in setMode.
     */
    private int mMode = ENABLE;//记录当前显示的状态

    private OnTextClickListener onTextClickListener;

    /**
     * 背景色
     */
    private int backgroundColorNormal;
    /**
     * The State variants of background, border, text colour and icon serve both the pressed and
     * the selected look; the Enable variants serve the disabled look.
     */
    private int backgroundColorState;
    private int backgroundColorEnable;

    /**
     * 圆角
     */
    private float connerRadius;
    /**
     * Per-corner radii, used only when connerRadius is not positive.
     */
    private float connerLeftTopRadius;
    private float connerLeftBottomRadius;
    private float connerRightTopRadius;
    private float connerRightBottomRadius;

    /**
     * View边框
     */
    private int borderWidthNormal;
    private int borderWidthState;
    private int borderWidthEnable;
    private int borderColorNormal;
    private int borderColorState;
    private int borderColorEnable;
    /**
     * Dash settings shared by all three borders.
     */
    private float dashWidth;
    private float dashGap;

    private int textColorNormal;
    private int textColorState;
    private int textColorEnable;

    /**
     * 背景与icon
     */
    private GradientDrawable bgNormalDrawable;
    private GradientDrawable bgStateDrawable;
    private GradientDrawable bgEnableDrawable;
    private Drawable iconNormalDrawable;
    private Drawable iconStateDrawable;
    private Drawable iconEnableDrawable;
    /**
     * Icon side matched in setIcon: 1 left, 2 right, 3 top, 4 bottom; any other value leaves the
     * compound drawables untouched.
     */
    private int direction;
    /**
     * Explicit icon size in pixels, used only when both width and height are non-zero; otherwise
     * the drawable's intrinsic size applies.
     */
    private int iconWidth;
    private int iconHeight;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public void setBackgroundColorNormal(int backgroundColorNormal) {
        this.backgroundColorNormal = backgroundColorNormal;
        // Changes the normal drawable at once; if another look is showing, the colour appears on
        // the next switch to NORMAL, because setMode reapplies this field.
        bgNormalDrawable.setColor(backgroundColorNormal);
        invalidate();
    }

    public void setBackgroundColorNormal(String colorStr) {
        if (StringUtils.isEmpty(colorStr)) return;
        // A missing '#' is added, so "FF8800" becomes "#FF8800"; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        String color = colorStr.startsWith("#") ? colorStr : ("#" + colorStr);
        setBackgroundColorNormal(Color.parseColor(color));
    }


    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
        // Applied at once whatever look is showing; a later switch to the disabled or
        // pressed/selected look replaces it, and a switch back to NORMAL restores it.
        setTextColor(textColorNormal);
        invalidate();
    }

    public Drawable getIconNormalDrawable() {
        return iconNormalDrawable;
    }


    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Attributes fall back to transparent or zero. Because setMode(NORMAL) calls setTextColor
        // with textColorNormal, a layout without ctvTextColorNormal gets transparent text, and the
        // built drawable replaces any android:background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        /** 背景色 **/
        backgroundColorNormal = typedArray.getColor(R.styleable.CustomTextView_ctvBackgroundColorNormal, Color.TRANSPARENT);
        backgroundColorState = typedArray.getColor(R.styleable.CustomTextView_ctvBackgroundColorState, Color.TRANSPARENT);
        backgroundColorEnable = typedArray.getColor(R.styleable.CustomTextView_ctvBackgroundColorEnable, Color.TRANSPARENT);

        /** 圆角的半径 **/
        connerRadius = typedArray.getDimension(R.styleable.CustomTextView_ctvCornerRadius, 0);
        connerLeftTopRadius = typedArray.getDimension(R.styleable.CustomTextView_ctvCornerLeftTopRadius, 0);
        connerLeftBottomRadius = typedArray.getDimension(R.styleable.CustomTextView_ctvCornerLeftBottomRadius, 0);
        connerRightTopRadius = typedArray.getDimension(R.styleable.CustomTextView_ctvCornerRightTopRadius, 0);
        connerRightBottomRadius = typedArray.getDimension(R.styleable.CustomTextView_ctvCornerRightBottomRadius, 0);

        //borderWidth
        borderWidthNormal = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvBorderWidthNormal, 0);
        borderWidthState = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvBorderWidthState, 0);
        borderWidthEnable = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvBorderWidthEnable, 0);
        //borderColor
        borderColorNormal = typedArray.getColor(R.styleable.CustomTextView_ctvBorderColorNormal, Color.TRANSPARENT);
        borderColorState = typedArray.getColor(R.styleable.CustomTextView_ctvBorderColorState, Color.TRANSPARENT);
        borderColorEnable = typedArray.getColor(R.styleable.CustomTextView_ctvBorderColorEnable, Color.TRANSPARENT);
        //设置虚线
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvDashWidth, 0);
        dashGap = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvDashGap, 0);


        /** 文字不同状态的颜色**/
        textColorNormal = typedArray.getColor(R.styleable.CustomTextView_ctvTextColorNormal, Color.TRANSPARENT);
        textColorState = typedArray.getColor(R.styleable.CustomTextView_ctvTextColorState, Color.TRANSPARENT);
        textColorEnable = typedArray.getColor(R.styleable.CustomTextView_ctvTextColorEnable, Color.TRANSPARENT);
        /** 状态模式 **/
        mState = typedArray.getInt(R.styleable.CustomTextView_ctvStateMode, 1);


        //图标的方向与宽高
        direction = typedArray.getInt(R.styleable.CustomTextView_ctvIconDirection, 1);
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvIconWidth, 0);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.CustomTextView_ctvIconHeight, 0);

        //图标
        iconNormalDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvIconNormalDrawable);
        iconStateDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvIconStateDrawable);
        iconEnableDrawable = typedArray.getDrawable(R.styleable.CustomTextView_ctvIconEnableDrawable);

        typedArray.recycle();

        /** init bg_drawable **/
        bgNormalDrawable = new GradientDrawable();
        bgStateDrawable = new GradientDrawable();

        bgEnableDrawable = new GradientDrawable();

        //初始化设置背景、文字颜色、Icon
        setMode(NORMAL);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // mState defaults to 1 (NORMAL), so this branch needs ctvStateMode 2. Here, while enabled,
        // every event is consumed and super is skipped, so the View's own click and long-click
        // handling does not run; in other cases TextView handles the event as usual.
        if (mState == PRESS && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setMode(PRESS);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setMode(NORMAL);
                    break;
                case MotionEvent.ACTION_UP:
                    // The listener fires on UP only when the finger is released inside the view.
                    setMode(NORMAL);
                    if (onTextClickListener != null && !isOutXY(event.getX(), event.getY())) {
                        onTextClickListener.setOnTextClick(this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding beyond the slop restores the normal look and sliding back presses
                    // again; setMode ignores repeats, so the drawable is rebuilt only when the
                    // side changes.
                    setMode(isOutXY(event.getX(), event.getY()) ? NORMAL : PRESS);
                    break;
            }
            return true;
        }


        return super.onTouchEvent(event);

    }

    @Override
    public void setSelected(boolean selected) {
        // Outside select mode the method returns before super, so the View's selected flag is not
        // changed.
        if (mState != SELECTED) return;
        setMode(!selected ? NORMAL : SELECTED);
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling shows NORMAL even when the view was selected before it was disabled.
        setMode(enabled ? NORMAL : ENABLE);
        super.setEnabled(enabled);
    }

    /**
     * Callback for press mode, invoked on ACTION_UP within the slop bounds, with this view as the
     * argument.
     */
    public interface OnTextClickListener {
        void setOnTextClick(View v);
    }

    private boolean isOutXY(float eventX, float eventY) {
        // Coordinates are view-local; with touchSlop 8 and width 100, x = 105 still counts as
        // inside, while x = 109 or x = -9 is outside.
        return eventX < -touchSlop || eventX > getWidth() + touchSlop || eventY < -touchSlop || eventY > getHeight() + touchSlop;
    }

    /**
     * 设置状态
     */
    private void setMode(int mode) {

        // Keeps repeated MOVE events and repeated setEnabled or setSelected calls from rebuilding
        // the background.
        if (mMode == mode) return;

        if (mode == NORMAL) {
            /** 普通状态下背景、边框、文字、图标的设置**/
            bgNormalDrawable.setColor(backgroundColorNormal);
            bgNormalDrawable.setCornerRadii(getRadii());
            //设置边框
            if (borderWidthNormal != 0 && borderColorNormal != 0) {
                // Reached only when width and colour are both non-zero, so a transparent colour
                // (0) means no border; the dashed form needs dashWidth and dashGap both set.
                if (dashWidth != 0 && dashGap != 0) {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal, dashWidth, dashGap);//虚线
                } else {
                    bgNormalDrawable.setStroke(borderWidthNormal, borderColorNormal);
                }
            }
            setBackground(bgNormalDrawable);

            setTextColor(textColorNormal);
            setIcon(iconNormalDrawable, direction);

        } else if (mode == ENABLE) {
            /** 不可点击状态下背景、边框、文字、图标的设置**/
            bgEnableDrawable.setColor(backgroundColorEnable);
            bgEnableDrawable.setCornerRadii(getRadii());

            //设置边框
            if (borderWidthEnable != 0 && borderColorEnable != 0) {
                if (dashWidth != 0 && dashGap != 0) {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable, dashWidth, dashGap);//虚线
                } else {
                    bgEnableDrawable.setStroke(borderWidthEnable, borderColorEnable);
                }
            }


            setBackground(bgEnableDrawable);

            setTextColor(textColorEnable);
            setIcon(iconEnableDrawable, direction);

        } else {
            /** 按压或选中状态下背景、边框、文字、图标的设置**/
            bgStateDrawable.setColor(backgroundColorState);
            bgStateDrawable.setCornerRadii(getRadii());
            //设置Boarder
            if (borderWidthState != 0 && borderColorState != 0) {
                if (dashWidth != 0 && dashGap != 0) {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState, dashWidth, dashGap);//虚线
                } else {
                    bgStateDrawable.setStroke(borderWidthState, borderColorState);
                }
            }

            setBackground(bgStateDrawable);

            setTextColor(textColorState);
            setIcon(iconStateDrawable, direction);

        }
        // Recorded only after the look is applied, so the same-mode check compares against what is
        // actually shown.
        mMode = mode;
    }

    private float[] getRadii() {
        // GradientDrawable.setCornerRadii takes four x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left. A positive connerRadius overrides every per-corner value;
        // with connerRadius 0 and connerLeftTopRadius 8 the array is [8, 8, 0, 0, 0, 0, 0, 0].
        float[] radii = new float[8];
        if (connerRadius > 0) {
            radii[0] = connerRadius;
            radii[1] = connerRadius;
            radii[2] = connerRadius;
            radii[3] = connerRadius;

            radii[4] = connerRadius;
            radii[5] = connerRadius;
            radii[6] = connerRadius;
            radii[7] = connerRadius;
        } else {
            radii[1] = radii[0] = connerLeftTopRadius;
            radii[3] = radii[2] = connerRightTopRadius;
            radii[5] = radii[4] = connerRightBottomRadius;
            radii[7] = radii[6] = connerLeftBottomRadius;
        }
        return radii;
    }

    private void setIcon(Drawable drawable, int direction) {
        //先画出宽高
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set here before
            // the icon is placed.
            if (iconWidth != 0 ) {
                if(iconHeight != 0){
                    drawable.setBounds(0, 0, iconWidth, iconHeight);
                }else {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }else{
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

        }

        // Each case passes all four sides, so the icon replaces any other compound drawables, and
        // a null drawable clears them.
        switch (direction) {
            case 1://left
                setCompoundDrawables(drawable, null, null, null);
                break;
            case 2://right
                setCompoundDrawables(null, null, drawable, null);
                break;
            case 3://top
                setCompoundDrawables(null, drawable, null, null);
                break;
            case 4://bottom
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

}
