/*
 * An adapter for the home screen's exercise subject tiles that mixes two kinds of row.
 * getItemViewType marks position 3 as type 2, onCreate inflates the "more" layout for type 2 and
 * the tile layout otherwise, and onBind fills each holder according to its class. Subject tiles
 * show the bean's picture and name and report taps with position and name. The "more" tile ignores
 * its bean and reports only that it was tapped. Both report through the listener given at
 * construction.
 */
package com.zenvevio.chat.apad.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class AiExerciseAdapter extends BaseRecyclerAdapter<HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean> {
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    public AiExerciseAdapter(Context context, List<HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean> dataList, OnItemClickListener onItemClickListener) {
        super(context, dataList);
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only type 2 gets the "more" layout; any other value falls back to the tile.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_home_ai_exercise_more, parent, false);
            return new ExerciseMoreHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_home_ai_exercise, parent, false);
            return new ExerciseHolder(inflate);
        }
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean bean) {
        // Branching on the holder's class rather than on position keeps onBind in step with
        // whatever onCreate built for that type.
        if (holder instanceof ExerciseMoreHolder) {
            ((ExerciseMoreHolder) holder).llAiExerciseMore.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.moreExercise();
                }
            });
        } else if (holder instanceof ExerciseHolder) {
            ImageLoader.getInstance().loadImage(bean.getPicUrl(), ((ExerciseHolder) holder).ivAiExerciseBg);
            ((ExerciseHolder) holder).tvAiExerciseName.setText(bean.getName() + "");
            ((ExerciseHolder) holder).itemFlAiExercise.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // position is the value captured from this bind call.
                    onItemClickListener.onclick(position, bean.getName());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Index 3, the fourth item, is always the "more" tile; with five entries, indexes 0, 1, 2
        // and 4 are subject tiles.
        if (position == 3) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Callbacks for the two tile kinds: onclick for a subject tile and moreExercise for the "more"
     * tile.
     */
    public interface OnItemClickListener {
        void onclick(int position, String name);

        void moreExercise();
    }

    static class ExerciseHolder extends BaseViewHolder {
        @BindView(R.id.iv_ai_exercise_bg)
        ImageView ivAiExerciseBg;
        @BindView(R.id.tv_ai_exercise_name)
        TextView tvAiExerciseName;
        @BindView(R.id.item_fl_ai_exercise)
        FrameLayout itemFlAiExercise;

        ExerciseHolder(View itemView) {
            super(itemView);
        }
    }

    static class ExerciseMoreHolder extends BaseViewHolder {
        @BindView(R.id.tv_exercise_more)
        TextView tvExerciseMore;
        @BindView(R.id.ll_ai_exercise_more)
        LinearLayout llAiExerciseMore;

        ExerciseMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
