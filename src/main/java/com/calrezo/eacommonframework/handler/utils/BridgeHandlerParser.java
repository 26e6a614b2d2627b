/*
 * Converts between a JSON string holding an apiName and a params object and a
 * BridgeHandlerParserModel, and builds that same two-key wrapper from a params object. convert
 * reads the shape, and parseParam writes it and logs the params to LogToDB. Both methods catch
 * every exception, print its stack trace and return null.
 */
package com.calrezo.eacommonframework.handler.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.console.db.LogToDB;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParserModel;

public class BridgeHandlerParser {

    public static BridgeHandlerParserModel convert(String data) {
        try {
            JSONObject obj = JSON.parseObject(data);
            BridgeHandlerParserModel bridgeHandlerParserModel = new BridgeHandlerParserModel();
            // A missing apiName key leaves the name as an empty string, and a missing params key
            // leaves params null.
            String api = "";
            if (obj.containsKey("apiName")) {
                api = obj.getString("apiName");
            }
            JSONObject params = null;
            if (obj.containsKey("params")) {

                params = obj.getJSONObject("params");
            }
            bridgeHandlerParserModel.setApiName(api);
            bridgeHandlerParserModel.setParamsObj(params);
            return bridgeHandlerParserModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject parseParam(JSONObject paramObj) {
        return parseParam("", paramObj);
    }

    /**
     * A null paramObj returns null before anything is logged.
     */
    public static JSONObject parseParam(String apiName, JSONObject paramObj) {
        try {
            if (paramObj == null) {
                return null;
            }
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("apiName", apiName);
            paramsObj.put("params", paramObj);
            LogToDB.w(BridgeHandlerParser.class.getName() + "->parseParam", paramObj.toJSONString());
            return paramsObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
