/*
 * Base configuration a host app subclasses to supply download, courseware and local settings, an
 * OkHttpClient, an IO executor, a token and a user id. Construction initializes ZmlInit and passes
 * the application context and activity to localConfig().
 */
package com.zenvevio.lib_helper;

import android.app.Activity;
import android.content.Context;

import com.zaldetec.download.DownLoadConfig;
import com.zenvevio.lib.zml.ZmlInit;
import com.zenvevio.lib_local.LocalZmlConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * 相关配置信息的配置
 */
public abstract class ZMApiConfig {


    Context context;

    /**
     * localConfig() runs from this constructor, before the subclass's own field initializers and
     * constructor body, so its implementation must not depend on them.
     */
    public ZMApiConfig(Context context, Activity activity) {
        this.context = context;
        initZmlUtils(context);
        localConfig().applicationContext(context).activity(activity);
    }

    /**
     * 初始化zml_utils的相关配置
     */
    public void initZmlUtils(Context context) {
        // Public and called from the constructor, so an override also runs before subclass
        // initialization.
        ZmlInit.init(context);
    }

    /**
     * 下载原则文件的相关配置
     */
    protected abstract DownLoadConfig downLoadConfig();

    /**
     * 课件相关的配置
     */
    protected abstract ZmlConfig zmlConfig();


    /**
     * 本地zml的配置
     */
    protected abstract LocalZmlConfig localConfig();

    /**
     * 课件相关数据相关的okHttpClient
     */
    public abstract OkHttpClient getOkHttpClient();

    /**
     * 用户token
     */
    public abstract String token();

    /**
     * 此方法为zml_local使用的相关线程池
     */
    public abstract Executor getIOExecutor();

    /**
     * 用户id
     */
    public abstract String userId();

}
