/*
 * Gives every OnZmlHandleListener callback an empty body, so a subclass overrides only the events
 * it needs.
 */
package com.zenvevio.lib.zml.listener;

import com.zenvevio.lib.zml.OnZmlHandleListener;

import org.json.JSONObject;

/**
 * Events that are not overridden are received and dropped.
 */
public class SimpleZmlHandleListener implements OnZmlHandleListener {

    @Override
    public void scrollDistance(double scrollDistance) {

    }

    @Override
    public void getTotalPage(int totalPage) {

    }

    @Override
    public void gamePages(JSONObject json) {

    }


    @Override
    public void getHeightRatio(double heightRatio) {

    }

    @Override
    public void dataReady() {

    }

    @Override
    public void allReady() {

    }

    @Override
    public void questionOperation(JSONObject jsonObject) {

    }

    @Override
    public void getHistory(String history) {

    }

    @Override
    public void customHandle(String data) {

    }
}
