/*
 * Lists lessons that have finished downloading for offline use. onBind fills each row from a
 * ModelWrapper, showing a check box in edit mode and a badge for debug or evaluation lessons.
 * ViewHolder.onClick then takes one of two paths. While editing, it toggles the row's selection
 * and updates the delete counter on the owning DownLoadedFrg. Otherwise it opens the courseware or
 * the recorded video once storage read permission is granted. The wrapper's isEdit and isChecked
 * flags are the state shared by the fragment, the binding pass and the click handler.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldetec.download.DownLoadManager;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.course.model.bean.CourseDoc;
import com.zenvevio.chat.apad.course.ui.activity.ShowCoursewareActivity;
import com.zenvevio.chat.apad.currentlesson.playback.ReviewLessonActivity;
import com.zenvevio.chat.apad.usercenter.offlinecenter.presenter.OfflineCenterPresenter;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadedFrg;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.LessonInfoDaoHelper;
import com.zenvevio.chat.apad.utils.ZMPermission;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.dependence.constants.AppConstants;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRcyAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;
import com.zenvevio.lib.base.model.FileUtils;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BaseRcyAdapter<ModelWrapper<LessonInfoBean>, DownloadedAdapter.ViewHolder> {

    /**
     * Owning fragment; onClick reads its presenter, data and delete label, and the edit-mode
     * toggle is skipped when this is null.
     */
    DownLoadedFrg downLoadedFrg;

    public DownloadedAdapter(List<ModelWrapper<LessonInfoBean>> datas, DownLoadedFrg downLoadedFrg) {
        super(datas);
        this.downLoadedFrg = downLoadedFrg;
    }

    @Override
    public DownloadedAdapter.ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ModelWrapper<LessonInfoBean> model) {
        LessonInfoBean item = model.model;
        holder.item = item;
        holder.data = model;
        holder.iv_check.setVisibility(model.isEdit ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(item.knowledgeName);

        // Time label is the day text for the start time, two spaces, then the start-to-end slot.
        holder.tv_time.setText(TimeUtils.getDateTodayChineseDay(item.startTime) +
                "  " + TimeUtils.getTimeSlot(item.getStartTime(),item.getEndTime()));

        // type wins; lessonType is used only when type is null.
        setIvCourse(holder.iv_couse, item.type == null ? item.lessonType : item.type);

        holder.tv_subject.setText(item.subjectText);
        // With no subjectColor the label's background is left as it was.
        if (item.subjectColor != null) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_subject, item.subjectColor);
        }

        if (model.isEdit) {
            // Only set in edit mode; outside it the check box is GONE, so its background does not
            // matter.
            holder.iv_check.setBackgroundResource(model.isChecked ? R.drawable.btn_selected : R.drawable.btn_default);
        }
    }

    /**
     * Each badge matches either the English code or its Chinese label; for example "test-lesson"
     * shows the evaluation badge. Any other value, including null, hides the badge with INVISIBLE,
     * so the row keeps its layout space.
     */
    private void setIvCourse(ImageView iv_couse, String type) {
        if ("debug-lesson".equals(type)
                || "调试课".equals(type)) {
            iv_couse.setImageResource(R.drawable.img_subscript_debug);
            iv_couse.setVisibility(View.VISIBLE);
        } else if ("test-lesson".equals(type)
                || "测评课".equals(type)) {
            iv_couse.setImageResource(R.drawable.img_subscript_evaluation);
            iv_couse.setVisibility(View.VISIBLE);
        } else {
            iv_couse.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Non-static so the click handler can reach downLoadedFrg.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_knowledge_name)
        TextView tv_name;

        @BindView(R.id.tv_subject)
        TextView tv_subject;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_right)
        TextView tv_video;

        @BindView(R.id.tv_left)
        TextView tv_doc;

        @BindView(R.id.iv_check)
        ImageView iv_check;

        @BindView(R.id.iv_couse)
        ImageView iv_couse;

        /**
         * data carries the edit and check flags and item is its lesson; onBind sets both before
         * any click can arrive.
         */
        ModelWrapper<LessonInfoBean> data;
        LessonInfoBean item;

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both labels share this handler. In edit mode, a tap on either label toggles the row's
         * check instead of opening content. The presenter then recounts the checked rows and
         * writes the count into the fragment's delete label.
         */
        @OnClick({R.id.tv_left, R.id.tv_right})
        public void onClick(View v) {
            if (data.isEdit && downLoadedFrg != null) {
                data.isChecked = !data.isChecked;
                iv_check.setBackgroundResource(data.isChecked ? R.drawable.btn_selected : R.drawable.btn_default);
                downLoadedFrg.getPresenter().setDelText(downLoadedFrg.tv_delete, downLoadedFrg.getPresenter().getCheckNum(downLoadedFrg.getData()));
                // Returning here keeps a tap in edit mode from also opening courseware or video.
                return;
            }
            switch (v.getId()) {
                case R.id.tv_left://课件
                    // A lesson with fileType 2 and an empty doc list is stopped here with the
                    // not-updated dialog, before any permission request.
                    if (item.getFileType() == 2 && ListUtils.isEmpty(item.getCourseDoc())) {
                        // 老师还未更新课件的解释
                        showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
                        return;
                    }
                    // granted runs only once READ_EXTERNAL_STORAGE is held, so every file check
                    // and screen launch below waits for it.
                    new ZMPermission().request(getContext(), new DownLoadManager.PermissionCallBack() {
                        @Override
                        public void granted() {
                            AgentHelper.onEvent(getContext(), "4_unlinecenter_kejian");
                            //默认课件保存路径
                            String path = AppConstants.getSubjectDic + item.getUid() + "/" + "imagecache";
                            // A non-empty doc list opens the viewer directly. Otherwise the lesson
                            // must be marked complete by LessonInfoDaoHelper and its folder must
                            // contain a file. A lesson that is not complete gets the no-download
                            // dialog.
                            if (!ListUtils.isEmpty(item.getCourseDoc())) {
                                // lessonId takes precedence; a blank one falls back to the numeric
                                // id as text, e.g. id 42 becomes "42".
                                String uuid = StringUtils.isBlank(item.getLessonId()) ? item.getId() + "" : item.getLessonId();
                                ShowCoursewareActivity.startReview(getContext(), path, item.classType, item.getCourseDoc(), item.getUid(), uuid);
                            } else if (LessonInfoDaoHelper.isComplete(item.getUid())) {
                                if (FileUtils.isFolderExistFile(path)) {
                                    String uuid = StringUtils.isBlank(item.getLessonId()) ? item.getId() + "" : item.getLessonId();
                                    ShowCoursewareActivity.startReview(getContext(), path, item.classType, item.getCourseDoc(), item.getUid(), uuid);
                                } else {
                                    // 老师还未更新课件的解释
                                    showConfirmationDialog(getString(R.string.teacher_not_update_lesson));
                                }
                            } else {
                                //没下载
                                showConfirmationDialog(getString(R.string.you_have_no_lesson_need_to_download));
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case R.id.tv_right://视频，客户端状态为 "3" 时录像已合成
                    new ZMPermission().request(getContext(), new DownLoadManager.PermissionCallBack() {
                        @Override
                        public void granted() {
                            // Any clientState other than exactly "3", including null, shows the
                            // still-composing message and opens nothing.
                            if (!"3".equals(item.getClientState())) {
                                showConfirmationDialog("录像正在合成，休息一会再来看吧。");
                            } else {
                                AgentHelper.onEvent(getContext(), "4_unlinecenter_video");
                                // Fresh lists are built so the player always receives non-null
                                // lists, even when the lesson has no URLs or docs.
                                ArrayList<String> videoList = new ArrayList<>();
                                if (!ListUtils.isEmpty(item.getFileUrl())) {
                                    videoList.addAll(item.getFileUrl());
                                }
                                ArrayList<String> pptList = new ArrayList<>();
                                if (!ListUtils.isEmpty(item.getCourseDoc())) {
                                    // Only docs of type 1 contribute their ppt pages, appended in
                                    // doc order.
                                    for (CourseDoc bean : item.getCourseDoc()) {
                                        if (bean.getType() == 1) {
                                            pptList.addAll(bean.getPptDocContents());
                                        }
                                    }
                                }
                                // Stays empty rather than null when no teacher is attached.
                                String teacherName = "";
                                if (item.getTeacher() != null) {
                                    teacherName = item.getTeacher().getName();
                                }

                                String uuid = StringUtils.isBlank(item.getLessonId()) ? item.getId() + "" : item.getLessonId();
                                ReviewLessonActivity.openCurrentLessonActivity(getContext(), item.getUid(), uuid,
                                        TimeUtils.dealTime(item.getStartTime()), item.getCourseName(), item.getType(), teacherName,
                                        item.getFileType(), item.getClassType(), videoList, pptList);

                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
        }

        private String getString(int resId) {
            return getContext().getString(resId);
        }

        /**
         * Builds a one-button dialog whose button only dismisses it.
         */
        private void showConfirmationDialog(String text) {
            new ConfirmationDialog.Builder(getContext())
                    .setDesc(text)
                    .setSureButton(getContext().getString(R.string.i_know), new ConfirmationDialog.OnSureClickListener() {
                        @Override
                        public void onClick(ConfirmationDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_downloaded;
    }

}
