/*
 * One-method contract for global setup, handed the Application to initialise against.
 */
package com.cyvozo.media.base;

import android.app.Application;

/**
 * 引擎的全局初始化（每个引擎一个单例实现）
 */
public interface ZMMediaEngineConfig {
    void init(Application app);
}
