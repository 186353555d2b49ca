package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for the Umeng SDK (com.umeng), a proprietary analytics/push service SDK that is not served:
 * a received push message.
 */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public Map<String, String> extra;
}
