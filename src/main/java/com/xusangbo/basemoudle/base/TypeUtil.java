package com.xusangbo.basemoudle.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter and model from the type arguments of its base class.
 */
class TypeUtil {
    @SuppressWarnings("unchecked")
    static <T> T getT(Object owner, int index) {
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
            return ((Class<T>) argument).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
