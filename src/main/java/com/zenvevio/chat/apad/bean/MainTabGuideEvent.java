/*
 * Event exposing one public, non-final tab string set by its constructor.
 */
package com.zenvevio.chat.apad.bean;

public class MainTabGuideEvent {

    public String tab;

    public MainTabGuideEvent(String tab){
        this.tab=tab;
    }
}
