/*
 * Shows the in-lesson online help form. It has a fixed list of ten audio/video problem choices
 * that toggle when tapped, a free-text box with a countdown label, and submit, cancel and back
 * actions. On submit, the selected choices and the typed text are joined into one question string
 * and posted as a SubmitQuestionEvent on the event bus. Tapping the third or fifth choice while
 * the matching lesson status allows it opens a confirm prompt instead, which can post an event to
 * turn on the microphone or camera. Every exit path either clears WorkOrderFractory's dialog stack
 * or pops it.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.aiLesson.AILessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.CurrentLessonActivity;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.CameraStatus;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.OnLineHelpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.SubmitQuestionEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenCameraEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenVoiceEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.onewithone.LessonStatus;
import com.zenvevio.chat.apad.widgets.CustomTextView;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.customview.ToastDialog;
import com.zenvevio.chat.library.dependence.customview.dialog.CommonDialogStyle;
import com.zenvevio.chat.library.dependence.customview.dialog.WithoutFoxDialog;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerAdapter;
import com.zenvevio.chat.library.widgets.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OnLineHelpNewDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.feedback_edit)
    EditText feedback_edit;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.cancle)
    TextView tvCancle;
    @BindView(R.id.rl_online_back)
    RelativeLayout rlOnlineBack;

    /**
     * Filled by initData and shared by the adapter, the item click handler and the submit handler,
     * so adapter positions index straight into this list.
     */
    private List<OnlineHelpData> mDatas;
    private boolean isShowBack;
    /**
     * Holds the text of the last selected choice, or stays empty when none is selected;
     * updateSubmit only checks whether it is empty.
     */
    private String tempTextStr = "";
    private OnlineHelpAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.course_help_online;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            // The window gets a transparent background and a fixed size taken from the x660 and
            // x550 dimension resources.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(getResources().getDimensionPixelOffset(R.dimen.x660),
                    getResources().getDimensionPixelOffset(R.dimen.x550));
        }

        if (getArguments() != null) {
            // With no arguments the back row keeps whatever visibility the layout gives it.
            isShowBack = getArguments().getBoolean("isShowBack", false);

            if (isShowBack) {
                rlOnlineBack.setVisibility(View.VISIBLE);
            } else {
                rlOnlineBack.setVisibility(View.GONE);
            }


        }

        // Submit starts disabled because nothing is selected or typed yet; only updateSubmit
        // enables it again.
        tvSubmit.setEnabled(false);
        // initData has to run before initRecyclerView, because the adapter is built from mDatas.
        initData();
        initRecyclerView();
        initFeedback();
    }

    private void initFeedback() {
        feedback_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                // Show how many of the 200 characters are still available
                tvCount.setText(String.valueOf(200 - text.length() + ("/200")));
                // For example, 15 typed characters show "185/200"; every edit also refreshes the
                // submit button state.
                updateSubmit();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The box takes no focus until it is first touched; the touch listener returns false, so
        // the EditText still handles that same touch.
        feedback_edit.setFocusable(false);
        feedback_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                feedback_edit.setFocusable(true);
                feedback_edit.setFocusableInTouchMode(true);
                return false;
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each selected choice is appended with "。" after it, then the typed text follows,
                // so choices one and three plus "ok" give "1.双方都相互听不到。3.我可以听到对方，对方听不到我。ok".
                String sentStr = "";
                for (OnlineHelpData data : mDatas) {
                    if (data.isSelect) {
                        sentStr += (data.getStr() + "。");
                    }
                }

                sentStr += feedback_edit.getText().toString();

                if (getActivity() instanceof AILessonActivity) {
                    // Only the AI lesson screen logs a submit analytics event.
                    AgentHelper.onEvent(getContext(), "ST_tskkt_zxbz_tj");
                } else if (getActivity() instanceof CurrentLessonActivity) {
                }


                // An empty result shows a toast and keeps the dialog open without posting
                // anything.
                if (StringUtils.isEmpty(sentStr)) {

                    ToastDialog.showToast(getContext(), "请选择或输入您现在遇到的问题。谢谢!");

                    return;
                }
                dismiss();

                // clearAll drops the dialog stack and also posts OnLineHelpEvent(false), before
                // the question event is sent.
                WorkOrderFractory.getInstance().clearAll();

                EventBusHelper.post(new SubmitQuestionEvent(sentStr));

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                WorkOrderFractory.getInstance().clearAll();
            }
        });

        rlOnlineBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                // Back closes this dialog and lets WorkOrderFractory drop the top stack entry and
                // bring back the dialog beneath it.
                WorkOrderFractory.getInstance().popDialog();
            }
        });

    }

    private void updateSubmit() {

        // Submit is enabled once any choice is selected or any text is typed; otherwise it is
        // disabled and given the bg_round_25_f7a6a7 background.
        if (StringUtils.isEmpty(tempTextStr) && StringUtils.isEmpty(feedback_edit.getText().toString())) {
            tvSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_round_25_f7a6a7));
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_round_25_ef4c4f));
            tvSubmit.setEnabled(true);

        }

    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OnlineHelpAdapter(getContext(), mDatas);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object entity) {

                // Positions follow initData's order, so index 2 is the third choice and index 4
                // the fifth; when MY_MUTE_STATUS equals 0, or the camera status is closed, the row
                // is not toggled and a prompt opens instead.
                if (position == 2 && LessonStatus.MY_MUTE_STATUS == 0) {

                    showDialog(1);

                } else if (position == 4 && LessonStatus.MY_CAMERA_STATUS == CameraStatus.MY_CAMERA_STATUS_CLOSE) {
                    showDialog(2);
                } else {
                    // Any other tap flips that row's selection and redraws the whole list.
                    if (mDatas.get(position).isSelect) {
                        mDatas.get(position).setSelect(false);
                    } else {
                        mDatas.get(position).setSelect(true);
                    }

                    adapter.notifyDataSetChanged();

                    // Rescanning leaves tempTextStr holding the text of the last selected row, or
                    // empty if no row is selected.
                    tempTextStr = "";

                    for (OnlineHelpData data : mDatas) {
                        if (data.isSelect) {
                            tempTextStr = data.getStr();
                        }
                    }
                    updateSubmit();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    private void showDialog(int flag) {

        // Flag 1 selects the microphone prompt; any other value selects the camera prompt.
        final boolean isVoice = flag == 1 ? true : false;

        String msg = isVoice ? "对方听不到你说话\n可能是你的麦克风处于关闭状态" : "对方看不到你视频\n可能是你的摄像头处于关闭状态";

        CommonDialogStyle style = new CommonDialogStyle.StyleBuilder()
                .setTitle("温馨提示")
                .setHasTitle(true)
                .setContentText(msg)
                .setBtnleftText("取消")
                .setHasLeftBtn(true)
                .setBtnRightText("打开并回课堂")
                .setBtnRightColor(R.color.color_EF4C4F)
                .setGravity(Gravity.CENTER)
                .build();

        new WithoutFoxDialog(getContext(), style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Confirming closes the prompt and this dialog and clears the dialog stack, then
                // posts the open event and another OnLineHelpEvent(false) after the one clearAll
                // already sent.
                dialog.cancel();
                dismiss();

                WorkOrderFractory.getInstance().clearAll();

                if (isVoice) {
                    // 打开声音 -> 界面操作
                    EventBusHelper.post(new OpenVoiceEvent());
                } else {
                    // 打开摄像头
                    EventBusHelper.post(new OpenCameraEvent());
                }

                EventBusHelper.post(new OnLineHelpEvent(false));
            }
        }).show();
    }


    private void initData() {
        // The click handler's position checks depend on this order; inserting or moving entries
        // changes which rows open the microphone or camera prompt.
        mDatas = new ArrayList<>();
        mDatas.add(new OnlineHelpData("1.双方都相互听不到"));
        mDatas.add(new OnlineHelpData("2.双方都相互看不到"));
        mDatas.add(new OnlineHelpData("3.我可以听到对方，对方听不到我"));
        mDatas.add(new OnlineHelpData("4.对方可以听到我，我听不到对方"));
        mDatas.add(new OnlineHelpData("5.我可以看到对方，对方看不到我"));
        mDatas.add(new OnlineHelpData("6.对方可以看到我，我看不到对方"));
        mDatas.add(new OnlineHelpData("7.对方显示我不在线"));
        mDatas.add(new OnlineHelpData("8.一直在加载"));
        mDatas.add(new OnlineHelpData("9.对方画线，写字看不到"));
        mDatas.add(new OnlineHelpData("10.感觉卡，声音断断续续"));
    }

    class OnlineHelpAdapter extends BaseRecyclerAdapter<OnlineHelpData> {

        Context context;

        public OnlineHelpAdapter(Context context, List<OnlineHelpData> list) {
            super(context, list);
            this.context = context;
        }

        @Override
        public BaseViewHolder onCreate(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.online_help_item_new, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBind(BaseViewHolder holder, int position, OnlineHelpData entity) {

            // Each row shows its text and marks the text view selected or not according to
            // isSelect.
            if (holder instanceof MyViewHolder) {
                MyViewHolder holderItem = (MyViewHolder) holder;

                holderItem.checkBox.setText(entity.getStr());
                if (entity.isSelect) {
                    holderItem.checkBox.setSelected(true);
                } else {
                    holderItem.checkBox.setSelected(false);
                }


            }
        }

        /**
         * Its checkBox field is assigned from R.id.tv_text by the matching view-binding class.
         */
        class MyViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_text)
            CustomTextView checkBox;

            MyViewHolder(View itemView) {
                super(itemView);

            }
        }
    }


    class OnlineHelpData {

        /**
         * Starts false and is read directly by the fragment and the adapter, which Java allows for
         * a private field of an inner class.
         */
        private boolean isSelect;
        private String str;


        public OnlineHelpData(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
