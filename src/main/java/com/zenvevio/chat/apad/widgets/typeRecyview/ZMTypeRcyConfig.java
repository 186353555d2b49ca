/*
 * Maps view types 1 to 4 to the teacher and student row items and creates a new object on every
 * call, as the recycler view needs.
 */
package com.zenvevio.chat.apad.widgets.typeRecyview;

import com.zenvevio.chat.apad.currentlesson.lesson.adapter.StudentHeadIconTypeItem;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.StudentSamllTypeItem;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.StudentTypeItem;
import com.zenvevio.chat.apad.currentlesson.lesson.adapter.TeacherTypeItem;

/**
 * 多type类型 配置类
 */

public class ZMTypeRcyConfig extends ITypeConfig {
    @Override
    public BaseTypeRecyclerItem getTypeItem(int itemType) {
        switch (itemType) {
            case 1:
                return new TeacherTypeItem();
            case 2:
                return new StudentTypeItem();
            case 3:
                return new StudentSamllTypeItem();
            case 4:
                return new StudentHeadIconTypeItem();
            // Any other type, 0 included, falls back to the teacher item, so the result is never
            // null.
            default:
                return new TeacherTypeItem();
        }
    }
}
