/*
 * Shows the shopping cart as an expandable list, with shops as groups and their goods as children,
 * and shares the check-box and quantity logic for carts of either type. It keeps no copy of the
 * cart: every count and lookup reads the ShopCache singleton list picked by shopType, so the cache
 * must be changed before notifyDataSetChanged is called. getGroupView binds shop rows and wires
 * their check boxes. getChildView returns null here, and GoodsHolder, setGoodsCheckListener and
 * setNumRLClickListener serve child rows. A quantity dialog posts an update with request code
 * 5006, and onSuccess answers that code by calling UpdateRequestListener.update so the owner can
 * reload.
 */
package com.calrezo.buyer.shoppingcart.adapter;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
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
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.RebackAllListener;
import com.calrezo.buyer.shoppingcart.interfaces.UpdateRequestListener;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.GoodsStatusSchema;
import com.calrezo.buyer.shoppingcart.model.Shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Note:分销或者是普通状态下适配器父类
 */
public class ShopAdapter extends BaseExpandableListAdapter implements HttpConnectionCallBack {
    /**
     * Used to get the inflater, build toasts and dialogs, and start HTTP requests.
     */
    protected Context context;
    protected LayoutInflater inflater;
    protected UpdateRequestListener updateRequestListener;
    /**
     * Process-wide singleton shared with other adapters; selection changes are written into it,
     * not into the view.
     */
    protected ShopCache cache;
    /**
     * Goods id sent by requestUpdateGoods; when it is null or empty at confirm time, no request is
     * sent and a toast is shown instead.
     */
    protected String currentGoodsId;
    /**
     * Picks which shop list in the cache this adapter reads and updates.
     */
    protected ShopCache.ShopType shopType;
    /**
     * Optional; when null, check clicks still update the cache but no all-checked result is
     * reported.
     */
    protected RebackAllListener rebackAllListener;

    public ShopAdapter(Context c, UpdateRequestListener listener, ShopCache.ShopType type) {
        this.context = c;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.updateRequestListener = listener;
        cache = ShopCache.getInstance();
        shopType = type;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list both give 0; for example, three cached shops give 3.
        return cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0 ? cache.getShops(shopType).size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rejects negative and too-large positions so a stale position from the list view returns
        // 0 instead of throwing.
        if (cache.getShops(shopType) != null && groupPosition >= 0 && groupPosition < getGroupCount()) {
            List<Goods> goodsList = cache.getShops(shopType).get(groupPosition).getGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                return goodsList.size();
            }
        }
        return 0;
    }

    @Override
    public Shop getGroup(int groupPosition) {
        // Returns null instead of throwing when the position is out of range; callers test for
        // null.
        return cache.getShops(shopType) != null && groupPosition < getGroupCount() && groupPosition >= 0 ? cache.getShops(shopType).get(groupPosition) : null;
    }

    @Override
    public Goods getChild(int groupPosition, int childPosition) {
        // Null when either index falls outside the current lists, such as after the cache shrank.
        if (childPosition >= 0 && groupPosition >= 0 && getGroup(groupPosition) != null) {
            List<Goods> goodsList = getGroup(groupPosition).getGoodsList();
            if (goodsList != null && goodsList.size() >= 0 && childPosition >= 0 && childPosition < goodsList.size()) {
                return goodsList.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list view does not expect
        // an id to follow an item across data changes.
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
        final Shop shop = getGroup(groupPosition);
        ShopHolder holder;
        // Holder pattern: a recycled row keeps its looked-up child views in its tag, so
        // findViewById runs only when a row is first inflated.
        if (convertView == null) {
            holder = new ShopHolder();
            // Inflated with no parent, so layout params come from the list when the row is
            // attached.
            convertView = inflater.inflate(R.layout.item_cart_shop, null);
            holder.shopCheck = (CheckBox) convertView.findViewById(R.id.item_shop_cb);
            holder.shopName = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
            holder.goShop = (ImageView) convertView.findViewById(R.id.item_go_shop_iv);
            convertView.setTag(holder);
        } else {
            holder = (ShopHolder) convertView.getTag();
        }
        // When the shop is null, a recycled row keeps whatever it showed before.
        if (shop != null) {
            holder.shopCheck.setChecked(shop.isChecked());
            String shopName = shop.getStoreName();
            if (!TextUtils.isEmpty(shopName)) {
                holder.shopName.setText(shopName);
            } else {
                // Cleared explicitly because a recycled row may still show another shop's name.
                holder.shopName.setText("");
            }
            // Set again on every bind so the click handler captures this row's current
            // groupPosition, not the one from when the view was created.
            setShopCheckBoxListener(holder, groupPosition);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // No child row is built here.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // State 0 means success; a non-zero state shows the server's message, and a null header
        // shows nothing.
        if (headerModel != null && headerModel.getState() == 0) {
            if (obj == null) {
                MyToast.show(context, "服务器传参有问题");
            } else {
                switch (requestCode) {
                    // Same tag that requestUpdateGoods sets; on success the owner is told to
                    // refresh so the new quantity shows up.
                    case 5006:
                        Logger.i("webadapter", obj.toString());
                        if (headerModel.getState() == 0 && updateRequestListener != null) {
                            updateRequestListener.update();
                        }
                        break;
                }
            }
        } else if (headerModel != null) {
            MyToast.show( context, headerModel.getMsg());
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        if (null != httpRequestModel && httpRequestModel.isShowLoadingAnimation()) {
        }

        if (null != error) {
            // The chain stops at the first matching type; an error that matches none of these
            // shows no toast.
            if (error instanceof NoConnectionError) {
                MyToast.show(context, "没有网络连接");
            } else if (error instanceof TimeoutError) {
                MyToast.show(context, "服务器太忙,请等待...");
            } else if (error instanceof AuthFailureError) {
                MyToast.show(context, "HTTP验证错误");
            } else if (error instanceof NetworkError) {
                MyToast.show(context, "网络通信错误");
            } else if (error instanceof ParseError) {
                MyToast.show(context, "JSON解析异常");
            } else if (error instanceof ServerError) {
                MyToast.show(context ,"服务器错误");
            }
        }
    }

    /**
     * 更新商品状态
     *
     * @param goodsStatusLists
     */
    protected void updateGoodsStatus(List<GoodsStatusSchema> goodsStatusLists) {
        // Always updates the HOMESHOPTYPE list, whatever shopType this adapter uses. Each status
        // entry scans every goods of every shop, and every goods with a matching id gets the
        // status, so an id in two shops updates both. The list refreshes once at the end, and only
        // when the input is non-empty.
        if (goodsStatusLists != null && goodsStatusLists.size() > 0) {
            for (GoodsStatusSchema goodsStatusSchema : goodsStatusLists) {
                if (goodsStatusSchema != null && !TextUtils.isEmpty(goodsStatusSchema.getGoodsId())) {
                    List<Shop> shops = ShopCache.getInstance().getShops(ShopCache.ShopType.HOMESHOPTYPE);
                    if (shops != null && shops.size() > 0) {
                        for (Shop shop : shops) {
                            if (shop != null) {
                                List<Goods> goodsList = shop.getGoodsList();
                                if (goodsList != null && goodsList.size() > 0) {
                                    for (Goods goods : goodsList) {
                                        if (goods.getGoodsId() != null && goodsStatusSchema.getGoodsId().equals(goods.getGoodsId())) {
                                            goods.setGoodsStatus(goodsStatusSchema.getStatus());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    //商家holder
    class ShopHolder {
        /**
         * Shop check box; its click handler is replaced on each bind.
         */
        CheckBox shopCheck;
        TextView shopName;
        ImageView goShop;
    }

    //商品holder
    class GoodsHolder {
        /**
         * Goods check box, wired by setGoodsCheckListener.
         */
        CheckBox selectedCb;
        ImageView logoIv;
        TextView nameTv;
        TextView priceTv;
        TextView numTv;
        TextView numEt;
        /**
         * Tap target that opens the quantity dialog through setNumRLClickListener.
         */
        RelativeLayout numRl;
    }

    public void setRebackAllListener(RebackAllListener listener) {
        this.rebackAllListener = listener;
    }

    /**
     * 弹出数量修改框
     *
     * @param num 需要显示的原始数字
     */
    protected void showNumDialog(final String num) {
        // Built anew on each call; the buttons and the field are found in the dialog's own layout.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_goods_num);
        final Button cutNum = (Button) dialog.findViewById(R.id.cut_num_btn);
        final Button plusNum = (Button) dialog.findViewById(R.id.plus_num_btn);
        final EditText editNum = (EditText) dialog.findViewById(R.id.edit_num_et);
        final TextView certainTextView = (TextView) dialog.findViewById(R.id.certain_tv);
        // Starts from the cart quantity captured when the row was bound.
        editNum.setText(num);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three controls, told apart by view id.
                if (v.getId() == cutNum.getId()) {
                    try {
                        // getEditableNum throws on empty or non-numeric text; the catch turns that
                        // into a no-op.
                        int preNum = getEditableNum(editNum);
                        // Lower bound 0: 1 becomes 0, and 0 stays 0.
                        if (preNum > 0) {
                            editNum.setText("" + --preNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == plusNum.getId()) {
                    try {
                        int preNum = getEditableNum(editNum);
                        // Upper bound 999 for the button only: 998 becomes 999, and 999 stays. A
                        // number typed into the field is not capped.
                        if (preNum < 999) {
                            editNum.setText("" + ++preNum);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v.getId() == certainTextView.getId()) {
                    try {
                        CharSequence amount = editNum.getText();
                        // Text such as "-1" or "1.5" fails this test and the dialog stays open.
                        // Empty text passes, because isDigitsOnly finds no non-digit;
                        // requestUpdateGoods then shows its empty-amount toast and the dialog
                        // still closes.
                        if (TextUtils.isDigitsOnly(amount)) {
                            requestUpdateGoods(amount);
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cutNum.setOnClickListener(listener);
        plusNum.setOnClickListener(listener);
        certainTextView.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Integer.valueOf throws NumberFormatException for empty, signed-decimal or too-long text;
     * callers catch it.
     */
    private int getEditableNum(EditText editNum) throws Exception {
        String numStr = editNum.getText().toString();
        return Integer.valueOf(numStr);
    }

    /**
     * 数量编辑请求
     *
     * @param amount
     */
    private void requestUpdateGoods(CharSequence amount) {
        Logger.i("request", "requestUpdateGoods~~~~~~~");
        // Both the amount and currentGoodsId must be non-empty before anything is sent.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(currentGoodsId)) {
            HttpRequestModel model = new HttpRequestModel();
            // The tag and the request code are both 5006, so onSuccess on this adapter can tell
            // the reply apart.
            model.setRequestTag(5006);
            // This adapter is the callback, so onSuccess and onFailure receive the outcome.
            HttpConnection connection = new HttpConnection(this, model);
            Map<String, String> params = new HashMap<String, String>();
            params.put("amount", amount.toString());
            params.put("action", "1");
            params.put("goodsid", currentGoodsId);
            connection.request(context, 5006, 1, "/buyer/cart/updatecart.do", params);
        } else {
            MyToast.show(context, "商品更新数量不能为空！");
        }
    }

    /**
     * 设置商家CheckBox的点击监听事件
     *
     * @param holder
     * @param groupPosition
     */
    private void setShopCheckBoxListener(final ShopHolder holder, final int groupPosition) {
        // Runs after the check box has toggled itself, so isChecked gives the new state.
        holder.shopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shopChecked = ((CheckBox) v).isChecked();  //当前商家选中
                //先更新当前商家状态
                cache.updateShopChecked(groupPosition, shopChecked, shopType);
                //同时更新此商家下的商品选中状态
                Shop myShop = getGroup(groupPosition);
                if (myShop != null) {
                    List<Goods> goodsList = myShop.getGoodsList();
                    if (goodsList != null && goodsList.size() > 0) {
                        for (int j = 0; j < goodsList.size(); j++) {
                            // Gives every goods in the shop the shop's new state, so checking a
                            // shop selects all of its goods.
                            cache.updateGoodsChecked(groupPosition, j, shopChecked, shopType);
                        }
                    }
                }

                // Refresh before the report so rows and the select-all control agree.
                notifyDataSetChanged();   //数据更新通知刷新UI
                //数据刷新完成时刷新全选状态
                if (rebackAllListener != null) {
                    // Starts true, so a null or empty shop list is reported as all checked; the
                    // first unchecked shop ends the scan.
                    boolean allChecked = true;
                    if (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) {
                        for (Shop shop : cache.getShops(shopType)) {
                            boolean isChecked = shop.isChecked();
                            if (!isChecked) {
                                allChecked = false;
                                break;
                            }
                        }
                    }
                    Logger.i("webadapter", "allChecked:" + allChecked);
                    rebackAllListener.reback(allChecked);
                }
            }
        });
    }

    /**
     * Calls setVisibility only on a real change and ignores a null view.
     */
    protected void setViewVisible(View view, int state) {
        if (view != null)
            if (view.getVisibility() != state) {
                view.setVisibility(state);
            }
    }

    /**
     * 商品选中点击监听
     *
     * @param goodsHolder
     */
    protected void setGoodsCheckListener(final GoodsHolder goodsHolder, final int groupPosition, final int childPosition) {
        goodsHolder.selectedCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state of the goods check box, read after the toggle.
                boolean goodsChecked = ((CheckBox) v).isChecked();
                //1.先更新商品数据状态
                cache.updateGoodsChecked(groupPosition, childPosition, goodsChecked, shopType);
                //同时判断此商家下所有商品是否全部选中，如果是则设置商家全选
                boolean shopChecked = true;
                // The shop is checked only when every non-null goods in it is checked; null
                // entries are skipped by the scan.
                List<Goods> goodsList = getGroup(groupPosition).getGoodsList();
                // With an empty goods list, only the goods is updated: the shop flag, the refresh
                // and the all-checked report are all skipped.
                if (goodsList != null && goodsList.size() > 0) {
                    for (Goods goods : goodsList) {
                        if (goods != null) {
                            if (!goods.isChecked()) {
                                shopChecked = false;
                                break;
                            }
                        }
                    }
                    // Keeps the shop box in step with its goods: unchecking one goods unchecks the
                    // shop.
                    cache.updateShopChecked(groupPosition, shopChecked, shopType);
                    //通知刷新UI
                    notifyDataSetChanged();
                    //数据更新完成时刷新全选状态
                    if (rebackAllListener != null) {
                        // Same all-shops scan as in the shop listener; it starts true and stops at
                        // the first unchecked shop.
                        boolean allChecked = true;
                        if (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) {
                            for (Shop shop : cache.getShops(shopType)) {
                                boolean isChecked = shop.isChecked();
                                if (!isChecked) {
                                    allChecked = false;
                                    break;
                                }
                            }
                        }
                        Logger.i("webadapter", "allChecked:" + allChecked);
                        rebackAllListener.reback(allChecked);
                    }
                }
            }
        });
    }

    /**
     * numInCart is fixed when the listener is set, so the dialog opens with the quantity from the
     * last bind, not a live value.
     */
    protected void setNumRLClickListener(final String numInCart, RelativeLayout numRl) {
        numRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i("webadapter", "numRl onclick~~~~~~~~");
                showNumDialog(numInCart);
            }
        });
    }
}
