/*
 * Reflection helpers. loadClass stores its result in the static loadedClass, which findField and
 * getStaticInt then read, so loadClass must run first and that state is shared across threads. The
 * other methods keep no state and throw their failures to the caller.
 */
package app.imageloader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection Utilities
 */
public final class ReflectionUtils {

  public static Class<?> loadedClass;

  public static final Field findField(String name) {
    Field field = null;
    if (null != loadedClass) {
      try {
        // Declared fields only, so fields inherited from superclasses are not found.
        field = loadedClass.getDeclaredField(name);
        field.setAccessible(true);
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      }
    }
    return field;
  }

  public static final boolean loadClass(String clsName) {
    Class<?> cls = null;
    try {
      cls = Class.forName(clsName);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    // A failed load sets loadedClass to null, so later field lookups return null or the default.
    loadedClass = cls;
    return null != cls;
  }

  public static Object getPublicField(Object obj, String fieldName) throws Exception {
	  Field field = obj.getClass().getField(fieldName);
    return field.get(obj);
  }

  public static final int getStaticInt(String fieldName, int defaultVal) {
    Field field = findField(fieldName);
    int val = defaultVal;
    if (null != field) {
      try {
        val = field.getInt(null);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return val;
  }

  public static Object invokeMethod(Object receiver, String methodName, Object[] params) throws Exception {
    Class<?> clazz = receiver.getClass();
    Class<?>[] paramTypes = new Class<?>[params.length];
    // Parameter types come from the arguments' runtime classes, with Integer and Boolean turned
    // into int and boolean. A method declared with a supertype or a boxed parameter will not
    // match, and a null argument throws.
    for (int i = 0, N = params.length; i < N; i++) {
      paramTypes[i] = params[i].getClass();
      if (paramTypes[i] == Integer.class) {
        paramTypes[i] = Integer.TYPE;
      } else if (paramTypes[i] == Boolean.class) {
        paramTypes[i] = Boolean.TYPE;
      }
    }
    Method method = clazz.getMethod(methodName, paramTypes);
    return method.invoke(receiver, params);
  }

  public static Object newInstance2(String className, Object[] params) throws Exception {
    Class<?> clazz = Class.forName(className);
    Class<?>[] paramTypes = null;
    // Null arguments select the public no-argument constructor; unlike invokeMethod, boxed types
    // are not turned into primitives.
    if (params != null) {
    	paramTypes = new Class<?>[params.length];
      for (int i = 0, N = params.length; i < N; i++) {
      	paramTypes[i] = params[i].getClass();
      }
    }
    Constructor<?> constructor = clazz.getConstructor(paramTypes);
    return constructor.newInstance(params);
  }
}
