package com.zenvevio.chat.library;

import android.app.Application;

import com.zenvevio.chat.library.base.di.component.BaseComponent;
import com.zenvevio.chat.library.base.di.component.DaggerBaseComponent;
import com.zenvevio.chat.library.base.di.module.BaseModule;
import com.zenvevio.chat.library.utils.SPUtils;

import java.io.File;

/**
 * Base of the app's Application: sets up SPUtils and appSDPath, lets the app pick its server
 * environment, then builds the base Dagger component that the app component depends on.
 */
public abstract class BaseApplication extends Application {

    private static final String SP_NAME = "zenvevio_sp";

    private static BaseApplication instance;

    /**
     * The app's own folder on external storage; the http cache, pictures and downloads go under it.
     */
    public static String appSDPath;

    protected BaseComponent baseComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this, SP_NAME);
        File dir = getExternalFilesDir(null);
        appSDPath = (dir != null ? dir : getFilesDir()).getAbsolutePath();
        initEnvironment();
        baseComponent = DaggerBaseComponent.builder()
                .baseModule(new BaseModule(this))
                .build();
    }

    public BaseComponent getBaseComponent() {
        return baseComponent;
    }

    /**
     * Chooses the server environment (hosts and header env) before any client is built.
     */
    protected abstract void initEnvironment();
}
