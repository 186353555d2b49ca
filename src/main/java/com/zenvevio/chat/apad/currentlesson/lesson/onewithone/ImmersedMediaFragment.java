/*
 * Drives a lesson room's video grid and its separate stage panel from media joins and leaves and
 * from stage, voice and hand-up events. The shared list keeps a teacher row pinned at index 0 plus
 * one row per joined user, and multiType sets each row's layout and span; it is recomputed as
 * users join, leave or move on and off stage. One stage user at a time is held in stageVideoBean.
 * In one-to-many classes that row leaves the grid while on stage and is put back at stageBeanPos
 * afterwards, while type 4 rows stay in place and are only flagged. init must run before the
 * handlers, since it binds the views and seeds the teacher row and own mobile.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.onewithone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMSurfaceView;
import com.zenvevio.chat.apad.R;
import com.zenvevio.chat.apad.bean.HandsUpEvent;
import com.zenvevio.chat.apad.currentlesson.lesson.bean.VideoListBean;
import com.zenvevio.chat.apad.currentlesson.lesson.dialog.ImmersiveLikeDialog;
import com.zenvevio.chat.apad.currentlesson.lesson.event.OpenVoiceEvent;
import com.zenvevio.chat.apad.utils.AgoraUtils;
import com.zenvevio.chat.apad.utils.ViewUtils;
import com.zenvevio.chat.apad.widgets.recyclerview.RecyclerViewSimpleItemDecoration;
import com.zenvevio.chat.apad.widgets.typeRecyview.BaseTypeRecyclerView;
import com.zenvevio.chat.apad.widgets.typeRecyview.ZMTypeRcyConfig;
import com.zenvevio.chat.library.common.EventBusHelper;
import com.zenvevio.chat.library.utils.CommonUtil;
import com.zenvevio.chat.library.utils.ListUtils;
import com.zenvevio.chat.library.utils.ToastUtils;
import com.zenvevio.lib.signal.bean.stage.ChangeStageEvent;
import com.zenvevio.lib.signal.bean.stage.ChangeStageVoiceEvent;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmersedMediaFragment extends BaseMediaFrgment {


    private BaseTypeRecyclerView typeRecyclerView;
    private FrameLayout fl_stage;
    LottieAnimationView lott_cover;
    private RelativeLayout rl_stage;
    private TextView tv_name, tv_supperNum;
    /**
     * Index the stage user held or will take in list; downStage puts the row back there, and
     * leaveRoom lowers it when an earlier row leaves.
     */
    protected int stageBeanPos;
    /**
     * Delayed view refresh posted by leaveRoom, non-null only while one is queued.
     */
    private Runnable leaveRunable;
    private boolean isOneToMang;// 是否是一对多的班型
    private boolean isXZK;//是否是小增课模式
    /**
     * True only in XZK mode with other students' audio off, so setVoiceStatus mutes every remote
     * student except self.
     */
    private boolean isVoiceOnlyTeacher;
    private int[] boyHeadIcons, girlHeadIcons;
    /**
     * Pools of free head icons, refilled to all five by initHead after every pick.
     */
    private List<Integer> boyIcons = new ArrayList<>(5), girlIcons = new ArrayList<>(5);

    // 当前在线用户的手机号
    private List<String> onLineMobiles = new ArrayList<>();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a queued leave refresh so it cannot touch views after they are gone, then resets
        // the shared static mute status to 1.
        if (leaveRunable != null)
            typeRecyclerView.removeCallbacks(leaveRunable);
        LessonStatus.MY_MUTE_STATUS = 1;
    }

    public static ImmersedMediaFragment newInstance(String lessonUid,String lessonType) {
        ImmersedMediaFragment fragment = new ImmersedMediaFragment();
        Bundle args = new Bundle();
        // The lesson uid and type travel in the arguments bundle under these keys.
        args.putString("lessonUid", lessonUid);
        args.putString("lessonType", lessonType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView init(View roomView) {
        // Own row starts as multiType 2, which takes two grid spans.
        myVideoListBean.multiType = 2;
        typeRecyclerView = roomView.findViewById(R.id.recyclerView);
        fl_stage = roomView.findViewById(R.id.fl_on_stage);
        lott_cover = roomView.findViewById(R.id.lott_cover);
        rl_stage = roomView.findViewById(R.id.rl_stage);
        tv_name = roomView.findViewById(R.id.video_name);
        tv_supperNum = roomView.findViewById(R.id.support_number);
        // Class type must be read before initHead, which fills the icon pools only in XZK mode.
        initClassType();
        initHead();
        initRcy();
        // The teacher row is inserted at index 0 before anyone joins; getVideoListBean reuses it
        // when the teacher arrives.
        initTeach();
        // Own mobile counts as online, so own stage changes pass the onLineMobiles checks.
        onLineMobiles.add(myPhoneNumber); // 初始化自己
        return typeRecyclerView;
    }

    private void initClassType() {
        isOneToMang = LessonStatus.classType == 1;
        isXZK = LessonStatus.classType == 2;
        // A missing pre-start bean counts as other microphones off, while a null hearOther counts
        // as on; only the exact value "off" turns them off.
        boolean isOpenOtherMice = LessonStatus.beforeStartBean != null && !"off".equals(LessonStatus.beforeStartBean.hearOther);
        isVoiceOnlyTeacher = isXZK && !isOpenOtherMice;
    }

    private void initTeach() {
        VideoListBean videoListBean = new VideoListBean();
        videoListBean.multiType = 1;
        videoListBean.setShowOrder(VideoListBean.SHOW_ORDER_TEACHER);
        IsConnectBean isConnectBean = new IsConnectBean();
        // With an empty mobile, isMe never matches this row until the teacher's join bean replaces
        // it.
        isConnectBean.setMobile("");
        isConnectBean.setRole("teacher");
        videoListBean.setShowOrder(VideoListBean.SHOW_ORDER_TEACHER);
        videoListBean.setIsConnectBean(isConnectBean);
        list.add(0, videoListBean);
    }

    private void initRcy() {
        typeRecyclerView.setTypeConfig(new ZMTypeRcyConfig());
        typeRecyclerView.addItemDecoration(new RecyclerViewSimpleItemDecoration(getContext(), R.dimen.x5) {
            @Override
            public int getLocation(int position) {
                // Only multiType 3 items past the teacher slot get a custom location, alternating
                // by position parity, which is offset by one when index 1 is multiType 2.
                if (position > 0 && position < list.size() && list.get(position).multiType == 3) {
                    // Example: with rows teacher, type 2, type 3, type 3, position 2 gets 1 and
                    // position 3 gets 3.
                    if (list.size() > 2 && list.get(1).multiType == 2) {
                        return position % 2 == 0 ? 1 : 3;
                    } else {
                        return position % 2 == 1 ? 1 : 3;
                    }
                }
                return super.getLocation(position);
            }
        });
        typeRecyclerView.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 3 rows take one span, and every other row, including the teacher row and
                // own row, takes two.
                if (position >= 0 && position < list.size() && list.get(position).multiType == 3) {
                    return 1;
                }
                return 2;
            }
        });
        // Keeps the recycler's adapter in the inherited mAdapter field.
        mAdapter = typeRecyclerView.getAdapter();
    }

    public void initHead() {
        // The arrays are built once, but the pools are refilled on every call, so any icon removed
        // during a pick comes back afterwards.
        if (isXZK) {
            if (boyHeadIcons == null || girlHeadIcons == null) {
                boyHeadIcons = new int[]{R.drawable.boy1, R.drawable.boy2, R.drawable.boy3, R.drawable.boy4, R.drawable.boy5};
                girlHeadIcons = new int[]{R.drawable.girl1, R.drawable.girl2, R.drawable.girl3, R.drawable.girl4, R.drawable.girl5};
            }
            boyIcons.clear();
            girlIcons.clear();
            for (int i = 0; i < 5; i++) {
                boyIcons.add(boyHeadIcons[i]);
                girlIcons.add(girlHeadIcons[i]);
            }
        }
    }

    @Override
    public void addUser(ZMMediaUser user, IsConnectBean isConnectBean) {
        log("ZMMediaUser=" + user + "  IsConnectBean=" + isConnectBean);
        // A true result means the user or the bean is null, and the join is ignored.
        if (isCanJoinRoom(user, isConnectBean)) return;
        // The mobile is recorded before the duplicate check, so it counts as online even when no
        // new row is added.
        onLineMobiles.add(isConnectBean.getMobile());
        VideoListBean videoListBean = getVideoListBean(user, isConnectBean);
        // Null means the teacher row was updated in place or an equal row is already listed.
        if (videoListBean == null) return;
        // Counts the stage user too, since in one-to-many classes that row is kept out of list.
        int lastLIstSize = getLastLIstSize();
        if (!user.isTeacher() && !user.isSeller()) {
            if (isOneToMang) {
                // Example: with only the teacher and own row and no stage, the count is 2, so the
                // first other student gets type 2 (two spans) and later students get type 3.
                videoListBean.multiType = lastLIstSize != 2 ? 3 : 2;
            } else {
                videoListBean.multiType = 4;
            }
            videoListBean.setShowOrder(VideoListBean.SHOW_ORDER_OTHER);
        }
        if (isXZK) {
            videoListBean.headIcon = getHeadIconBySex(isConnectBean.getGender());
        }
        // Only the first up-stair joiner while the stage is empty takes the stage, and its
        // remembered position is the list end.
        if (stageVideoBean == null && isConnectBean.isUpStair) {
            stageVideoBean = videoListBean;
            addStageView(list.size());
            // In one-to-many classes the stage user stays out of the grid, so no row is added.
            if (isOneToMang) return;
            stageVideoBean.isOnStage = true;
            stageVideoBean.setMute(isConnectBean.isMute);
        } else if (isXZK) {
            // In XZK mode, off-stage students start muted when only the teacher may be heard.
            setVoiceStatus(user.getMobile(), videoListBean, false);
        }
        list.add(videoListBean);
        Collections.sort(list);
        changeTypeOnUserJoin();
        setStar(videoListBean);
    }

    private VideoListBean getVideoListBean(ZMMediaUser user, IsConnectBean isConnectBean) {
        VideoListBean videoListBean = null;
        // A teacher or seller reuses the pinned row at index 0, and their mobile becomes
        // teacherMobile so leaveRoom can skip them.
        if (user.isTeacher() || user.isSeller()) {
            if (ListUtils.isEmpty(list)) return null;
            videoListBean = list.get(0);
            teacherMobile = user.getMobile();
        }
        if (videoListBean == null)
            videoListBean = new VideoListBean();
        videoListBean.setIsConnectBean(isConnectBean);
        videoListBean.isConnect = true;
        videoListBean.setAgoraUid("" + AgoraUtils.getAgoraUidByPhoneNumber(isConnectBean.getMobile()));
        // The reused teacher row is always in list already, so a teacher join only refreshes that
        // row's fields and returns null; a rejoin also cancels a queued leave refresh.
        if (list.contains(videoListBean)) {
            if (leaveRunable != null) {
                typeRecyclerView.removeCallbacks(leaveRunable);
            }
            return null;
        }
        return videoListBean;
    }

    private void changeTypeOnUserJoin() {
        if (isOneToMang) {
            VideoListBean specialBean = null;
            if (stageVideoBean != null) {
                // When the count reaches three with a stage user, or four without one, the row at
                // index 1 or 2 drops to type 3 (one span), and own row is forced back to 2.
                if (list.size() == 3)
                    specialBean = list.get(1);
            } else {
                if (list.size() == 4)
                    specialBean = list.get(2);
            }
            if (specialBean != null)
                specialBean.multiType = 3;
            if (myVideoListBean != null)
                myVideoListBean.multiType = 2;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStage(ChangeStageEvent event) {
        // Switching stage users first takes the old one down with afterChangeStage true, which
        // keeps the stage panel visible for the newcomer.
        if (stageVideoBean != null) {
            if (event.flag) {//有人下台
                downStage(false);
            } else {//切换上台的人，先下后上
                downStage(true);
                onStage(event.mobile);
            }
        } else {
            if (event.flag) {//有人下台
                downStage(false);
            } else {//有人上台了
                onStage(event.mobile);
            }
        }
    }

    // 用户上台后禁麦操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStageVoice(ChangeStageVoiceEvent event) {
        if (stageVideoBean != null) {
            // Voice is on when the event is not muted; setVoiceStatus acts only in
            // voice-only-teacher mode and never on own row.
            setVoiceStatus(stageVideoBean.getIsConnectBean().getMobile(), stageVideoBean, !event.isMute);
            stageVideoBean.setMute(event.isMute);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handUp(HandsUpEvent event) {
        myVideoListBean.isHand = event.isHandsUp();
        // When own row is on stage, the hand shows as an animation over the stage panel; otherwise
        // grid row 1 is redrawn.
        if (isMe(stageVideoBean)) {
            if (event.isHandsUp()) {
                ViewUtils.startLottieAnima("gifjson/hand/hand.json", lott_cover);
            } else {
                ViewUtils.stopLottieAnima(lott_cover);
            }
        } else if (list.size() >= 2) {
            typeRecyclerView.getAdapter().notifyItemChanged(1);
        }
    }

    public void onStage(String mobile) {
        // A null or offline mobile shows a toast, while an online mobile with no matching row
        // leaves stageVideoBean null with no feedback.
        if (mobile != null && onLineMobiles.contains(mobile)) {
            for (int i = 0; i < list.size(); i++) {
                // stageVideoBean is set to each candidate in turn and cleared on a mismatch, so it
                // holds a row only when one matches.
                stageVideoBean = list.get(i);
                if (mobile.equals(stageVideoBean.getIsConnectBean().getMobile())) {
                    log(stageVideoBean.getIsConnectBean().getName() + "上台了");
                    addStageView(i);
                    // Going on stage oneself asks for the local microphone to open; for anyone
                    // else, their remote audio is opened.
                    if (isMe(stageVideoBean)) {
                        EventBusHelper.post(new OpenVoiceEvent());
                    } else {
                        changeVoice(stageVideoBean, true);
                    }
                    // Type 4 rows stay in the grid flagged as on stage; other types leave the grid
                    // until downStage puts them back at i.
                    if (stageVideoBean.multiType == 4) {
                        stageVideoBean.isOnStage = true;
                        typeRecyclerView.getAdapter().notifyItemChanged(i);
                    } else {
                        list.remove(stageVideoBean);
                        typeRecyclerView.notifyItemRemoved(list, i);
                    }
                    return;
                }
                stageVideoBean = null;
            }
            return;
        }
        ToastUtils.showToastShort(getContext(), "上台异常");
    }

    private void addStageView(int stageBeanPos) {
        // The stage user's raised hand is cleared on entering the stage.
        stageVideoBean.isHand = false;
        rl_stage.setVisibility(View.VISIBLE);
        fl_stage.removeAllViews();
        // Remembered so downStage can put the row back at the same index.
        this.stageBeanPos = stageBeanPos;
        tv_name.setText(stageVideoBean.getIsConnectBean().getName());
        tv_name.setBackgroundResource(myPhoneNumber.equals(stageVideoBean.getIsConnectBean().getMobile())
                ? R.drawable.bg_lesson_name_tag_me : R.drawable.bg_lesson_name_tag_others);
        tv_supperNum.setText(String.valueOf(stageVideoBean.getSupportNumbers()));
        // Without a surface yet, notifySurfaceChange attaches one later while the stage frame is
        // still empty.
        if (stageVideoBean.getSurfaceView() != null) {
            CommonUtil.stripView(stageVideoBean.getSurfaceView());
            // The surface goes through stripView and gets corners of radius 5 before joining the
            // stage frame.
            ViewUtils.setRoundView(stageVideoBean.getSurfaceView(), 5, false, false);
            fl_stage.addView(stageVideoBean.getSurfaceView());
        }
    }


    private void setVoiceStatus(String mobile, VideoListBean videoListBean, boolean isOn) {
        // Null rows and the teacher row (type 1) never change voice.
        if (videoListBean == null || videoListBean.multiType == 1) {
            return;
        }
        if (isVoiceOnlyTeacher) {// 只能听到老师或自己的声音
            // Own mobile is never changed, and outside voice-only-teacher mode nothing happens.
            if (!mobile.equals(myPhoneNumber)) {
                changeVoice(videoListBean, isOn);
            }
        }
    }

    private void changeVoice(VideoListBean videoListBean, boolean isOn) {
        videoListBean.setMute(!isOn);
        // Remote audio is addressed by the row's Agora uid; closing also sets isCloseVoice, which
        // opening does not reset.
        if (isOn) {
            ZMMediaEngine.getInstance().openRemoteAudio(new String[]{videoListBean.getAgoraUid()});
        } else {
            ZMMediaEngine.getInstance().closeRemoteAudio(new String[]{videoListBean.getAgoraUid()});
            videoListBean.isCloseVoice = true;
        }
    }

    public void downStage(boolean afterChangeStage) {
        if (stageVideoBean == null) {
            return;
        }
        // A stage user who is no longer online is ignored, and stageVideoBean is left as it was;
        // leaveRoom's delayed task clears it instead.
        if (!onLineMobiles.contains(stageVideoBean.getIsConnectBean().getMobile())) {
            return;
        }

        // During a stage switch the panel stays visible, and onStage replaces its content.
        if (!afterChangeStage) {
            rl_stage.setVisibility(View.INVISIBLE);
            fl_stage.removeAllViews();
        }
        setVoiceStatus(stageVideoBean.getIsConnectBean().getMobile(), stageVideoBean, false);
        // Type 4 rows never left the grid, so only their flag and their row are refreshed; a
        // position past the end refreshes the whole list.
        if (stageVideoBean.multiType == 4) {
            stageVideoBean.isOnStage = false;
            if (stageBeanPos < list.size())
                typeRecyclerView.getAdapter().notifyItemChanged(stageBeanPos);
            else
                notifyDataSetChanged();
        } else {
            // Example: in a one-to-many class, a stage user from index 3 with four rows listed
            // goes back to index 3, and both index 2 and the returning row drop to type 3 unless
            // they are own row.
            if (stageBeanPos < list.size()) {
                list.add(stageBeanPos, stageVideoBean);
                if (isOneToMang && stageBeanPos > 1 && list.size() > 3) {
                    if (!isMe(list.get(2))) {
                        list.get(2).multiType = 3;
                    }
                    if (!isMe(stageVideoBean)) {
                        stageVideoBean.multiType = 3;
                    }
                }
            } else {
                // A position past the list end, as for a stage user who joined already up, appends
                // the row.
                list.add(stageVideoBean);
            }
            notifyDataSetChanged();
        }
        // Stage state is reset so the next onStage starts from an empty stage.
        stageVideoBean = null;
        stageBeanPos = 0;
    }

    @Override
    public void notifyDataSetChanged() {
        if (typeRecyclerView != null) {
            // The whole list is handed to the recycler on every refresh.
            typeRecyclerView.notifyData(list);
        }
    }

    @Override
    protected void notifySurfaceChange(HashMap<String, ZMSurfaceView> userIdSurFaceMaps) {
        super.notifySurfaceChange(userIdSurFaceMaps);
        // Runs only while a stage user exists but its frame is empty, such as a stage user who
        // joined before a surface existed.
        if (stageVideoBean != null && fl_stage.getChildCount() == 0) {
            if (stageVideoBean.getSurfaceView() == null) {
                setSurfaceView(userIdSurFaceMaps, stageVideoBean);
            }
            // Voice follows the join bean's mute flag and is set before the surface check, so
            // audio is applied even without video.
            setVoiceStatus(stageVideoBean.getIsConnectBean().getMobile(), stageVideoBean, !stageVideoBean.getIsConnectBean().isMute);
            if (stageVideoBean.getSurfaceView() == null) return;
            CommonUtil.stripView(stageVideoBean.getSurfaceView());
            ViewUtils.setRoundView(stageVideoBean.getSurfaceView(), 5, false, false);
            fl_stage.addView(stageVideoBean.getSurfaceView());
        }
    }


    private boolean isMe(VideoListBean bean) {
        // Rows with an empty mobile, like the teacher row before the teacher joins, never count as
        // own.
        return bean != null && !TextUtils.isEmpty(bean.getIsConnectBean().getMobile()) && bean.getIsConnectBean().getMobile().equals(myPhoneNumber);
    }

    @Override
    public void giveLike(VideoListBean bean, RecyclerView.ViewHolder holder) {
        int[] likeLevelPoint = null;
        // With a grid holder the dialog gets the like button's centre in window coordinates (a 40
        // by 40 button at 100, 200 gives 120, 220); without one, the stage count is updated and
        // the point stays null.
        if (holder != null) {
            ImageView support_click = holder.itemView.findViewById(R.id.action_support);
            TextView support_number = holder.itemView.findViewById(R.id.support_number);
            likeLevelPoint = new int[2];
            support_click.getLocationInWindow(likeLevelPoint);
            likeLevelPoint[0] += support_click.getMeasuredWidth() / 2;
            likeLevelPoint[1] += support_click.getMeasuredHeight() / 2;
            support_number.setText(bean.getSupportNumbers() + "");
        } else {
            tv_supperNum.setText(String.valueOf(bean.getSupportNumbers()));
        }
        ImmersiveLikeDialog dialog = ImmersiveLikeDialog.newInstance(likeLevelPoint);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "immersiveLikeDialog");
        // Committing with state loss allowed avoids an exception if the activity state is already
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 返回没被使用过的 头像
     * 性别为 null 则先随机出性别
     * 男生优先取剩余的男生头像，否则取剩余的女生头像
     * 都没了 就返回默认的
     */
    private Integer getHeadIconBySex(String sex) {
        if (sex == null) {//null 则随机性别
            sex = new Random().nextInt(2)==0?"男":"女";
        }
        // Icons already shown on rows are collected by recorded gender; rows with any other gender
        // value block no icon.
        List<Integer> boyUsedIcons = new ArrayList<>(), girlUsedIcons = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int icon = list.get(i).headIcon;
            if (icon != 0) {
                String mySex = list.get(i).getIsConnectBean().getGender();
                if ("男".equals(mySex)) {
                    boyUsedIcons.add(icon);
                } else if ("女".equals(mySex)) {
                    girlUsedIcons.add(icon);
                }
            }
        }
        boyIcons.removeAll(boyUsedIcons);
        girlIcons.removeAll(girlUsedIcons);
        Collections.shuffle(boyIcons);
        Collections.shuffle(girlIcons);
        int headIcon = R.drawable.boy1;
        // A boy takes a free boy icon first and falls back to a girl icon, a girl takes only girl
        // icons, and boy1 is returned when the pools hold nothing usable.
        if ("男".equals(sex) && !ListUtils.isEmpty(boyIcons)) {
            headIcon = boyIcons.get(0);
        } else if (!ListUtils.isEmpty(girlIcons)) {
            headIcon = girlIcons.get(0);
        }
        // 重新填满头像池
        initHead();
        return headIcon;
    }

    @Override
    public void leaveRoom(final String mobile) {
        // The mobile leaves the online set first, even for the teacher or when the view is gone.
        onLineMobiles.remove(mobile);
        // A teacher leave, a null mobile or a missing view only clears teacherMobile, and the
        // pinned teacher row stays.
        if (typeRecyclerView == null || mobile == null || mobile.equals(teacherMobile)) {
            teacherMobile = null;
            return;
        }
        final int index = getIndexByMobile(mobile);
        // Nothing is done when the user has no row and no one is on stage.
        if ((index == -1 || index >= list.size()) && stageVideoBean == null) {
            return;
        }
        if (index != -1 && index < list.size()) {
            // The row is removed at once, but the view refresh waits 3000 ms.
            list.remove(index);
        }
        // Only the latest leave runnable stays posted; an earlier pending one runs at once.
        if (leaveRunable != null) {
            typeRecyclerView.removeCallbacks(leaveRunable);
            // Running it first applies its stage position shift before this leave computes its
            // own.
            leaveRunable.run();
        }
        leaveRunable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                if (stageVideoBean != null) {
                    // Example: stage position 4 with the leaver at index 2 shifts the position to
                    // 3, so downStage puts the row back in the right place.
                    if (index != -1 && index < stageBeanPos) {
                        stageBeanPos--;
                    }
                    // If the leaver was the stage user, the panel is hidden and the stage cleared
                    // with no row put back.
                    if (mobile.equals(stageVideoBean.getIsConnectBean().getMobile())) {
                        rl_stage.setVisibility(View.INVISIBLE);
                        fl_stage.removeAllViews();
                        stageVideoBean = null;
                    }
                }
                if (isOneToMang && getLastLIstSize() == 3) {
                    // Example: one-to-many with teacher, own row and one student and no stage sets
                    // index 2 back to type 2; with a stage user and two rows, index 1 is set.
                    list.get(list.size() != 2 ? 2 : 1).multiType = 2;
                }
                leaveRunable = null;
            }
        };
        typeRecyclerView.postDelayed(leaveRunable, 3000);
    }

    private int getLastLIstSize() {
        int size = list.size();
        if (stageVideoBean != null) {
            size++;
        }
        return size;
    }

    private boolean isCanJoinRoom(ZMMediaUser user, IsConnectBean bean) {
        // True when either argument is null, which makes addUser skip the join.
        return user == null || bean == null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_immerse_lesson_video;
    }
}
