/*
 * Wraps a list of mock-test items, and getList returns the stored reference as is.
 */
package com.zenvevio.chat.apad.mocktest.bean;

import java.util.List;

public class MockTestListBean {
    private List<MockTestItemBean> list;

    public List<MockTestItemBean> getList() {
        return list;
    }
}
