/*
 * Renders a lesson booking card in a multi-type list from a TestLessonBookingInfo. The booking
 * state decides which of three panels is shown and which of three progress steps is enabled, and
 * in the later states the lesson data is fed to a LessonReminderView. onBindViewHolder redoes
 * everything each time a holder is reused, including fresh click listeners that capture the
 * current item. User actions from the card, the reminder view and the contact label all go to one
 * ItemClickListener, which may be null and is checked before every call.
 */
package com.zenvevio.chat.apad.home.ui.binder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.home.model.bean.LessonReminderBean;
import com.zenvevio.chat.apad.home.model.bean.TestLessonBookingInfo;
import com.zenvevio.chat.apad.home.ui.view.IOnClickListener;
import com.zenvevio.chat.apad.home.ui.view.LessonReminderView;
import com.zenvevio.chat.library.utils.encrypt.RSA;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.chat.library.widgets.recyclerview.mutilType.BaseItemBinder;

/**
 * Item binder for TestLessonBookingInfo entries; the layout id and holder creation tell the
 * multi-type list how to inflate and wrap each card.
 */
public class TestClassBinder extends BaseItemBinder<TestLessonBookingInfo, TestClassBinder.ViewHolder> {
    private Context context;
    /**
     * Receiver of every card action; when it is null, clicks do nothing.
     */
    private ItemClickListener listener;

    public TestClassBinder(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_test_class;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(TestClassBinder.ViewHolder holder, TestLessonBookingInfo data) {
        if (data == null) {
            return;
        }
        // The reminder view's timing is stopped on every bind, before the state is applied, so a
        // reused holder does not keep running a previous item's timer. Only states 3 and 4 give it
        // new data afterwards.
        holder.homeReminderView.stopTiming();
        // State 1 shows only the booking panel and enables the first step. A state outside 1 to 4
        // matches no branch and leaves all panels and steps as the previous binding of this holder
        // set them.
        if (1 == data.getState()) {
            holder.bookingTitle.setText("领取试听课");
            holder.llBookingSuccess.setVisibility(View.GONE);
            holder.llBooking.setVisibility(View.VISIBLE);
            holder.llTestClassView.setVisibility(View.GONE);
            holder.auditionProcess01.setEnabled(true);
            holder.auditionProcess02.setEnabled(false);
            holder.auditionProcess03.setEnabled(false);
        } else if (2 == data.getState()) {
            holder.bookingTitle.setText("试听课报名成功");
            holder.llBooking.setVisibility(View.GONE);
            holder.llBookingSuccess.setVisibility(View.VISIBLE);
            holder.llTestClassView.setVisibility(View.GONE);
            holder.auditionProcess01.setEnabled(true);
            holder.auditionProcess02.setEnabled(false);
            holder.auditionProcess03.setEnabled(false);
        } else if(3 == data.getState()) {
            holder.bookingTitle.setText("掌小萌已为您预约试听课");
            holder.tipsTitle.setText("小提醒");
            holder.llBooking.setVisibility(View.GONE);
            holder.llBookingSuccess.setVisibility(View.GONE);
            holder.llTestClassView.setVisibility(View.VISIBLE);
            holder.tipsTitleMobileRl.setVisibility(View.VISIBLE);
            holder.tipsImg.setBackgroundResource(R.drawable.course_icon_tips);
            holder.tipsClassEndDes.setVisibility(View.GONE);
            // With tips [a, b, c], the two rows show a and b and c is not displayed. With [a],
            // only row one shows. With a null or empty list neither row is touched, so both keep
            // their visibility from an earlier bind.
            if (data.getTips() != null && data.getTips().size() > 0) {
                if (data.getTips().size() > 1) {
                    holder.tipsOneView.setVisibility(View.VISIBLE);
                    holder.tipsTwoView.setVisibility(View.VISIBLE);
                    holder.tipsOneDes.setText(data.getTips().get(0));
                    holder.tipsTwoDes.setText(data.getTips().get(1));

                    holder.tipsTwoDes.setVisibility(View.VISIBLE);
                    holder.tipsTwoView.setVisibility(View.VISIBLE);
                } else {
                    holder.tipsOneView.setVisibility(View.VISIBLE);
                    holder.tipsOneDes.setText(data.getTips().get(0));
                    holder.tipsTwoView.setVisibility(View.GONE);
                }
            }
            // Both detailed states build a fresh LessonReminderBean from the item, so the
            // precondition in initLessonInfo applies here.
            holder.homeReminderView.setData(initLessonInfo(data), "test-lesson", "audition");
            holder.auditionProcess01.setEnabled(false);
            holder.auditionProcess02.setEnabled(true);
            holder.auditionProcess03.setEnabled(false);
        } else if (4 == data.getState()) {
            holder.bookingTitle.setText(data.getTeacherName()+"老师的课程你还喜欢吗？");
            holder.tipsTitle.setText(data.getTeacherName()+"老师的课程你还喜欢吗？");
            holder.llBooking.setVisibility(View.GONE);
            holder.llBookingSuccess.setVisibility(View.GONE);
            holder.llTestClassView.setVisibility(View.VISIBLE);
            holder.tipsTitleMobileRl.setVisibility(View.GONE);
            holder.tipsImg.setBackgroundResource(R.drawable.course_icon_like);
            holder.tipsOneView.setVisibility(View.GONE);
            holder.tipsTwoView.setVisibility(View.GONE);
            holder.tipsClassEndDes.setVisibility(View.VISIBLE);
            holder.homeReminderView.setData(initLessonInfo(data), "test-lesson", "audition");
            holder.auditionProcess01.setEnabled(false);
            holder.auditionProcess02.setEnabled(false);
            holder.auditionProcess03.setEnabled(true);
        }
        // Set on every bind, replacing the listener from the holder's previous item. Each handled
        // reminder code passes the clicked object to one listener method, but only when it is a
        // LessonReminderBean; other codes are ignored.
        holder.homeReminderView.setOnClickListener(new IOnClickListener() {
            @Override
            public void onViewClick(int reminderState, Object obj) {
                switch (reminderState) {
                    case 16:
                        if (null != listener && obj instanceof LessonReminderBean) {
                            listener.goToClass(((LessonReminderBean) obj));
                        }
                        break;
                    case 17:
                        if (null != listener && obj instanceof LessonReminderBean) {
                            listener.goToReplay(((LessonReminderBean) obj));
                        }
                        break;
                    case 18:
                        if (null != listener && obj instanceof LessonReminderBean) {
                            // Only the ended lesson's report URL is passed on, not the bean
                            // itself.
                            listener.goToReport(((LessonReminderBean) obj).getEndedLesson().getLessonReportUrl());
                        }
                        break;
                    case 21:
                        if (null != listener && obj instanceof LessonReminderBean) {
                            listener.goToPreview(((LessonReminderBean) obj));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        holder.ivAudition.setOnClickListener(v -> {
            if (listener != null) {
                listener.bookingLesson();
            }
        });
        // The lambda captures this bind's data, so the number sent belongs to the current item.
        // When the item sets the flag, the stored mobile is decoded with the RSA public key before
        // being passed on; otherwise it is passed unchanged.
        holder.tipsTitleMobile.setOnClickListener(v -> {
            if (listener != null) {
                listener.teacherMobile(data.getSellerName(), data.isNeedRSASellerMobile() ? RSA.decodeByPublicKey(data.getSellerMobile()) : data.getSellerMobile());
            }
        });
    }

    /**
     * Copies the lesson fields of the booking info into a new LessonReminderBean, the type
     * LessonReminderView.setData takes. The booking state is carried over as the reminder state.
     */
    private LessonReminderBean initLessonInfo(TestLessonBookingInfo data) {
        LessonReminderBean lessonReminderBean = new LessonReminderBean();
        lessonReminderBean.setState(data.getState());
        lessonReminderBean.setKnowledgeName(data.getKnowledgeName());
        lessonReminderBean.setSubjectText(data.getSubjectText());
        lessonReminderBean.setSubject(data.getSubject());
        lessonReminderBean.setLessonStartTimeText(data.getLessonStartTimeText());
        lessonReminderBean.setLessonStartTime(data.getLessonStartTime());
        lessonReminderBean.setLessonEndTime(data.getLessonEndTime());
        lessonReminderBean.setTeacherName(data.getTeacherName());
        lessonReminderBean.setUnstartLesson(data.getUnstartLesson());
        lessonReminderBean.setEndedLesson(data.getEndedLesson());
        lessonReminderBean.setTeacherPic(data.getTeacherPic());
        lessonReminderBean.setLessonUid(data.getLessonUid());
        lessonReminderBean.setLessonId(data.getLessonId());
        // getUnstartLesson is dereferenced here, so the item must carry a non-null value whenever
        // state 3 or 4 is bound.
        lessonReminderBean.setPreBtnState(data.getUnstartLesson().getPreBtnState());//动态配置预习按钮
        return lessonReminderBean;
    }

    /**
     * Actions the card reports outward: booking from the first panel, contact from the details
     * panel, and class, replay, report and preview from the reminder view.
     */
    public interface ItemClickListener {
        void bookingLesson();

        void goToClass(LessonReminderBean lessonReminderBean);

        void goToReport(String reportUrl);
        void teacherMobile(String sellerName, String mobile);
        void goToReplay(LessonReminderBean lessonReminderBean);

        void goToPreview(LessonReminderBean lessonReminderBean);
    }

    /**
     * The fields are package-private and annotated so the companion binding class can assign them
     * by id when the holder is created.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.booking_title)
        TextView bookingTitle;
        @BindView(R.id.ll_booking)
        ConstraintLayout llBooking;
        @BindView(R.id.iv_audition)
        ImageView ivAudition;
        @BindView(R.id.ll_booking_success)
        ConstraintLayout llBookingSuccess;
        @BindView(R.id.ll_test_class_view)
        LinearLayout llTestClassView;
        @BindView(R.id.tips_title)
        TextView tipsTitle;
        @BindView(R.id.tips_img)
        ImageView tipsImg;
        @BindView(R.id.tips_title_mobile)
        TextView tipsTitleMobile;
        @BindView(R.id.tips_title_mobile_rl)
        RelativeLayout tipsTitleMobileRl;
        @BindView(R.id.tips_one_view)
        RelativeLayout tipsOneView;
        @BindView(R.id.tips_one_des)
        TextView tipsOneDes;
        @BindView(R.id.tips_two_view)
        RelativeLayout tipsTwoView;
        @BindView(R.id.tips_two_des)
        TextView tipsTwoDes;
        @BindView(R.id.tips_class_end_des)
        TextView tipsClassEndDes;
        @BindView(R.id.homeReminderView)
        LessonReminderView homeReminderView;
        @BindView(R.id.audition_process01)
        TextView auditionProcess01;
        @BindView(R.id.audition_process02)
        TextView auditionProcess02;
        @BindView(R.id.audition_process03)
        TextView auditionProcess03;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
