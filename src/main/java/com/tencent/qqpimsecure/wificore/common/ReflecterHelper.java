package com.tencent.qqpimsecure.wificore.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflecterHelper {
    /** Calls method on the object held in the declared field of target (e.g. config.eap.setValue(x)). */
    public static Object invokeFieldDeclaredMethod(Class<?> cls, String fieldName, String methodName, Class<?>[] paramTypes,
                                                   Object target, Object... args) throws Exception {
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object holder = field.get(target);
        Method method = holder.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(holder, args);
    }
}
