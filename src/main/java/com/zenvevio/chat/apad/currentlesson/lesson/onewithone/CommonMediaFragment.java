package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.media.base.ZMMediaUser;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.VideoListAdapter;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.utils.AgoraUtils;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;

import java.util.Collections;

/**
 * The video column of the live lesson (not immersive): one cell per user in the room, teacher
 * first, then the student and the classmates. BaseMediaFrgment builds the channel, joins it and
 * hands each user's surface and the mic and camera state to the cells.
 */
public class CommonMediaFragment extends BaseMediaFrgment {

    private RecyclerView recyclerView;

    public static CommonMediaFragment newInstance(String lessonUid, String lessonType) {
        CommonMediaFragment fragment = new CommonMediaFragment();
        Bundle args = new Bundle();
        args.putString("lessonUid", lessonUid);
        args.putString("lessonType", lessonType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView init(View roomView) {
        recyclerView = roomView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VideoListAdapter(getContext(), list, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * Adds a user who joined the room; a user already listed is kept as he is.
     */
    @Override
    public void addUser(ZMMediaUser user, IsConnectBean isConnectBean) {
        log("ZMMediaUser=" + user + "  IsConnectBean=" + isConnectBean);
        if (user == null || isConnectBean == null) return;
        if (getIndexByMobile(isConnectBean.getMobile()) != -1) return;
        VideoListBean videoListBean = new VideoListBean();
        videoListBean.setIsConnectBean(isConnectBean);
        videoListBean.isConnect = true;
        videoListBean.setAgoraUid("" + AgoraUtils.getAgoraUidByPhoneNumber(isConnectBean.getMobile()));
        if (user.isTeacher() || user.isSeller()) {
            teacherMobile = user.getMobile();
            videoListBean.setShowOrder(VideoListBean.SHOW_ORDER_TEACHER);
        } else {
            videoListBean.setShowOrder(VideoListBean.SHOW_ORDER_OTHER);
        }
        list.add(videoListBean);
        Collections.sort(list);
        setStar(videoListBean);
        notifyDataSetChanged();
    }

    @Override
    public void leaveRoom(String mobile) {
        if (mobile == null) return;
        if (mobile.equals(teacherMobile)) {
            teacherMobile = null;
        }
        int index = getIndexByMobile(mobile);
        if (index == -1) return;
        list.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared mute state is reset so the next lesson starts with the microphone open.
        LessonStatus.MY_MUTE_STATUS = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_video;
    }
}
