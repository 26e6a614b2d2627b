/*
 * Reads a ScIndexEntity from the page's JSON parameter, or else from the bundle under SC_KEY, and,
 * when its isToHome text is present, switches the attached view to that tab.
 */
package com.calrezo.eabuyer.shoppingcart.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.ShoppingCartView;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

public class ScPresenter  extends Presenter<ShoppingCartView>{

    public static final String SC_KEY = "sc_key";
    @Override
    protected void onAttachView(ShoppingCartView view) {
        super.onAttachView(view);
        ScIndexEntity entity = getParamEntityJsonString(ScIndexEntity.class);
        if (entity == null){
            entity = (ScIndexEntity) getBundle().getSerializable(SC_KEY);
        }
        if (entity != null){
            String index = entity.getIsToHome();
            // The tab text must be a whole number, e.g. "1" selects tab 1; null or empty text
            // leaves the tab unchanged.
            if (!TextUtils.isEmpty(index)){
                view.changeTab(Integer.parseInt(index));
            }
        }
    }

}
