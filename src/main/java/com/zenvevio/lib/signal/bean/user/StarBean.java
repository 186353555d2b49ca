/*
 * Wraps a raw HashMap passed to the constructor and returns that same map reference from the
 * getter, not a copy.
 */
package com.zenvevio.lib.signal.bean.user;

import java.util.HashMap;

public class StarBean {
    private HashMap hashMap;

    //点赞
    public StarBean(HashMap map) {
        this.hashMap = map;
    }

    public HashMap getHashMap() {
        return hashMap;
    }
}
