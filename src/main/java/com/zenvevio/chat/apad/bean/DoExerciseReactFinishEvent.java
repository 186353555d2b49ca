package com.zenvevio.chat.apad.bean;

/**
 * 做作业界面数据加载完毕
 */
public class DoExerciseReactFinishEvent {
}
