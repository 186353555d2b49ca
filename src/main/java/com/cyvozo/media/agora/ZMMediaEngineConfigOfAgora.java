/*
 * Lazily created singleton implementing ZMMediaEngineConfig. Its init ignores the Application it
 * receives. getInstance uses double-checked locking, so concurrent first calls still build only
 * one object.
 */
package com.cyvozo.media.agora;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

public class ZMMediaEngineConfigOfAgora implements ZMMediaEngineConfig {

    /**
     * Volatile so that a read outside the lock never sees a half-built instance.
     */
    private static volatile  ZMMediaEngineConfigOfAgora instance = null;
    private ZMMediaEngineConfigOfAgora(){}

    public static ZMMediaEngineConfigOfAgora getInstance(){
        if(instance == null){
            synchronized (ZMMediaEngineConfigOfAgora.class){
                if(instance == null){
                    instance = new ZMMediaEngineConfigOfAgora();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app) {

    }
}
