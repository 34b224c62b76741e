package com.tencent.qqpimsecure.wificore.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TemplateClassUtil {
    /**
     * The type argument that cls (or a class it extends) gives the generic base. A raw subclass
     * gives none: it stands for itself, which still keys its data apart from other subclasses.
     */
    public static Class<?> getTemplateClass(Class<?> cls, Class<?> base) {
        Class<?> c = cls;
        while (c != null && c != base) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == base) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                break;
            }
            c = c.getSuperclass();
        }
        return cls;
    }
}
