/*
 * Hands out one lazily created, process-wide config object for this engine; its init hook does
 * nothing.
 */
package com.cyvozo.media.zmrtc;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

public class ZMMediaEngineConfigOfZmrtc implements ZMMediaEngineConfig {

    private static volatile  ZMMediaEngineConfigOfZmrtc instance = null;
    private ZMMediaEngineConfigOfZmrtc(){}

    public static ZMMediaEngineConfigOfZmrtc getInstance(){
        // The volatile field and the second check inside the lock keep two racing threads from
        // building two instances.
        if(instance == null){
            synchronized (ZMMediaEngineConfigOfZmrtc.class){
                if(instance == null){
                    instance = new ZMMediaEngineConfigOfZmrtc();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app) {

    }
}
