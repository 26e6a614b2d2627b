/*
 * Pairs the envelope state and message with the reply's data object; when HttpConnection builds
 * it, data is never null, since a missing data field gives an empty object.
 */
package com.cyvirel.baseframework.network.api.model;

import org.json.JSONObject;

/**
 * A parsed reply, as the response filters see it.
 */
public class ResponseInfo {
    private HeaderModel headerModel;
    private JSONObject data;

    public ResponseInfo(HeaderModel headerModel, JSONObject data) {
        this.headerModel = headerModel;
        this.data = data;
    }

    public HeaderModel getHeaderModel() {
        return headerModel;
    }

    public JSONObject getData() {
        return data;
    }
}
