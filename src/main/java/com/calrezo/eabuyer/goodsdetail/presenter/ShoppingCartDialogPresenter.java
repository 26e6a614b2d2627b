/*
 * Backs a shopping-cart dialog for one store. getList shows the loading indicator and asks the
 * list model for the store's cart. The indicator is hidden again when either the list result or
 * the list error arrives as an event.
 */
package com.calrezo.eabuyer.goodsdetail.presenter;

import com.calrezo.eabuyer.goodsdetail.SCDialogView;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ShoppingCartListError;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopSCUpdateModel;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopShoppingCartListModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartDialogPresenter {

    private SCDialogView view;
    private List<HomeGoodsEntity> homeGoodsEntities;
    private ShopShoppingCartListModel shopShoppingCartListModel;
    private ShopSCUpdateModel updateCartModel;
    private String storeId;

    /**
     * Builds both models. getList works only after this constructor, because the single-argument
     * constructor leaves the list model and storeId null.
     */
    public ShoppingCartDialogPresenter(String storeId,SCDialogView view) {
        this.storeId = storeId;
        this.view = view;
        shopShoppingCartListModel = new ShopShoppingCartListModel();
        updateCartModel = new ShopSCUpdateModel();
    }

    public ShoppingCartDialogPresenter(SCDialogView view) {
        this.view = view;

    }

    public void updateCartList(int position, String num) {

    }

    public void getList() {
        view.showLoading();
        // The reply is not returned here; it arrives later as a ToHomeTabEntity or
        // ShoppingCartListError event.
        shopShoppingCartListModel.getList(storeId);
    }

    @Subscribe
    public void onEvent(ToHomeTabEntity homeTabEntity) {

        view.hideLoading();

    }

    @Subscribe
    public void onEvent(ShoppingCartListError homeTabEntity) {
        view.hideLoading();

    }

}
