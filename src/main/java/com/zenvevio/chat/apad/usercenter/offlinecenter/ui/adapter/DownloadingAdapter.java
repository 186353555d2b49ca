/*
 * Shows lessons that are still downloading, each with a progress bar and a status line. onBind
 * draws a row from the stored model and its numeric state. The ViewHolder overrides BaseLoadHolder
 * callbacks to update the same views live as the download advances. Each of these callbacks leaves
 * the views alone while the owning DownLoadingFrg is in edit mode. On completion the row is
 * removed from the shared data list. The fragment then refreshes storage and the start/pause-all
 * label, and resets the title bar and shows its empty view once no rows remain.
 */
package com.zenvevio.chat.apad.usercenter.offlinecenter.ui.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldetec.download.Params;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.LessonInfoBean;
import com.zenvevio.chat.apad.bean.ModelWrapper;
import com.zenvevio.chat.apad.dl.ZMDownloadConstanst;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadAdapter;
import com.zenvevio.chat.apad.dl.recyclerview.BaseLoadHolder;
import com.zenvevio.chat.apad.usercenter.offlinecenter.ui.DownLoadingFrg;
import com.zenvevio.chat.apad.utils.GradientDrawableUtil;
import com.zenvevio.chat.apad.utils.ZMActivityManager;
import com.zenvevio.lib.base.utils.TimeUtils;

import java.util.List;

public class DownloadingAdapter extends BaseLoadAdapter<ModelWrapper<LessonInfoBean>, DownloadingAdapter.ViewHolder> {

    /**
     * Supplies callBacks to the base adapter, and its isEdit flag gates every live view update in
     * the holder.
     */
    public DownLoadingFrg loadingFrg;

    /**
     * Both are resolved once in the constructor and used as tints for the progress drawable.
     */
    private int color_999999;
    private int color_EF4C4F;

    public DownloadingAdapter(List<ModelWrapper<LessonInfoBean>> datas, DownLoadingFrg loadingFrg) {
        // loadingFrg is dereferenced here, so a null fragment fails at construction.
        super(datas, loadingFrg.callBacks);
        this.loadingFrg = loadingFrg;

        // Colours are read through the context that ZMActivityManager holds, not through a view.
        color_999999 = ZMActivityManager.getInstance().getContext().getResources().getColor(R.color.color_999999);
        color_EF4C4F = ZMActivityManager.getInstance().getContext().getResources().getColor(R.color.color_EF4C4F);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ModelWrapper<LessonInfoBean> wrapperModel) {
        LessonInfoBean model = wrapperModel.model;

        holder.tv_name.setText(model.knowledgeName);
        holder.iv_check.setVisibility(wrapperModel.isEdit ? View.VISIBLE : View.GONE);

        holder.tv_time.setText(TimeUtils.getDateTodayChineseDay(model.startTime) +
                "  " + TimeUtils.getTimeSlot(model.getStartTime(),model.getEndTime()));

        setIvCourse(holder.iv_couse, model.type == null ? model.lessonType : model.type);

        holder.tv_subject.setText(model.subjectText);
        if (model.subjectColor != null) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_subject, model.subjectColor);
        }

        if (wrapperModel.isEdit) {
            holder.iv_check.setBackgroundResource(wrapperModel.isChecked ? R.drawable.btn_selected : R.drawable.btn_default);
        }

        //设置进度
        holder.pb_load.setProgress((int) model.progress);
        //设置状态并且处理文字颜色
        if (model != null) {
            // States 4 (waiting) and 8 (paused) get a grey bar. State 16 shows model.speed and 32
            // a failure text, both on a color_EF4C4F bar. States 128 and 256 show the thaw texts
            // in color_333333 and then hide the bar. Any other state leaves the status views as
            // they were.
            switch (model.state) {
                case 4:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, "等待中", true, R.color.color_999999);
                    break;
                case 16:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, model.speed, false, R.color.color_999999);
                    break;
                case 32:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, "下载失败", false, R.color.color_EF4C4F);
                    break;
                case 8:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, "已暂停", true, R.color.color_999999);
                    break;
                case 128:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, ZMDownloadConstanst.THAWING_TEXT, false, R.color.color_333333);
                    // Must follow setStateTextAndBg, which always makes the bar visible.
                    holder.pb_load.setVisibility(View.GONE);
                    break;
                case 256:
                    setStateTextAndBg(holder.tv_state, holder.pb_load, ZMDownloadConstanst.THAW_ERROR_TEXT, false, R.color.color_333333);
                    holder.pb_load.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Same rule as the finished list: the English code or its Chinese label picks the badge, and
     * anything else is INVISIBLE.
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
     * isGray picks the bar tint and textColorResId picks the text colour, independently. The bar is always
     * made visible.
     */
    private void setStateTextAndBg(TextView tvState, ProgressBar proBarLoad, String text, boolean isGray, int textColorResId) {
        tvState.setText(text);
        tvState.setTextColor(getColor(textColorResId));
        proBarLoad.setVisibility(View.VISIBLE);
        Drawable filledDrawable = proBarLoad.getProgressDrawable();
        // SRC_ATOP recolours only the drawn pixels of the progress drawable, so the filled part
        // takes the grey or color_EF4C4F tint.
        filledDrawable.setColorFilter(isGray ? color_999999 : color_EF4C4F, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Non-static so the callbacks reach loadingFrg, the tint colours and the adapter's data list.
     */
    class ViewHolder extends BaseLoadHolder {
        @BindView(R.id.tv_knowledge_name)
        TextView tv_name;

        @BindView(R.id.tv_state)
        TextView tv_state;

        @BindView(R.id.progressbar)
        ProgressBar pb_load;

        @BindView(R.id.tv_subject)
        TextView tv_subject;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.iv_check)
        ImageView iv_check;

        @BindView(R.id.iv_couse)
        ImageView iv_couse;

        public ViewHolder(View itemView) {
            super(itemView);
            //设置背景Drable
            Drawable filledDrawable = new ClipDrawable(GradientDrawableUtil.getDrawable(R.color.color_999999), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            pb_load.setProgressDrawable(filledDrawable);
        }

        @Override
        public void ready(LessonInfoBean itemModel, Params params, String stringSize) {
            if (!loadingFrg.isEdit) {
                setStateTextAndBg(tv_state, pb_load, stringSize, true,R.color.color_999999);
            }
        }

        @Override
        public void onPause(LessonInfoBean itemModel, String curProgress) {
            if (!loadingFrg.isEdit) {
                setStateTextAndBg(tv_state, pb_load, curProgress, true,R.color.color_999999);
            }
        }

        @Override
        public void onError(LessonInfoBean itemModel, Throwable errortMsg, String error) {
            if (!loadingFrg.isEdit) {
                setStateTextAndBg(tv_state, pb_load, error, false,R.color.color_EF4C4F);
                item.isDownLoad = true;
            }
        }

        @Override
        public void onThaw(boolean isThaw, String errorMsg) {
            // Base handling runs even in edit mode; only the view update below is skipped.
            super.onThaw(isThaw, errorMsg);
            if (!loadingFrg.isEdit) {
                setStateTextAndBg(tv_state, pb_load, errorMsg, false, R.color.color_333333);
                pb_load.setVisibility(View.GONE);
                item.isDownLoad = true;
            }
        }

        @Override
        public void onProgress(LessonInfoBean itemModel, float progress, String SpeedString, String curProgress, String stringSize) {
            if (!loadingFrg.isEdit) {
                // The color_EF4C4F tint is reapplied on each tick because a ready or pause call
                // may have left the bar grey.
                pb_load.getProgressDrawable().setColorFilter(color_EF4C4F, PorterDuff.Mode.SRC_ATOP);
                tv_state.setText(stringSize);
                tv_state.setTextColor(color_999999);
                pb_load.setProgress((int) progress);
            }
        }

        @Override
        public void onCompleted(LessonInfoBean itemModel, String stringSize) {
            if (!loadingFrg.isEdit) {
                // Removes the row at the holder's current position, then refreshes the
                // start/pause-all label from whether any download remains.
                notifyItemRemove(getAdapterPosition());
                loadingFrg.setStartPauseAllText(!loadingFrg.isNoLoading());
            }
        }

        /**
         * Storage is refreshed first in every case. Removal happens only while the given
         * position lies inside the list; getAdapterPosition is -1 once the holder is
         * detached.
         */
        public void notifyItemRemove(int position) {
            loadingFrg.setStorage();
            if (position >= 0 && position < getDatas().size()) {
                getDatas().remove(position);
                notifyItemRemoved(position);
            }
            // Checked even when nothing was removed, so an already-empty list still resets the
            // title bar and shows the empty view.
            if (getDatas().size() == 0) {
                loadingFrg.getPresenter().setTitleRight(loadingFrg.offLineCenterFrg, false, false, false);
                loadingFrg.showEmpty();
            }
        }

        @Override
        public void notifyItemRemove(String uid) {
            // Linear search by uid that stops at the first match, so only one row goes even if
            // uids repeat. With no match, nothing is removed and storage is not refreshed.
            for (int i = 0; i < getDatas().size(); i++) {
                if (TextUtils.equals(getDatas().get(i).model.uid, uid)) {
                    notifyItemRemove(i);
                    break;
                }
            }
            // Runs whether or not a row matched.
            loadingFrg.setStartPauseAllText(!loadingFrg.isNoLoading());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_downloading;
    }
}
