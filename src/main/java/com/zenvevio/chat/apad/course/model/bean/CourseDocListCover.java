/*
 * Lets greenDAO store a list of CourseDoc in one string column. On write, the list is turned into
 * a string with GsonUtil.beanToString; on read, that string is rebuilt into an ArrayList with
 * GsonUtil.toArrayList.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.lib.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CourseDocListCover implements Serializable,PropertyConverter<List<CourseDoc>,String> {
    @Override
    public ArrayList<CourseDoc> convertToEntityProperty(String s) {
        return GsonUtil.toArrayList(s,CourseDoc.class);
    }

    @Override
    public String convertToDatabaseValue(List<CourseDoc> courseDocs) {
        return GsonUtil.beanToString(courseDocs);
    }
}
