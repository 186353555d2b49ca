package com.zenvevio.lib.analyes.course;

import com.zenvevio.lib.analyes.SocketMsgBean;

/**
 * Description:监听课件信号
 */
public interface CoursewareSignalListener {
    /**
     * 收到课件滚动操作
     * */
    void scrollSlide(double ratio);

    /**
     * PPT旋转
     * */
    void pptRotation(int rotate);

    /**
     * H5滚动信号
     * */
    void zmlScroll(int ratio);

    /**
     * 显示、隐藏控制区域
     * @param show 是否显示控制区域
     * */
    void controlVisible(boolean show);

    /**
     * 获取输入的文字
     * */
    String getInputText();

    /**
     * 加载课件信号
     * */
    void loadSlides(CoursewareSignalBean coursewareSignal);


    /**
     * 发送课件消息
     * */
    void sendSlidesMessage();

    /**
     * 课件切换
     * @param coursewareSignal 要切换的课件信息
     * */
    void swithSlides(CoursewareSignalBean coursewareSignal);

    /**
     * 发送课件相关事件
     * @param funcName js方法名
     * @param message 传递给网页的参数
     * */
    void sendDataToWeb(String funcName,Object message);

    /**
     * 设置课件名称
     * */
    void setPptName(String name);

    /**
     * 设置课件容器的父布局的高度和上边距
     * */
    void setViewGroupHeight(int height,int topMargin);

    /**
     * 设置课程类型
     * */
    void setLessonType(boolean isAuto);

    /**
     * 底层返回wb数据
     * @param socketMsgBean 底层返回wb数据
     * */
    void sendWhiteData(SocketMsgBean socketMsgBean);

}
