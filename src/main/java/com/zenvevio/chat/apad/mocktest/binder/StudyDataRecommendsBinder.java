/*
 * Displays recommended books as cards with a shadowed frame, a cover, a title and recommendation
 * text, and forwards a tap on the card to an ItemClickListener. During binding, the Context from
 * the constructor reads the color and dimension resources for the shadow. A null Context therefore
 * fails on the first bind. Each bind rebuilds both the shadow and the click handler for the holder
 * it receives.
 */
package com.zenvevio.chat.apad.mocktest.binder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.mocktest.bean.StudyDataBaseInfo;
import com.zenvevio.chat.apad.widgets.ShadowDrawable;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

public class StudyDataRecommendsBinder extends BaseItemBinder<StudyDataBaseInfo.RecommendsBean, StudyDataRecommendsBinder.ViewHolder> {

    private Context context;
    private ItemClickListener listener;

    public StudyDataRecommendsBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, StudyDataBaseInfo.RecommendsBean item) {
        // The shadow is applied again on every bind through ShadowDrawable. It takes two colors
        // and two dimensions read fresh from resources each time, plus two zero arguments.
        ShadowDrawable.setShadowDrawable(holder.itemFlStudyDataRecommends,
                context.getResources().getColor(R.color.color_FFFFFF),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                context.getResources().getColor(R.color.color_11000000),
                context.getResources().getDimensionPixelOffset(R.dimen.x20),
                0, 0);

        ImageLoader.getInstance().loadRoundImage(item.cover,13,holder.ivStudyDataRecommendsPic);
        holder.tvStudyDataRecommendsTitle.setText(item.bookName);
        holder.tvStudyDataRecommendsDesc.setText(item.recommendWords);

        // Set per bind so the handler captures this item; taps are ignored while listener is null.
        holder.itemFlStudyDataRecommends.setOnClickListener(view -> {
            if(listener != null){
                listener.detail(item);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_study_data_recommends;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_study_data_recommends_pic)
        ImageView ivStudyDataRecommendsPic;
        @BindView(R.id.tv_study_data_recommends_title)
        TextView tvStudyDataRecommendsTitle;
        @BindView(R.id.tv_study_data_recommends_desc)
        TextView tvStudyDataRecommendsDesc;
        @BindView(R.id.item_fl_study_data_recommends)
        FrameLayout itemFlStudyDataRecommends;

        ViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener{
        void detail(StudyDataBaseInfo.RecommendsBean item);
    }
}
