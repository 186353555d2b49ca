/*
 * Lets greenDAO store a List<String> property as one JSON text column and rebuild it on load,
 * using GsonUtil in both directions.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.zenvevio.lib.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListCover implements Serializable, PropertyConverter<List<String>, String> {
    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        return GsonUtil.toArrayList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> stringList) {
        return GsonUtil.beanToString(stringList);
    }
}
