package com.zenvevio.chat.apad.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /**
     * 设置GradientDrawable的相关属性
     * @param cornerRadius  圆角半径
     * @param solid 填充颜色
     * @param strokeWidth 边框宽度 用 px
     * @param stroke 边框颜色
     */
    public static GradientDrawable getRoundDrawable(int cornerRadius, int solid, int strokeWidth , int stroke){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius and stroke width are raw pixels, so callers convert from dp
        // themselves.
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(solid);
        gradientDrawable.setStroke(strokeWidth , stroke);
        return gradientDrawable;
    }
}
