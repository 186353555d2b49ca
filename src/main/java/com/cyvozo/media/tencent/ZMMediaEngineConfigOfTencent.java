/*
 * Lazily created single media engine config for tencent, built the same way as the other engine
 * configs; init has an empty body.
 */
package com.cyvozo.media.tencent;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

public class ZMMediaEngineConfigOfTencent implements ZMMediaEngineConfig {

    private static volatile ZMMediaEngineConfigOfTencent instance = null;
    private ZMMediaEngineConfigOfTencent(){}

    public static ZMMediaEngineConfigOfTencent getInstance(){
        // The lock is taken only while instance is null, and the recheck inside it keeps a racing
        // thread from creating a second object.
        if(instance == null){
            synchronized (ZMMediaEngineConfigOfTencent.class){
                if(instance == null){
                    instance = new ZMMediaEngineConfigOfTencent();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app) {

    }
}
