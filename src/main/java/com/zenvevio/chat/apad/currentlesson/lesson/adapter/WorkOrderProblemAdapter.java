/*
 * Renders problem items as list rows. onCreate inflates a problem_item row into a ProblemHolder,
 * and onBind fills that row's icon, title, help text and tvContract view from one item. Only the
 * last row shows tvContract. Tapping it passes that row's position and item to the inherited
 * item-click listener, when one is set.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.WorkOrderProblemBean;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderProblemAdapter extends BaseRecyclerAdapter<WorkOrderProblemBean.ProblemItemBean> {

    /**
     * The list is handed to the base class, and onBind later reads its size to find the last row.
     */
    public WorkOrderProblemAdapter(Context context, List<WorkOrderProblemBean.ProblemItemBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.problem_item, parent, false);
        return new ProblemHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, final WorkOrderProblemBean.ProblemItemBean item) {
        ProblemHolder problemHolder = (ProblemHolder) holder;
        String itemType = item.itemType;
        String itemTitle = item.itemTitle;

        // The icon and title hide together when either the type or the title is empty; the type
        // text itself is never displayed.
        if (StringUtils.isEmpty(itemType) || StringUtils.isEmpty(itemTitle)) {
            problemHolder.img.setVisibility(View.GONE);
            problemHolder.tvType.setVisibility(View.GONE);
        } else {
            problemHolder.img.setVisibility(View.VISIBLE);
            problemHolder.tvType.setVisibility(View.VISIBLE);
            // Position 0 gets btn_4g and every other position gets btn_wifi, whatever the item's
            // type.
            problemHolder.img.setImageDrawable(ContextCompat.getDrawable(context, position == 0 ? R.drawable.btn_4g : R.drawable.btn_wifi));
            problemHolder.tvType.setText(itemTitle);
        }
        ArrayList<String> helpItems = item.helpItems;
        // Joins the help lines with newlines and no trailing one: the lines a and b give a,
        // newline, b, and an empty list gives an empty string; helpItems must not be null.
        StringBuilder helpItemStr = new StringBuilder();
        int helpItemSize = helpItems.size();
        for (int i = 0; i < helpItemSize; i++) {
            helpItemStr.append(helpItems.get(i));
            if (i != helpItemSize - 1) {
                helpItemStr.append("\n");
            }
        }

        problemHolder.tvContent.setText(helpItemStr.toString());

        // With three items only position 2 shows tvContract; other rows set it back to GONE, so a
        // recycled holder does not keep it visible.
        problemHolder.tvContract.setVisibility(mDatas.size() - 1 == position ? View.VISIBLE : View.GONE);
        // Each bind replaces the previous listener, so a recycled holder reports its current
        // position and item.
        problemHolder.tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, item);
                }
            }
        });
    }

    public class ProblemHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_contract)
        TextView tvContract;

        public ProblemHolder(View view) {
            super(view);
        }
    }
}
