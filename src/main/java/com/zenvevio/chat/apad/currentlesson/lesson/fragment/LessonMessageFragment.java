/*
 * Runs the in-lesson chat panel: on activity creation it reads lessonUid, classType and
 * isImmersiveMode from the arguments, loads that lesson's stored messages from the database into
 * the adapter and wires the input box. Typed text is sent through ZMLessonHelper's send manager,
 * while incoming ChatMessageBean events arrive on the main thread through EventBus, are saved with
 * the current lessonUid and appended to the list. The empty placeholder and the list swap
 * visibility in onStart, after a send and after each received message. The EventBus registration
 * made in onActivityCreated is undone in onDestroy, and input is capped at 100 characters.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.LessonMessageAdapter;
import com.zenvevio.chat.apad.db.LessonChatMessageUtils;
import com.zenvevio.chat.apad.db.entity.LessonChatMessage;
import com.zenvevio.chat.apad.user.UserHelper;
import com.zenvevio.chat.apad.user.UserInfoSp;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.dependence.basecomponents.BasicButterKnifeFragment;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;
import com.zenvevio.lib.analyes.chat.ChatMessageBean;
import com.zenvevio.lib.lesson.ZMLessonHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonMessageFragment extends BasicButterKnifeFragment {

    public static final String TAG = "LessonMessageFragment";

    @BindView(R.id.ll_message)
    LinearLayout                llMessage;       //消息布局
    @BindView(R.id.rv_lesson_message)
    BaseRecyclerView            rvLessonMessage;
    @BindView(R.id.et_message)
    EditText                    etMessage;         // 必须用代码来控制键盘弹出,而不是允许系统默认给出
    @BindView(R.id.ll_empty)
    LinearLayout                llEmpty;           //空view

    private LessonMessageAdapter lessonMessageAdapter;
    private String               lessonUid = ""; //课堂id
    private int                 classType;      //课程类型
    private boolean             isImmersiveMode = false;

    /**
     * Picks the layout from classType and isImmersiveMode as they stand at the call: 1 or 3 with
     * immersive mode gives the immersive layout, 1 or 3 without it gives the regular one, and any
     * other value (including the default 0) gives the single layout.
     */
    @Override
    protected int getLayoutId() {
        if (classType == 1 || classType == 3) {
            if (isImmersiveMode) {
                return R.layout.fragment_current_lesson_message_immersive;
            } else {
                return R.layout.fragment_current_lesson_message;
            }
        } else {
            return R.layout.fragment_current_lesson_message_single;
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.i(TAG, "onActivityCreated");
        // Registered here so onLessonChatMessage can start receiving; the matching unregister is
        // in onDestroy, so both calls must stay paired.
        EventBusHelper.register(this);

        // Without arguments the fields keep their defaults (empty lessonUid, classType 0, not
        // immersive); with arguments but no lessonUid key, getString returns null, and that null
        // is what queryAll and each saved message receive.
        Bundle dataBundle = getArguments();
        if (dataBundle != null) {
            lessonUid = dataBundle.getString("lessonUid");
            classType = dataBundle.getInt("classType");
            isImmersiveMode = dataBundle.getBoolean("isImmersiveMode", false);
        }

        // Immersive mode restyles only the input and its container and whitens the hint; the views
        // themselves come from whichever layout getLayoutId chose.
        if (isImmersiveMode) {
            etMessage.setBackgroundResource(R.drawable.bg_lesson_message_send_immersive);
            llMessage.setBackgroundResource(R.drawable.bg_lesson_message_immersive);
            etMessage.setHintTextColor(getResources().getColor(R.color.white));
        }

        // 从数据库中加载课堂聊天信息
        List<LessonChatMessage> lessonChatMessageList = LessonChatMessageUtils.queryAll(lessonUid);
        // The adapter starts from the database rows for this lesson; later rows are added one by
        // one through addData in onLessonChatMessage.
        lessonMessageAdapter = new LessonMessageAdapter(getContext(), lessonChatMessageList);
        rvLessonMessage.setAdapter(lessonMessageAdapter);
        // Turning off horizontal scrolling with no line cap lets long input wrap over several
        // lines instead of scrolling sideways.
        etMessage.setHorizontallyScrolling(false);
        etMessage.setMaxLines(Integer.MAX_VALUE);
        // Handles send and done IME actions and an Enter key-down; returning true consumes the
        // action, while anything else, such as the Enter key-up, returns false and falls through
        // to default handling.
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 这里处理右下角回车按钮,否则软键盘不会消失
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE) ||
                        ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event
                                .getAction() == KeyEvent.ACTION_DOWN))) {

                    // Analytics names depend on classType: 1 gets its own send event and every
                    // other value shares one; in immersive mode 1, 0 and 2 add further events, and
                    // 3 or any other value adds none. These fire before the text check, so they
                    // are logged even when the box is empty.
                    if (classType == 1){
                        AgentHelper.onEvent(getContext(),"2_xbk_lt_fasong");
                    }else {
                        AgentHelper.onEvent(getContext(),"2_sk_lt_fasong");
                    }
                    //全屏发送
                    if (isImmersiveMode){
                        if (classType == 1){
                            AgentHelper.onEvent(getContext(),"2_cjs_xbk_lt_fasong");
                        }else if (classType == 0){
                            AgentHelper.onEvent(getContext(),"2_cjs_sk_lt");
                            AgentHelper.onEvent(getContext(),"2_cjs_sk_lt_fasong");
                        }else if (classType == 2){
                            AgentHelper.onEvent(getContext(),"2_xzk_lt_fasong");
                        }
                    }



                    // Only the exact empty string is rejected, so text made of spaces alone is
                    // still sent.
                    String mng = etMessage.getText().toString();
                    if (!"".equals(mng)) {
                        UserInfoSp userInfoSp = UserHelper.getUserInfo();
                        // Without stored user info nothing is sent, yet the box is still cleared
                        // and the list shown below. This handler does not add the sent text to the
                        // adapter; the list grows only through onLessonChatMessage.
                        if (userInfoSp != null) {
                            ZMLessonHelper.getInstance()
                                    .getSendDataManager().sendChatMessage(userInfoSp.getRealName(),
                                            userInfoSp.getMobile(), mng);
                        }

                        //发送消息后,清空刚写的消息
                        etMessage.setText("");
                        //如果是第一次发送消息则清空原来的空布局
                        llEmpty.setVisibility(View.GONE);
                        rvLessonMessage.setVisibility(View.VISIBLE);
                        //在关闭键盘之前再次弹出一次键盘
                        InputMethodManager imm =
                                (InputMethodManager) getContext().getSystemService(Context
                                        .INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etMessage, InputMethodManager.SHOW_FORCED);
                        //发送消息后键盘自动收起
                        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                    } else {
                        // Empty text still consumes the action, so the IME gets no default
                        // handling for it.
                        return true;// 代表吞并这次事件
                    }
                    return true;
                }
                return false;
            }
        });

        // 接管事件,屏蔽掉EditText默认的点击唤起软键盘的操作
        etMessage.setFocusable(false);
        // Focus is off until the first touch; this listener turns it on and returns false, so the
        // EditText then handles the same touch itself and can take focus and raise the keyboard.
        etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called for every touch event delivered to the field, so each event of a gesture
                // logs these analytics names; classType 1 uses one pair and every other value uses
                // the other.
                if (classType == 1){
                    AgentHelper.onEvent(getContext(),"2_xbk_lt_shuru");
                }else {
                    AgentHelper.onEvent(getContext(),"2_sk_lt_shuru");
                }

                //全屏发送
                if (isImmersiveMode){
                    if (classType == 1){
                        AgentHelper.onEvent(getContext(),"2_cjs_xbk_lt_shuru");
                    }else  {
                        AgentHelper.onEvent(getContext(),"2_cjs_sk_lt_shuru");
                    }
                }

                etMessage.setFocusable(true);
                etMessage.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Keeps the text to at most 100 characters, counted in String.length() units.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaching itself first stops the setText below from calling back into this
                // watcher; it is re-added at the end for the next edit.
                etMessage.removeTextChangedListener(this);
                int size = s.toString().length();
                // Example: pasting until the text reaches 105 characters shows the toast, keeps
                // characters 0 to 99, and puts the cursor at position 100, the end.
                if (size > 100) {
                    ToastUtils.showToastShort(getContext(), "亲，最多输入100个字哦~");
                    String mng =etMessage.getText().toString();
                    etMessage.setText(mng.substring(0,100));
                    etMessage.setSelection(etMessage.getText().toString().length());
                }
                etMessage.addTextChangedListener(this);
            }
        });
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both null checks cover onStart running before onActivityCreated has built the adapter or
        // after the bound views were cleared.
        if (lessonMessageAdapter != null && rvLessonMessage != null) {
            int size = lessonMessageAdapter.getItemCount();
            // With, say, 12 stored messages it scrolls to index 11 and shows the list; with none
            // it shows the placeholder instead.
            if (size > 0) {
                rvLessonMessage.scrollToPosition(size - 1);
                llEmpty.setVisibility(View.GONE);
                rvLessonMessage.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                rvLessonMessage.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonChatMessage(ChatMessageBean message) {
        // Messages arriving before the adapter exists, or with empty or null text, are dropped
        // without being saved.
        if (lessonMessageAdapter != null && rvLessonMessage != null) {
            if (!TextUtils.isEmpty(message.getText())) {
                LessonChatMessage lessonChatMessage = new LessonChatMessage();
                lessonChatMessage.setMobile(message.getMobile());
                lessonChatMessage.setNickname(message.getNickname());
                lessonChatMessage.setRoleName(message.getRoleName());
                lessonChatMessage.setRoule(message.getRoule());
                lessonChatMessage.setText(message.getText());
                lessonChatMessage.setToMobile(message.getToMobile());
                lessonChatMessage.setToRoleName(message.getToRoleName());
                lessonChatMessage.setTimestamp(message.getTimestamp());
                // Each message is tagged with this fragment's lessonUid, the same key passed to
                // queryAll at load, and saved before the adapter is updated.
                lessonChatMessage.setLessonUid(lessonUid);
                LessonChatMessageUtils.insert(lessonChatMessage);

                //如果是第一次接受消息则清空原来的空布局
                llEmpty.setVisibility(View.GONE);
                rvLessonMessage.setVisibility(View.VISIBLE);

                lessonMessageAdapter.addData(lessonChatMessage);
                rvLessonMessage.scrollToPosition(lessonMessageAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; without it the bus would keep
        // delivering to this destroyed fragment.
        EventBusHelper.unregister(this);
    }
}
