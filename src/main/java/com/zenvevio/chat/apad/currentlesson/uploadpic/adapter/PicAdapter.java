/*
 * Shows lesson pictures in a recycler list, where each row is either a saved picture record read
 * from the database or a picture that is uploading, has failed, or has finished uploading.
 * onCreate inflates the same row layout for every holder. onBind reads the fields of whichever
 * item type it gets, loads the local image, wires the row's buttons and switches its panels by
 * item type and upload status. Cancel and delete post the item on the event bus, delete also
 * removes the record through DaoManager, and re-upload calls back into the hosting
 * UploadPicActivity. Analytics event names depend on the static classType and isImmersiveMode
 * fields of CurrentLessonActivity.
 */
package com.zenvevio.chat.apad.currentlesson.uploadpic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.uploadpic.UploadPicActivity;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.chat.apad.currentlesson.uploadpic.bean.UploadPicDataBean;
import com.zenvevio.chat.apad.db.DaoManager;
import com.zenvevio.chat.apad.db.entity.DownloadPicAddress;
import com.zenvevio.chat.apad.widgets.dialog.ConfirmationDialog;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.glide.ImageLoader;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.List;

public class PicAdapter extends BaseRecyclerAdapter<UpAndDownItemView>{
    public PicAdapter(Context context, List<UpAndDownItemView> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_upload_pic, parent, false);

        return new PicListViewHolder(view);
    }

    @Override
    public void onBind(BaseViewHolder holder, int position, final UpAndDownItemView data) {

        // The cast holds because onCreate only ever builds PicListViewHolder.
        final PicListViewHolder view = (PicListViewHolder) holder;

        // These are defaults for fields that only one item type carries: a DownloadPicAddress row
        // keeps uploadProgress and uploadStatus at 0, and an upload row keeps modify_time at the
        // current time.
        long modify_time = System.currentTimeMillis();

        int uploadProgress = 0;

        int uploadStatus = 0;

        String local_path = "";

        String url = "";

        String mobile = "";

        String lesson_uid = "";

        boolean isDownload = false;

        // 判断是从数据库查询的数据，还是从上传界面获得的数据
        if (data instanceof DownloadPicAddress) {
            lesson_uid = ((DownloadPicAddress) data).getLessonId();
            local_path = ((DownloadPicAddress) data).getLocal_path();
            url = ((DownloadPicAddress) data).getUrl();
            modify_time = ((DownloadPicAddress) data).getModify_time();
            // Visibility is set in both branches because holders are recycled, and a row could
            // otherwise keep the delete area of a previous item.
            view.deleteRelativeLayout.setVisibility(View.VISIBLE);

            isDownload = true;
        } else {
            // Any item that is not a DownloadPicAddress is treated as an UploadPicDataBean, so a
            // third UpAndDownItemView type would throw ClassCastException here.
            lesson_uid = ((UploadPicDataBean) data).getLessonUID();
            local_path = ((UploadPicDataBean) data).getLocal_path();
            url = ((UploadPicDataBean) data).getUrl();
            mobile = ((UploadPicDataBean) data).getMobile();
            uploadProgress = ((UploadPicDataBean) data).getUpload_progress();
            uploadStatus = ((UploadPicDataBean) data).getUpload_status();

            view.deleteRelativeLayout.setVisibility(View.GONE);

            isDownload = false;
        }

        // Listeners are set again on every bind, so each closure captures this row's data and
        // holder rather than those of an earlier item.
        view.cancelUploadByFailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap logs one event, chosen by whether classType is 0, plus a second event
                // when immersive mode is on, so a single tap can log two events.
                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(context, "2_sk_sctp_qxsc");
                } else {
                    AgentHelper.onEvent(context, "2_xbk_sctp_qxsc");
                }

                //沉浸式
                if (CurrentLessonActivity.isImmersiveMode) {
                    if (CurrentLessonActivity.classType == 0) {
                        AgentHelper.onEvent(context, "2_cjs_sk_sctp_qxsc");
                    } else {
                        AgentHelper.onEvent(context, "2_cjs_xbk_sctp_qxsc");
                    }
                }

                // Hides the retry panel at once and posts the upload item on the event bus,
                // leaving any further handling of the cancelled upload to the subscribers.
                view.retryLayout.setVisibility(View.GONE);
                EventBusHelper.post((UploadPicDataBean) data);
                System.out.println("我取消了上传");

            }
        });

        view.reUploadButotn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CurrentLessonActivity.classType == 0) {
                    AgentHelper.onEvent(context, "2_sk_sctp_cxsc");
                } else {
                    AgentHelper.onEvent(context, "2_xbk_sctp_cxsc");
                }

                //沉浸式
                if (CurrentLessonActivity.isImmersiveMode) {
                    if (CurrentLessonActivity.classType == 0) {
                        AgentHelper.onEvent(context, "2_cjs_sk_sctp_cxsc");
                    } else {
                        AgentHelper.onEvent(context, "2_cjs_xbk_sctp_cxsc");
                    }
                }

                // Resets the visible progress to 0% before retrying, so the row does not keep
                // showing the failed attempt's value until new progress arrives.
                view.retryLayout.setVisibility(View.GONE);
                // 还原进度
                view.upload_progress.setText("0%");
                view.progressBar.setProgress(0);
                // The progress text is shown again before the hosting activity is asked to upload
                // the same bean. The activity is reached by casting context to UploadPicActivity,
                // so any other context would fail that cast.
                view.upload_progress.setVisibility(View.VISIBLE);
                ((UploadPicActivity) context).retryUploadFile((UploadPicDataBean) data);
            }
        });


        // 加载图片
        ImageLoader.getInstance().loadRoundImage(local_path, R.drawable.bg_pic_default, context.getResources().getDimensionPixelSize(R.dimen.x4), view.upload_img);

        // 删除数据库中的指定图片地址字段
        view.deleteRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion asks for confirmation first; the cancel button only dismisses the
                // dialog.
                ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(context);
                builder.setTilte("提示");
                builder.setDesc("你确定要删除这张图片吗？");
                builder.setLeftButton(context.getString(R.string.cancel), new ConfirmationDialog.OnLeftClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.setRightButton(context.getString(R.string.sure), new ConfirmationDialog.OnRightClickListener() {
                    @Override
                    public void onClick(ConfirmationDialog dialog) {
                        // The delete area is only visible on DownloadPicAddress rows, which is
                        // what makes this cast hold. The record is removed from the database
                        // before the same object is posted, so subscribers receive an entity that
                        // is already gone from storage.
                        dialog.dismiss();

                        DaoManager.getDaoSession().getDownloadPicAddressDao()
                                .delete(((DownloadPicAddress) data));

                        EventBusHelper.post(data);

                        // 统计事件
                        if (CurrentLessonActivity.classType == 0) {
                            AgentHelper.onEvent(context, "2_sk_sctp_sc");
                        } else {
                            AgentHelper.onEvent(context, "2_xbk_sctp_sc");
                        }

                        if (CurrentLessonActivity.isImmersiveMode) {
                            if (CurrentLessonActivity.classType == 0) {
                                AgentHelper.onEvent(context, "2_cjs_sk_sctp_sc");
                            } else {
                                AgentHelper.onEvent(context, "2_cjs_xbk_sctp_sc");
                            }
                        }
                    }
                });
                builder.build().show();

            }
        });

        view.cancelUploadByUploadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the uploading panel and posts the bean, the same event that the
                // failed-upload cancel button sends.
                view.uploadingRelativeLayout.setVisibility(View.GONE);
                EventBusHelper.post((UploadPicDataBean) data);

            }
        });


        //图片是下载设置的地址的图片
        if (isDownload) {

            // Saved pictures never show the retry or uploading panels.
            view.retryLayout.setVisibility(View.GONE);
            view.uploadingRelativeLayout.setVisibility(View.GONE);
        } else {

            // 判断是UploadPicActivity跳转过来的数据
            // 一种就是上传失败，一种就是正在上传
            // 上传失败
            if (uploadStatus == -2) {
                // Status -2 marks a failed upload and shows only the retry panel.
                view.retryLayout.setVisibility(View.VISIBLE);
                view.uploadingRelativeLayout.setVisibility(View.GONE);
            }

            //正在上传
            else if (uploadStatus == -1) {
                // Status -1 means the upload is in progress: with uploadProgress 40 the text reads
                // 上传图片中（40%） and the bar is set to 40.
                view.retryLayout.setVisibility(View.GONE);
                view.uploadingRelativeLayout.setVisibility(View.VISIBLE);
                view.upload_progress.setText("上传图片中（" + uploadProgress + "%）");
                view.progressBar.setProgress(uploadProgress);
                System.out.println("我正在输出uploadDataBean的数据：" + uploadProgress + " " + uploadStatus + " " + url);
            } else if (uploadStatus == 1) {
                // 已经上传完成
                view.retryLayout.setVisibility(View.GONE);
                // Status 1 is a finished upload and hides both panels; any other status value
                // changes neither panel.
                view.uploadingRelativeLayout.setVisibility(View.GONE);
            }
        }

    }

    class PicListViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_delete_pic)
        RelativeLayout deleteRelativeLayout;
        @BindView(R.id.rl_upload)
        RelativeLayout uploadingRelativeLayout;
        @BindView(R.id.rl_retry_upload)
        LinearLayout retryLayout;
        @BindView(R.id.btn_cancel_upload_by_fail)
        Button cancelUploadByFailButton;
        @BindView(R.id.btn_reupload)
        Button reUploadButotn;
        @BindView(R.id.btn_cancel_upload_by_uploading)
        Button cancelUploadByUploadingButton;
        @BindView(R.id.upload_pic_image)
        ImageView upload_img;
        @BindView(R.id.upload_pic_image_progress)
        TextView upload_progress;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;



        public PicListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
