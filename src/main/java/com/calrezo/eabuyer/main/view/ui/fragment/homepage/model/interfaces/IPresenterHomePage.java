/*
 * Callback contract: implementers receive a loaded model of type K via onLoadedModelData.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces;

public interface IPresenterHomePage<K> {

    void onLoadedModelData(K model);
}
