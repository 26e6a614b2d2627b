/*
 * Shows the shopping-cart goods of the home type, grouped by shop in an expandable list, with
 * pull-to-refresh and an edit bar for select-all and batch delete. Cart data lives in the shared
 * ShopCache singleton, keyed by shopType. The list request (tag 5004) keeps only goods whose type
 * is "1", stores them in the cache and redraws. The delete request (tag 5005) sends the checked
 * ids and then reloads the list. Both replies arrive in onSuccess or onFailure, which route on the
 * request code, while "update" and "logout" string events on EventBus trigger a reload or a clear.
 */
package com.calrezo.buyer.shoppingcart.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.shoppingcart.adapter.HomeShopAdapter;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.OperatorListener;
import com.calrezo.buyer.shoppingcart.interfaces.UpdateEditableCallback;
import com.calrezo.buyer.shoppingcart.model.BaseShopModel;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.Shop;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ToHomeFragment extends Fragment implements HttpConnectionCallBack,OperatorListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = ToHomeFragment.class.getCanonicalName();
    /**
     * Set in initData; updateUI and the 5005 branch of onSuccess read it without a null check, so
     * they rely on initData having run first.
     */
    private ShopCache cache;
    private ExpandableListView toHomeList;
    private LinearLayout editLL;
    private CheckBox selectedAllCb;
    private BGARefreshLayout mRefreshLayout;
    private Button delButton;
    private HomeShopAdapter shopAdapter;
    /**
     * Set only to HOMESHOPTYPE, in findViews and initData, and passed to every cache lookup so
     * only the home part of the cache is read or written.
     */
    private ShopCache.ShopType shopType;
    /**
     * Told after every batch-delete reply; when null, nobody is told.
     */
    private UpdateEditableCallback updateEditableCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.i(TAG, "ToHomeFragment onCreateView~~~~~~");
        View friendView = inflater.inflate(R.layout.fragment_to_home,container,false);
        // The order matters: setListener and initData both use the views that findViews looks up.
        findViews(friendView);
        setListener();
        initData();
        return friendView;
    }

    private void initData() {
        Logger.i(TAG,"initData~~~~~~");
        // EventBus refuses a second registration of the same object, so this check lets initData
        // run again when the view is recreated before onDestroy has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cache = ShopCache.getInstance();
        shopType = ShopCache.ShopType.HOMESHOPTYPE;
        shopAdapter = new HomeShopAdapter(getContext(), ToHomeFragment.this, shopType);
        toHomeList.setAdapter(shopAdapter);
        // Because initData runs after setListener, these group and child listeners replace the
        // ones set there and are the ones that take effect.
        toHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Shop shop = ShopCache.getInstance().getShop(groupPosition, shopType);
                if(shop != null && !TextUtils.isEmpty(shop.getStoreId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", shop.getStoreId());
                    ((BaseActivity) getActivity()).startContentFragment(200, ShopDetailsFragment.class, bundle);
                }
                // Returning true consumes the click, so tapping a shop header opens the shop page
                // instead of collapsing or expanding its goods.
                return true;
            }
        });
        toHomeList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Logger.i(TAG,"onClick~~~~~");
                Goods goods = ShopCache.getInstance().getGoods(groupPosition,childPosition,shopType);
                if (goods != null && !TextUtils.isEmpty(goods.getGoodsId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsid", goods.getGoodsId());
                    BaseActivity activity = (BaseActivity)getActivity();
                    if (activity != null ){
                        //后退
                        bundle.putSerializable("key.back.fragment.class", ShoppingCartFragment2.class);
                        // Outside a ContentActivity the goods page is started with
                        // startContentFragment; inside one it is pushed with forwardFragment.
                        if (!(activity instanceof ContentActivity)){
                            activity.startContentFragment(200, GoodsDetailsFragment.class, bundle);
                        }else {
                            activity.forwardFragment(new GoodsDetailsFragment(),bundle);
                        }
                    }
                }
                return false;
            }
        });
        // The list is fetched only when a User sticky event exists; otherwise the cache is left as
        // it is until an "update" event or a pull-down refresh.
        User user = EventBus.getDefault().getStickyEvent(User.class);
        if(user != null) {
            requestGoodsList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findViews(View friendView) {
        toHomeList = (ExpandableListView) friendView.findViewById(R.id.tohome_list);
        // Once the adapter reports no groups, the list shows the view with id empty in its place.
        toHomeList.setEmptyView(friendView.findViewById(R.id.empty));
        shopType = ShopCache.ShopType.HOMESHOPTYPE;
        //init pull to refresh
        mRefreshLayout = (BGARefreshLayout)friendView.findViewById(R.id.msg_refresh_layout);
        // With this fragment as the delegate, a pull-down calls onBGARefreshLayoutBeginRefreshing,
        // which reloads the cart.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        editLL = (LinearLayout) friendView.findViewById(R.id.home_edit_ll);
        // The select-all box and delete button are looked up inside editLL, so they appear and
        // disappear with the edit bar.
        selectedAllCb = (CheckBox) editLL.findViewById(R.id.select_all_rb_edit);
        delButton = (Button)editLL.findViewById(R.id.del_btn);
    }

    private void delAllGoodsInCart() {
        if (cache != null && cache.hasGoods(shopType)) {

            // Kept final so that the dialog's OK callback sends exactly the ids that were checked
            // when the dialog opened.
            final String ids =  cache.getCheckedIds(shopType);
            // An empty id string means nothing is checked, so only a toast is shown and no request
            // is sent.
            if (TextUtils.isEmpty(ids)){
                MyToast.show(getActivity(),"暂未选择任何商品");

            }else {
                Logger.i(TAG,"show dialog~~~~~~");
                // The delete request goes out only when the user confirms; cancelling does nothing
                // here.
                CustomDialog.confirmDialog(getActivity(), "你确定删除选中的商品吗?", new CustomDialog.OkLisenter() {
                    @Override
                    public void ok() {
                        requestForDelBatch(ids);
                    }
                }).show();
            }
        } else {

            // Reached when there is no cache or the home part holds no goods.
            MyToast.show(getActivity(),"购物车为空，无商品可删除！");
        }
    }

    private void requestForDelBatch(String ids) {
        Logger.i(TAG,"requestForDelBatch~~~~~");
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(5005);
        requestModel.setShowProgress(true);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<>();
        params.put("goodsids", ids);
        // Tag 5005 must match the case in onSuccess that ends edit mode and reloads the list.
        connection.request(getActivity(), 5005, 1, "/buyer/cart/batchdeletecart.do", params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public static ToHomeFragment newInstance(boolean editState) {
        ToHomeFragment toHomeFragment = new ToHomeFragment();
        Bundle bundle = new Bundle();
        // The flag travels in the fragment arguments under the key "editstate".
        bundle.putBoolean("editstate", editState);
        toHomeFragment.setArguments(bundle);
        return  toHomeFragment;
    }

    /**
     * Redraws from the cache: refreshes the adapter and expands every group, then shows the edit
     * bar only while the cache is editable and sets the select-all box to the cache's all-checked
     * state for the home type.
     */
    public void updateUI(){
        Logger.i(TAG,"updateUI~~~~~");
        if(shopAdapter != null) {
            shopAdapter.notifyDataSetChanged();
            cusEx();
        }
        boolean allChecked = cache.getAllState(shopType);
        boolean editState = cache.getEditable();
        if(!editState) {
            setViewVisible(editLL, View.GONE);
        } else {
            setViewVisible(editLL, View.VISIBLE);
            editLL.findFocus();
        }
        if(selectedAllCb != null) {
            selectedAllCb.setChecked(allChecked);
        }
    }

    private void setViewVisible(View view, int state){
        // Visibility is only written when it differs, so a repeat call with the same state does
        // nothing.
        if(view != null && view.getVisibility() != state) {
            view.setVisibility(state);
        }
    }

    private void setListener() {
        //全选
        selectedAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state; ticking it with two shops of three goods each sets all eight
                // flags to true.
                boolean checked = selectedAllCb.isChecked();
                Logger.i(TAG,"selectedAllCB onclick~~~~~~" + "checked:" + checked);
                List<Shop> shops = ShopCache.getInstance().getShops(shopType);
                // Null shops and null or empty goods lists are skipped, so a partly filled cache
                // does not throw here.
                for (Shop shop : shops) {
                    if (shop != null) {
                        shop.setChecked(checked);
                        List<Goods> goodses = shop.getGoodsList();
                        if (goodses != null && goodses.size() > 0) {
                            for (Goods goods : goodses) {
                                if (goods != null) {
                                    goods.setChecked(checked);
                                }
                            }
                        }
                    }
                }
                shopAdapter.notifyDataSetChanged();
            }
        });

        //删除所有
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG,"delButton onclick~~~~~~");
                delAllGoodsInCart();
            }
        });
        //单店铺监听
        toHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Shop shop = ShopCache.getInstance().getShop(groupPosition, shopType);
                if(shop != null && !TextUtils.isEmpty(shop.getStoreId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", shop.getStoreId());
                    ((BaseActivity)getActivity()).startContentFragment(200, ShopDetailsFragment.class, bundle);
                }
                return true;
            }
        });
        //单商品监听
        toHomeList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Logger.i(TAG, "onClick~~~~~");
                Goods goods = ShopCache.getInstance().getGoods(groupPosition, childPosition, shopType);
                if (goods != null && !TextUtils.isEmpty(goods.getGoodsId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsid", goods.getGoodsId());
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        if (!(activity instanceof ContentActivity)) {
                            activity.startContentFragment(200, GoodsDetailsFragment.class, bundle);
                        } else {
                            activity.forwardFragment(new GoodsDetailsFragment(), bundle);
                        }
                    }
                } else if (goods != null) {
                    Logger.i(TAG, goods.getGoodsId());
                }
                return false;
            }
        });

    }
    @Override
    public void updateCheckBox(boolean checked) {
        if(selectedAllCb != null) {
            selectedAllCb.setChecked(checked);
        }
    }

    @Override
    public void updateShops() {
        if(shopAdapter != null) {
            requestGoodsList();
        }
    }

    /**
     * Expands every group so all goods are visible: with three shops it calls expandGroup for 0, 1
     * and 2, and with no shops it does nothing.
     */
    private void cusEx() {
        if(shopAdapter != null  && shopAdapter.getGroupCount() > 0){
            if(toHomeList != null) {
                for(int i = 0; i < shopAdapter.getGroupCount(); i++) {
                    toHomeList.expandGroup(i);
                }
            }
        }
    }

    /**
     * Sends no parameters and no progress dialog; the reply comes back to onSuccess under tag
     * 5004.
     */
    private void requestGoodsList() {
        Logger.i(TAG,"requestGoodsList~~~~~~");
        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(5004);
        requestModel.setShowProgress(false);
        HttpConnection connection = new HttpConnection(this, requestModel);
        Map<String, String> params = new HashMap<>();
        connection.request(getActivity(), 5004, 1, "/buyer/cart/listgoods.do", params, "http://");
    }

    public UpdateEditableCallback getUpdateEditableCallback() {
        return updateEditableCallback;
    }

    public void setUpdateEditableCallback(UpdateEditableCallback updateEditableCallback) {
        this.updateEditableCallback = updateEditableCallback;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {

        // Replies without a header or a body fall to the else branch and are treated as a server
        // error.
        if (headerModel != null && obj != null){
            Logger.i(TAG,"json:" + obj.toString());
            switch (requestCode){

                case 5004:
                    stopRefreshLayout();
                    // State 0 means the list came back; any other state clears the cache and draws
                    // the empty list.
                    if (headerModel.getState() == 0) {
                        BaseShopModel goodsIndexModel = JsonUtils.parseJson(obj.toString(), BaseShopModel.class);
                        // When parsing fails, an error toast is shown and the cache keeps its old
                        // contents.
                        if (null == goodsIndexModel){
                          MyToast.show(getActivity(), getResources().getString(R.string.server_error));
                        }else {
                            sortShopGoods(goodsIndexModel.getStoreList());
                        }
                    } else {
                        if(cache != null) {
                            cache.clear();
                            updateUI();
                        }
                    }
                    break;

                case 5005:
                    // Edit mode is turned off and the callback is told on every delete reply,
                    // whatever its state; the list is reloaded only when the state is 0.
                    cache.setEditable(false);
                    if(updateEditableCallback != null) {
                        updateEditableCallback.updateEditable();
                    }
                    if(headerModel.getState() == 0) {
                        MyToast.show(getActivity(), headerModel.getMsg());
                        requestGoodsList();
                    }
                    break;
                // Any other request code shows the server message and stops the refresh indicator.
                default:
                    MyToast.show(getActivity(), headerModel.getMsg());
                    stopRefreshLayout();
                    break;
            }
        }else{
            stopRefreshLayout();
            MyToast.show(getActivity(), getResources().getString(R.string.server_error));
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        // Every failed request stops the refresh indicator and shows the error toast, leaving the
        // cache as it was.
        stopRefreshLayout();
        MyToast.show(getActivity(), getResources().getString(R.string.server_error));
    }

    /**
     * With this EventBus, public methods named onEvent receive posted events of their parameter
     * type, so every posted String comes here, including the "num_update" that sortShopGoods
     * posts, which matches neither branch.
     */
    public void onEvent(String action) {

        if (!TextUtils.isEmpty(action) && "update".equals(action)) {
            User user = EventBus.getDefault().getStickyEvent(User.class);
            if(user != null) {
                requestGoodsList();
            }
        } else if(!TextUtils.isEmpty(action) && "logout".equals(action)) {
            // On logout the shared cache is cleared and the list redrawn from it.
            ShopCache.getInstance().clear();
            if(shopAdapter != null) {
                shopAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Filters the server's store list down to home goods, stores it in the cache, numbers each
     * goods by its position and redraws.
     */
    private void sortShopGoods(List<Shop> shops) {
        Logger.i(TAG,"sortShopGoods~~~~~~");
        List<Shop> homeShops = new ArrayList<>();
        if (shops != null) {
            for (Shop shop : shops) {
                // Shops with a null or empty goods list are skipped outright.
                if (shop != null && shop.getGoodsList() != null && shop.getGoodsList().size() > 0) {
                    List<Goods> homeGoodses = new ArrayList<>();
                    for (Goods goods : shop.getGoodsList()) {
                        if (goods != null && "1".equals(goods.getGoodsType())) {
                            homeGoodses.add(goods);
                        }
                    }
                    if (homeGoodses.size() > 0) {
                        // copyNoList makes a shop holding only the kept goods: a shop whose goods
                        // have types "1", "2" and "1" becomes a copy with the two "1" goods, while
                        // a shop with no "1" goods is dropped.
                        Shop newShop = Shop.copyNoList(shop);
                        newShop.setGoodsList(homeGoodses);
                        homeShops.add(newShop);
                    }
                }
            }
            // Stored even when empty, which replaces the previous home list.
            ShopCache.getInstance().setShops(homeShops,shopType);
            Logger.i("onEvent", "send broadcast to update index number");
        } else {
            // A null store list clears the whole cache instead.
            ShopCache.getInstance().clear();
        }
        // Posted on both paths, so listeners of "num_update" hear about every list reply that
        // reaches this method.
        EventBus.getDefault().post("num_update");

        if(homeShops != null && !homeShops.isEmpty()) {
            for(int i = 0; i < homeShops.size(); i++) {
                Shop shop = homeShops.get(i);
                if(shop != null) {
                    List<Goods> goodsList = shop.getGoodsList();
                    if(goodsList != null && !goodsList.isEmpty()) {
                        for(int j = 0; j < goodsList.size(); j++) {
                            Goods goods = goodsList.get(j);
                            if(goods != null) {
                                // Each goods records its group and child index in the filtered
                                // list: the second goods of the first kept shop gets group 0 and
                                // child 1, the same positions the list and getGoods use.
                                goods.setCurGroup(i);
                                goods.setCurChild(j);
                            }
                        }
                    }
                }
            }
        }
        updateUI();

    }

    private void stopRefreshLayout() {
        // Both states are ended so the indicator stops whichever gesture started it.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull-down always fetches the whole list again.
        requestGoodsList();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false leaves pull-up loading unhandled; the whole cart comes from one request
        // with no paging parameters.
        return false;
    }
}
