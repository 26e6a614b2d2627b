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
        // A null header or a non-zero state calls neither success nor failure.
        if (headerModel != null && headerModel.getState() == 0) {
            try {
                // A missing "qname" throws. The catch then reports failure with the header
                // message.
                String groupName = obj.getString("qname");
                // An empty name, or no current group, also reports nothing.
                if (!TextUtils.isEmpty(groupName) && GamingHelper.getIntance().getCurrentGroup() != null) {
                    mIViewGamingGoods.changeGroupNameSuccess(groupName);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mIViewGamingGoods.changeGroupNameFail(headerModel.getMsg());
            }

        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        // Transport failures pass a null message, so changeGroupNameFail must accept null.
        mIViewGamingGoods.changeGroupNameFail(null);

    }
}
