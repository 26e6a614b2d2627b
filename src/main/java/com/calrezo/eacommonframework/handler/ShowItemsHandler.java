/*
 * Turns a showItem bridge call from the web page into a list of OrderType entries and hands them
 * to the injected IShowItemStrategy for display. BridgeHandlerParser parses the raw string, and
 * the params are mapped into ShowItemParams. Each item's title, selected flag and value URL are
 * then copied across in order.
 */
package com.calrezo.eacommonframework.handler;

import android.text.TextUtils;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.calrezo.eacommonframework.handler.interfaces.IShowItemStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;
import com.calrezo.eacommonframework.handler.model.OrderType;
import com.calrezo.eacommonframework.handler.model.ShowItemParams;
import com.calrezo.eacommonframework.handler.utils.BridgeHandlerParser;

import java.util.ArrayList;
import java.util.List;

public class ShowItemsHandler implements BridgeHandler {


    public static final String HANDLER_NAME = "showItemsHandler";
    public static final String SHOW_ITME = "showItem";
    /**
     * Receives the finished list; it is supplied by the caller and not created here.
     */
    private IShowItemStrategy iShowItemStrategy;

    public ShowItemsHandler(IShowItemStrategy iShowItemStrategy) {
        this.iShowItemStrategy = iShowItemStrategy;
    }

    @Override
    public void handle(String data, CallBackFunction callBackFunction) {
        BridgeHandlerParserModel bridgeHandlerParserModel = BridgeHandlerParser.convert(data);
        // Calls with any other api name, a null params object, null item data or an empty item
        // list fall through without showing anything or calling back.
        if (TextUtils.equals(bridgeHandlerParserModel.getApiName(), SHOW_ITME)) {
            ShowItemParams params = bridgeHandlerParserModel.convertParamsObj(ShowItemParams.class);
            if (params != null) {
                ShowItemParams.ItemData itemData = params.getItemData();
                if (itemData != null) {
                    List<ShowItemParams.Item> list = itemData.getItems();
                    //选项不为空才显示
                    if (list != null && list.size() > 0) {
                        // A fresh list is built on each call and keeps the page's order, so three
                        // items in give three OrderType entries in the same order.
                        List<OrderType> orderTypes = new ArrayList<>();
                        for (ShowItemParams.Item item : list) {
                            OrderType orderType = new OrderType();
                            orderType.setTitle(item.getTitle());
                            orderType.setSelected(item.isSelected());
                            orderType.setUrl(item.getValue().getUrl());
                            orderTypes.add(orderType);
                        }
                        iShowItemStrategy.showTitles(orderTypes);
                    }
                }
            }
        }
    }
}
