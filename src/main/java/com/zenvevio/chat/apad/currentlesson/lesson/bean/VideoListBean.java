/*
 * Describes one video tile: the connected user, its SurfaceView, its Agora uid, its display order,
 * its like count, and its mute, hand and mic flags. Lists of these sort by showOrder from high to
 * low. Two beans count as equal when their users share a mobile number. The class also defines
 * role strings and three show-order values.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import android.view.SurfaceView;

import com.zenvevio.chat.apad.utils.AgoraUtils;
import com.zenvevio.chat.apad.widgets.typeRecyview.TypeBean;
import com.zenvevio.lib.signal.bean.user.IsConnectBean;

/**
 * 视频类
 */
public class VideoListBean extends TypeBean implements Comparable<VideoListBean> {

    /**
     * Larger values sort earlier under compareTo, so the teacher at 9999 comes before me at 8888
     * and others at 7777.
     */
    public static final int SHOW_ORDER_TEACHER = 9999;
    public static final int SHOW_ORDER_ME = 8888;
    public static final int SHOW_ORDER_OTHER = 7777;


    //老师
    public static final String ROLE_TEACHER = "teacher";
    //学生(上麦)
    public static final String ROLE_STUDENT = "student";
    //自己(上麦)
    public static final String ROLE_ME = "me";
    //学生(其他)
    public static final String ROLE_OTHER_STUDENT = "other_student";
    //IT支持
    public static final String ROLE_IT_SUPPORT = "watcher";
    public static final String ROLE_SELLER = "seller";

    private IsConnectBean isConnectBean;
    private SurfaceView surfaceView;
    private String agoraUid;
    /**
     * Defaults to 0, which sorts after all three SHOW_ORDER values.
     */
    private int showOrder = 0;
    private int supportNumbers = 0;
    private boolean isMute = false;

    public boolean isOnStage = false;
    //是否举手
    public boolean isHand = false;
    //是否连麦
    public boolean isConnect = false;
    public boolean isCloseVoice;

    public int headIcon;

    //点赞动画是否播放
    private boolean shouldShowSupportAni = false;

    public VideoListBean() {
        // Calls the typed constructor with view type 0.
        this(0);
    }

    public VideoListBean(int type) {
        super(type);
    }

    public boolean isShouldShowSupportAni() {
        return shouldShowSupportAni;
    }

    public void setShouldShowSupportAni(boolean shouldShowSupportAni) {
        this.shouldShowSupportAni = shouldShowSupportAni;
    }

    public IsConnectBean getIsConnectBean() {
        return isConnectBean;
    }

    public void setIsConnectBean(IsConnectBean isConnectBean) {
        this.isConnectBean = isConnectBean;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public int getSupportNumbers() {
        return supportNumbers;
    }

    public void setSupportNumbers(int supportNumbers) {
        this.supportNumbers = supportNumbers;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getAgoraUid() {
        return agoraUid;
    }

    public void setAgoraUid(String agoraUid) {
        this.agoraUid = agoraUid;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VideoListBean)) {
            return false;
        }
        VideoListBean listBean = (VideoListBean) obj;
        // Only the mobile numbers are compared, and showOrder or agoraUid play no part. The result
        // is false when the other bean has no IsConnectBean, and this bean's IsConnectBean must be
        // set.
        return listBean.getIsConnectBean() != null && listBean.getIsConnectBean().getMobile().equals(isConnectBean.getMobile());
    }

    @Override
    public int compareTo(VideoListBean o) {
        // Reverses the usual order: a bean with showOrder 9999 compared against one with 7777
        // returns -1, so it sorts first.
        if (o.getShowOrder() > showOrder) {
            return 1;
        } else if (o.getShowOrder() < showOrder) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 通过手机号获取声网uid
     */
    public String getAgoraUidByPhoneNumber() {
        String getAgoraUidByPhoneNumber = "";
        // isConnectBean must be set. A null mobile, or one shorter than 11 characters, leaves the
        // empty string; otherwise the AgoraUtils result is turned into a string.
        if (isConnectBean.getMobile() != null && isConnectBean.getMobile().length() >= 11) {
            getAgoraUidByPhoneNumber = AgoraUtils.getAgoraUidByPhoneNumber(isConnectBean.getMobile()) + "";
        }
        return getAgoraUidByPhoneNumber;
    }


    @Override
    public String toString() {
        return "VideoListBean " +
                "isConnectBean=" + isConnectBean +
                ", surfaceView=" + surfaceView +
                ", agoraUid=" + agoraUid +
                ", showOrder=" + showOrder +
                ", supportNumbers=" + supportNumbers +
                ", isMute=" + isMute +
                ", shouldShowSupportAni=" + shouldShowSupportAni;
    }
}
