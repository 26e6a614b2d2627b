/*
 * Turns the reply to the 6004 address lookup into a view update. A header state of 0 with that
 * request code yields a HistoryLocationModel built from the returned address, the device's stored
 * coordinates and the saved user id. Any other state, a missing header or a network failure
 * reports locationFail instead. The instance keeps the context and view it was created with.
 */
package com.calrezo.buyer.nearby.presenter.requestCallBack;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewChangeAddressLocation;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGetCurrentLocationCb implements HttpConnectionCallBack {
    Context context;
    IViewChangeAddressLocation mIViewChangeAddressLocation;

    public RequestGetCurrentLocationCb(Context context, IViewChangeAddressLocation iViewChangeAddressLocation) {
        this.context = context;
        this.mIViewChangeAddressLocation = iViewChangeAddressLocation;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        if (headerModel != null) {
            switch (headerModel.getState()) {
                case 0:
                    // With state 0 but a different request code, nothing reaches the view.
                    if (requestCode == 6004) {
                        String address;
                        String lo;
                        String la;
                        String userId;
                        try {
                            address = obj.getString("address");// 地址
                            // The coordinates come from LocationUtils, not from the response, with
                            // index 0 as longitude and index 1 as latitude. getCoordinate is
                            // called once for each value.
                            lo = LocationUtils.getIntance().getCoordinate(context)[0];
                            la = LocationUtils.getIntance().getCoordinate(context)[1];
                            userId =SharePreferenceUtils.getString(context,"ud");
                            // A missing or empty user id saved under "ud" becomes an empty string.
                            // The second constructor argument is always empty here.
                            mIViewChangeAddressLocation.locationSuccess(new HistoryLocationModel(address,""
                                    ,lo,la
                                    ,TextUtils.isEmpty(userId)?"":userId));
                        } catch (JSONException e) {
                            // A missing "address" key ends here and reports the header's message,
                            // even though the state was 0.
                            e.printStackTrace();
                            mIViewChangeAddressLocation.locationFail(headerModel.getMsg());
                        }
                    }
                    break;
                // 其他未知错误
                default:
                    mIViewChangeAddressLocation.locationFail(headerModel.getMsg());
                    break;
            }
        } else {
            mIViewChangeAddressLocation.locationFail(null);
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        mIViewChangeAddressLocation.locationFail(null);
    }

}
