/*
 * Shows the cart's shops as groups and their goods as children of an expandable list, reading
 * every value on demand from the shared ShopCache list chosen by shopType. Checkbox clicks write
 * the selection back to the cache and report through OperatorListener whether every shop is
 * checked. The last child of each shop carries a footer that compares the checked total with the
 * shop minimum. Its settle button posts the checked ids and opens OrderFillInActivity or marks
 * goods statuses. Tapping a count opens a dialog that posts the new amount. The adapter is its own
 * HTTP callback, and goodsIds and curGoods carry state from a tap to the later response or dialog.
 */
package com.calrezo.buyer.shoppingcart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ParseError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.activitys.OrderFillInActivity;
import com.calrezo.buyer.order.model.Address;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.OperatorListener;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.GoodsStatusSchema;
import com.calrezo.buyer.shoppingcart.model.Shop;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商家适配器
 */
public class HomeShopAdapter extends BaseExpandableListAdapter implements HttpConnectionCallBack {
    private static final String TAG = HomeShopAdapter.class.getCanonicalName();

    private LayoutInflater inflater;
    private Context context;


    /**
     * Notified with the all-shops-checked flag after checkbox changes, and asked to reload shops
     * after a successful count update; every use checks it for null, so it may stay unset.
     */
    private OperatorListener operatorListener;
    /**
     * 编辑状态的商品,要修改的商品
     */
    private Goods curGoods;
    /**
     * 当前商品Id
     */
    private String currentGoodsId;

    /**
     * Process-wide cart cache; the adapter keeps no list of its own and reads shops from it on
     * every call, so calling updateShop after the cache changes is enough to redraw.
     */
    private ShopCache cache;
    /**
     * Selects which of the cache's shop lists this adapter shows; every read and every checkbox
     * update passes it along.
     */
    private ShopCache.ShopType shopType;
    /**
     * Checked goods ids of the shop whose settle button was last tapped; set before the settle
     * request and read again in onSuccess for OrderFillInActivity, so a second tap before the
     * response replaces the ids that response will use.
     */
    private String goodsIds;

    /**
     * Gets the inflater from the given context; the same context is used for toasts, string
     * lookups and starting activities.
     */
    public HomeShopAdapter(Context context, OperatorListener operatorListener, ShopCache.ShopType shopType) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.operatorListener = operatorListener;

        cache = ShopCache.getInstance();

        this.shopType = shopType;
    }

    @Override
    public int getGroupCount() {
        // Size of the selected shop list, or 0 when the cache returns null for that type.
        return (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) ? cache.getShops(shopType).size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group is bounds-checked first, so an out-of-range position reports 0 children
        // instead of throwing.
        if (cache.getShops(shopType) != null && groupPosition >= 0 && groupPosition < getGroupCount()) {
            List goodsList = cache.getShops(shopType).get(groupPosition).getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                return goodsList.size();
            }
        }
        return 0;
    }

    @Override
    public Shop getGroup(int groupPosition) {
        // Returns null for a negative or out-of-range position, so getGroupView, getChild and the
        // listeners must handle a missing shop.
        return (cache.getShops(shopType) != null && groupPosition < getGroupCount() && groupPosition >= 0) ? cache.getShops(shopType).get(groupPosition) : null;
    }

    @Override
    public Goods getChild(int groupPosition, int childPosition) {
        // Goes through getGroup, so both positions are range-checked; any miss returns null and
        // getChildView then skips binding the row.
        if (childPosition >= 0 && groupPosition >= 0 && getGroup(groupPosition) != null) {
            List<Goods> childList = getGroup(groupPosition).getGoodsList();
            if (childList != null && childList.size() >= 0 && childPosition >= 0 && childPosition < childList.size()) {
                return childList.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions; with hasStableIds false the list does not rely on them to keep
        // row identity when the cache changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows reuse the ShopHolder stored in the view tag, so each field must be reset
        // on every bind; a null shop leaves the recycled values in place.
        ShopHolder holder = null;
        Shop shop = getGroup(groupPosition);

        if (convertView == null) {
            holder = new ShopHolder();
            convertView = inflater.inflate(R.layout.item_cart_shop, null);

            holder.shopCheck = (CheckBox) convertView.findViewById(R.id.item_shop_cb);
            holder.shopName = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
            holder.goShop = (ImageView) convertView.findViewById(R.id.item_go_shop_iv);
            convertView.setTag(holder);

        } else {
            holder = (ShopHolder) convertView.getTag();
        }


        if (shop != null) {
            holder.shopCheck.setChecked(shop.isChecked());
            String shopName = shop.getStoreName();
            if (!TextUtils.isEmpty(shopName)) {
                holder.shopName.setText(shopName);
            } else {
                // Cleared explicitly so a recycled row never keeps another shop's name.
                holder.shopName.setText("");
            }


            /**
             * 商家选择框状态改变,关联商品列表的选中状态,关联购物车页面底部全选状态
             */
            setShopCheckBoxListener(holder, groupPosition);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.i(TAG, "~~~~~~~~~~~~~~~~~~childPosition:" + childPosition);
        // Goods can be null for a bad position; then only the footer visibility below is set and
        // the rest of the row keeps its recycled content.
        final Goods goods = getChild(groupPosition, childPosition);
        final GoodsHolder goodsHolder;

        if (convertView == null) {
            goodsHolder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.item_cart_last_goods, null);

            goodsHolder.litterLL = (LinearLayout) convertView.findViewById(R.id.take_care_ll);

            goodsHolder.allLL = (LinearLayout) convertView.findViewById(R.id.sum_money_ll);
            goodsHolder.needMoney = (TextView) convertView.findViewById(R.id.min_money_tv);

            goodsHolder.sumMoney = (TextView) convertView.findViewById(R.id.sum_money_tv);
            goodsHolder.clearTv = (TextView) convertView.findViewById(R.id.clear_btn);

            goodsHolder.selectedCb = (CheckBox) convertView
                    .findViewById(R.id.select_cb);
            goodsHolder.logoIv = (ImageView) convertView.findViewById(R.id.logo_iv);
            goodsHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            goodsHolder.priceTv = (TextView) convertView
                    .findViewById(R.id.price_tv);
            goodsHolder.numEt = (TextView) convertView
                    .findViewById(R.id.num_layout);
            goodsHolder.numTv = (TextView) convertView
                    .findViewById(R.id.num_tv);
            goodsHolder.clearRl = (RelativeLayout) convertView.findViewById(R.id.clear_rl);
            goodsHolder.goodNullTv = (TextView) convertView.findViewById(R.id.goods_null);

            convertView.setTag(goodsHolder);
        } else {
            goodsHolder = (GoodsHolder) convertView.getTag();
        }

        Logger.i(TAG, "=======position:(" + groupPosition + "," + childPosition + ")=======isLastChild" + isLastChild);

        // Only the last child of each shop shows the clearRl footer, which holds the minimum-order
        // hint, the total and the settle button for that shop.
        if (isLastChild) {
            goodsHolder.clearRl.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.clearRl.setVisibility(View.GONE);
        }

        if (goods != null) {
            goodsHolder.selectedCb.setChecked(goods.isChecked());

            String url = goods.getLogoUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageManager.displayNetworkImage(goods.getLogoUrl(), goodsHolder.logoIv);
            } else {
                // The old image is cleared before the default background is set, so a recycled row
                // does not keep the previous goods' logo.
                goodsHolder.logoIv.setImageDrawable(null);
                goodsHolder.logoIv.setBackgroundResource(R.drawable.goods_default_bg);
            }

            currentGoodsId = goods.getGoodsId();

            /**数量点击事件*/
            setNumRLClickListener(goods, goodsHolder);

            goodsHolder.nameTv.setText(
                    TextUtils.isEmpty(goods.getName()) ? "" : goods
                            .getName());
            // Shows the money_hint prefix followed by storePrice, or by "0" when the price is
            // empty.
            goodsHolder.priceTv.setText(TextUtils.isEmpty(goods.getStorePrice()) ? context.getResources().getString(R.string.money_hint) + "0" : context.getResources().getString(R.string.money_hint) + goods.getStorePrice());
            goodsHolder.numEt.setText(TextUtils.isEmpty(goods.getNumInCart() + "") ? "0" : goods.getNumInCart() + "");
            // numInCart is a string; numTv shows it after the number_hint prefix, while numEt
            // shows the bare value and is the view that opens the count dialog.
            goodsHolder.numTv.setText(TextUtils.isEmpty(goods.getNumInCart()) ? "0" : context.getResources().getString(R.string.number_hint) + goods.getNumInCart());

            // Outside edit mode the tappable numEt shows unless the goods status hides it; in edit
            // mode only the plain numTv label shows and the status label is hidden.
            boolean editable = cache.getEditable();//购物车是否可编辑
            if (!editable) {
                setViewVisible(goodsHolder.numTv, View.INVISIBLE);

                // Empty or "0" shows the count; "1" shows the down_goods text, "2" the
                // no_save_goods text and any other value the null_status text, each hiding the
                // count. An empty status leaves the label INVISIBLE, still taking space, while "0"
                // makes it GONE.
                String nullStr = goods.getGoodsStatus();
                if (TextUtils.isEmpty(nullStr)) {
                    setViewVisible(goodsHolder.numEt, View.VISIBLE);
                    setViewVisible(goodsHolder.goodNullTv, View.INVISIBLE);
                } else if ("0".equals(nullStr)) {
                    setViewVisible(goodsHolder.numEt, View.VISIBLE);
                    setViewVisible(goodsHolder.goodNullTv, View.GONE);
                } else if ("1".equals(nullStr)) {
                    goodsHolder.goodNullTv.setText(context.getString(R.string.down_goods));
                    setViewVisible(goodsHolder.numEt, View.GONE);
                    setViewVisible(goodsHolder.goodNullTv, View.VISIBLE);
                } else if ("2".equals(nullStr)) {
                    goodsHolder.goodNullTv.setText(context.getString(R.string.no_save_goods));
                    setViewVisible(goodsHolder.numEt, View.GONE);
                    setViewVisible(goodsHolder.goodNullTv, View.VISIBLE);
                } else {
                    goodsHolder.goodNullTv.setText(context.getString(R.string.null_status));
                    setViewVisible(goodsHolder.numEt, View.GONE);
                    setViewVisible(goodsHolder.goodNullTv, View.VISIBLE);
                }
            } else {
                setViewVisible(goodsHolder.numTv, View.VISIBLE);
                setViewVisible(goodsHolder.numEt, View.GONE);
                setViewVisible(goodsHolder.goodNullTv, View.GONE);
            }

            Shop shop = getGroup(groupPosition);
            if (shop != null) {
                if (isLastChild) {
                    try {
                        // Float.valueOf throws on a null or non-numeric minimum. The catch below
                        // then shows this shop's count, hides both totals and disables settling.
                        float minMoney = Float.valueOf(shop.getMinToHomePrice());
                        // Adds price times count over the checked goods; the footer branch below
                        // is chosen by comparing that sum with the minimum.
                        float sumMoney = getSumMoney(shop);

                        Logger.i(TAG, "~~~~~~sumMoney:" + sumMoney + ",minMoney:" + minMoney);

                        // The settle label carries the checked unit count, e.g. two checked goods
                        // with counts 2 and 3 give a count of 5.
                        goodsHolder.clearTv.setText(getGoodsCount(shop));

                        // Below the minimum the footer shows the missing amount and disables
                        // settling; for a minimum of 20 and a checked total of 12.5 the hint reads
                        // 7.5元.
                        if (minMoney > sumMoney) {
                            if (goodsHolder.needMoney != null) {
                                goodsHolder.needMoney.setText(getNoSci(minMoney - sumMoney) + "元");
                            }

                            setViewVisible(goodsHolder.litterLL, View.VISIBLE);
                            setViewVisible(goodsHolder.allLL, View.GONE);

                            if (goodsHolder.clearTv != null) {
                                goodsHolder.clearTv.setEnabled(false);
                                goodsHolder.clearTv.setBackgroundResource(R.drawable.btn_order_balance_grey);
                            }

                        } else {
                            // At or above the minimum the total shows and the button is enabled
                            // with a listener bound to this shop's position; equal values pass
                            // because only minMoney > sumMoney blocks.
                            if (goodsHolder.sumMoney != null) {
                                goodsHolder.sumMoney.setText(context.getString(R.string.money_hint) + getNoSci(sumMoney));
                            }

                            setViewVisible(goodsHolder.litterLL, View.GONE);
                            setViewVisible(goodsHolder.allLL, View.VISIBLE);

                            if (goodsHolder.clearTv != null) {
                                goodsHolder.clearTv.setEnabled(true);
                                goodsHolder.clearTv.setBackgroundResource(R.drawable.btn_order_pay_rest);
                                setClearListener(goodsHolder.clearTv, groupPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        goodsHolder.clearTv.setText(getGoodsCount(shop));
                        setViewVisible(goodsHolder.litterLL, View.GONE);
                        setViewVisible(goodsHolder.allLL, View.GONE);
                        // The listener is removed so a recycled footer cannot settle a shop whose
                        // minimum could not be read.
                        goodsHolder.clearTv.setOnClickListener(null);
                        goodsHolder.clearTv.setEnabled(false);
                        goodsHolder.clearTv.setBackgroundResource(R.drawable.btn_order_balance_grey);
                    }
                }
            }

            // Reattached on every bind because rows are recycled and the listener captures the
            // current positions.
            setGoodsCheckListener(goodsHolder, groupPosition, childPosition);
        }

        return convertView;
    }

    /**
     * Uses the default locale's NumberFormat with grouping off, so amounts print as plain digits
     * with no separators and no exponent: 1.0E7f gives 10000000 instead of Float.toString's 1.0E7.
     * The default formatter keeps at most three fraction digits, so 7.5f gives 7.5, and the
     * decimal mark follows the device locale.
     */
    private String getNoSci(float f) {
        Logger.i(TAG, "getNoSci~~~~~f" + f);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        String sum = nf
                .format(f);

        Logger.i(TAG, "sum=" + sum);
        Logger.i(TAG, "end getNoSci~~~~~");

        return nf.format(f);
    }

    /**
     * Counts units, not lines: adds numInCart of every checked goods, skipping null goods and
     * counts that fail to parse; a null shop or empty list keeps the count at 0.
     */
    private String getGoodsCount(Shop shop) {
        String title = "结算(0)";
        if (shop == null) {
            return title;
        }

        if (shop != null) {
            List<Goods> list = shop.getGoodsList();
            if (list != null && list.size() > 0) {
                int count = 0;
                for (Goods g : list) {
                    if (g != null && g.isChecked()) {
                        try {
                            count += Integer.valueOf(g.getNumInCart());
                        } catch (Exception e) {
                            Logger.e(TAG,e.toString());
                        }
                    }
                }
                title = "结算(" + count + ")";
            }
        }
        return title;
    }

    /**
     * Reads the checked ids at tap time rather than bind time, so selections made after the row
     * was drawn are included; the ids are kept in goodsIds for onSuccess.
     */
    private void setClearListener(TextView clearTv, final int groupPosition) {
        Button.OnClickListener onClickListener = new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsIds = cache.getCheckedIds(groupPosition,shopType);
                /**
                 * 跳转
                 */
                Logger.i(TAG, "setClearListener~~~~~" + goodsIds);
                requestClear(goodsIds);
            }
        };

        clearTv.setOnClickListener(onClickListener);
    }

    private void requestClear(String ids) {
        // With nothing checked, no request is sent and the unchoose_goods toast shows.
        if (TextUtils.isEmpty(ids)) {
            Logger.e(TAG, "ids is null,return");
            MyToast.show(context, context.getString(R.string.unchoose_goods));
            return;
        }

        // The number 5003 is also passed to request and returns as the event in onSuccess, which
        // is how the settle response is told apart from the count update.
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(5003);
        model.setShowProgress(true);

        // The adapter itself is the callback, so the result arrives in this class's onSuccess or
        // onFailure.
        HttpConnection connection = new HttpConnection(this, model);
        Map<String, String> params = new HashMap<>();
        params.put("goodsids", ids);

        connection.request(context, 5003, 1, "/buyer/cart/settle.do", params);
    }

    /**
     * Multiplies storePrice by numInCart for each checked goods and adds the products; a goods
     * whose price or count does not parse adds nothing. Example: checked 12.5 x 2 and 3 x 1 give
     * 28, and unchecked goods are ignored whatever their price.
     */
    private float getSumMoney(Shop shop) throws Exception {
        float sum = 0;
        if (shop != null) {
            List<Goods> list = shop.getGoodsList();
            if (list != null && !list.isEmpty()) {
                for (Goods g : list) {
                    if (g.isChecked()) {
                        try {
                            sum += Float.valueOf(g.getStorePrice()) * Float.valueOf(g.getNumInCart());
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                }
            }
        }
        Logger.i(TAG, shop.getStoreId() + " sum:" + sum);
        return sum;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Redraws from the cache; call it after cache contents change elsewhere.
     */
    public void updateShop() {
        notifyDataSetChanged();
    }

    public void setOperatorListener(OperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onSuccess(int event, JSONObject data, HeaderModel headerModel, HttpRequestModel requestModel) {
        // Both events need the header and the body; without either, only the generic server_error
        // toast shows.
        if (headerModel == null || data == null) {
            MyToast.show(context, context.getString(R.string.server_error));
            return;
        }
        switch (event) {
            // Settle response: a nonzero state ends handling in the first block, and the state-0
            // path below opens the order form only when every part it needs is present.
            case 5003:
                Logger.i("req_clear", "REQ_CLEAR_LIST~~~~~~~11111111");
                if (headerModel.getState() != 0) {
                    // For state 3802001 with goodsStatusResult "1", the order form opens with only
                    // the goods ids and no address, goods list or receipt; any other result here
                    // is only logged.
                    if (3802001 == headerModel.getState()) {

                        Logger.i("req_clear", "REQ_CLEAR_LIST~~~~~~~2222222222");
                        if (!data.isNull("goodsStatusResult")) {
                            String goodsStatusResult = JsonUtils.parseJson(data.optString("goodsStatusResult"), String.class);
                            if ("1".equals(goodsStatusResult)) {
                                Intent intent = new Intent(context, OrderFillInActivity.class);
                                intent.putExtra("goods_ids_key", goodsIds);
                                context.startActivity(intent);
                            } else {
                                Logger.i("req_clear", "REQ_CLEAR_LIST~~~~~~~333333333333");
                            }
                        }
                    } else {
                        // Any other nonzero state shows the server's own message.
                        MyToast.show(context, headerModel.getMsg());
                        Logger.i("req_clear", "REQ_CLEAR_LIST~~~~~~~444444444444444");
                    }
                    return;
                }

                if (data == null) {
                    MyToast.show(context, context.getString(R.string.server_error));
                    return;
                }

                if (headerModel.getState() == 0) {
                    if (!data.isNull("goodsStatusResult")) {
                        String goodsStatusResult = JsonUtils.parseJson(data.optString("goodsStatusResult"), String.class);

                        Logger.i(TAG, "goodsStatusResult~~~~~~" + goodsStatusResult);
                        if (!TextUtils.isEmpty(goodsStatusResult)) {
                            //"1":表示所有商品状态都正常;"0":表示有商品下架或库存缺货
                            if ("1".equals(goodsStatusResult)) {
                                //所有库存都正常
                                Address address = null;
                                // The address is optional and may be passed as null, but
                                // preOrderList and receipt are both required; a missing one shows
                                // server_error instead of opening the form.
                                if (!data.isNull("receiverInfo")) {
                                    address = JsonUtils.parseJson(data.optString("receiverInfo"), Address.class);
                                }

                                String shopsInfo;
                                if (!data.isNull("preOrderList")) {
                                    shopsInfo = data.optString("preOrderList");//商品列表

                                    ReceiptInfoSchema receiptInfoSchema = null;
                                    if (!data.isNull("receipt")) {
                                        receiptInfoSchema = JsonUtils.parseJson(data.optString("receipt"), ReceiptInfoSchema.class);

                                        /*跳转至填单页*/
                                        Intent intent = new Intent(this.context, OrderFillInActivity.class);
                                        intent.putExtra("goods_ids_key", goodsIds);
                                        intent.putExtra("receiver_address_key", address);
                                        // preOrderList is passed on as raw JSON text; it is not
                                        // parsed here.
                                        intent.putExtra("goods_list_key", shopsInfo);
                                        intent.putExtra("invoice_key", receiptInfoSchema);

                                        context.startActivity(intent);
                                    } else {
                                        MyToast.show(context, context.getString(R.string.server_error));
                                    }
                                } else {
                                    MyToast.show(context, context.getString(R.string.server_error));
                                }
                            } else if (!TextUtils.isEmpty(goodsStatusResult) && "0".equals(goodsStatusResult)) {
                                // The returned statuses are written into the cache so the affected
                                // rows show their labels, and then the server message is shown; a
                                // missing list shows server_error as well as that message.
                                if (!data.isNull("goodsStatusList")) {
                                    Type listType = new TypeToken<List<GoodsStatusSchema>>() {
                                    }.getType();
                                    List<GoodsStatusSchema> goodsStatusLists = JsonUtils.parseJsonList(data.optJSONArray("goodsStatusList").toString(), listType);
                                    /*更新这些商品的状态*/
                                    updateGoodsStatus(goodsStatusLists);
                                } else {
                                    MyToast.show(context, context.getString(R.string.server_error));
                                }
                                MyToast.show(context, headerModel.getMsg());
                            } else {
                                MyToast.show(context, context.getString(R.string.server_error));
                            }
                        } else {
                            MyToast.show(context, context.getString(R.string.server_error));
                        }
                    } else {
                        MyToast.show(context, context.getString(R.string.server_error));
                    }
                }
                break;
            // Count update response: a nonzero state shows the server message, and success only
            // asks the listener to reload the shops, so this adapter changes no data itself.
            case 5006:
                /*更新数量*/
                if (headerModel == null || headerModel.getState() != 0) {
                    MyToast.show(context, headerModel.getMsg());
                    return;
                }
                if (data == null) {
                    MyToast.show(context, context.getString(R.string.server_error));
                    return;
                }

                Logger.i("webadapter", data.toString());
                if (headerModel.getState() == 0) {
                    if (operatorListener != null) {
                        operatorListener.updateShops();
                    }
                }
                break;
        }

    }

    /**
     * For each status entry with an id, scans every goods of every shop and sets the status on all
     * goods with that id, so a goods listed under two shops is updated in both. It searches the
     * HOMESHOPTYPE list, not this adapter's shopType, and the final notifyDataSetChanged makes
     * getChildView apply the labels.
     */
    private void updateGoodsStatus(List<GoodsStatusSchema> goodsStatusLists) {
        if (goodsStatusLists == null || goodsStatusLists.size() <= 0) {
            return;
        }
        for (GoodsStatusSchema gss : goodsStatusLists) {
            if (gss == null || TextUtils.isEmpty(gss.getGoodsId())) {
                continue;
            }
            List<Shop> shops = ShopCache.getInstance().getShops(ShopCache.ShopType.HOMESHOPTYPE);
            if (shops == null || shops.size() <= 0) {
                continue;
            }
            for (Shop s : shops) {
                if (s == null) {
                    continue;
                }

                List<Goods> goodsList = s.getGoodsList();
                if (goodsList == null || goodsList.size() <= 0) {
                    continue;
                }

                for (Goods g : goodsList) {
                    if (g.getGoodsId() != null && gss.getGoodsId().equals(g.getGoodsId())) {
                        g.setGoodsStatus(gss.getStatus());
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel requestModel) {
        if (requestModel != null && requestModel.isShowLoadingAnimation()) {
        }
        // A null error returns quietly; otherwise the first matching type picks the toast, so
        // reordering the checks can change which message shows, and a type not listed shows
        // nothing.
        if (volleyError == null) {
            return;
        }
        if (volleyError instanceof NoConnectionError) {
            MyToast.show(context, "没有网络连接");
        } else if (volleyError instanceof TimeoutError) {
            MyToast.show(context, "服务器太忙,请等待...");
        } else if (volleyError instanceof AuthFailureError) {
            MyToast.show(context, "HTTP验证错误");
        } else if (volleyError instanceof NetworkError) {
            MyToast.show(context, "网络通信错误");
        } else if (volleyError instanceof ParseError) {
            MyToast.show(context, "JSON解析异常");
        } else if (volleyError instanceof ServerError) {
            MyToast.show(context, "服务器错误");
        }
    }

    /**
     * Writes the new state to the shop and to every goods in it in the cache, redraws, then
     * reports whether every shop in the list is now checked; a null or empty shop list counts as
     * all checked.
     */
    private void setShopCheckBoxListener(final ShopHolder holder, final int groupPosition) {
        View.OnClickListener onShopCheckBoxClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*需要做商品的修改操作*/
                boolean checked = ((CheckBox) v).isChecked();

                cache.updateShopChecked(groupPosition, checked,shopType);
                Shop myShop = getGroup(groupPosition);
                if (myShop != null) {
                    List<Goods> goodsList = myShop.getGoodsList();
                    if (goodsList != null && goodsList.size() > 0) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            cache.updateGoodsChecked(groupPosition, i, checked,shopType);
                        }
                    }
                }
                notifyDataSetChanged();
                /**
                 * 需要通知到主页面修改全选按钮的状态
                 */
                if (operatorListener != null) {
                    boolean allChecked = true;
                    if (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) {
                        for (Shop s : cache.getShops(shopType)) {
                            if (!s.isChecked()) {
                                allChecked = false;
                                break;
                            }
                        }
                    }
                    Logger.i("webadapter", "allChecked:" + allChecked);

                    operatorListener.updateCheckBox(allChecked);
                }
            }
        };
        holder.shopCheck.setOnClickListener(onShopCheckBoxClickListener);
    }

    /**
     * Tolerates null views and skips the call when the view already has the requested visibility.
     */
    private void setViewVisible(View v, int visible) {
        if (v != null && v.getVisibility() != visible) {
            v.setVisibility(visible);
        }
    }

    /**
     * Stores the goods state, then derives the shop state, which is checked only if every non-null
     * goods is checked, and reports the all-shops flag as the shop handler does. For example, a
     * shop with three goods and one unchecked becomes unchecked, so the page-level select-all
     * turns off too.
     */
    private void setGoodsCheckListener(final GoodsHolder goodsHolder, final int groupPosition, final int childPosition) {
        View.OnClickListener onGoodsCheckBoxClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*需要做商品的修改操作*/
                boolean checked = ((CheckBox) v).isChecked();
                cache.updateGoodsChecked(groupPosition, childPosition, checked,shopType);

                List<Goods> goodsList = getGroup(groupPosition).getGoodsList();
                // The shop flag, the listener call and the redraw happen only when the shop has
                // goods.
                if (goodsList != null && goodsList.size() > 0) {
                    boolean shopChecked = true;
                    for (Goods g : goodsList) {
                        if (g != null) {
                            if (!g.isChecked()) {
                                shopChecked = false;
                                break;
                            }
                        }
                    }
                    cache.updateShopChecked(groupPosition, shopChecked,shopType);

                    /**
                     * 需要通知到主页面修改全选按钮的状态
                     */
                    if (operatorListener != null) {
                        boolean allChecked = true;
                        if (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) {
                            for (Shop s : cache.getShops(shopType)) {
                                if (!s.isChecked()) {
                                    allChecked = false;
                                    break;
                                }
                            }
                        }
                        Logger.i("webadapter", "allChecked:" + allChecked);

                        operatorListener.updateCheckBox(allChecked);
                    }

                    notifyDataSetChanged();
                }
            }
        };

        goodsHolder.selectedCb.setOnClickListener(onGoodsCheckBoxClickListener);
    }

    /**
     * GoodsModel ViewHolder
     *
     */
    class GoodsHolder {
        CheckBox selectedCb;
        ImageView logoIv;
        TextView nameTv, priceTv, numTv;
        TextView goodNullTv;
        TextView numEt;

        /**
         * Footer views: litterLL holds the missing-amount hint in needMoney and allLL the total in
         * sumMoney; getChildView shows one of the two, and clearTv is the settle button.
         */
        LinearLayout litterLL, allLL;
        TextView needMoney;
        TextView sumMoney;
        TextView clearTv;

        RelativeLayout clearRl;
    }

    /**
     * Shop ViewHolder
     *
     */
    class ShopHolder {
        CheckBox shopCheck;
        TextView shopName;
        ImageView goShop;
    }

    /**
     * Stores the tapped goods in curGoods before opening the dialog, because showNumDialog reads
     * the goods from that field rather than from a parameter; status "1" or "2" blocks editing
     * with a toast.
     */
    private void setNumRLClickListener(final Goods goods, GoodsHolder goodsHolder) {
        View.OnClickListener numOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("webadapter", "numRl onclick~~~~~~~~");
                curGoods = goods;
                if ("1".equals(goods.getGoodsStatus())) {
                    MyToast.show(context, R.string.down_goods);
                    return;
                }

                if ("2".equals(goods.getGoodsStatus())) {
                    MyToast.show(context, R.string.no_save_goods);
                    return;
                }

                showNumDialog(R.layout.dialog_goods_num);
            }
        };

        if (goodsHolder.numEt != null) {
            goodsHolder.numEt.setOnClickListener(numOnClickListener);
        }
    }

    /**
     * The minus and plus buttons move the value by one within 1 to 999, so minus at 1 and plus at
     * 999 do nothing, and non-numeric text is left unchanged by the catch. Confirm checks only
     * that the text is non-empty and all digits, so a typed value outside that range is accepted.
     */
    private void showNumDialog(int viewId) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.setContentView(viewId);

        final Button cutNum = (Button) dialog.findViewById(R.id.cut_num_btn);
        final Button plusNum = (Button) dialog.findViewById(R.id.plus_num_btn);
        final EditText editNum = (EditText) dialog.findViewById(R.id.edit_num_et);

        final TextView certainTextView = (TextView) dialog.findViewById(R.id.certain_tv);
        // Starts from the current count, with the cursor placed at its end.
        editNum.setText(curGoods.getNumInCart());
        editNum.setSelection(editNum.getText().toString().trim().length());
        Button.OnClickListener onClickListener = new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == cutNum.getId()) {
                    try {
                        int preNum = getEditableNum(editNum);
                        if (preNum > 1) {
                            preNum--;
                            editNum.setText("" + preNum);
                            editNum.setSelection(editNum.getText().toString().trim().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (v.getId() == plusNum.getId()) {
                    try {
                        int preNum = getEditableNum(editNum);
                        if (preNum < 999) {
                            preNum++;
                            editNum.setText("" + preNum);
                            editNum.setSelection(editNum.getText().toString().trim().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == certainTextView.getId()) {
                    try {
                        CharSequence modifyNum = editNum.getText();
                        if (TextUtils.isEmpty(modifyNum)) {
                            MyToast.show(context, context.getString(R.string.num_not_null));
                        } else if (!TextUtils.isDigitsOnly(modifyNum)) {
                            MyToast.show(context, context.getString(R.string.not_allow_num));
                        } else {
                            // Compares text, not numbers, with the stored count, so "03" against
                            // "3" counts as a change and is sent, while an identical string only
                            // shows you_not_modify_num. The dialog closes in both cases but stays
                            // open after empty or non-digit input.
                            if (!curGoods.getNumInCart().equals(modifyNum.toString())) {
                                requestUpdateGoods(modifyNum, curGoods.getGoodsId());
                            } else {
                                MyToast.show(context, context.getString(R.string.you_not_modify_num));
                            }
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        cutNum.setOnClickListener(onClickListener);
        plusNum.setOnClickListener(onClickListener);
        certainTextView.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Integer.valueOf throws NumberFormatException on empty text, non-digits or a value beyond int
     * range; both button handlers catch it.
     */
    private int getEditableNum(EditText editText) throws Exception {
        String num = editText.getText().toString();
        return Integer.valueOf(num);
    }

    /**
     * Sends the new count with tag 5006 and no progress flag, and sends nothing when the count or
     * id is empty. The row keeps its old count until onSuccess asks the listener to reload.
     */
    private void requestUpdateGoods(CharSequence goodsNum, String goodsId) {
        if (TextUtils.isEmpty(goodsNum) || TextUtils.isEmpty(goodsId)) {
            return;
        }
        Logger.i(TAG, "requestUpdateGoods~~~~~~");
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(5006);

        HttpConnection connection = new HttpConnection(this, model);
        Map<String, String> params = new HashMap<>();
        params.put("amount", goodsNum.toString());
        params.put("action", "1");
        params.put("goodsid", goodsId);
        connection.request(context, 5006, 1, "/buyer/cart/updatecart.do", params);
    }


}
