/*
 * Builds a presenter for a view by reading the first generic type argument of the view class's
 * direct superclass. It creates that class through its no-argument constructor and calls
 * initPresenter with the view before returning it. For example, a view extending
 * SomeBase<MainPresenter> gets a new MainPresenter. If the direct superclass is not parameterized,
 * the result is null. Instantiation or access failures become an IllegalArgumentException that
 * names the view class.
 */
package com.zenvevio.chat.library.utils;

import com.zenvevio.chat.library.base.presenter.BaseNewPresenter;
import com.zenvevio.chat.library.base.ui.IView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class PresenterUtils {

    public static <P extends BaseNewPresenter,V extends IView> P createPresenter(V v) {
        Class<?> clazz = v.getClass();
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] types = p.getActualTypeArguments();
            if (types != null && types.length > 0) {
                Class<P> bClazz = (Class<P>) types[0];
                try {
                    P presenter = bClazz.newInstance();
                    presenter.initPresenter(v);
                    return presenter;
                } catch (InstantiationException ex) {
                    throw new IllegalArgumentException(clazz + "，实例化异常！");
                } catch (IllegalAccessException ex) {
                    throw new IllegalArgumentException(clazz + "，访问权限异常！");
                }
            }
        }
        return null;
    }
}
