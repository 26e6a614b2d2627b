/*
 * Shows the online shopping cart: it loads the user's cart from the server, splits each shop's
 * goods by goods type into online and home shop lists stored in the shared ShopCache singleton,
 * and renders the WEBSHOPTYPE list in an ExpandableListView with every group expanded. Checkout,
 * batch-delete and list requests each go through HttpConnection with request tags 5003, 5005 and
 * 5004, and onSuccess dispatches every response by that tag. The footer switches between a
 * checkout layout and an edit layout according to the cache's editable flag. Select-all boxes and
 * adapter callbacks change checked flags, after which the total price and item count are
 * recomputed from the checked goods. EventBus string events "update" and "logout" trigger a reload
 * or clear the cache, and a sticky User event decides whether the cart is loaded at all.
 */
package com.calrezo.buyer.shoppingcart.fragment;

import android.content.Intent;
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.refresh.BGANormalRefreshViewHolder;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.activitys.OrderFillInActivity;
import com.calrezo.buyer.order.model.Address;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.shoppingcart.adapter.WebShopAdapter;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.OperatorListener;
import com.calrezo.buyer.shoppingcart.interfaces.UpdateEditableCallback;
import com.calrezo.buyer.shoppingcart.model.BaseShopModel;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.GoodsStatusSchema;
import com.calrezo.buyer.shoppingcart.model.Shop;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 线上购物车
 *
 */
public class OnWebFragment extends Fragment implements OperatorListener, HttpConnectionCallBack,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Logging tag shared by all log calls in this class except requestGoodsList and the broadcast
     * note in sortShopGoods.
     */
    private static final String TAG = OnWebFragment.class.getCanonicalName();

    /**
     * 购物车 店铺
     */
    private ExpandableListView shopEl;

    /**
     * 线上购物车adapter
     */
    private WebShopAdapter webShopAdapter;

    /**
     * 购物车缓存类
     */
    private ShopCache cache;

    /**
     * 购物车类型
     */
    private ShopCache.ShopType shopType;

    /**
     * 合计金额
     */
    private TextView amountTv;

    /**
     * 全选按钮
     */
    private CheckBox selectAllCb;

    /**
     * 去结算按钮
     */
    private Button clearBtn;

    /**
     * 编辑状态 全选按钮
     */
    private CheckBox editAllCb;

    /**
     * 删除按钮
     */
    private Button delBtn;

    /**
     * 非编辑状态的layout
     */
    private LinearLayout clearLL;

    /**
     * 编辑状态的layout
     */
    private LinearLayout editLL;

    /**
     * Set by the owner through the setter; it is only invoked after a batch-delete response, once
     * the cache has been switched out of editable mode.
     */
    private UpdateEditableCallback updateEditableCallback;

    /**
     * Pull-to-refresh container: pulling calls requestGoodsList. The list response, null
     * responses, unknown tags and network failures call stopRefreshLayout to end the animation.
     */
    private BGARefreshLayout mRefreshLayout;

    /**
     * Stores the edit flag in the arguments bundle under "editstate" so it survives fragment
     * recreation.
     */
    public static OnWebFragment newInstance(boolean editState) {
        OnWebFragment fragment = new OnWebFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("editstate", editState);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters: initViews must find the views first, because initData attaches the
     * adapter to shopEl and may start a request, and setListener attaches listeners to the
     * checkboxes and buttons found there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.i(TAG, "OnWebFragment onCreateView~~~~~~");
        View view = inflater.inflate(R.layout.fragment_shopping_cart, null);
        initViews(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        shopEl = (ExpandableListView) view.findViewById(R.id.goods_el);
        selectAllCb = (CheckBox) view.findViewById(R.id.checked_cb);
        // The empty view is shown by ExpandableListView whenever the adapter reports no groups,
        // for example after the cache is cleared.
        shopEl.setEmptyView(view.findViewById(R.id.empty));

        editAllCb = (CheckBox) view.findViewById(R.id.select_all_rb_edit);
        amountTv = (TextView) view.findViewById(R.id.amount_tv);
        delBtn = (Button) view.findViewById(R.id.del_btn);

        clearLL = (LinearLayout) view.findViewById(R.id.clear_ll);
        editLL = (LinearLayout) view.findViewById(R.id.edit_ll);
        clearBtn = (Button) view.findViewById(R.id.clear_rl);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.msg_refresh_layout);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(viewHolder);
    }

    private void initData() {
        Logger.i(TAG, "initData~~~~~~");
        // The isRegistered guard prevents a second registration when the view is recreated, which
        // greenrobot EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        cache = ShopCache.getInstance();
        shopType = ShopCache.ShopType.WEBSHOPTYPE;
        webShopAdapter = new WebShopAdapter(getActivity(), this, shopType);
        shopEl.setAdapter(webShopAdapter);
        shopEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Group positions map directly to indexes in the cached WEBSHOPTYPE shop list, so
                // the cache lookup gives the shop that was tapped.
                Shop shop = ShopCache.getInstance().getShop(groupPosition, shopType);
                if (shop != null && !TextUtils.isEmpty(shop.getStoreId())) {
                    // 跳转店铺详情页中
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", shop.getStoreId());
                    ((BaseActivity) getActivity()).startContentFragment(200,
                            ShopDetailsFragment.class, bundle);
                }
                // Returning true stops ExpandableListView's default collapse on a header tap, so
                // together with cusEx the groups stay expanded.
                return true;// 消费事件
            }
        });

        shopEl.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                Logger.i(TAG, "onClick~~~~~");
                // Child positions index into the goods list of that cached shop; goods without an
                // id only produce a log line.
                Goods goods = ShopCache.getInstance().getGoods(groupPosition, childPosition, shopType);
                if (goods != null && ! TextUtils.isEmpty(goods.getGoodsId())) {
                    // 跳转详情页中
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsid", goods.getGoodsId());
                    BaseActivity activity = (BaseActivity) getActivity();
                    if (activity != null) {
                        // Tells the details screen which fragment to return to. Inside a
                        // ContentActivity the details fragment is forwarded in place; from any
                        // other BaseActivity a new content screen is started with request code
                        // 200.
                        bundle.putSerializable("key.back.fragment.class", ShoppingCartFragment2.class);
                        if (!(activity instanceof ContentActivity)) {
                            activity.startContentFragment(200, GoodsDetailsFragment.class, bundle);
                        } else {
                            activity.forwardFragment(new GoodsDetailsFragment(), bundle);
                        }
                    }
                } else {
                    Logger.i(TAG, "goodsId:" + (goods == null ? null : goods.getGoodsId()));
                }
                // Returning false leaves the child click unconsumed, so default handling still
                // runs.
                return false;
            }
        });

        // 登录了 重新请求购物车商品
        User user = EventBus.getDefault().getStickyEvent(User.class);
        if (user != null) {
            requestGoodsList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events are delivered to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateCheckBox(boolean isChecked) {
        if (selectAllCb != null)
            selectAllCb.setChecked(isChecked);
        if (editAllCb != null) {
            editAllCb.setChecked(isChecked);
        }
        calMoneyAndrNum();
    }

    @Override
    public void updateShops() {
        // The server reload runs only once the adapter exists. cusEx expands the groups that are
        // already loaded, and the refreshed data is shown later by updateUI.
        if (webShopAdapter != null) {
            requestGoodsList();
        }
        cusEx();
    }

    /**
     * 更新UI 包括下方的全选按钮
     */
    public void updateUI() {
        if (webShopAdapter != null) {
            webShopAdapter.notifyDataSetChanged();
            cusEx();
        }


        // The footer mode follows the cache's editable flag. In normal mode the checkout layout
        // and selectAllCb are active; in edit mode the edit layout and editAllCb are. The hidden
        // layout becomes INVISIBLE, so it still takes up its space.
        boolean allChecked = cache.getAllState(shopType);// 是否是全选
        boolean editableState = cache.getEditable();// 编辑状态
        if (!editableState) {
            // 非编辑状态
            setViewVisible(clearLL, View.VISIBLE);
            setViewVisible(editLL, View.INVISIBLE);
            if (selectAllCb != null) {
                selectAllCb.setChecked(allChecked);
            }
        } else if (editableState) {
            // 编辑状态
            setViewVisible(editLL, View.VISIBLE);
            setViewVisible(clearLL, View.INVISIBLE);
            if (editAllCb != null) {
                editAllCb.setChecked(allChecked);
            }
        }
        calMoneyAndrNum();
    }

    /**
     * Null-safe, and it only touches the view when the visibility actually changes.
     */
    private void setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }

    private void cusEx() {
        // ExpandableListView groups start collapsed, so after every data change each group index
        // from 0 to getGroupCount()-1 is expanded again.
        if (webShopAdapter != null && webShopAdapter.getGroupCount() > 0 && shopEl != null) {
            // 展开所有分组
            for (int i = 0; i < webShopAdapter.getGroupCount(); i++) {
                shopEl.expandGroup(i);
            }
        }
    }

    /**
     * 设置监听器 包括两个全选框和两个按钮
     */
    private void setListener() {
        // A single shared listener tells the four views apart by id; initViews must have run, or
        // these fields are null.
        selectAllCb.setOnClickListener(onClickListener);
        editAllCb.setOnClickListener(onClickListener);
        delBtn.setOnClickListener(onClickListener);
        clearBtn.setOnClickListener(onClickListener);
    }

    /**
     * 删除商品
     */
    private void delAllGoodsInCart() {
        // Deletion needs goods in the cache and a non-empty checked-id string. The ids are
        // captured as final so the confirm callback sends exactly what was checked when the dialog
        // opened.
        if (cache != null && cache.hasGoods(shopType)) {
            final String ids = cache.getCheckedIds(shopType);// 需要删除商品的id
            if (TextUtils.isEmpty(ids)) {
                MyToast.show(getActivity(), "暂未选择任何商品");
            } else {
                Logger.i(TAG, "show dialog~~~~~~");
                CustomDialog.confirmDialog(getActivity(), "你确定删除选中的商品吗?", new CustomDialog.OkLisenter() {
                    @Override
                    public void ok() {
                        reqestForDelBatch(ids);
                    }
                }).show();
            }
        } else {
            MyToast.show(getActivity(), "购物车为空，无商品可删除！");
        }
    }

    /**
     * Sends the comma-separated ids as "goodsids" with tag 5005 and no progress dialog; the result
     * is handled in onSuccess case 5005.
     */
    private void reqestForDelBatch(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            HttpRequestModel model = new HttpRequestModel();
            model.setRequestTag(5005);
            model.setShowProgress(false);

            HttpConnection httpConnection = new HttpConnection(this, model);
            Map<String, String> map = new HashMap<String, String>();
            map.put("goodsids", ids);
            httpConnection.request(getActivity(), 5005,
                    1, "/buyer/cart/batchdeletecart.do", map);
        } else {
            MyToast.show(getActivity(), "暂未选择任何商品");
        }
    }

    /**
     * 结算选中的商品
     */
    private void clearAllGoodsInCart() {
        // Takes the checked ids from the cache's getCheckedIds, not from getSelectedIds in this
        // class.
        String ids = cache.getCheckedIds(shopType);// 需要提交的id
        requestClear(ids);
    }

    /**
     * 请求结算选中的商品
     */
    private void requestClear(String ids) {
        Logger.i(TAG, "requestGoodsList~~~~~~ids:" + ids);
        // An empty id string stops here with a toast, so no checkout request goes out when nothing
        // is checked.
        if (TextUtils.isEmpty(ids)) {
            Logger.e(TAG, "ids is null,return");
            MyToast.show(getActivity(), "您暂未选择任何商品");
            return;
        }

        HttpRequestModel model = new HttpRequestModel();
        // Tag 5003 routes the reply to the checkout branch of onSuccess; a progress dialog is
        // shown while it runs.
        model.setRequestTag(5003);
        model.setShowProgress(true);

        HttpConnection httpConnection = new HttpConnection(this, model);

        Map<String, String> map = new HashMap<>();
        map.put("goodsids", ids);
        httpConnection.request(getActivity(), 5003,
                1, "/buyer/cart/settle.do", map);
    }

    /**
     * 获取选中商品的id，以逗号分隔，没有则返回null
     */
    private String getSelectedIds(ShopCache.ShopType shopType) {
        // Walks every cached shop of the given type and appends "id," for each checked goods item.
        // For example, checked ids 12 and 34 give "12,34,", and the trailing comma is then cut off
        // to leave "12,34". If nothing is checked the builder stays empty and null is returned.
        StringBuilder sb = new StringBuilder();
        String ids = null;
        List<Shop> shops = ShopCache.getInstance().getShops(shopType);
        if (shops != null && shops.size() > 0) {
            for (Shop childShop : shops) {
                if (childShop != null) {
                    List<Goods> goodses = childShop.getGoodsList();
                    if (goodses != null && goodses.size() > 0) {
                        for (Goods goods : goodses) {
                            if (goods.isChecked()) {
                                sb.append(goods.getGoodsId() + ",");
                            }
                        }
                    }
                }
            }
        }
        ids = sb.toString();
        if (ids != null && ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
            Logger.i(TAG, "getSelectedIds~~~~~~~ids:" + ids);
        } else {
            ids = null;
        }

        return ids;
    }

    /**
     * 计算选中商品的合计金额&结算按钮上面的数字
     */
    private void calMoneyAndrNum() {
        Logger.i(TAG, "calMoney~~~~~~");
        if (webShopAdapter != null) {
            List<Shop> shops = ShopCache.getInstance().getShops(shopType);
            // Adds numInCart times storePrice for each checked item, plus numInCart to the count.
            // For example, 2 at 9.5 and 1 at 3 give a sum of 22.0 and a num of 3.
            float sum = 0;
            int num = 0;
            // 循环得到余额&总数
            if (shops != null && shops.size() > 0) {
                for (Shop childShop : shops) {
                    if (childShop != null) {
                        List<Goods> goodses = childShop.getGoodsList();
                        if (goodses != null && goodses.size() > 0) {
                            for (Goods goods : goodses) {
                                if (goods == null)
                                    continue;
                                // A parse failure only skips the rest of that item. If the price
                                // fails to parse, the item adds nothing. If only the integer count
                                // fails (for example "2.0"), its price is already in the sum but
                                // not in the count.
                                try {
                                    if (goods.isChecked()) {
                                        sum += Float.valueOf(goods.getNumInCart())
                                                * Float.valueOf(goods.getStorePrice());// 计算合计
                                        num += Integer.valueOf(goods.getNumInCart());// 计算总数
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
            Logger.i(TAG, "sum:" + sum + ",num:" + num);
            // 设置合计 0.00
            String sumStr = String.format("%.2f ", sum);
            if (amountTv != null)
                amountTv.setText("" + sumStr);
            // 设置结算按钮的数量
            if (clearBtn != null) {
                // Counts above 99 are capped in the label, so 120 shows as "结算(99+)" and 3 as
                // "结算(3)".
                String nums = num > 99 ? "99+" : "" + num;
                clearBtn.setText("结算(" + nums + ")");
            }
        }
    }

    /**
     * Any fragment result simply reloads the cart from the server.
     */
    public void onFragmentResult(int requestcode, int resultcode, Intent data) {
        updateShops();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Both select-all boxes behave the same way. Each shop index is updated through the
            // cache, and each goods item's flag is set directly, so shop and goods states agree
            // before the adapter redraws.
            if (view.getId() == selectAllCb.getId() || view.getId() == editAllCb.getId()) {
                boolean isChecked = ((CheckBox) view).isChecked();
                Logger.i(TAG, "~~~~~~~~checked:" + isChecked);
                List<Shop> shops = ShopCache.getInstance().getShops(shopType);
                if (shops != null && shops.size() > 0) {
                    for ( int i = 0; i < shops.size(); ++i) {
                        cache.updateShopChecked(i, isChecked, shopType);
                        Shop shop = shops.get(i);
                        if (shop != null) {
                            List<Goods> goodsList = shop.getGoodsList();
                            for (Goods goods : goodsList) {
                                if (goods != null) {
                                    goods.setChecked(isChecked);
                                }
                            }
                        }
                    }
                }
                // 更新UI
                if (webShopAdapter != null) {
                    webShopAdapter.notifyDataSetChanged();
                    calMoneyAndrNum();
                }
            } else if (view.getId() == delBtn.getId()) {
                // 删除操作
                delAllGoodsInCart();
            } else if (view.getId() == clearBtn.getId()) {
                // 结算
                clearAllGoodsInCart();
            }
        }
    };

    @Override
    public void onSuccess(int requestTag, JSONObject json, HeaderModel headModel,
                          HttpRequestModel model) {
        // Applies to every tag: a missing header or body counts as a server error, and the refresh
        // animation is stopped before returning.
        if (headModel == null || json == null || TextUtils.isEmpty(json.toString())) {
            // 错误
            stopRefreshLayout();
            MyToast.show(getActivity(), getActivity().getString(R.string.server_error));
            return;
        }
        Logger.i(TAG, "headModel:" + headModel.toString());
        Logger.i(TAG, "json:" + json.toString());
        switch (requestTag) {
            // List response. On state 0 the body becomes a BaseShopModel whose store list is split
            // and cached. On any other state the whole cache is emptied and the UI redrawn, so
            // stale goods disappear.
            case 5004:
                stopRefreshLayout();
                if (headModel.getState() == 0) {
                    BaseShopModel baseShopModel = JsonUtils.parseJson(
                            json.toString(), BaseShopModel.class);
                    if (baseShopModel == null) {
                        MyToast.show(getActivity(),
                                getActivity().getString(R.string.server_error));
                    } else {
                        // 排序数据
                        List<Shop> shops = baseShopModel.getStoreList();
                        sortShopGoods(shops);
                    }
                } else {
                    // 清空原本数据
                    if (cache != null) {
                        cache.clear();
                        updateUI();
                    }
                }
                break;
            case 5003:
                // 结算 && 跳转到订单填写页中
                String goodsStatusResult = null;
                // With state 3802001 and a goodsStatusResult of "1", the order screen opens with
                // only the checked ids, started from the context without a result. The break then
                // leaves the switch, so the state-0 handling below is skipped.
                if (3802001 == headModel.getState()
                        && (!json.isNull("goodsStatusResult"))) {// 商品上下架状态处理
                    goodsStatusResult = JsonUtils.parseJson(json.optString("goodsStatusResult"), String.class);
                    if ("1".equals(goodsStatusResult)) {
                        Intent intent = new Intent(getContext(), OrderFillInActivity.class);
                        intent.putExtra("goods_ids_key", cache.getCheckedIds(shopType));
                        getContext().startActivity(intent);
                        break;
                    }
                }
                // On state 0, "1" means the checked goods can be ordered, so address, pre-order
                // list, receipt and ids go to the order screen. "0" means some goods changed
                // status and returns a list of them. Anything else is treated as a server error.
                if (headModel.getState() == 0) {
                    if (!json.isNull("goodsStatusResult")) {
                        goodsStatusResult = JsonUtils.parseJson(
                                json.optString("goodsStatusResult"), String.class);
                        Logger.i(TAG, "goodsStatusResult~~~~~~" + goodsStatusResult);
                    }
                    if (!TextUtils.isEmpty(goodsStatusResult) && "1".equals(goodsStatusResult)) {
                        Address addr = null;
                        if (!json.isNull("receiverInfo"))
                            addr = JsonUtils.parseJson(
                                    json.optString("receiverInfo"), Address.class);
                        String info = null;
                        if (!json.isNull("preOrderList"))
                            info = json.optString("preOrderList");
                        ReceiptInfoSchema schema = null;
                        if (!json.isNull("receipt"))
                            schema = JsonUtils.parseJson(
                                    json.optString("receipt"), ReceiptInfoSchema.class);
                        Intent intent = new Intent(getActivity(), OrderFillInActivity.class);
                        intent.putExtra("receiver_address_key", addr);
                        intent.putExtra("goods_list_key", info);
                        intent.putExtra("invoice_key", schema);
                        intent.putExtra("goods_ids_key", cache.getCheckedIds(shopType));
                        // Started from the hosting activity, so the result with request code 200
                        // is delivered to the activity's onActivityResult.
                        getActivity().startActivityForResult(intent, 200);
                    } else if (!TextUtils.isEmpty(goodsStatusResult)
                            && "0".equals(goodsStatusResult)) {// 处理商品下架
                        if (!json.isNull("goodsStatusList")) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<GoodsStatusSchema> type, so Gson can build typed elements.
                            Type type = new TypeToken<List<GoodsStatusSchema>>() { }.getType();
                            List<GoodsStatusSchema> goodsStatusLists =
                                    (List<GoodsStatusSchema>) JsonUtils.parseJsonList(
                                            json.optJSONArray("goodsStatusList").toString(), type);
                            MyToast.show(getActivity(), getActivity().getString(R.string.good_status_error));
                            updateGoodsStatus(goodsStatusLists);
                        } else {
                            MyToast.show(getActivity(), getActivity().getString(R.string.server_error));
                        }
                    } else {
                        MyToast.show(getActivity(), getActivity().getString(R.string.server_error));
                    }
                } else {
                    // For non-zero states other than the handled 3802001 case, the server's own
                    // message is shown.
                    MyToast.show(getContext(), headModel.getMsg());
                }
                break;
            case 5005://批量删除商品
                // Edit mode is left whatever the outcome, and the owner is told so it can update
                // its edit control. Only a state-0 reply shows the message and reloads the list.
                cache.setEditable(false);
                if (updateEditableCallback != null) {
                    updateEditableCallback.updateEditable();
                }
                if (headModel.getState() == 0) {
                    MyToast.show(getActivity(), headModel.getMsg());
                    requestGoodsList();
                }
                break;
            default:
                // An unknown tag is reported as a server error, and any running refresh is
                // stopped.
                MyToast.show(getActivity(), getActivity().getString(R.string.server_error));
                stopRefreshLayout();
                break;
        }
    }

    /**
     * 商品上下架处理
     * @param goodsStatusLists
     */
    private void updateGoodsStatus(List<GoodsStatusSchema> goodsStatusLists) {
        // For each status entry with an id, every cached online shop and goods item is scanned,
        // and each goods item with a matching id takes the new status. The first match found is
        // remembered for scrolling. For example, with entries [A, B] where A sits at (1,0) and B
        // at (0,2), A is processed first, so the list selects group 1, child 0.
        boolean isfirst = true;
        int firstGroup=-1,firstChild=-1;//用以定位到下架商品的位置
        // 判断数据
        if (goodsStatusLists != null && goodsStatusLists.size() > 0) {
            for (GoodsStatusSchema goodsStatusSchema : goodsStatusLists) {
                if (goodsStatusSchema == null
                        || TextUtils.isEmpty(goodsStatusSchema.getGoodsId())) {
                    continue;
                }
                // 根据goodsId去查找位置
                List<Shop> shops = ShopCache.getInstance().getShops(ShopCache.ShopType.WEBSHOPTYPE);
                if (shops != null && shops.size() > 0) {
                    for (int i = 0; i < shops.size(); i++) {// group找寻
                        if (shops.get(i) == null) {
                            continue;
                        }
                        List<Goods> goodsList = shops.get(i).getGoodsList();
                        if (goodsList != null && goodsList.size() > 0) {
                            for (int j = 0; j < goodsList.size(); j++) {//child找寻
                                if (goodsList.get(j) != null && goodsList.get(j).getGoodsId() != null
                                        && goodsStatusSchema.getGoodsId().equals(goodsList.get(j).getGoodsId())) {
                                    // 更新goodsList
                                    goodsList.get(j).setGoodsStatus(goodsStatusSchema.getStatus());

                                    if(isfirst){
                                        firstGroup = i;
                                        firstChild = j;
                                        isfirst = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Redraws the updated statuses and then scrolls to the remembered position, expanding
            // its group if needed.
            if (webShopAdapter != null && shopEl != null) {
                webShopAdapter.notifyDataSetChanged();
                shopEl.setSelectedChild(firstGroup,firstChild,true);
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        // The error text comes from VolleyErrorUtil; the refresh is always stopped, but a toast
        // only appears when that text is non-empty.
        String errorMsg = VolleyErrorUtil.getErrorMsg(error);

        stopRefreshLayout();

        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.show(getActivity(), errorMsg);
        }
    }

    /**
     * 获取当前用户的所有购物车商品列表
     */
    private void requestGoodsList() {
        Logger.i("request", "requestGoodsList~~~~~~");
        HttpRequestModel model = new HttpRequestModel();
        // Tag 5004 with no parameters and no progress dialog; the reply is handled in onSuccess
        // case 5004, which also ends any pull-to-refresh.
        model.setRequestTag(5004);
        model.setShowProgress(false);

        HttpConnection httpConnection = new HttpConnection(this, model);

        Map<String, String> map = new HashMap<String, String>();
        httpConnection.request(getActivity(), 5004,
                1, "/buyer/cart/listgoods.do", map, "http://");
    }

    /**
     * 按商品类型把每个店铺拆分为线上和线下两组店铺，并存入缓存
     *
     * @param shops
     */
    private void sortShopGoods(List<Shop> shops) {
        // Goods with type "0" go to the online list and type "1" to the home list; any other type
        // is dropped. Each side that ends up non-empty gets its own copyNoList copy of the shop
        // holding just those goods. For example, a shop with types 0, 1, 1 yields one online shop
        // with one item and one home shop with two. A null input clears the whole cache.
        Logger.i(TAG, "sortShopGoods~~~~~~");
        List<Shop> webShops = new ArrayList<Shop>();
        List<Shop> homeShops = new ArrayList<Shop>();
        if (shops != null) {
            for (Shop shop : shops) {
                if (shop == null || shop.getGoodsList() == null
                        || shop.getGoodsList().size() <= 0) {
                    continue;
                }
                List<Goods> web = new ArrayList<Goods>();
                List<Goods> home = new ArrayList<Goods>();
                for (Goods goods : shop.getGoodsList()) {
                    if (goods == null) {
                        continue;
                    }
                    if ("0".equals(goods.getGoodsType())) {
                        web.add(goods);
                    } else if ("1".equals(goods.getGoodsType())) {
                        home.add(goods);
                    }
                }
                if (web.size() > 0) {
                    Shop m = Shop.copyNoList(shop);
                    m.setGoodsList(web);
                    webShops.add(m);
                }
                if (home.size() > 0) {
                    Shop m = Shop.copyNoList(shop);
                    m.setGoodsList(home);
                    homeShops.add(m);
                }
            }
            ShopCache.getInstance().setShops(webShops, ShopCache.ShopType.WEBSHOPTYPE);
            ShopCache.getInstance().setShops(homeShops, ShopCache.ShopType.HOMESHOPTYPE);
            Logger.i("onEvent", "send broadcast to update index number");

        } else {
            ShopCache.getInstance().clear();
        }

        // Broadcast for other screens to refresh cart counts. This fragment also receives it
        // through onEvent(String), but ignores it because it is neither "update" nor "logout".
        EventBus.getDefault().post("num_update");
        // 记录每个商品所在的group和child位置
        if (webShops != null && !webShops.isEmpty()) {
            for (int i = 0; i < webShops.size(); i++) {
                Shop shop = webShops.get(i);
                if (shop == null) {
                    continue;
                }
                List<Goods> goodsList = shop.getGoodsList();
                if (goodsList == null || goodsList.isEmpty()) {
                    continue;
                }

                for (int j = 0; j < goodsList.size(); j++) {
                    Goods goods = goodsList.get(j);
                    if (goods != null) {
                        goods.setCurGroup(i);
                        goods.setCurChild(j);
                    }
                }
            }
        }
        // Redraws the adapter, re-expands groups, picks the footer mode and recomputes totals for
        // the new data.
        updateUI();
    }

    public UpdateEditableCallback getUpdateEditableCallback() {
        return updateEditableCallback;
    }

    /**
     * The callback is only used by the batch-delete response.
     */
    public void setUpdateEditableCallback(UpdateEditableCallback updateEditableCallback) {
        this.updateEditableCallback = updateEditableCallback;
    }

    /**
     * Any activity result, such as returning from the order screen, triggers a full cart reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "~~~~~onActivityResult");
        // 重新请求购物车商品
        requestGoodsList();
    }

    /**
     * Found by greenrobot EventBus through the onEvent name. For "update", a user who is not
     * logged in is sent to LoginFragment with a forward model pointing back to
     * ShoppingCartFragment2, while a logged-in user gets a reload. For "logout", the cache for
     * both cart types is cleared and the list redrawn.
     */
    public void onEvent(String data) {
        if (!TextUtils.isEmpty(data) && "update".equals(data)) {
            User u = EventBus.getDefault().getStickyEvent(User.class);
            if (u == null) {
                Bundle bundle = new Bundle();
                ForwardModel model = new ForwardModel(
                        ShoppingCartFragment2.class);
                bundle.putSerializable("logined.forward.fragment", model);
                // 线上购物车 需要用户登录
                bundle.putSerializable(
                        "/buyer/store/createstore.do",
                        IndexFragment.class);
                ((BaseActivity) getActivity()).startContentFragment(
                        0,
                        LoginFragment.class, bundle);
            } else {
                requestGoodsList();
            }
        } else if (!TextUtils.isEmpty(data) && "logout".equals(data)) {
            ShopCache.getInstance().clear();
            if (webShopAdapter != null) {
                webShopAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down refresh reloads the cart; the animation ends when the list response or a
        // failure arrives.
        requestGoodsList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    private void stopRefreshLayout() {
        // Ends both the load-more and the refresh states, so either animation stops, whichever one
        // is running.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();

    }

}
