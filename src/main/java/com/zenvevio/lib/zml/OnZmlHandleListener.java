/*
 * Receives events parsed from page messages: the page count, the data-ready and all-ready stages,
 * game pages, height ratio, answers, history, scroll offsets and custom payloads.
 */
package com.zenvevio.lib.zml;

import org.json.JSONObject;

public interface OnZmlHandleListener {
    void getTotalPage(int totalPage);
    void dataReady();
    void allReady();
    void gamePages(JSONObject jsonObject);
    void getHeightRatio(double heightRatio);
    void questionOperation(JSONObject answerInfo);
    void getHistory(String historyAnswer);
    void scrollDistance(double difference);
    void customHandle(String data);
}
