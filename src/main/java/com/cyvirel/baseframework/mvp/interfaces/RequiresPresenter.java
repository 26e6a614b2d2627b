/*
 * Kept at run time and inherited, so a subclass of an annotated view gets its parent's presenter
 * unless it names its own.
 */
package com.cyvirel.baseframework.mvp.interfaces;

import com.cyvirel.baseframework.mvp.presenter.Presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class a view creates (see Presenter.newInstance).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    /**
     * The class needs a no-argument constructor, which may be private; otherwise newInstance
     * throws a RuntimeException.
     */
    Class<? extends Presenter> value();
}
