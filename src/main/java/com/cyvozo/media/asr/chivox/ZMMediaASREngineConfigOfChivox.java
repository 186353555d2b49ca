/*
 * Lazily created singleton implementing ZMMediaEngineConfig, with an init that does nothing with
 * the Application passed in. getInstance uses double-checked locking, so racing first calls still
 * create a single object.
 */
package com.cyvozo.media.asr.chivox;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

public class ZMMediaASREngineConfigOfChivox implements ZMMediaEngineConfig {

    /**
     * Volatile so a thread skipping the lock still sees a fully constructed object.
     */
    private static volatile  ZMMediaASREngineConfigOfChivox instance = null;
    private ZMMediaASREngineConfigOfChivox(){}

    public static ZMMediaASREngineConfigOfChivox getInstance(){
        if(instance == null){
            synchronized (ZMMediaASREngineConfigOfChivox.class){
                if(instance == null){
                    instance = new ZMMediaASREngineConfigOfChivox();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app) {

    }
}
