/*
 * Lazily created single media engine config for talkcloud; init receives the application and does
 * nothing with it.
 */
package com.cyvozo.media.talkcloud;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

public class ZMMediaEngineConfigOfTalkcloud implements ZMMediaEngineConfig {

    private static volatile  ZMMediaEngineConfigOfTalkcloud instance = null;
    private ZMMediaEngineConfigOfTalkcloud(){}

    public static ZMMediaEngineConfigOfTalkcloud getInstance(){
        // The volatile field lets this unlocked check see a fully built instance, and the second
        // check inside the lock stops two threads that both saw null from building two.
        if(instance == null){
            synchronized (ZMMediaEngineConfigOfTalkcloud.class){
                if(instance == null){
                    instance = new ZMMediaEngineConfigOfTalkcloud();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app) {

    }
}
