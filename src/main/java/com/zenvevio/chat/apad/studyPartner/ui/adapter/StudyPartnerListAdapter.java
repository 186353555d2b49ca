/*
 * Shows one row per partner: name, round avatar, level icon, a message built from the follow date
 * and plan name, and a follow button. The button's text, background and icon depend on focusState.
 * Tapping the button logs an analytics event and passes the row position and bean to the item
 * click listener. Tapping the avatar logs an event and posts a PartnerMainPageEvent. isFocusMe
 * chooses which event names are logged, and each holder keeps the bean from its latest onBind for
 * its click handlers.
 */
package com.zenvevio.chat.apad.studyPartner.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.studyPartner.model.bean.PartnerMainPageEvent;
import com.zenvevio.chat.apad.studyPartner.model.bean.StudyPartnerFocusListBean;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRcyAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class StudyPartnerListAdapter extends BaseRcyAdapter<StudyPartnerFocusListBean.PartnerFocusBean,StudyPartnerListAdapter.PartenerHolder> {
    /**
     * Only follow button taps go through this listener; when it is null, those taps do nothing and
     * are not logged.
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    /**
     * Chooses between the two sets of analytics event names used by the click handlers.
     */
    boolean isFocusMe;
    public StudyPartnerListAdapter(List<StudyPartnerFocusListBean.PartnerFocusBean> dataList, BaseRecyclerAdapter.OnItemClickListener itemClickListener, boolean isFocusMe){
        super(dataList);
        this.itemClickListener = itemClickListener;
        this.isFocusMe = isFocusMe;
    }

    @Override
    public PartenerHolder onCreateViewHolder(View view) {
        return new PartenerHolder(view);
    }

    @Override
    public void onBind(PartenerHolder holder, int position, StudyPartnerFocusListBean.PartnerFocusBean partenerBean) {
        // Holders are reused for other rows, so the bean is replaced on every bind to keep the
        // click handlers acting on the row currently shown.
        holder.bean = partenerBean;
        holder.tv_name.setText(partenerBean.stuName);
        ImageLoader.getInstance().loadRoundImageWithoutAnim(partenerBean.stuAvatar,R.drawable.home_img_user,100,holder.iv_head);
        ImageLoader.getInstance().loadImage(partenerBean.levelIcon,holder.iv_level);
        // Example: the message is the formatted recordTime plus a space and the planName. When
        // planName is empty or null, only the date is shown.
        StringBuilder message = new StringBuilder();
        message.append(TimeUtils.getFocusDate(partenerBean.recordTime));
        if (!TextUtils.isEmpty(partenerBean.planName)) {
            message.append(" ");
            message.append(partenerBean.planName);
        }
        holder.tv_message.setText(message.toString());
        // State 1 shows the focused text on white with no icon. State 2 shows the focus text on
        // light grey with the mutual icon. Any other value, 0 included, shows the focus text with
        // the follow icon.
        if (partenerBean.focusState == 1){
            setFocus(holder,R.string.focused,R.color.white,-1);
        }else if (partenerBean.focusState == 2){
            setFocus(holder,R.string.focus,R.color.color_EDEDED,R.drawable.companion_img_mutual);
        }else{
            setFocus(holder,R.string.focus,R.color.color_EDEDED,R.drawable.companion_img_follow);
        }

    }

    /**
     *  设置关注、已关注、互相关注的状态
     * */
    private void setFocus(PartenerHolder holder,int resId, int color,int iconId){
        // An iconId of -1 means no icon: the image is hidden and no drawable is loaded. Any other
        // id makes the image visible and loads that drawable.
        holder.tv_focus.setText(resId);
        GradientDrawableUtil.setBackgrounDrawable(holder.ll_focus, color, 100, -1, -1);
        holder.iv_focus.setVisibility(iconId==-1?View.GONE:View.VISIBLE);
        if (iconId != -1){
            // The drawable is resolved through the adapter's context field.
            holder.iv_focus.setImageDrawable(ContextCompat.getDrawable(context, iconId) );
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_stu_partner;
    }
    /**
     * Holds the row's views and the bean it currently shows. The click listeners are set once,
     * when the holder is created.
     */
    class PartenerHolder extends BaseViewHolder{
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_level)
        ImageView iv_level;
        @BindView(R.id.iv_focus)
        ImageView iv_focus;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.tv_focus)
        TextView tv_focus;
        @BindView(R.id.ll_focus)
        LinearLayout ll_focus;
        StudyPartnerFocusListBean.PartnerFocusBean bean;
        PartenerHolder(View view){
            super(view);
            // The views must already be bound when super(view) returns, because listeners are
            // attached to them right away.
            ll_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // focusState is read at tap time: the label is "gz" when it is 0 and "qg"
                        // otherwise.
                        AgentHelper.onEvent(StudyPartnerListAdapter.this.getContext(),isFocusMe?"4_wdxb_gzwd_gz":"4_wdxb_wgzd_gz",
                                bean.focusState==0?"gz":"qg");
                        // getAdapterPosition gives the holder's current position, not the position
                        // it had when it was bound.
                        itemClickListener.onItemClick(getAdapterPosition(),bean);
                    }
                }
            });
            iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgentHelper.onEvent(StudyPartnerListAdapter.this.getContext(),isFocusMe?"4_wdxb_gzwd_xzxs":"4_wdxb_wgzd_xzxs");
                    // The avatar tap does not depend on itemClickListener; it always logs and
                    // posts the event with the bean's stuId.
                    EventBusHelper.post(new PartnerMainPageEvent("company_page",bean.stuId,true));
                }
            });
        }
    }
}
