/*
 * Runs the shopping-cart screen between its view, the cart data in ScContentProvider.INSTANCE and
 * the settle and batch-delete models. It keeps two goods-id selection maps, one for normal mode
 * and one for edit mode, and hands the same instances to the view so the list and this presenter
 * share them; the maps survive through the saved-instance Bundle. Reloads go through the provider,
 * and outcomes come back as events to the @Subscribe handlers, which show data, empty or error
 * states. Settle and delete build a comma-separated id string from the maps and the provider's
 * current list; a settle outcome opens the confirm-order page, clears both maps and reloads the
 * cart.
 */
package com.calrezo.eabuyer.shoppingcart.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goodsdetail.CommonGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.shoppingcart.model.adapter.SelfShoppingCartListAdapter;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.NoReceiverAddressError;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshFailure;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfBatchDeleteCartSuccessEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.SelfBatchDeleteCartModel;
import com.calrezo.eabuyer.shoppingcart.model.repository.SelfSettleModel;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfShoppingCartViewObject;
import com.calrezo.eabuyer.shoppingcart.view.CountPickerView;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.SelfShoppingCartView;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SelfShoppingCartPresenter extends CommonGoodsDetailPresenter<SelfShoppingCartView> implements
        OnRefreshListener, CountPickerView.OnCountSelectedListener, SelfShoppingCartListAdapter.OnItemClickListener, SelfShoppingCartListAdapter.OnAddOrReduceClickListener {
    private static final String NORMAL = "normal";
    private static final String EDIT = "edit";
    /**
     * Keyed by goods id, true meaning checked; a missing key counts as unchecked in getGoodsIds.
     * normalMap feeds settling and editMap feeds deleting.
     */
    public HashMap<String, Boolean> normalMap = new HashMap<>();
    public HashMap<String, Boolean> editMap = new HashMap<>();

    @Override
    public void onRefresh() {
        ScContentProvider.INSTANCE.refresh();
    }

    @Override
    protected void onAttachView(SelfShoppingCartView view) {
        super.onAttachView(view);
        // Passes the presenter's own map objects rather than copies, so whatever the view records
        // in them is what getGoodsIds reads later.
        mView.setMap(normalMap, editMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(NORMAL, normalMap);
        savedInstanceState.putSerializable(EDIT, editMap);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored maps replace the field instances, so they must be handed to the view again
        // on the next line or the view would keep the old maps.
        normalMap = (HashMap) savedInstanceState.getSerializable(NORMAL);
        editMap = (HashMap) savedInstanceState.getSerializable(EDIT);
        mView.setMap(normalMap, editMap);
    }

    @Subscribe
    public void onEvent(ScRefreshEvent refreshEvent) {
        // Reloads triggered by settle or cart updates may have shown the loading bar, so it is
        // hidden here when the refresh result arrives.
        mView.hideLoading();
        //检查新消息
        MsgNumUtils
                .getMsgNumInstance()
                .requestModel(getContext());

        List<SelfShoppingCartViewObject> selfShoppingCartViewObjects = ScContentProvider.INSTANCE.getSelfShoppingCartViewObjectList();
        // A null or zero-size list both lead to the empty-cart page.
        if (selfShoppingCartViewObjects != null && selfShoppingCartViewObjects.size() > 0) {
            mView.showData(selfShoppingCartViewObjects);
        } else {
            mView.showEmpty();
        }
    }

    @Subscribe
    public void onEvent(ScRefreshFailure scRefreshFailure) {
        mView.showError();
    }

    @Subscribe
    public void onEvent(SettleResultEntity settleResultEntity) {

        mView.hideLoading();
        // getGoodsIds(false) rebuilds the same id string that settle() sent, because it reads
        // normalMap and the can-buy flags.
        PlatformSettleRequest platformSettleRequest = new PlatformSettleRequest(getGoodsIds(false), "", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", platformSettleRequest);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .alias(ConfirmOrderActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
        // The selection is cleared and the cart reloaded, so the list comes back unselected after
        // the confirm-order page opens.
        normalMap.clear();
        editMap.clear();
        ScContentProvider.INSTANCE.refresh();
    }

    /**
     * A missing receiver address is handled exactly like a successful settle, so the confirm-order
     * page still opens.
     */
    @Subscribe
    public void onEvent(NoReceiverAddressError error) {
        mView.hideLoading();
        PlatformSettleRequest platformSettleRequest = new PlatformSettleRequest(getGoodsIds(false), "", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", platformSettleRequest);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .alias(ConfirmOrderActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
        normalMap.clear();
        editMap.clear();
        ScContentProvider.INSTANCE.refresh();
    }

    @Subscribe
    public void onEvent(SelfBatchDeleteCartSuccessEvent selfBatchDeleteCartSuccessEvent) {
        mView.hideLoading();
        mView.showToast("删除成功");
        mView.refresh();
    }

    /**
     * Only asks the provider to reload; loading is hidden when the resulting ScRefreshEvent
     * arrives.
     */
    @Subscribe
    public void onEvent(UpdateCartResultEntity updateCartResultEntity) {
        ScContentProvider.INSTANCE.refresh();
    }

    @Subscribe
    public void onEvent(UpdateError error) {
        mView.hideLoading();
    }

    @Override
    public void onCountSelected(int count) {

    }

    /**
     * The outcome is delivered later as a SettleResultEntity or NoReceiverAddressError event.
     */
    public void settle() {
        mView.showLoading();
        SelfSettleModel selfSettleModel = new SelfSettleModel();
        selfSettleModel.settle(getGoodsIds(false), "");
    }

    /**
     * Deletes use the edit-mode map, where items are included whether or not they can be bought.
     */
    public void delete() {
        mView.showLoading();
        SelfBatchDeleteCartModel selfBatchDeleteCartModel = new SelfBatchDeleteCartModel();
        selfBatchDeleteCartModel.batchDeleteCart(getGoodsIds(true));
    }

    /**
     * Walks the provider list in order and appends each checked id followed by a comma. In normal
     * mode the item must also be buyable. Example: A (checked, buyable), B (checked, not buyable),
     * C (no map entry) gives "A," for normal mode and "A,B," for edit mode. The result keeps a
     * trailing comma, is empty when nothing qualifies, and ignores map ids that are not in the
     * list. The provider list must be non-null here.
     */
    private String getGoodsIds(boolean isEditMode) {
        Map<String, Boolean> boolMap;
        if (isEditMode)
            boolMap = editMap;
        else
            boolMap = normalMap;

        List<SelfShoppingCartViewObject> selfShoppingCartViewObjectList = ScContentProvider.INSTANCE.getSelfShoppingCartViewObjectList();
        StringBuilder goodsIds = new StringBuilder();
        for (SelfShoppingCartViewObject selfShoppingCartViewObject : selfShoppingCartViewObjectList) {
            String goodsId = selfShoppingCartViewObject.getGoodsId();
            Boolean aBoolean = boolMap.get(goodsId);
            if (aBoolean == null)
                aBoolean = false;
            //字段同步，选中和能买都勾选。
            boolean flage = isEditMode | selfShoppingCartViewObject.isCanBuy();
            if (aBoolean && flage) {
                goodsIds.append(goodsId).append(",");
            }
        }
        return goodsIds.toString();

    }

    @Override
    public void onItemClick(String goodsId, boolean isEdit) {
        GoodsDetailManager manager = new GoodsDetailManager(getContext(), "1");
        manager.forwardGoodsDetail(goodsId);
    }

    @Override
    public void onAddClick(String goodsId, String goodsNum) {
        mView.showLoading();
    }

    @Override
    public void onReduceClick(String goodsId, String goodsNum) {
        mView.showLoading();
    }

    @Override
    public void onCountClick(String goodsId, String goodsNum) {
        // The listener checks the raw text. Empty input and values below 1 only show a toast, and
        // non-numeric text makes Integer.parseInt throw NumberFormatException.
        mView.showDialog("请输入数量", goodsNum, new ShopShoppingCartFragment.OnCountDialogListener() {
            @Override
            public void onClick(View view, String count) {
                if (TextUtils.isEmpty(count)) {
                    mView.showToast("商品数量不能不为空");
                } else if (Integer.parseInt(count) < 1) {
                    mView.showToast("商品数量必须大于0");
                } else {
                    mView.showLoading();
                }
            }
        });
    }

    public void forwardHomeTabGoods() {
        Bundle bundle = new Bundle();
        // Passes the tab value 2 under the key "jump.main.tab" to MainActivity through the router.
        bundle.putInt("jump.main.tab", 2);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder
                .alias(MainActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }
}
