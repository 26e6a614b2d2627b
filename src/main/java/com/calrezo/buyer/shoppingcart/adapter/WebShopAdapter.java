/*
 * Shows the shopping cart as an expandable list, with one group per shop and one child row per
 * goods item. All data is read from the shared ShopCache singleton, filtered by the shop type
 * given at construction. Checkbox clicks write checked state back into the cache: a shop click
 * pushes its flag down to every goods item, and a goods click rederives its shop's flag. After
 * either click the list is redrawn and the OperatorListener is told whether every shop is checked.
 * Clicking a goods quantity stores that goods in curGoods and opens a dialog; confirming a changed
 * number sends an update-cart request, and a successful reply asks the listener to reload shops.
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
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.OperatorListener;
import com.calrezo.buyer.shoppingcart.model.Goods;
import com.calrezo.buyer.shoppingcart.model.Shop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements HttpConnectionCallBack because each quantity update request is created with this
 * adapter as its callback, so the replies come back through onSuccess and onFailure below.
 */
public class WebShopAdapter extends BaseExpandableListAdapter implements HttpConnectionCallBack {
  private static final String TAG = "webadapter";
  private LayoutInflater inflater;
  private Context context;
  private OperatorListener operatorListener;
  private ShopCache cache;
  /**
   * Selects which shop list in the cache this adapter reads and updates; every cache call here
   * passes it.
   */
  private ShopCache.ShopType shopType;

  public WebShopAdapter(Context context, OperatorListener operatorListener, ShopCache.ShopType
          shopType) {
    // The inflater is only resolved when context is non-null; the cache instance is fetched once
    // and held for the adapter's life.
    this.context = context;
    if (context != null) {
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    this.operatorListener = operatorListener;
    cache = ShopCache.getInstance();
    this.shopType = shopType;
  }

  @Override
  public int getGroupCount() {
    // Returns 0 when the cache has no list for this shop type, so an unloaded cart shows no
    // groups.
    return (cache.getShops(shopType) == null) ? 0 : cache.getShops(shopType).size();

  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Guards each level in turn: a missing shop list, a position past the end, a null shop, and a
    // null or empty goods list all give 0 children.
    int result = 0;
    if (cache.getShops(shopType) == null) {
      result = 0;
    } else {
      if (groupPosition >= cache.getShops(shopType).size()) {
        return result = 0;
      }

      if (cache.getShops(shopType).get(groupPosition) == null) {
        return result = 0;
      }
      List<Goods> goodsList = cache.getShops(shopType).get(groupPosition).getGoodsList();
      if (goodsList != null && goodsList.size() > 0) {
        return result = goodsList.size();
      }

    }

    return result;
  }

  @Override
  public Shop getGroup(int groupPosition) {
    // Positions at or past getGroupCount() give null rather than an exception.
    return groupPosition >= getGroupCount() ? null : cache.getShops(shopType).get(groupPosition);
  }

  @Override
  public Goods getChild(int groupPosition, int childPosition) {
    // Stays null unless the shop exists and childPosition is below its goods count, so callers
    // such as getChildView must handle null.
    Goods goods = null;
    Logger.i(TAG, "getChilder[:" + groupPosition + "," + childPosition + "]");
    if (getGroup(groupPosition) != null) {
      List<Goods> goodsList = getGroup(groupPosition).getGoodsList();


      if ((childPosition < getChildrenCount(groupPosition) &&
              goodsList != null) && goodsList.size() > 0 && childPosition < getChildrenCount
              (groupPosition)) {
        Goods temp = goodsList.get(childPosition);
        if (temp != null) {
          Logger.i(TAG, "getChilder[" + groupPosition + "," + childPosition + "]" + temp.isChecked());
        }
        return goodsList.get(childPosition);
      }
    }
    return goods;
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, and child ids repeat across groups; hasStableIds returning false
    // tells the list not to rely on them across data changes.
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
  public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                           ViewGroup parent) {
    // Recycled group views carry their ShopHolder in the view tag, so findViewById runs only when
    // a row is first inflated.
    ShopHolder shopHolder;
    Shop shop = getGroup(groupPosition);
    if (convertView == null) {
      shopHolder = new ShopHolder();
      convertView = inflater.inflate(R.layout.item_cart_shop, null);
      shopHolder.shopCheck = (CheckBox) convertView.findViewById(R.id.item_shop_cb);
      shopHolder.shopName = (TextView) convertView.findViewById(R.id.item_shop_name_tv);
      shopHolder.goShop = (ImageView) convertView.findViewById(R.id.item_go_shop_iv);
      convertView.setTag(shopHolder);
    } else {
      shopHolder = (ShopHolder) convertView.getTag();
    }

    // With no shop at this position, the recycled view is returned unchanged and still shows
    // whatever it was last bound to.
    if (shop == null) {
      return convertView;
    }

    // 赋值
    shopHolder.shopCheck.setChecked(shop.isChecked());
    String shopName = shop.getStoreName();
    shopHolder.shopName.setText(shopName);
    //设置监听
    setShopCheckBoxListener(shopHolder, groupPosition);

    return convertView;
  }

  /**
   * The listener captures groupPosition, so it is set again on each bind to follow the row's
   * current position.
   */
  private void setShopCheckBoxListener(ShopHolder shopHolder, final int groupPosition) {
    shopHolder.shopCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the checkbox state after the click has toggled it, then copies that state to the
        // shop and, by index, to each of its goods in the cache.
        boolean checkedTemp = ((CheckBox) v).isChecked();
        cache.updateShopChecked(groupPosition, checkedTemp, shopType);
        Shop temp = WebShopAdapter.this.getGroup(groupPosition);
        if (temp != null) {
          List<Goods> goodsList = temp.getGoodsList();
          if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
              cache.updateGoodsChecked(groupPosition, i, checkedTemp, shopType);
            }
          }
        }
        // Redraws so the child checkboxes pick up the new goods states from the cache.
        notifyDataSetChanged();
        if (operatorListener != null) {
          // allChecked stays true when there are no shops at all; otherwise it turns false at the
          // first unchecked shop. Example: shops checked [true, false, true] stop at the second
          // shop and report false.
          boolean allChecked = true;
          boolean shopChecked = true;
          if (cache.getShops(shopType) != null && cache.getShops(shopType).size() > 0) {
            for (Shop s : cache.getShops(shopType)) {
              shopChecked = s.isChecked();
              if (!shopChecked) {
                allChecked = false;
                break;
              }
            }
          }
          Logger.i(TAG, "allChecked:" + allChecked);
          operatorListener.updateCheckBox(allChecked);
        }
      }
    });
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition, boolean
          isLastChild, View convertView, ViewGroup parent) {
    GoodsHolder goodsHolder;
    // Rows use two layouts, one of them for the last goods of a shop. A recycled view is reused
    // only when its isLast matches; otherwise a new view of the right layout is inflated.
    if (convertView == null || ((GoodsHolder) convertView.getTag()).isLast != isLastChild) {
      if (isLastChild) {
        convertView = inflater.inflate(R.layout.item_cart_goods_last, null);
      } else {
        convertView = inflater.inflate(R.layout.item_cart_goods, null);
      }
      goodsHolder = new GoodsHolder();
      goodsHolder.isLast = isLastChild;
      goodsHolder.selectedCb = (CheckBox) convertView.findViewById(R.id.select_cb);
      goodsHolder.logoIv = (ImageView) convertView.findViewById(R.id.logo_iv);
      goodsHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
      goodsHolder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
      // numEt is bound as a TextView and is the clickable quantity field that opens the number
      // dialog.
      goodsHolder.numEt = (TextView) convertView.findViewById(R.id.num_layout);
      goodsHolder.numTv = (TextView) convertView.findViewById(R.id.num_tv);
      goodsHolder.goodsStatus = (TextView) convertView.findViewById(R.id.goods_null);
      convertView.setTag(goodsHolder);
    } else {
      goodsHolder = (GoodsHolder) convertView.getTag();
    }

    // A null goods returns the view without binding fresh data or listeners.
    Goods goods = getChild(groupPosition, childPosition);
    if (goods == null) {
      return convertView;
    }
    //赋值
    goodsHolder.selectedCb.setChecked(goods.isChecked());
    Logger.i(TAG, "getChildView~~~~~~~" + "group:" + groupPosition + ",child:" + childPosition
            + ",checked:" + goods.isChecked());

    String url = goods.getLogoUrl();
    // Clearing the drawable when there is no logo URL keeps a recycled row from showing the
    // previous item's image.
    if (!TextUtils.isEmpty(url)) {
      ImageManager.displayNetworkImage(goods.getLogoUrl(), goodsHolder.logoIv);
    } else {
      goodsHolder.logoIv.setImageDrawable(null);
    }

    // The listener is attached again on each bind, so a recycled row opens the dialog for its
    // current goods.
    setNumRLClickListener(goods, goodsHolder);
    goodsHolder.nameTv.setText(goods.getName());
    goodsHolder.priceTv.setText(context.getString(R.string.money_hint) + goods.getStorePrice());
    goodsHolder.numEt.setText("" + goods.getNumInCart());
    goodsHolder.numTv.setText(context.getString(R.string.number_hint) + goods.getNumInCart());

    // When not editable, the clickable quantity field is shown and the plain count text hidden,
    // except that goods with status "1" or "2" hide the field and show a status text. When
    // editable, only the plain count text is shown, plus the status text for status "1" or "2".
    boolean editable = cache.getEditable();
    if (!editable) {
      String goodsStatus = goods.getGoodsStatus();
      // Only statuses "1" and "2" reach this branch, and they map to R.string.down_goods and
      // R.string.no_save_goods respectively.
      if (!TextUtils.isEmpty(goodsStatus) && ("1".equals(goodsStatus) || "2".equals(goodsStatus))) {
        setViewVisible(goodsHolder.numEt, View.INVISIBLE);
        setViewVisible(goodsHolder.goodsStatus, View.VISIBLE);
        if ("1".equals(goodsStatus)) {
          goodsHolder.goodsStatus.setText(R.string.down_goods);
        } else if ("2".equals(goodsStatus)) {
          goodsHolder.goodsStatus.setText(R.string.no_save_goods);
        } else {
          goodsHolder.goodsStatus.setText(R.string.unknown_state_goods);
        }
      } else {
        setViewVisible(goodsHolder.numEt, View.VISIBLE);
        setViewVisible(goodsHolder.goodsStatus, View.INVISIBLE);
      }
      setViewVisible(goodsHolder.numTv, View.INVISIBLE);
    } else {
      setViewVisible(goodsHolder.numTv, View.VISIBLE);
      setViewVisible(goodsHolder.numEt, View.INVISIBLE);
      String goodsStatus = goods.getGoodsStatus();
      if (TextUtils.isEmpty(goodsStatus) ||  (!"1".equals(goodsStatus)&&!"2".equals(goodsStatus))) {
        setViewVisible(goodsHolder.goodsStatus, View.INVISIBLE);

      } else {
        setViewVisible(goodsHolder.goodsStatus, View.VISIBLE);
        if ("1".equals(goodsStatus)) {
          goodsHolder.goodsStatus.setText(R.string.down_goods);
        } else if ("2".equals(goodsStatus)) {
          goodsHolder.goodsStatus.setText(R.string.no_save_goods);
        } else {
          goodsHolder.goodsStatus.setText(R.string.unknown_state_goods);
        }

      }
    }

    //设置监听
    setGoodsCheckListener(goodsHolder, groupPosition, childPosition);

    return convertView;
  }

  /**
   * Set by the quantity click just before showNumDialog reads it, so the dialog and its confirm
   * button act on the goods that was last clicked.
   */
  private Goods curGoods;

  private void setNumRLClickListener(final Goods goods, GoodsHolder goodsHolder) {
    if (goodsHolder.numEt != null) {
      goodsHolder.numEt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Logger.i(TAG, "numRl onclick~~~~~~~~");
          curGoods = goods;
          // Goods with status "1" or "2" only show a toast; any other status, including null,
          // opens the quantity dialog.
          String goodsStatus = goods.getGoodsStatus();
          if ("1".equals(goodsStatus)) {
            MyToast.show(context,R.string.down_goods);
          }else if ("2".equals(goodsStatus)) {
            MyToast.show(context,R.string.no_save_goods);
          } else {
            showNumDialog(R.layout.dialog_goods_num);
          }

        }

      });
    }
  }



  private void setGoodsCheckListener(GoodsHolder goodsHolder, final int groupPosition, final int childPosition) {
    goodsHolder.selectedCb.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // After this goods is updated, the shop's flag becomes true only when every non-null goods
        // in the list is checked, because null entries are skipped. Example: goods checked [true,
        // null, true] give a checked shop.
        boolean checked = ((CheckBox) v).isChecked();
        cache.updateGoodsChecked(groupPosition, childPosition, checked, shopType);
        Logger.i(TAG, "[" + groupPosition + "," + childPosition + "]set checked:" + checked);

        List<Goods> goodsList = WebShopAdapter.this.getGroup(groupPosition).getGoodsList();
        if (goodsList != null && goodsList.size() > 0) {
          boolean shopChecked = true;
          for (Goods g : goodsList) {
            if (g != null) {
              shopChecked = g.isChecked();
              if (!shopChecked) {
                break;
              }
            }
          }
          cache.updateShopChecked(groupPosition, shopChecked, shopType);
        } else {
          // A null or empty goods list returns early, which skips both the redraw and the listener
          // update.
          return;
        }

        notifyDataSetChanged();
        if (operatorListener != null) {
          boolean allChecked = true;
          boolean shopChecked = true;
          if (cache.getShops(shopType) != null && cache.getShops(shopType).size() >
                  0) {
            for (Shop s : cache.getShops(shopType)) {
              shopChecked = s.isChecked();
              if (!shopChecked) {
                allChecked = false;
                break;
              }
            }
          }
          Logger.i(TAG, "allChecked:" + allChecked);
          operatorListener.updateCheckBox(allChecked);
        }
      }
    });
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * The passed list is not stored; the adapter reads shops from the cache, so the cache must be
   * updated before this redraw is requested.
   */
  public void setShops(List<Shop> shopList) {
    notifyDataSetChanged();
  }

  private void setViewVisible(View view, int state) {
    // Ignores null views, for layouts that lack the id, and only calls setVisibility when the
    // state actually differs.
    if (view == null) {
      return;
    }
    // Visibility.Visible=0;  Visibility.invisible=4.
    if (view.getVisibility() != state) {
      view.setVisibility(state);
    }
  }

  /**
   * Holds the views of one shop row and is kept in the row's tag.
   */
  class ShopHolder {
    CheckBox shopCheck;
    TextView shopName;
    ImageView goShop;
  }

  /**
   * isLast records which layout the row was inflated from, and getChildView uses it to decide
   * whether the view can be reused.
   */
  class GoodsHolder {
    CheckBox selectedCb;
    ImageView logoIv;
    TextView nameTv;
    TextView priceTv;
    TextView numTv;
    TextView numEt;
    TextView goodsStatus;
    boolean isLast;
  }


  /**
   * Builds a title-less dialog from the given layout, prefilled with curGoods' cart count and with
   * the cursor placed at the end.
   */
  private void showNumDialog(int layout) {

    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    final Button cutNum = (Button) dialog.findViewById(R.id.cut_num_btn);
    final Button plusNum = (Button) dialog.findViewById(R.id.plus_num_btn);
    final EditText editNum = (EditText) dialog.findViewById(R.id.edit_num_et);
    final TextView certainTextView = (TextView) dialog.findViewById(R.id.certain_tv);
    editNum.setText(curGoods.getNumInCart());
    editNum.setSelection(editNum.getText().toString().trim().length());
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // One listener serves all three buttons, which it tells apart by view id.
        if (v.getId() == cutNum.getId()) {
          try {
            // Decrement stops at 1 and increment stops at 999; typed text is not bounded by these
            // buttons. Example: 1 stays 1 on minus, and 999 stays 999 on plus. A non-numeric field
            // throws in getEditableNum, so the press is ignored.
            int num = getEditableNum(editNum);
            if (num > 1) {
              num--;
              editNum.setText("" + num);
              editNum.setSelection(editNum.getText().toString().trim().length());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (v.getId() == plusNum.getId()) {
          try {
            int num = getEditableNum(editNum);
            if (num < 999) {
              num++;
              editNum.setText("" + num);
              editNum.setSelection(editNum.getText().toString().trim().length());
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (v.getId() == certainTextView.getId()) {
          try {
            // Confirm rejects an empty field or any non-digit text with a toast and leaves the
            // dialog open. Digits-only text closes the dialog and sends a request only if it
            // differs from the current cart count as a string. Example: a count of "3" and text
            // "03" differ, so a request is sent.
            CharSequence number = editNum.getText();
            if (TextUtils.isEmpty(number)) {
              MyToast.show(context, context.getString(R.string.num_not_null));
            } else if (TextUtils.isDigitsOnly(number)) {
              if (!curGoods.getNumInCart().equals(number.toString())) {
                requestUpdateGoods(number, curGoods.getGoodsId());
              } else {
                MyToast.show(context, context.getString(R.string.you_not_modify_num));
              }

              dialog.dismiss();
            } else {
              MyToast.show(context, context.getString(R.string.not_allow_num));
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

  private void requestUpdateGoods(final CharSequence number, String goodsId) {
    // Nothing is sent when the amount or the goods id is empty.
    if (TextUtils.isEmpty(number) || TextUtils.isEmpty(goodsId)) {
      return;
    }
    Logger.i(TAG, "requestUpdateGoods~~~~~~");
    HttpRequestModel requestModel2 = new HttpRequestModel();
    // Request tag and request code 5006 are what onSuccess checks to recognise this reply.
    requestModel2.setRequestTag(5006);
    HttpConnection connection = new HttpConnection(this, requestModel2);

    Map<String, String> requestParams = new HashMap<>();
    requestParams.put("amount", number.toString());
    requestParams.put("action", "1");
    requestParams.put("goodsid", goodsId);

    // Sends amount, action "1" and goodsid to the cart update path; the reply arrives through
    // onSuccess or onFailure on this adapter.
    connection.request(context, 5006, 1, "/buyer/cart/updatecart.do", requestParams);

  }

  /**
   * Integer.valueOf throws NumberFormatException for empty text, non-numeric text or values past
   * int range; both callers catch it.
   */
  private int getEditableNum(EditText editNum) throws Exception {
    String text = editNum.getText().toString();
    return Integer.valueOf(text);
  }

  @Override
  public void onSuccess(int requestCode, JSONObject result, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
    Logger.i(TAG, "onSuccess~~~~~~~~");
    // Only replies with code 5006 are handled; any other reply is ignored.
    if (requestCode == 5006) {
      if (headerModel == null) {
        MyToast.show(context, "服务器出错!");
        return;
      }
      // A non-zero header state shows its message but does not return, so the shops are still
      // reloaded when the body is present.
      if (headerModel.getState() != 0) {
        MyToast.show(context, headerModel.getMsg());
      }
      if (result == null || TextUtils.isEmpty(result.toString())) {
        MyToast.show(context, "服务器出错!");
        return;
      }
      Logger.i(TAG, result.toString());
      // Reloading is left to the listener; the adapter itself does not change the cache from the
      // reply.
      if (operatorListener != null) {
        operatorListener.updateShops();
      }

    }
  }

  @Override
  public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
    Logger.i(TAG, "onFailure~~~~~error" + error.toString());
    // Shows the message from VolleyErrorUtil when it has one, and a fixed error text otherwise.
    String errMsg = VolleyErrorUtil.getErrorMsg(error);
    if (!TextUtils.isEmpty(errMsg)) {
      MyToast.show(context, errMsg);
    } else {
      MyToast.show(context, "服务器出错！");
    }
  }

}
