/*
 * Shows a number as a row of single-character cells. setNum splits the integer's decimal text into
 * one-character strings and replaces the adapter's data with them. onBind then writes each string
 * into its item's TextView.
 */
package com.zenvevio.chat.apad.course.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class MyCourseEmptyTodayNumAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    public MyCourseEmptyTodayNumAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public MyCourseAllHolder onCreate(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_my_course_empty_today_num, parent, false);
        return new MyCourseAllHolder(convertView);
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position, String courseInfo) {
        // The cast holds because onCreate creates only MyCourseAllHolder instances.
        MyCourseAllHolder myCourseHolder = (MyCourseAllHolder) holder;
        myCourseHolder.tvTodayNum.setText(courseInfo);
    }

    static class MyCourseAllHolder extends BaseViewHolder {

        @BindView(R.id.tv_today_num)
        TextView tvTodayNum;

        MyCourseAllHolder(View view) {
            super(view);
        }
    }

    /**
     * For example, 305 becomes the list "3", "0", "5", giving three cells; a negative value such
     * as -7 yields "-" and "7", because the minus sign is kept as its own character.
     */
    public void setNum(int num) {
        String numStr = String.valueOf(num);
        String[] arr = new String[numStr.length()];
        for (int i = 0; i < numStr.length(); i++) {
            arr[i] = numStr.charAt(i) + "";
        }
        replaceDatas(Arrays.asList(arr));
    }
}
