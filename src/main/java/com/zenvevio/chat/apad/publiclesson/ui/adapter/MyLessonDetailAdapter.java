/*
 * Lists the lessons of one course, each with a one-based number, a subject, a formatted start
 * time, a watch button and a watched marker. Tapping the row or the button reports the row
 * position to the WatchNowListener given at construction. The button is enabled only for statuses
 * 2 and 3, while the row tap reports for any status. setWatched replaces the set of positions
 * marked as watched and redraws the list.
 */
package com.zenvevio.chat.apad.publiclesson.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.LessonDetailBean;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLessonDetailAdapter extends BaseRecyclerAdapter<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> {

    private WatchNowListener watchNowListener;

    public interface WatchNowListener {
        void watchNow(int position);
    }

    /**
     * Holds row positions, not lesson ids, since onBind tests it against position.
     */
    private List<Integer> watchedIdList = new ArrayList<>();


    public MyLessonDetailAdapter(Context context, List<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> list, WatchNowListener watchNowListener) {
        super(context, list);
        this.watchNowListener = watchNowListener;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_public_my_lesson_detail, parent, false);
        return new MyLessonHolder(view);
    }

    @Override
    public void onBind(final BaseViewHolder holder, final int position, final LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean data) {
        MyLessonHolder myLessonHolder = (MyLessonHolder) holder;

        // A disabled button delivers no clicks, but the rlMain listener below still fires for
        // every status.
        myLessonHolder.tvMyLessonItemDetailWatch.setEnabled(data.status == 2 || data.status == 3);
        myLessonHolder.tvMyLessonItemDetailWatch.setOnClickListener(v -> {
            if (watchNowListener != null)
                watchNowListener.watchNow(position);
        });
        myLessonHolder.rlMain.setOnClickListener(v -> {
            if (watchNowListener != null)
                watchNowListener.watchNow(position);
        });

        // The addition happens before the string concatenation, so row 0 shows 1.
        myLessonHolder.tvMyLessonItemCurrent.setText(position + 1 + "");
        myLessonHolder.tvMyLessonItemDetailTitle.setText(data.lessonSubject);
        myLessonHolder.tvMyLessonItemTime.setText(TimeUtils.getTime(data.scheduleStartTime, TimeUtils.NEW_DEFAULT_DATE_FORMAT));
        // An empty list hides every marker; otherwise a row's marker shows when its position is in
        // the list, e.g. setWatched([0, 2]) marks the first and third rows.
        if (watchedIdList.size() > 0) {
            ((MyLessonHolder) holder).tvMyLessonItemIswatched.setVisibility(watchedIdList.contains(position) ? View.VISIBLE : View.GONE);
        }else{
            ((MyLessonHolder) holder).tvMyLessonItemIswatched.setVisibility( View.GONE);
        }

    }


    static class MyLessonHolder extends BaseViewHolder {
        @BindView(R.id.tv_my_lesson_item_current)
        TextView tvMyLessonItemCurrent;
        @BindView(R.id.tv_my_lesson_item_detail_title)
        TextView tvMyLessonItemDetailTitle;
        @BindView(R.id.tv_my_lesson_item_time)
        TextView tvMyLessonItemTime;
        @BindView(R.id.tv_my_lesson_item_detail_watch)
        TextView tvMyLessonItemDetailWatch;
        @BindView(R.id.rl_main)
        RelativeLayout rlMain;
        @BindView(R.id.tv_my_lesson_item_iswatched)
        TextView tvMyLessonItemIswatched;

        MyLessonHolder(View view) {
            super(view);
        }
    }

    /**
     * A null argument makes addAll throw after the old list has already been cleared.
     */
    public void setWatched(ArrayList<Integer> nums) {
        watchedIdList.clear();
        watchedIdList.addAll(nums);
        notifyDataSetChanged();
    }
}
