/*
 * Lets greenDAO store a TeacherBean property as JSON text and read it back. It creates a new Gson
 * instance on every conversion and shares no state between calls.
 */
package com.zenvevio.chat.apad.course.model.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TeacherCover implements Serializable, PropertyConverter<TeacherBean, String> {

    @Override
    public TeacherBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, TeacherBean.class);
    }

    @Override
    public String convertToDatabaseValue(TeacherBean entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
