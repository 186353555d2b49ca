/*
 * Changes a view's existing GradientDrawable background in place, covering corner radius, stroke
 * and fill. It can also create a plain filled GradientDrawable from a colour resource. The shorter
 * setBackgrounDrawable overloads all forward to the six-argument one and use -1 to mean "leave
 * unchanged".
 */
package com.zenvevio.chat.apad.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

/**
 * 动态设置背景色
 */
public class GradientDrawableUtil {


    /**
     * 改变视图的背景色或边框等属性, 传 -1 表示不设置
     *
     * @param colorId       背景色资源id
     * @param color         背景色值
     * @param cornerRadius  圆角半径
     * @param strokeWidth   宽边px
     * @param strokeColorId 边框颜色资源id
     */
    public static void setBackgrounDrawable(View view, int colorId, int color, int cornerRadius, int strokeWidth, int strokeColorId) {
        // The background must already be a GradientDrawable, such as a shape drawable, or the cast
        // fails. A view with no background is left untouched.
        GradientDrawable gd = (GradientDrawable) view.getBackground();
        if (gd == null) {
            return;
        }
        // mutate gives this view its own drawable state, so the changes do not spread to other
        // views that share the same drawable resource.
        gd = (GradientDrawable) gd.mutate();
        if (cornerRadius != -1)
            gd.setCornerRadius(cornerRadius);
        if (strokeWidth != -1) {
            gd.setStroke(strokeWidth, view.getContext().getResources().getColor(strokeColorId));
        } else {
            // Without a stroke width, any existing border is cleared to zero width. Overloads that
            // only set a colour therefore also remove the border.
            gd.setStroke(0, 0);
        }

        if (colorId != -1) {
            gd.setColor(view.getContext().getResources().getColor(colorId));
        }

        // When both colorId and color are given, color is applied last and wins.
        if (color != -1) {
            gd.setColor(color);
        }
        
        view.setBackgroundDrawable(gd);
    }


    public static void setBackgrounDrawable(View view, int colorId, int cornerRadius, int strokeWidth, int strokeColorId) {
        setBackgrounDrawable(view, colorId, -1, cornerRadius, strokeWidth, strokeColorId);
    }

    public static void setBackgrounDrawable(View view, int colorId) {
        setBackgrounDrawable(view, colorId, -1, -1, -1, -1);
    }

    public static void setBackgrounDrawable(View view, String colorStr) {
        int color = -1;
        if(!TextUtils.isEmpty(colorStr)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on an unknown string.
            color = Color.parseColor(colorStr);
        } 
        setBackgrounDrawable(view, -1, color, -1, -1, -1);
    }

    public static GradientDrawable getDrawable(int colorId) {
        GradientDrawable drawable = new GradientDrawable();
        // The colour is resolved through the context held by ZMActivityManager rather than one
        // supplied by the caller.
        drawable.setColor(ZMActivityManager.getInstance().getContext().getResources().getColor(colorId));
        return drawable;
    }
}
