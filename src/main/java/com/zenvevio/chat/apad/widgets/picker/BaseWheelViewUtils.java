/*
 * Shows one option list as a bottom dialog picker with dimming disabled, then attaches the dismiss
 * listener and displays it.
 */
package com.zenvevio.chat.apad.widgets.picker;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.picker.CustomOptionsPickerView;

import java.util.List;

public class BaseWheelViewUtils {
    /**
     * id must be a string resource used as the title; the chosen option goes to
     * onOptionsSelectListener.
     */
    public static <T> void showBaseWheelView(Context context, List<T> list, CustomOptionsPickerView.OnOptionsSelectListener onOptionsSelectListener, int id, OnDismissListener onDismissListener) {
        CustomOptionsPickerView view = new CustomOptionsPickerView.Builder(context, onOptionsSelectListener)
                .setTitleText(context.getString(id))
                .setPaddingLeft((int) context.getResources().getDimension(R.dimen.x342))
                .isDialog(true)
                .isBottomDialog(true)
                .setIsDimDisable(true)
                .build();

        view.setPicker(list);
        view.setOnDismissListener(onDismissListener);
        view.show();
    }
}
