/*
 * Shows the user's messages in a dialog and keeps their read state in step with the server. On
 * view creation it binds msgList to the adapter and loads the list; loadMsg, readMsg and
 * readMsgAll each build the API, add the common params and run on the schedulers from
 * RxRetrofitComposer. The list and the read marks change only after the server answers, and each
 * successful read posts RefreshMsgCountEvent for whoever shows the badge. loadMsg and readAll are
 * tracked in disposables and dropped with the view.
 */
package com.zenvevio.chat.apad.pushmsg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.base.BaseApi;
import com.zenvevio.chat.apad.base.retrofit.api.ZenveVioAppApi;
import com.zenvevio.chat.apad.base.retrofit.model.BaseBean;
import com.zenvevio.chat.apad.base.retrofit.observer.ApiObserver;
import com.zenvevio.chat.apad.bean.RefreshMsgCountEvent;
import com.zenvevio.chat.apad.pushmsg.model.bean.MsgListBean;
import com.zenvevio.chat.apad.pushmsg.ui.JumpRouteManager;
import com.zenvevio.chat.apad.pushmsg.ui.adapter.MsgListAdapter;
import com.zenvevio.chat.library.base.ui.fragment.BaseDialogFragment;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.common.retrofit.RetrofitFactory;
import com.zenvevio.chat.library.common.retrofit.RxRetrofitComposer;
import com.zenvevio.chat.library.common.retrofit.ZenveVioRequestParamsUtils;
import com.zenvevio.chat.library.dependence.okhttp.OkHttpUtils;
import com.zenvevio.chat.library.utils.StringUtils;
import com.zenvevio.chat.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 消息中心: the user's messages, newest first. Tapping one marks it read and opens its route;
 * "全部已读" marks them all read. The unread badge is fetched again after each read.
 */
public class MsgCenterFragment extends BaseDialogFragment {

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and then
     * notified.
     */
    private final List<MsgListBean.ListBean> msgList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView rcyMsg;
    private TextView tvEmpty;
    private MsgListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_center;
    }

    @Override
    public void onViewCreatedFinish(View view, Bundle savedInstanceState) {
        rcyMsg = view.findViewById(R.id.rcy_msg_center);
        tvEmpty = view.findViewById(R.id.tv_msg_center_empty);
        rcyMsg.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgListAdapter(getContext(), msgList, this::onMsgClick);
        rcyMsg.setAdapter(adapter);
        // Close uses plain dismiss, unlike the route path below.
        view.findViewById(R.id.iv_msg_center_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_msg_center_read_all).setOnClickListener(v -> readAll());
        loadMsg();
    }

    /**
     * Builds a new Retrofit API object on every call, with a fresh Gson, the shared OkHttp client
     * and the app base URL.
     */
    private ZenveVioAppApi api() {
        return RetrofitFactory.create(new GsonBuilder().create(), OkHttpUtils.getInstance().getOkHttpClient(), BaseApi.ZENVEVIO_APP_URL)
                .create(ZenveVioAppApi.class);
    }

    private void loadMsg() {
        Map<String, Object> map = new HashMap<>();
        // Sends only the common params, because the map starts empty.
        disposables.add(api().getMsg(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers())
                .subscribeWith(new ApiObserver<MsgListBean>() {
                    @Override
                    public void onNext(String code, BaseBean<MsgListBean> bean) {
                        msgList.clear();
                        // Null data or a null list leaves the list empty, which shows the empty
                        // text.
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            msgList.addAll(bean.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The previous list stays on failure, so the empty text shows only if
                        // nothing had loaded before.
                        tvEmpty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                        ToastUtils.showToastShort(getContext(), msg);
                    }
                }));
    }

    private void onMsgClick(int position, MsgListBean.ListBean bean) {
        // Only unread messages (state 1) send readMsg; a read one just follows its route.
        if (bean.getState() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", bean.getId());
            map.put("titleType", bean.getTitleType());
            if (!StringUtils.isBlank(bean.getActivityType())) {
                map.put("activityType", bean.getActivityType());
            }
            // kept past the dialog: a message with a route closes it before the server answers
            api().readMsg(ZenveVioRequestParamsUtils.addCommonParams(map))
                    .compose(RxRetrofitComposer.applySchedulers())
                    .subscribeWith(new ApiObserver<Object>() {
                        @Override
                        public void onNext(String code, BaseBean<Object> o) {
                            adapter.setRead(position);
                            EventBusHelper.post(new RefreshMsgCountEvent());
                        }

                        // Failures are ignored: the message stays unread on screen and no count
                        // refresh is posted.
                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
        }
        // The route opens at once, without waiting for readMsg to answer.
        if (!StringUtils.isBlank(bean.getJumpTo())) {
            JumpRouteManager.getInstance(getContext()).jump(bean.getJumpTo());
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    private void readAll() {
        // readMsgAll sends only the common params and needs no ids.
        Map<String, Object> map = new HashMap<>();
        disposables.add(api().readMsgAll(ZenveVioRequestParamsUtils.addCommonParams(map))
                .compose(RxRetrofitComposer.applySchedulers())
                .subscribeWith(new ApiObserver<Object>() {
                    @Override
                    public void onNext(String code, BaseBean<Object> o) {
                        // Every message is marked read locally (state 2) only after the server
                        // accepts.
                        for (MsgListBean.ListBean msg : msgList) {
                            msg.setState(2);
                        }
                        adapter.notifyDataSetChanged();
                        EventBusHelper.post(new RefreshMsgCountEvent());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastShort(getContext(), msg);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes every tracked request but leaves the container usable, so a recreated
        // view can add new ones; responses that arrive after this no longer touch the views.
        disposables.clear();
        super.onDestroyView();
    }
}
