/*
 * Describes one download for the Params interface: the remote URL of an id's events.json and the
 * local path it is saved to, both fixed in the constructor.
 */
package com.zenvevio.lib.base.dl.params;

import com.zaldetec.download.Params;

/**
 * json
 */

public class JsonParams implements Params {
    private final String url;
    private final String parentDic;
    private final String id;
    private final int type;

    public JsonParams(final String baseUrl, final String baseDic, final String id,
            final int type) {
        // The parts are joined with no separator added, so baseUrl "b/", baseDic "d/" and id "7"
        // give "b/7/events.json", folder "d/7" and dic() "d/7/json".
        this.url = baseUrl + id + "/" + "events.json";
        this.parentDic = baseDic + id;
        this.id = id;
        this.type = type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String dic() {
        return parentDic + "/" + fileName();
    }

    @Override
    public String parentDic() {
        return parentDic;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String fileName() {
        return "json";
    }
}
