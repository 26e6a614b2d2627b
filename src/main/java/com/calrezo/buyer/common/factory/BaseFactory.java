package com.calrezo.buyer.common.factory;

import java.lang.reflect.Constructor;

/** Makes objects by reflection: from a class, a class and constructor arguments, or a class name. */
public class BaseFactory {

    /** A new object by the no-argument constructor; null when it cannot be made. */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new object by the constructor of these parameter types; null when it cannot be made. */
    public static <T> T newInstance(Class<T> clazz, Class<?>[] types, Object[] args) {
        try {
            Constructor<T> c = clazz.getConstructor(types);
            return c.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new object of the named class; null when it cannot be made. */
    public static Object newInstance(String className) {
        try {
            return newInstance(Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
