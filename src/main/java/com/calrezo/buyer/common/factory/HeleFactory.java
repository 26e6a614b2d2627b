/*
 * Static shortcuts over the inherited newInstance: one creates any given class, and two build a
 * NetProgressBar by passing a null Context, optionally with a message string, as constructor
 * arguments.
 */
package com.calrezo.buyer.common.factory;

import android.content.Context;

import com.calrezo.buyer.common.view.NetProgressBar;

public class HeleFactory extends BaseFactory {

    public static <T> T newInstanceFragment(Class<T> clazz) {
        return newInstance(clazz);
    }

    public static NetProgressBar newInstanceNetProgress() {
        return newInstance(NetProgressBar.class,
                new Class[]{Context.class},
                new Object[]{null});
    }

    public static NetProgressBar newInstanceNetProgress(String msg) {
        return newInstance(NetProgressBar.class,
                new Class[]{Context.class, String.class},
                new Object[]{null, msg});
    }

}
