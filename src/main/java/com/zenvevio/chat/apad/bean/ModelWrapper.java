/*
 * Pairs a model with UI flags for edit, checked and downloaded states.
 */
package com.zenvevio.chat.apad.bean;

/**
 * 页面model包装类,用来处理比如edit状态,checked状态等ui相关事务
 *
 */
public class ModelWrapper<T> {
    public boolean isEdit;//是否是编辑状态
    public boolean isChecked;//选中
    public boolean isDownLoad;//是否已下载
    public T model;

    public ModelWrapper() {
    }

    public ModelWrapper(T t) {
        this.model = t;
    }

    /**
     * Equality and hash use only model and ignore the flags; wrappers with a null model are never
     * equal, not even to themselves.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof ModelWrapper
                && model != null
                && model.equals(((ModelWrapper) obj).model);
    }

    @Override
    public int hashCode() {
        return model != null ? model.hashCode() : 0;
    }
}
