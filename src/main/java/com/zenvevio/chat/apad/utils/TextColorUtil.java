package com.zenvevio.chat.apad.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours for text: parsing server colour strings, and text with marked parts in a highlight
 * colour.
 */
public class TextColorUtil {

    /**
     * "#RRGGBB", "#AARRGGBB" or the same without '#'; a string that is no colour gives
     * transparent.
     */
    public static int parseColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * @param text      the text, with each part to highlight between the two marks, e.g.
     *                  "网络{一般}，可能会有卡顿"
     * @param marks     the opening and closing mark, e.g. "{}"
     * @param highlight colour of the marked parts
     * @param normal    colour of the rest
     * @return the text without the marks, coloured
     */
    public static CharSequence setTextColor(String text, String marks, int highlight, int normal) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        char open = marks.charAt(0);
        char close = marks.charAt(marks.length() - 1);
        int pos = 0;
        while (pos < text.length()) {
            int start = text.indexOf(open, pos);
            int end = start < 0 ? -1 : text.indexOf(close, start + 1);
            if (start < 0 || end < 0) {
                append(builder, text.substring(pos), normal);
                break;
            }
            append(builder, text.substring(pos, start), normal);
            append(builder, text.substring(start + 1, end), highlight);
            pos = end + 1;
        }
        return builder;
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        if (part.isEmpty()) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
