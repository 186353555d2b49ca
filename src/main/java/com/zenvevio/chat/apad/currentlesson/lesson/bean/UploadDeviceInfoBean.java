/*
 * Gathers the results of one device check: a state, name and id for the speaker, microphone and
 * video, plus courseware, socket, network and CPU results and a lesson uid. The state fields are
 * Integer and stay null until set, so readers must handle a missing result.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

/**
 * 设备检测结果对象
 */
public class UploadDeviceInfoBean {
    //扬声器状态
    public Integer speakerState;
    //扬声器名称
    public String speakerName;
    public String speakerId;
    //麦克风状态
    public Integer voiceState;
    //麦克风名称
    public String voiceName;
    public String voiceId;
    //视频状态
    public Integer videoState;
    //视频名字
    public String videoName;
    public String videoId;
    //iWhitebroad是否正常加载
    public Integer coursewareState;
    //soket是否连接成功
    public Integer socketState;
    //加入声网频道
    public String channel;
    //网络测试结果
    public String netState;
    //cpu
    public String cpu;
    //cpu是否正常
    public Integer cpuState;
    public String lessonUid;

    public String netFailReason;
    //网络测试状态
    public Integer netTestState;
}
