/*
 * Shows learning-journey plans in a list of three row kinds. One is a partner-search card, one a
 * sign card that flips to its search face when tapped, and one an add-or-more tile.
 * getItemViewType picks the kind from the position and bean flags, and onCreate inflates the
 * layout for that kind. onBind fills each row and routes taps to ItemClickListener. The flip
 * shares state across the adapter: the last bound SignHolder, two AnimatorSets and mIsShowBack. A
 * sign row must be bound before it is tapped, so the animators exist and the camera distance is
 * set.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 类描述 学习之旅
 */

public class StudyTourFlowAdapter extends BaseRecyclerAdapter<HomeIndexBean.LearningJourneyInfoBean.PlanListBean> {

    /**
     * May be null; every tap handler then does nothing, including the flip.
     */
    private ItemClickListener itemClickListener;

    public StudyTourFlowAdapter(Context context, List<HomeIndexBean.LearningJourneyInfoBean.PlanListBean> datas, ItemClickListener itemClickListener) {
        super(context, datas);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Types 1 and 5 share the search layout, and 2 uses the sign layout. Any other value, such
        // as 3 or 4, gets the add-or-more tile.
        if (viewType == 1 || viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_tour_item_searching, parent, false);
            return new SearchingHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_tour_item_signed, parent, false);
            return new SignHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_home_tour_item_add_and_more, parent, false);
            return new AddOrMoreHolder(view);
        }
    }

    //控制动画状态 在点击状态时不能连续点击
    AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
        // The listener is attached to both sets, so it runs twice per flip. It acts on
        // mViewHolder, the last bound sign row, which need not be the row being animated.
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (mViewHolder != null) {
                mViewHolder.tvTourSign.setClickable(false);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The sign face is turned away once signed, so it stays off; the next bind's
            // setOnClickListener makes it clickable again.
            if (mViewHolder != null) {
                mViewHolder.tvTourSign.setClickable(false);
            }
        }
    };

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean) {
        if (holder instanceof SearchingHolder) {
            SearchingHolder searchingHolder = (SearchingHolder) holder;
            // Only a friendState of 1 shows the partner name. Otherwise the description reads, for
            // friendNum 3, "发现3个学伴\n自动匹配中...".
            searchingHolder.tvTourName.setVisibility(mDatas.get(position).getFriendState() == 1 ? View.VISIBLE : View.GONE);
            if (mDatas.get(position).getFriendState() == 1) {
                searchingHolder.tvTourName.setText(mDatas.get(position).getFriendName());
                searchingHolder.tvTourDes.setText(mDatas.get(position).getPlanName());

                // Only matched rows get this handler. Clearing mIsShowBack lets the next flip run.
                searchingHolder.llTourSearching.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        mIsShowBack = false;
                        itemClickListener.tourInfo(bean);
                    }
                });
            } else {
                searchingHolder.tvTourDes.setText("发现" + mDatas.get(position).getFriendNum() + "个学伴\n自动匹配中...");
            }
        } else if (holder instanceof SignHolder) {

            //初始化动画
            initAnimatorSet();

            SignHolder signHolder = (SignHolder) holder;
            // With several sign rows, the last one bound becomes the target of the guard in
            // flipCard, setCameraDistance and the animator listener.
            mViewHolder = signHolder;
            // Must come after mViewHolder is set, because setCameraDistance reads it.
            setCameraDistance();
            signHolder.tvTourSignName.setVisibility(View.VISIBLE);
            signHolder.tvTourSignName.setText(mDatas.get(position).getPlanName());

            // A tap reports the sign, resets the search face to the matching text and flips the
            // card. mIsShowBack is cleared first so flipCard does not skip.
            signHolder.tvTourSign.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    mIsShowBack = false;
                    itemClickListener.tourSign(bean, position);

                    signHolder.tvTourName.setVisibility(View.GONE);
                    signHolder.tvTourDes.setText("发现" + mDatas.get(position).getFriendNum() + "个学伴\n自动匹配中...");

                    // The tapped row's own views are passed, so the animation targets that row
                    // even though the guard checks mViewHolder.
                    flipCard(signHolder.llTourPunchCard, signHolder.llTourSearching);
                }
            });

            // Gives the search face a handler that only logs, making it clickable without telling
            // the listener.
            signHolder.llTourSearching.setOnClickListener(v -> {
                Logger.d("空处理");
            });
        } else if (holder instanceof AddOrMoreHolder) {
            AddOrMoreHolder addOrMoreHolder = (AddOrMoreHolder) holder;
            // Position 3 shows "more" on a grey background, and other positions show "add" on a
            // white one. So a tap at position 3 calls tourMore, and one at position 1 calls
            // tourAdd.
            addOrMoreHolder.viewTourItemMore.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            addOrMoreHolder.viewTourItemAdd.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            addOrMoreHolder.llTourItemAddOrMore.setBackgroundDrawable(position == 3 ?
                    context.getResources().getDrawable(R.drawable.bg_f4f5f7_10_radius) : context.getResources().getDrawable(R.drawable.bg_white_10_radius));
            addOrMoreHolder.llTourItemAddOrMore.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    if (position == 3) {
                        itemClickListener.tourMore();
                    } else {
                        itemClickListener.tourAdd();
                    }
                }
            });
        }
    }


    /**
     * 翻转动画
     */
    private void flipCard(LinearLayout punchCardLayout, LinearLayout searchingLayout) {
        // Returns early while no sign row has been bound.
        if (mViewHolder == null) return;

        // Once a flip starts, further calls do nothing until a tap path clears mIsShowBack.
        if (!mIsShowBack) {
            // The out set turns the punch-card face away while the in set brings in the search
            // face. Both start together.
            mRightOutSet.setTarget(punchCardLayout);
            mLeftInSet.setTarget(searchingLayout);
            mIsShowBack = true;
            mRightOutSet.start();
            mLeftInSet.start();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 3 is always type 4, whatever its data says. Elsewhere isAdd wins over
        // isCanPunchCard, which wins over friendState. For example, canPunchCard true with
        // friendState 1 gives 2.
        if (position == 3) {
            return 4;
        } else {
            if (mDatas.get(position).isAdd()) {
                return 3;
            } else if (mDatas.get(position).isCanPunchCard()) {
                return 2;
            } else if (mDatas.get(position).getFriendState() == 1) {
                return 5;
            } else {
                return 1;
            }
        }
    }

    /**
     * Used for types 1 and 5.
     */
    static class SearchingHolder extends BaseViewHolder {
        @BindView(R.id.iv_tour_searching)
        ImageView ivTourSearching;
        @BindView(R.id.tv_tour_name)
        TextView tvTourName;
        @BindView(R.id.tv_tour_des)
        TextView tvTourDes;
        @BindView(R.id.ll_tour_searching)
        LinearLayout llTourSearching;

        SearchingHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds both faces of a sign card: the search views and the punch-card views.
     */
    static class SignHolder extends BaseViewHolder {
        @BindView(R.id.iv_tour_searching)
        ImageView ivTourSearching;
        @BindView(R.id.tv_tour_name)
        TextView tvTourName;
        @BindView(R.id.tv_tour_des)
        TextView tvTourDes;
        @BindView(R.id.ll_tour_searching)
        LinearLayout llTourSearching;
        @BindView(R.id.tv_tour_sign_name)
        TextView tvTourSignName;
        @BindView(R.id.tv_tour_sign)
        TextView tvTourSign;
        @BindView(R.id.ll_tour_punch_card)
        LinearLayout llTourPunchCard;

        SignHolder(View view) {
            super(view);
        }
    }

    /**
     * Used for types 3 and 4.
     */
    static class AddOrMoreHolder extends BaseViewHolder {
        @BindView(R.id.view_tour_item_add)
        TextView viewTourItemAdd;
        @BindView(R.id.view_tour_item_more)
        TextView viewTourItemMore;
        @BindView(R.id.ll_tour_item_add_or_more)
        LinearLayout llTourItemAddOrMore;

        AddOrMoreHolder(View view) {
            super(view);
        }
    }

    /**
     * Each callback runs only from a tap on a row of the matching kind.
     */
    public interface ItemClickListener {
        void tourInfo(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean);

        void tourSign(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean, int position);

        void tourAdd();

        void tourMore();
    }

    //翻转动画
    private SignHolder mViewHolder;
    /**
     * Reloaded on every sign-row bind, so it always points at newly inflated animators.
     */
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;
    /**
     * Set true when a flip starts, and set false again before tourInfo or before a sign tap flips.
     */
    private boolean mIsShowBack = false;

    /**
     * The casts assume each animator resource has a set as its root.
     */
    private void initAnimatorSet() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_flip_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_flip_in);

        mRightOutSet.addListener(animatorListenerAdapter);
        mLeftInSet.addListener(animatorListenerAdapter);
    }


    private void setCameraDistance() {
        if (mViewHolder == null) return;
        // Scaling by density keeps the perspective alike across screens; a density of 2.0 gives
        // 32000.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mViewHolder.llTourPunchCard.setCameraDistance(scale);
        mViewHolder.llTourSearching.setCameraDistance(scale);
    }
}
