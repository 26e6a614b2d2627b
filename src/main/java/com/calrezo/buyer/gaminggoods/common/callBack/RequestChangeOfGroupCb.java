/*
 * Receives the server reply to renaming a group and passes the result to the IViewGamingGoods
 * view. Success needs header state 0, a non-empty "qname" in the body and a current group held by
 * GamingHelper. Failures pass the server's header message, or null when there is none.
 */
package com.calrezo.buyer.gaminggoods.common.callBack;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IViewGamingGoods;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import org.json.JSONObject;

/**
 * <h1>更改团名字的回调</h1>
 */

public class RequestChangeOfGroupCb implements HttpConnectionCallBack {

    Context context;
    IViewGamingGoods mIViewGamingGoods;

    public RequestChangeOfGroupCb(Context context, IViewGamingGoods mIViewGamingGoods) {
        this.context = context;
        this.mIViewGamingGoods = mIViewGamingGoods;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        // A null header or a non-zero state reports failure.
        if (headerModel != null && headerModel.getState() == 0) {
            try {
                // getString throws when "qname" is absent. The catch below then reports failure
                // with the header message.
                String groupName = obj.getString("qname");
                // An empty name reports failure; no current group reports nothing.
                if (!TextUtils.isEmpty(groupName) && GamingHelper.getIntance().getCurrentGroup() != null) {
                    // The view gets the name the server returned, not the one that was requested.
                    mIViewGamingGoods.changeGroupNameSuccess(groupName);
                } else if (TextUtils.isEmpty(groupName)) {
                    mIViewGamingGoods.changeGroupNameFail(headerModel.getMsg());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in the success branch, including one thrown by the view itself,
                // ends here as a failure report.
                mIViewGamingGoods.changeGroupNameFail(headerModel.getMsg());
            }

        } else {
            // A null header gives a null message. A non-zero state passes the server's message,
            // which may itself be empty.
            mIViewGamingGoods.changeGroupNameFail(headerModel != null ? headerModel.getMsg() : null);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        // A network failure carries no server text, so the view gets null.
        mIViewGamingGoods.changeGroupNameFail(null);

    }
}
