package com.zenvevio.chat.library.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlights a word in a text: setHigh and setSize choose the word with its colour and size
 * resources, fillColor and fontSize apply them to every place the word occurs, getResult gives
 * the styled text.
 */
public class StringFormatUtil {

    private final Context mContext;
    private final String mText;
    private final SpannableStringBuilder mBuilder;
    private String mHighText;
    private int mColorId;
    private String mSizeText;
    private int mSizeId;

    public StringFormatUtil(Context context, String text) {
        this.mContext = context;
        this.mText = text == null ? "" : text;
        this.mBuilder = new SpannableStringBuilder(this.mText);
    }

    public StringFormatUtil setHigh(String highText, int colorId) {
        this.mHighText = highText;
        this.mColorId = colorId;
        return this;
    }

    public StringFormatUtil setSize(String sizeText, int sizeId) {
        this.mSizeText = sizeText;
        this.mSizeId = sizeId;
        return this;
    }

    public StringFormatUtil fillColor() {
        int color = mContext.getResources().getColor(mColorId);
        for (int start : occurrences(mHighText)) {
            mBuilder.setSpan(new ForegroundColorSpan(color), start, start + mHighText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public StringFormatUtil fontSize() {
        int size = mContext.getResources().getDimensionPixelSize(mSizeId);
        for (int start : occurrences(mSizeText)) {
            mBuilder.setSpan(new AbsoluteSizeSpan(size), start, start + mSizeText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence getResult() {
        return mBuilder;
    }

    private List<Integer> occurrences(String word) {
        List<Integer> starts = new ArrayList<>();
        if (word == null || word.isEmpty()) {
            return starts;
        }
        int index = mText.indexOf(word);
        while (index >= 0) {
            starts.add(index);
            index = mText.indexOf(word, index + word.length());
        }
        return starts;
    }
}
