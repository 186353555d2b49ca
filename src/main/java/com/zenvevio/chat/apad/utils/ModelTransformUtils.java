package com.zenvevio.chat.apad.utils;

import com.zenvevio.chat.apad.bean.ModelWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps list items in ModelWrapper (for the edit and check state of a list page) and back.
 */
public class ModelTransformUtils {

    public static <T> List<ModelWrapper<T>> transform(List<T> list) {
        List<ModelWrapper<T>> wrappers = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                wrappers.add(new ModelWrapper<>(t));
            }
        }
        return wrappers;
    }

    public static <T> List<T> transformBack(List<ModelWrapper<T>> wrappers) {
        List<T> list = new ArrayList<>();
        if (wrappers != null) {
            for (ModelWrapper<T> wrapper : wrappers) {
                list.add(wrapper.model);
            }
        }
        return list;
    }
}
