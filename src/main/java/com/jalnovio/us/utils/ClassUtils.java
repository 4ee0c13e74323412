package com.jalnovio.us.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils {

    /**
     * A new instance of the type argument #index of the object's generic superclass, e.g. the
     * presenter P of a screen declared as X extends BaseActivity&lt;P&gt;; null for a raw superclass.
     */
    public static Object getGenericInstance(Object object, int index) {
        Type type = object.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[index]).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
