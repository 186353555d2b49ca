/*
 * Serializable holder for a homework request; its one constructor copies all seven arguments into
 * public fields, which stay writable afterwards, and nothing is checked for null.
 */
package com.zenvevio.chat.apad.webview.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class H5HomeWorkRequestParams implements Serializable {
    public String knowledgeId;
    public String subjectName;
    public String phase;
    public String sessionid;
    public String type;
    public ArrayList<String> knowledgeIds;
    public String knowledgeName;

    public H5HomeWorkRequestParams( String knowledgeId, String subjectName, String phase, String sessionid, String type,ArrayList<String> knowledgeIds,String knowledgeName) {
        this.knowledgeId = knowledgeId;
        this.subjectName = subjectName;
        this.phase = phase;
        this.sessionid = sessionid;
        this.type = type;
        // The caller's list reference is stored as is, so later changes to that list show up here.
        this.knowledgeIds = knowledgeIds;
        this.knowledgeName = knowledgeName;
    }
}
