/*
 * Adapter for a vertical tab list, in which each row shows a TabItemWithFragmentsBean's icon,
 * name, selected style and reminder dot, and a row can be collapsed to zero size. When a clicked
 * row needs login and no user is logged in, the click posts a RequestLoginEvent and changes
 * nothing. Any other click marks only that row as selected, redraws the list and passes the bean
 * and its position to the TabItemClickListener. The selection lives in each bean's isClick flag,
 * so the list owner and this adapter share it.
 */
package com.zenvevio.chat.apad.widgets.verticaltabfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.RequestLoginEvent;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class ListTabAdapter extends BaseRecyclerAdapter<TabItemWithFragmentsBean> {
    private TabItemClickListener tabItemClickListener;
    /**
     * Pixel height of a visible row; setIsGone gives it back to rows that are shown again.
     */
    public int itemHeight;

    public ListTabAdapter(Context context, List<TabItemWithFragmentsBean> list, TabItemClickListener tabItemClickListener) {
        super(context, list);
        this.tabItemClickListener = tabItemClickListener;
        // getDimension returns a float and the cast truncates it, so 81.6 becomes 81.
        itemHeight = (int) context.getResources().getDimension(R.dimen.x81);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item view gets
        // RecyclerView.LayoutParams, which the cast in setIsGone relies on.
        View view = LayoutInflater.from(context).inflate(R.layout.listview_vertical_tab_item, parent, false);
        return new ListTabHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int realPosition, final TabItemWithFragmentsBean data) {
        ListTabHolder listTabHolder = (ListTabHolder) holder;
        listTabHolder.icon.setBackground(data.getBackgroundDrawable());
        listTabHolder.name.setText(data.getName());
        // Called on every bind because holders are reused, and a row that was collapsed before
        // must be restored.
        listTabHolder.setIsGone(data.isItemGone);
        //给holder添加监听器
        listTabHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this branch the current selection and fragment stay as they are.
                if (data.isNeedLogin() && !UserHelper.isLogin()) {
                    EventBusHelper.post(new RequestLoginEvent());
                    return;
                }

                //切换界面后，清除所有选中状态。
                for (TabItemWithFragmentsBean mItemWithFragmentsBean : getDatas()) {
                    mItemWithFragmentsBean.setClick(false);
                }
                data.setClick(true);
                // The whole list is redrawn because the previously selected position is not
                // tracked.
                ListTabAdapter.this.notifyDataSetChanged();
                // This also runs when the selected row is clicked again;
                // ListTabWithFragmentFragment ignores a repeated position.
                tabItemClickListener.changeFragment(data, realPosition);
            }
        });
        // Both branches set the background, colour and typeface, so a reused holder never keeps
        // the style of its previous row.
        if (data.isClick()) {
            //绑定选中后的样式
            listTabHolder.relativeLayout.setBackgroundResource(R.drawable.bg_round_f9f9f9_8dp);
            listTabHolder.name.setTextColor(context.getResources().getColor(R.color.color_333333));
            listTabHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            //绑定选中前的样式
            listTabHolder.relativeLayout.setBackgroundResource(R.color.white);
            listTabHolder.name.setTextColor(context.getResources().getColor(R.color.color_666666));
            listTabHolder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //如果isNeedReminder 为true  ，表示需要提醒，显示小红点，否则隐藏 小红点
        if (data.isNeedReminder()) {
            listTabHolder.reminderDot.setVisibility(View.VISIBLE);
        } else {
            listTabHolder.reminderDot.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the bean and adapter position of a row after its selection has been updated.
     */
    public interface TabItemClickListener {
        public void changeFragment(TabItemWithFragmentsBean tabItemWithFragmentsFragment, int position);
    }

    class ListTabHolder extends BaseViewHolder {

        @BindView(R.id.rl_tab_item_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_icon)
        ImageView icon;
        @BindView(R.id.reminder_dot)
        ImageView reminderDot;

        ListTabHolder(View view) {
            super(view);
        }

        /**
         * Visibility alone would keep the row's space in the list, so width and height are zeroed
         * as well; showing the row restores itemHeight and full width.
         */
        public void setIsGone(boolean isGone) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isGone) {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            } else {
                params.height = itemHeight;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }
            itemView.setLayoutParams(params);
        }
    }
}
