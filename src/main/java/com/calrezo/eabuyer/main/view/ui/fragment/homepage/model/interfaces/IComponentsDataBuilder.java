/*
 * Callback contract: implementers receive built data of generic type T through onBuild.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces;

public interface IComponentsDataBuilder<T> {
    void onBuild(T datas);
}
