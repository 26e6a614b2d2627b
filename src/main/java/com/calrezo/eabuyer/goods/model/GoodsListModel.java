/*
 * Requests one page of a goods listing and reports the outcome on the default EventBus instead of
 * returning it. getGoodsList turns the goods type and sort order into one of six command numbers
 * and stores that command in the HttpRequestModel. It then sends the request to a single endpoint
 * with this object as the callback. onSuccess and onFailure use the command to pick which entity
 * class to parse into, or which of six server-error or six network-error events to post. The
 * events carry no data, so subscribers tell the outcomes apart only by class.
 */
package com.calrezo.eabuyer.goods.model;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.common.model.PageModel;
import com.calrezo.eabuyer.goods.Constants;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.event.GoodGoodsDateGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsDateGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsMultipleGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsMultipleGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsPriceGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.GoodGoodsPriceGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfDateGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfDateGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfMultipleGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfPriceGoodsListNetWorkErrorEvent;
import com.calrezo.eabuyer.goods.event.SelfOfPriceGoodsListServerErrorEvent;
import com.calrezo.eabuyer.goods.model.entity.GoodOfDateGoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.GoodOfMultipleGoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.GoodOfPriceGoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.SelfOfDateGoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.SelfOfMultipleGoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.SelfOfPriceGoodsListEntity;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Function: 商品列表
 */
public class GoodsListModel implements HttpConnectionCallBack {
    /**
     *
     * @param goodstype 商品类型：1货站商品，2商家商品
     * @param order 排序方式：0综合排序，1、2价格排序，3、4新品排序
     * @return 返回请求号码，无法匹配时为-1
     */
    private int getCommand(String goodstype, String order) {
        // Stays -1 for any goodstype other than "1" or "2", and for any order outside "0" to "4".
        // Because equals is called on the literal, null arguments also give -1 instead of
        // throwing.
        int command = -1;
        if ("1".equals(goodstype)) {//1:为货站商品
            if ("0".equals(order)) {
                command = Constants.Command.COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST;
            } else if ("1".equals(order) || "2".equals(order)) {
                // Orders 1 and 2 share the price command, and orders 3 and 4 share the date
                // command. The order string is still sent as its own parameter. For example,
                // goodstype "1" with order "2" gives COMMAND_SHOP_GOODS_BY_PRICE_LIST.
                command = Constants.Command.COMMAND_SHOP_GOODS_BY_PRICE_LIST;
            } else if ("3".equals(order) || "4".equals(order)) {
                command = Constants.Command.COMMAND_SHOP_GOODS_BY_DATE_LIST;
            }
        } else if ("2".equals(goodstype)) {//2:为商家商品
            // Same three-way split as above, mapped to the SELF commands. For example, goodstype
            // "2" with order "4" gives COMMAND_SELF_GOODS_BY_DATE_LIST.
            if ("0".equals(order)) {
                command = Constants.Command.COMMAND_SELF_GOODS_BY_MULTIPLE_LIST;
            } else if ("1".equals(order) || "2".equals(order)) {
                command = Constants.Command.COMMAND_SELF_GOODS_BY_PRICE_LIST;
            } else if ("3".equals(order) || "4".equals(order)) {
                command = Constants.Command.COMMAND_SELF_GOODS_BY_DATE_LIST;
            }
        }
        return command;
    }

    /**
     * Builds the query from the request and the optional paging, then sends one request whose
     * outcome is delivered to onSuccess or onFailure; nothing is returned. A null request, or a
     * type and order that getCommand cannot match, sends nothing, so no event of any kind follows.
     */
    public void getGoodsList(GoodsListRequestParam goodsListRequestParam, PageModel pagemodel) {
        Map<String, String> params = new HashMap<String, String>();
        int command = -1;
        if (goodsListRequestParam != null) {
            command = getCommand(goodsListRequestParam.getGoodstype(), goodsListRequestParam.getOrder());
            // Getter values are stored as they are; HashMap accepts null values, so unset fields
            // become null entries in the map.
            params.put("goodstype", goodsListRequestParam.getGoodstype());
            params.put("categoryid", goodsListRequestParam.getCategoryid());
            params.put("subcategoryid", goodsListRequestParam.getSubcategoryid());
            params.put("order", goodsListRequestParam.getOrder());
            // Paging is optional: with a null PageModel, neither pagesize nor pagenum is sent. The
            // empty-string concatenation turns the numbers into strings, so a page size of 20
            // becomes "20".
            if (pagemodel != null) {
                params.put("pagesize", "" + pagemodel.getPageSize());
                params.put("pagenum", "" + pagemodel.getPageNum());
            }
            params.put("longitude", goodsListRequestParam.getLongitude());
            params.put("latitude", goodsListRequestParam.getLatitude());
            params.put("filterlowprice", goodsListRequestParam.getFilterlowprice());
            params.put("filtertop", goodsListRequestParam.getFiltertop());
            params.put("filterprovince", goodsListRequestParam.getFilterprovince());
            params.put("filtercity", goodsListRequestParam.getFiltercity());
            params.put("filtershipping", goodsListRequestParam.getFiltershipping());
            params.put("brandid", goodsListRequestParam.getBrandid());
            params.put("deliveryamt", goodsListRequestParam.getDeliveryamt());
        }
        // Skips sending when the command is -1, which none of the response branches recognise.
        if (command != -1) {
            // The command is boxed into the request model because onFailure gets no command
            // argument. It recovers the command by casting the model's request tag back to
            // Integer.
            HttpRequestModel httpRequestModel = new HttpRequestModel(Integer.valueOf(command));
            HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
            // All six commands use one endpoint and the same parameter set, so the command number
            // only decides how the response is handled here.
            httpConnection.request(command, 1, "/newbuyer/33/goods/categoodslist.do", params);
        }

    }

    /**
     * A header state of 0 leads to parsing the JSON body into the entity class for the command,
     * attaching the raw JSON text with setResult, and posting the entity. Any other state first
     * shows the header message on the current activity, then posts the matching server-error
     * event. A null body, or a command outside the six, posts nothing.
     */
    @Override
    public void onSuccess(int command, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        //成功
        if (headerModel.getState() == 0) {
            if (jsonObject != null) {
                // The body is serialised to text once and reused both for parsing and as the raw
                // copy stored on the entity.
                String result = jsonObject.toString();
                if (command == Constants.Command.COMMAND_SELF_GOODS_BY_MULTIPLE_LIST) { //商家商品综合排序:1002
                    SelfOfMultipleGoodsListEntity selfOfMultipleGoodsListEntity = JsonUtils.parseJson(result, SelfOfMultipleGoodsListEntity.class);
                    selfOfMultipleGoodsListEntity.setResult(result);
                    // Each branch posts a different entity type, since subscribers tell the six
                    // responses apart by class.
                    EventBus.getDefault().post(selfOfMultipleGoodsListEntity);
                } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_DATE_LIST) { //商家商品新品排序:1003
                    SelfOfDateGoodsListEntity selfOfDateGoodsListEntity = JsonUtils.parseJson(result, SelfOfDateGoodsListEntity.class);
                    selfOfDateGoodsListEntity.setResult(result);
                    EventBus.getDefault().post(selfOfDateGoodsListEntity);
                } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_PRICE_LIST) { //商家商品价格排序:1004
                    SelfOfPriceGoodsListEntity selfOfPriceGoodsListEntity = JsonUtils.parseJson(result, SelfOfPriceGoodsListEntity.class);
                    selfOfPriceGoodsListEntity.setResult(result);
                    EventBus.getDefault().post(selfOfPriceGoodsListEntity);
                } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST) { //货站商品综合排序:1005
                    GoodOfMultipleGoodsListEntity goodOfMultipleGoodsListEntity = JsonUtils.parseJson(result, GoodOfMultipleGoodsListEntity.class);
                    goodOfMultipleGoodsListEntity.setResult(result);
                    EventBus.getDefault().post(goodOfMultipleGoodsListEntity);
                } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_DATE_LIST) { //货站商品新品排序:1006
                    GoodOfDateGoodsListEntity goodOfDateGoodsListEntity = JsonUtils.parseJson(result, GoodOfDateGoodsListEntity.class);
                    goodOfDateGoodsListEntity.setResult(result);
                    EventBus.getDefault().post(goodOfDateGoodsListEntity);
                } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_PRICE_LIST) { //货站商品价格排序:1007
                    GoodOfPriceGoodsListEntity goodOfPriceGoodsListEntity = JsonUtils.parseJson(result, GoodOfPriceGoodsListEntity.class);
                    goodOfPriceGoodsListEntity.setResult(result);
                    EventBus.getDefault().post(goodOfPriceGoodsListEntity);
                }
            }
        } else {//系统级别错误
            // The error UI is shown before the event is posted. It uses whatever activity is
            // current when the response arrives.
            HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel,new ErrorMsg(headerModel.getMsg()),
                    ActivityManager.INSTANCE.getCurrentActivity());
            // Each command posts the ServerErrorEvent for the same list: SELF commands go to
            // SelfOf events, and SHOP commands go to GoodGoods events.
            if (command == Constants.Command.COMMAND_SELF_GOODS_BY_MULTIPLE_LIST) { //商家商品综合排序:1002
                EventBus.getDefault().post(new SelfOfMultipleGoodsListServerErrorEvent());
            } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_DATE_LIST) { //商家商品新品排序:1003
                EventBus.getDefault().post(new SelfOfDateGoodsListServerErrorEvent());
            } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_PRICE_LIST) { //商家商品价格排序:1004
                EventBus.getDefault().post(new SelfOfPriceGoodsListServerErrorEvent());
            } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST) { //货站商品综合排序:1005
                EventBus.getDefault().post(new GoodGoodsMultipleGoodsListServerErrorEvent());
            } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_DATE_LIST) { //货站商品新品排序:1006
                EventBus.getDefault().post(new GoodGoodsDateGoodsListServerErrorEvent());
            } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_PRICE_LIST) { //货站商品价格排序:1007
                EventBus.getDefault().post(new GoodGoodsPriceGoodsListServerErrorEvent());
            }

        }

    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // Shows the Volley error through the application context of the current activity, before
        // the per-command network-error event is posted.
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity().getApplicationContext(), volleyError);
        // Recovers the command from the request tag that getGoodsList supplied when it built the
        // request model.
        int command = (Integer) httpRequestModel.getRequestTag();
        // Uses the same command-to-event mapping as the server-error branch, but posts
        // NetWorkErrorEvent types. A tag that matches none of the six posts nothing.
        if (command == Constants.Command.COMMAND_SELF_GOODS_BY_MULTIPLE_LIST) { //商家商品综合排序:1002
            EventBus.getDefault().post(new SelfOfMultipleGoodsListNetWorkErrorEvent());
        } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_DATE_LIST) { //商家商品新品排序:1003
            EventBus.getDefault().post(new SelfOfDateGoodsListNetWorkErrorEvent());
        } else if (command == Constants.Command.COMMAND_SELF_GOODS_BY_PRICE_LIST) { //商家商品价格排序:1004
            EventBus.getDefault().post(new SelfOfPriceGoodsListNetWorkErrorEvent());
        } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_MULTIPLE_LIST) { //货站商品综合排序:1005
            EventBus.getDefault().post(new GoodGoodsMultipleGoodsListNetWorkErrorEvent());
        } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_DATE_LIST) { //货站商品新品排序:1006
            EventBus.getDefault().post(new GoodGoodsDateGoodsListNetWorkErrorEvent());
        } else if (command == Constants.Command.COMMAND_SHOP_GOODS_BY_PRICE_LIST) { //货站商品价格排序:1007
            EventBus.getDefault().post(new GoodGoodsPriceGoodsListNetWorkErrorEvent());
        }
    }

}
