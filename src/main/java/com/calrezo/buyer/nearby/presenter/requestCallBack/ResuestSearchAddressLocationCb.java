/*
 * Turns the reply to the 6005 place search into a cleaned list for the view. With header state 0
 * and that request code, it parses the "list" array into HistoryLocationModel objects. It then
 * converts each entry's coordinates through bd09ToWgs84 and drops entries it cannot use, before
 * passing the rest to locationSuccess. Other states and a missing header go to locationFail.
 */
package com.calrezo.buyer.nearby.presenter.requestCallBack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JZLocationConverter;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewSearchAddressLocation;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResuestSearchAddressLocationCb implements HttpConnectionCallBack {
    Context context;
    IViewSearchAddressLocation mIViewSearchAddressLocation;

    public ResuestSearchAddressLocationCb(Context context, IViewSearchAddressLocation iViewSearchAddressLocation) {
        this.context = context;
        this.mIViewSearchAddressLocation = iViewSearchAddressLocation;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel tHttpRequestModel) {
        if (headerModel != null) {
            switch (headerModel.getState()) {
                case 0:
                    // State 0 with any other request code sends nothing to the view.
                    if (requestCode == 6005) {
                        try {
                            // The array is written back to a string so that
                            // JsonUtils.parseJsonList can map it with the TypeToken. A missing
                            // "list" key throws JSONException and ends in locationFail(null).
                            String data = obj.getJSONArray("list").toString();
                            List<HistoryLocationModel> list = (List) JsonUtils.parseJsonList(data, new TypeToken<List<HistoryLocationModel>>() {
                            }.getType());
                            // 处理经纬度的误差[因为需要将百度坐标系统的转换为常用的坐标系统gps]

                            Iterator<HistoryLocationModel> chk_it  = list.iterator(); // 创建一个迭代器
                            // Entries are removed through the iterator because removing from the
                            // list during this loop would throw ConcurrentModificationException.
                            // Example: given A (valid), B (latitude "abc") and C (no longitude), B
                            // fails parsing and C fails the empty check, so only A remains.
                            while (chk_it.hasNext()) {
                                HistoryLocationModel model_temp = chk_it.next();
                                if(!TextUtils.isEmpty(model_temp.getLatitude()) && !TextUtils.isEmpty(model_temp.getLongitude())) {
                                    try {
                                        double laD = Double.parseDouble(model_temp.getLatitude());
                                        double loD = Double.parseDouble(model_temp.getLongitude());
                                        // The converter's LatLng is built as (latitude, longitude)
                                        // and read back with getLatitude and getLongitude.
                                        JZLocationConverter.LatLng LatLng1 = JZLocationConverter.bd09ToWgs84(new JZLocationConverter.LatLng(laD, loD));
                                        // Appending "" stores each converted double in
                                        // Double.toString form, so a value such as 39.9 becomes
                                        // "39.9".
                                        model_temp.setLatitude(LatLng1.getLatitude() + "");
                                        model_temp.setLongitude(LatLng1.getLongitude() + "");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        chk_it.remove();// 坐标无法解析时直接删掉
                                    }
                                }else {
                                    chk_it.remove();// 缺少坐标时直接删掉
                                    Log.e("删除",model_temp.getName()+"---");
                                }
                            }
                            // When every entry was removed, locationSuccess still receives the
                            // list, now empty.
                            mIViewSearchAddressLocation.locationSuccess(list);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            mIViewSearchAddressLocation.locationFail(null);
                        }
                    }
                    break;
                // 其他未知错误
                default:
                    mIViewSearchAddressLocation.locationFail(headerModel.getMsg());
                    break;
            }
        } else {
            mIViewSearchAddressLocation.locationFail(null);
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
    }

}
