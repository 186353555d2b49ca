/*
 * Feeds a two-level expandable chapter list to a RecyclerView, with each ChapterInfoBean as a
 * group row and its ChapterChildInfoBean entries as child rows. The base adapter decides when each
 * create and bind method runs. Rows show a title, a grasp value as a progress bar that can animate
 * up from zero, and a location icon. The adapter changes one mutable list through addData and
 * clearAndAddData, then refreshes everything. It also tracks the id of the final chapter so that
 * row hides its divider, and group holders keep flags so expand toggles can redraw without a
 * rebind.
 */
package com.zenvevio.chat.apad.homework.homeworkchapter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ValueAnimator;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.ChapterChildInfoBean;
import com.zenvevio.chat.apad.homework.homeworkchapter.model.bean.ChapterInfoBean;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class WorkChapterListAdapter extends BaseExpandableRecyclerViewAdapter<ChapterInfoBean,
        ChapterChildInfoBean, WorkChapterListAdapter.Chapter2ViewHolder, WorkChapterListAdapter
        .Chapter3ViewHolder> {

    /**
     * Held by reference, not copied: clear and addAll act on the caller's list, and getList hands
     * back that same list.
     */
    private List<ChapterInfoBean> mList;
    /**
     * Id of the last chapter after the most recent non-empty add. It starts at 0 and is not reset
     * when an empty list is added, so the divider rule keeps the previous id.
     */
    private int lastChapterId;

    public WorkChapterListAdapter(List<ChapterInfoBean> list) {
        this.mList = list;
    }

    /**
     * Clears first so the list holds only the new data. When ListUtils.isEmpty reports data as
     * empty, the list ends empty but lastChapterId keeps its old value.
     */
    public void clearAndAddData(List<ChapterInfoBean> data) {
        mList.clear();
        addData(data);
    }

    public void addData(List<ChapterInfoBean> data) {
        if (!ListUtils.isEmpty(data)) {
            this.mList.addAll(data);
            // Read after addAll, so appending a page moves the last-row marker to the id of the
            // new final item.
            lastChapterId = this.mList.get(this.mList.size() - 1).getId();
        }
        // Runs even when nothing was added, so a clear followed by an empty add still redraws the
        // emptied list.
        notifyDataSetChanged();
    }

    public List<ChapterInfoBean> getList() {
        return mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public ChapterInfoBean getGroupItem(int i) {
        return mList.get(i);
    }

    @Override
    public WorkChapterListAdapter.Chapter2ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new Chapter2ViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindGroupViewHolder(WorkChapterListAdapter.Chapter2ViewHolder holder, ChapterInfoBean
            item, boolean isExpand) {

        holder.tvTitle.setText(item.getName());
        // The text shows getGrasp as returned, while the bar below gets the value cast to int.
        holder.tvPercent.setText(item.getGrasp() + "%");

        // Stored on the holder because onExpandStatusChanged redraws the row later without
        // receiving the item.
        holder.setLastLocation(item.isLastTime());
        holder.setLastPosition(item.getId() == lastChapterId);
        // Non-animating binds first cancel any animator left on a recycled bar; otherwise it would
        // keep overwriting the progress just set.
        if (item.isDoAnim()) {
            setProgressAnim((int) item.getGrasp(), holder.progressBar);
        } else {
            cancelProgressAnim(holder.progressBar);
            holder.progressBar.setProgress((int) item.getGrasp());
        }

        //二级标题是否可展开
        if (item.isExpandable()) {
            // Expanded groups hide the location icon and divider. Collapsed and non-expandable
            // groups show the icon only when isLocation is set, and show the divider on every row
            // except the one whose id matches lastChapterId.
            if (isExpand) {
                holder.ivState.setImageResource(R.drawable.profile_chapter_img_subcontent);
                holder.ivLocation.setVisibility(View.GONE);
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.ivState.setImageResource(R.drawable.profile_chapter_img_group);
                holder.ivLocation.setVisibility(holder.isLocation ? View.VISIBLE : View.GONE);

                holder.viewLine.setVisibility(holder.isLastPosition ? View.GONE : View.VISIBLE);
            }
        } else {
            holder.ivState.setImageResource(R.drawable.profile_chapter_img_group2);
            holder.ivLocation.setVisibility(holder.isLocation ? View.VISIBLE : View.GONE);
            holder.viewLine.setVisibility(holder.isLastPosition ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public WorkChapterListAdapter.Chapter3ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new Chapter3ViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindChildViewHolder(WorkChapterListAdapter.Chapter3ViewHolder
                                              holder, ChapterInfoBean chapterInfoBean, ChapterChildInfoBean childInfoBean) {
        holder.tvTitle.setText(childInfoBean.getName());
        // Child bars follow the same cancel-or-animate rule as group bars.
        if (childInfoBean.isDoAnim()) {
            setProgressAnim((int) childInfoBean.getGrasp(), holder.progressBar);
        } else {
            cancelProgressAnim(holder.progressBar);
            holder.progressBar.setProgress((int) childInfoBean.getGrasp());
        }
        // The marker needs both flags, so a last-time child under a parent that is not last-time
        // stays unmarked.
        if (chapterInfoBean.isLastTime() && childInfoBean.isLastTime()) {
            holder.ivLocation.setVisibility(View.VISIBLE);
        } else {
            holder.ivLocation.setVisibility(View.GONE);
        }
    }

    /**
     * The animator lives in the bar's tag, which is how a later bind on the same recycled view
     * finds and stops it. Any other tag is left alone.
     */
    private void cancelProgressAnim(ProgressBar progressBar) {
        Object tag = progressBar.getTag();
        if (tag instanceof ValueAnimator) {
            ((ValueAnimator) tag).cancel();
        }
    }

    private void setProgressAnim(int progress, ProgressBar progressBar) {
        // Cancelling first keeps only one animator driving a bar at a time.
        cancelProgressAnim(progressBar);
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        // Duration is 8 ms per unit of progress with a 500 ms floor. For example, progress 40
        // gives 320 ms, which is raised to 500, and progress 90 runs for 720 ms.
        int duration = progress * 8 * 100 / 100;
        animator.setDuration(duration < 500 ? 500 : duration);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields boxed Integer values, which are unboxed here for setProgress.
                int curValue = (int) animation.getAnimatedValue();
                progressBar.setProgress(curValue);
                progressBar.requestLayout();
            }
        });
        // Tagging before start lets cancelProgressAnim reach this animator on the next bind of
        // this bar.
        progressBar.setTag(animator);
        animator.start();
    }

    /**
     * Group row holder that keeps, besides the bound views, the location and last-row flags set
     * during bind.
     */
    static class Chapter2ViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.tv_percent)
        TextView tvPercent;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.view_line)
        View viewLine;

        private boolean isLocation;
        private boolean isLastPosition;

        private Chapter2ViewHolder(Context context, ViewGroup viewGroup) {
            // Inflates with attachToRoot false so the RecyclerView attaches the row itself;
            // ButterKnife then fills the annotated fields.
            super(LayoutInflater.from(context).inflate(R.layout.item_chapter_2, viewGroup, false));
            ButterKnife.bind(this, itemView);
        }

        private void setLastLocation(boolean isLocation) {
            this.isLocation = isLocation;
        }

        private void setLastPosition(boolean isLastPosition) {
            this.isLastPosition = isLastPosition;
        }

        /**
         * Called by the base adapter on expand or collapse, it repeats the icon and divider rules
         * of the expandable branch in onBindGroupViewHolder using the stored flags. For example,
         * collapsing the final chapter shows the group icon and keeps the divider hidden.
         */
        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            if (isExpanding) {
                ivLocation.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.profile_chapter_img_subcontent);
            } else {
                ivState.setImageResource(R.drawable.profile_chapter_img_group);
                ivLocation.setVisibility(isLocation ? View.VISIBLE : View.GONE);
            }
            if (isLastPosition || isExpanding) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Child row holder with only a title, bar and location icon.
     */
    static class Chapter3ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.iv_location)
        ImageView ivLocation;

        private Chapter3ViewHolder(Context context, ViewGroup viewGroup) {
            super(LayoutInflater.from(context).inflate(R.layout.item_chapter_3, viewGroup, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
