/*
 * Turns the home-index HTTP response into a TabIndexEntity and hands it to the home-page
 * presenter. onSuccess acts only on COMMAND_INDEX responses whose header state is 0 and whose body
 * text is non-empty. It parses that text, keeps the raw JSON on the entity, then passes the entity
 * on. An exception anywhere on that path makes the presenter receive null instead. A response that
 * fails a check without throwing leads to no presenter call at all.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage.callback;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.calrezo.eabuyer.main.model.entity.TabIndexEntity;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.model.interfaces.IPresenterHomePage;

import org.json.JSONObject;
import com.calrezo.eabuyer.main.Constants;

public class HomePageDataCb implements HttpConnectionCallBack {
    private IPresenterHomePage<TabIndexEntity> presenterHomePage;

    public HomePageDataCb(IPresenterHomePage presenterHomePage) {
        this.presenterHomePage = presenterHomePage;
    }

    @Override
    public void onSuccess(int method, JSONObject object, HeaderModel head, HttpRequestModel paramModel) {
        // The whole success path sits in one try, so a parse error or a null object reaches the
        // presenter as null rather than escaping to the caller.
        try {
            if (method == Constants.Command.COMMAND_INDEX) {
                // Header state 0 is the only state treated as usable; any other state, or a
                // missing header, ends the callback with nothing delivered.
                if (head != null && head.getState() == 0) {
                    // The JSONObject is turned back into text for the parser; a null object throws
                    // here and so goes through the catch below.
                    String result = object.toString();
                    if (!TextUtils.isEmpty(result)) {
                        TabIndexEntity tabIndexEntity = JsonUtils.parseJson(result, TabIndexEntity.class);
                        if (null != tabIndexEntity) {
                            // The raw JSON string is stored next to the parsed fields, so the
                            // entity carries both forms.
                            tabIndexEntity.setResult(result);
                            if (presenterHomePage != null) {
                                presenterHomePage.onLoadedModelData(tabIndexEntity);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (presenterHomePage != null) {
                presenterHomePage.onLoadedModelData(null);
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel paramModel) {
        // A network failure is logged and reaches the presenter as null, like a parsing failure.
        volleyError.printStackTrace();
        if (presenterHomePage != null) {
            presenterHomePage.onLoadedModelData(null);
        }
    }
}
