/*
 * Binds one list card that holds two horizontal rows, plan entries and exercise subjects, both
 * taken from a TourAndExerciseBean. Each row is padded to three slots plus a trailing extra entry
 * and gets a new adapter on every bind. The divider decoration is added only the first time a
 * holder is used. Taps inside either row go to a single ItemClickListener, and an empty-state
 * image replaces the plan row when there is nothing to show.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.HomeIndexBean;
import com.zenvevio.chat.apad.home.model.bean.TourAndExerciseBean;
import com.zenvevio.chat.apad.home.ui.adapter.AiExerciseAdapter;
import com.zenvevio.chat.apad.home.ui.adapter.StudyTourFlowAdapter;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.VerticalDividerItemDecoration;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseMultiTypeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TourAndExerciseBinder extends BaseItemBinder<TourAndExerciseBean, TourAndExerciseBinder.ViewHolder> {
    private Context context;
    private ItemClickListener listener;

    public TourAndExerciseBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The plan row is bound before the exercise row; a null item leaves the holder untouched.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, TourAndExerciseBean tourAndExerciseBean) {
        if (tourAndExerciseBean == null) {
            return;
        }
        setStudyTour(holder, tourAndExerciseBean.getLearningJourneyInfoBean());
        setExercise(holder, tourAndExerciseBean.getDoExerciseChapterIndexDTOBean());
    }


    /**
     * bean and its subject list are read without null checks, so both must be present. The layout
     * manager is replaced on each bind, but the decoration count check keeps a reused holder from
     * stacking a second divider.
     */
    private void setExercise(final ViewHolder holder, HomeIndexBean.DoExerciseChapterIndexDTOBean bean) {
        holder.rcyStudyExercise.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (holder.rcyStudyExercise.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.white)).size(context.getResources().getDimensionPixelOffset(R.dimen.x10)).build();
            holder.rcyStudyExercise.addItemDecoration(itemDecoration);
        }

        // Builds exactly three slots. Subjects [s0, s1] give [s0, s1, empty], five subjects give
        // the first three, and none give three empty beans. Adding at index i is the same as
        // appending, since the list already holds i elements.
        List<HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (bean.getSubjectList().size() >= 3) {
                list.add(i, bean.getSubjectList().get(i));
            } else {
                if (i <= bean.getSubjectList().size() - 1) {
                    list.add(i, bean.getSubjectList().get(i));
                } else {
                    list.add(new HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean());
                }
            }

        }
        // A fourth, empty bean always follows the three slots, so the adapter always receives four
        // items.
        list.add(new HomeIndexBean.DoExerciseChapterIndexDTOBean.SubjectListBean());
        // Adapter callbacks are passed straight to the listener, each guarded by a null check.
        final AiExerciseAdapter adapter = new AiExerciseAdapter(getContext(), list, new AiExerciseAdapter.OnItemClickListener() {
            @Override
            public void onclick(int position, String name) {
                if (listener != null) {
                    listener.doExercise(position, name);
                }
            }

            @Override
            public void moreExercise() {
                if (listener != null) {
                    listener.getMoreExercise();
                }
            }
        });
        holder.rcyStudyExercise.setAdapter(adapter);
    }


    private void setStudyTour(final ViewHolder holder, HomeIndexBean.LearningJourneyInfoBean bean) {
        // Null data, state 0 or an empty plan list all count as no plans. The image is shown, the
        // row is hidden, and the method returns before any adapter is set, leaving the row's old
        // adapter in place but invisible.
        if (null == bean || bean.getState() == 0 || ListUtils.isEmpty(bean.getPlanList())) {
            holder.ivHomeTourNodata.setVisibility(View.VISIBLE);
            holder.rcyStudyTour.setVisibility(View.GONE);
            holder.ivHomeTourNodata.setOnClickListener(v -> {
                if (listener != null) {
                    listener.tourEmpty();
                }
            });
            return;
        }
        holder.ivHomeTourNodata.setVisibility(View.GONE);
        holder.rcyStudyTour.setVisibility(View.VISIBLE);
        holder.rcyStudyTour.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (holder.rcyStudyTour.getItemDecorationCount() == 0) {
            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context).color(context.getResources().getColor(R.color.white)).size(context.getResources().getDimensionPixelOffset(R.dimen.x10)).build();
            holder.rcyStudyTour.addItemDecoration(itemDecoration);
        }

        // Same padding as the exercise row, but the fill slots are marked with setAdd(true). Two
        // plans give [p0, p1, add] and then the trailing unmarked bean, four items in all.
        List<HomeIndexBean.LearningJourneyInfoBean.PlanListBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (bean.getPlanList().size() >= 3) {
                list.add(i, bean.getPlanList().get(i));
            } else {
                if (i <= bean.getPlanList().size() - 1) {
                    list.add(i, bean.getPlanList().get(i));
                } else {
                    HomeIndexBean.LearningJourneyInfoBean.PlanListBean planListBean = new HomeIndexBean.LearningJourneyInfoBean.PlanListBean();
                    planListBean.setAdd(true);
                    list.add(planListBean);
                }
            }

        }
        list.add(new HomeIndexBean.LearningJourneyInfoBean.PlanListBean());

        // tourMore is reported as getMoreTour; the other callbacks keep their names.
        StudyTourFlowAdapter adapter = new StudyTourFlowAdapter(getContext(), list, new StudyTourFlowAdapter.ItemClickListener() {
            @Override
            public void tourSign(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean, int position) {
                if (listener != null)
                    listener.tourSign(bean, position);
            }

            @Override
            public void tourAdd() {
                if (listener != null)
                    listener.tourAdd();
            }

            @Override
            public void tourMore() {
                if (listener != null)
                    listener.getMoreTour();
            }

            @Override
            public void tourInfo(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean) {
                if (listener != null)
                    listener.tourInfo(bean);
            }
        });
        holder.rcyStudyTour.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.binder_home_tour_and_exercise;
    }

    /**
     * Card actions reported outward. tourEmpty comes only from the empty-state image; the rest
     * come from the two row adapters.
     */
    public interface ItemClickListener {

        void tourInfo(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean);

        void tourSign(HomeIndexBean.LearningJourneyInfoBean.PlanListBean bean, int position);

        void tourAdd();

        void tourEmpty();

        void getMoreTour();

        void doExercise(int position, String name);

        void getMoreExercise();
    }

    /**
     * The package-private fields are filled by the companion binding class from the ids in the
     * annotations.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rcy_study_tour)
        BaseMultiTypeRecyclerView rcyStudyTour;
        @BindView(R.id.rcy_study_exercise)
        BaseMultiTypeRecyclerView rcyStudyExercise;
        @BindView(R.id.iv_home_tour_nodata)
        ImageView ivHomeTourNodata;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
