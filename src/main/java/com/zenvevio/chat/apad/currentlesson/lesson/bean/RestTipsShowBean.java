/*
 * Holds a list of rest tip strings. The list starts empty rather than null, but the setter can
 * replace it with any list, including null.
 */
package com.zenvevio.chat.apad.currentlesson.lesson.bean;

import java.util.ArrayList;

public class RestTipsShowBean {
    public ArrayList<String> restTipsShowList = new ArrayList<>();


    public ArrayList<String> getRestTipsShowList() {
        return restTipsShowList;
    }

    public void setRestTipsShowList(ArrayList<String> restTipsShowList) {
        this.restTipsShowList = restTipsShowList;
    }
}
