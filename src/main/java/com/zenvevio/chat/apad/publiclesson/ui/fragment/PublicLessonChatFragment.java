/*
 * Shows a lesson's chat log beside a video and reveals each message only when playback reaches its
 * time stamp; outside full screen it also lets the user send messages. initData loads the whole
 * log into a pending list and empties the shown list. update(long) then moves due messages from
 * the front of the pending list into the shown list, which the adapter is built over.
 * update(ContentBean) appends a single message straight away. The host must be a
 * PublicLessonDetailActivity: the fragment calls it to hide and show the player controls and to
 * open the input popup, and it calls updataView to move the chat bar above the keyboard.
 */
package com.zenvevio.chat.apad.publiclesson.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.publiclesson.model.bean.ChatBean;
import com.zenvevio.chat.apad.publiclesson.ui.activity.PublicLessonDetailActivity;
import com.zenvevio.chat.apad.publiclesson.ui.adapter.ChatAdapter;
import com.zenvevio.chat.apad.publiclesson.ui.widget.KeyboardPopWindow;
import com.zenvevio.chat.library.base.ui.fragment.BaseFragment;
import com.zenvevio.chat.library.common.AgentHelper;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.Logger;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.chat.library.widgets.recyclerview.BaseRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublicLessonChatFragment extends BaseFragment {

    @BindView(R.id.rv_public_lesson_chat)
    BaseRecyclerView rvPublicLessonChat;
    @BindView(R.id.et_message_input)
    EditText etMessageInput;
    @BindView(R.id.ll_no_chat_msg)
    LinearLayout llNoChatMsg;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;

    private ChatAdapter chatAdapter;
    /**
     * Pending messages, expected in ascending time-line order; they are consumed from the front by
     * update(long).
     */
    private List<ChatBean.ChatLogBean.ContentBean> chatList = new ArrayList<>();

    /**
     * The adapter is built over this list, so it is changed in place and never replaced.
     */
    private List<ChatBean.ChatLogBean.ContentBean> displayChatList = new ArrayList<>();

    private List<ChatBean.ChatLogBean.ContentBean> originalChatList = new ArrayList<>();
    private SendMessageListener sendMessageListener;

    private PublicLessonDetailActivity mActivity;
    private boolean isFullScreen;
    private LinearLayoutManager layoutManager;
    /**
     * False during the five-second cooldown after a send, and set back to true by a timer.
     */
    private boolean canSend = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is any other activity; the fragment needs the host's
        // control, popup and window-manager methods.
        this.mActivity = (PublicLessonDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because getArguments is
        // dereferenced here; a missing key means the normal layout. This runs before getLayoutId,
        // which depends on the flag.
        isFullScreen = getArguments().getBoolean("isFullScreen", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The mini layout is used in full screen, where the send action below is not wired.
        if (isFullScreen) {
            return R.layout.fragment_public_lesson_chat_mini;
        } else {
            return R.layout.fragment_public_lesson_chat;
        }
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext());
        rvPublicLessonChat.setLayoutManager(layoutManager);
        if (!isFullScreen && etMessageInput != null) {
            etMessageInput.setOnEditorActionListener((v, actionId, event) -> {
                // Send, Done, or the key-down half of a hardware Enter all trigger sending; the
                // key-up half returns false, so one Enter press sends once.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (canSend) {
                        canSend = false;
                        String message = etMessageInput.getText().toString();
                        if (sendMessageListener != null) {
                            // The analytics event is recorded only when a listener exists to
                            // receive the message.
                            AgentHelper.onEvent(getActivity(), "5_xq_jiaoliu_fasong");
                            sendMessageListener.sendMessage(message);
                        }
                        // The input is cleared and the list shown at once, without waiting for the
                        // message to come back.
                        etMessageInput.setText("");
                        llNoChatMsg.setVisibility(View.GONE);
                        rvPublicLessonChat.setVisibility(View.VISIBLE);

                        // Emits once after five seconds and reopens sending; any send attempt
                        // before then only shows the toast.
                        Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> canSend = true);
                    } else {
                        ToastUtils.showToastLong(mActivity, "发布过于频繁，歇歇吧");
                    }

                    //得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制弹出输入法
                    imm.showSoftInput(etMessageInput, InputMethodManager.SHOW_FORCED);
                    //隐藏输入法
                    imm.hideSoftInputFromWindow(etMessageInput.getWindowToken(), 0);
                    etMessageInput.clearFocus();
                    // Returning true consumes the action so the editor does not apply its default
                    // handling.
                    return true;
                }
                return false;
            });
        }

        // The input starts unfocusable, so a touch goes to the listener, which hides the player
        // controls, makes the field focusable and has the host open its input popup. Returning
        // false lets the touch still reach the field.
        etMessageInput.setFocusable(false);
        etMessageInput.setOnTouchListener((v, event) -> {
            mActivity.hideControll();
            etMessageInput.setFocusable(true);
            etMessageInput.setFocusableInTouchMode(true);
            mActivity.showPop(etMessageInput);
            return false;
        });
    }




    /**
     * Returns early if the activity is gone. Otherwise it replaces the pending list with the full
     * log and empties the shown list, so messages appear again only as update(long) releases them.
     * The adapter is created once, so teaName takes effect only on the first call.
     */
    public void initData(String teaName, List<ChatBean.ChatLogBean.ContentBean> contentBeanList) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        chatList.clear();
        chatList.addAll(contentBeanList);
        displayChatList.clear();

        if (chatAdapter == null) {
            chatAdapter = new ChatAdapter(getActivity(), displayChatList, teaName, isFullScreen);
            rvPublicLessonChat.setAdapter(chatAdapter);
        }

        chatAdapter.notifyDataSetChanged();
        int size = chatAdapter.getDatas().size();
        // Scrolls to the last row only when there are at least two rows.
        if (size > 1) {
            LinearLayoutManager linearLayoutManager = layoutManager;
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPosition(size - 1);
            }
        }
        // The empty state is chosen from the full log, not from the shown list, so a non-empty log
        // with nothing released yet shows an empty but visible list.
        if (ListUtils.isEmpty(contentBeanList)) {
            rvPublicLessonChat.setVisibility(View.GONE);
            llNoChatMsg.setVisibility(View.VISIBLE);
            etMessageInput.setHint("哈哈哈哈，没人抢沙发");
        } else {
            rvPublicLessonChat.setVisibility(View.VISIBLE);
            llNoChatMsg.setVisibility(View.GONE);
            etMessageInput.setHint("说点什么吧…");
        }
    }

    /**
     * Appends one message whatever its time line, for example a live or sent message. Calling
     * initData afterwards empties the shown list again, so this message would be lost.
     */
    public void update(ChatBean.ChatLogBean.ContentBean contentBean) {
        displayChatList.add(contentBean);
        if (chatAdapter != null) {
            chatAdapter.notifyItemInserted(chatAdapter.getDatas().size() - 1);
            if (displayChatList.size() > 0) {
                layoutManager.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }
        }
        if (etMessageInput != null) {
            etMessageInput.setHint("说点什么吧…");
            rvPublicLessonChat.setVisibility(View.VISIBLE);
            llNoChatMsg.setVisibility(View.GONE);
        }
    }

    public void update(long position) {
        if (chatList != null && chatList.size() > 0) {
            while (chatList.size() > 0) {
                if (chatList.get(0).getTimeLine() - position <= 0) {
                    displayChatList.add(chatList.get(0));
                    chatList.remove(0);
                    chatAdapter.notifyItemInserted(chatAdapter.getDatas().size() - 1);
                } else {
                    break;
                }
            }
            Logger.d("isSlideToBottom = "+isSlideToBottom(rvPublicLessonChat));
            // Follows new messages only when the list is already at its bottom, so a user reading
            // older messages keeps their place.
            if (displayChatList.size() > 0 && isSlideToBottom(rvPublicLessonChat)) {
                layoutManager.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }
            if (etMessageInput != null) {
                etMessageInput.setHint("说点什么吧…");
            }

        }
    }

    /**
     * Replaces the pending list but leaves the shown list alone, and switches to the no-messages
     * placeholder.
     */
    public void error(List<ChatBean.ChatLogBean.ContentBean> contentBeanList) {
        chatList.clear();
        chatList.addAll(contentBeanList);
        if (chatAdapter != null) {
            chatAdapter.updateData();
        }
        if (rvPublicLessonChat != null) {
            rvPublicLessonChat.setVisibility(View.GONE);
        }
        if (llNoChatMsg != null) {
            llNoChatMsg.setVisibility(View.VISIBLE);
        }
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        this.sendMessageListener = sendMessageListener;
    }

    public interface SendMessageListener {
        void sendMessage(String message);
    }

    /**
     * Example: screen height 1600 and chat bar bottom at 1500 give a gap of 100. A keyboard of 400
     * gives an offset of 300, which becomes the bottom margin. A keyboard of 0 resets the margin
     * to 0, and its offset of -100 counts as closed. If the keyboard height already equals the
     * gap, nothing changes.
     */
    public void updataView(KeyboardPopWindow window, int kbHeight) {
        Rect rect = new Rect();
        if (rlChat != null && rlChat.getVisibility() == View.VISIBLE) {
            rlChat.getGlobalVisibleRect(rect);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlChat.getLayoutParams();
            //键盘高度与聊天栏底部到屏幕底部的距离相等时无需调整
            if (kbHeight == mActivity.getWindowManager().getDefaultDisplay().getHeight() - rect.bottom) {
                return;
            }
            //如果不相等,则计算偏移量
            int offsetHeight = kbHeight - (mActivity.getWindowManager().getDefaultDisplay().getHeight() - rect.bottom);
            if (kbHeight == 0){
                layoutParams.bottomMargin = 0;
            }else {
                layoutParams.bottomMargin = offsetHeight;
            }
            Logger.d("==chat_offset==" + offsetHeight);
            rlChat.setLayoutParams(layoutParams);
            // An offset of zero or less is treated as the keyboard closing, so focus is dropped
            // and the player controls come back.
            if (offsetHeight <= 0) {
                 //键盘收起去掉焦点
                etMessageInput.clearFocus();
                mActivity.showControll();

            }
            // Keeps the newest message in view after the bar moves.
            if (chatAdapter != null && chatAdapter.getDatas().size() > 0) {
                layoutManager.scrollToPosition(chatAdapter.getDatas().size() - 1);
            }
        }


    }


    /**
     * 列表是否已经滑到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return false;
        }
        // The list is at its bottom when the visible extent plus the scroll offset reaches the
        // range. Example: range 1000, extent 400 and offset 600 gives true, while an offset of 599
        // gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

}
