/*
 * Collects the return shipment's carrier and tracking number for an after-sales record and submits
 * them. initView reads ordersn and postsaledsn from the arguments and requests the carrier list
 * (tag 2003). That response fills a popup anchored under the carrier field, and choosing an entry
 * writes its caption into the field and stores its id in sid. Submit first runs Judge, which
 * checks both fields and copies them into name and number, then sends tag 2004. On state 0 the
 * fragment returns to the class passed under key.back.fragment.class, or opens
 * AfterSalesListFragment when none was passed.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.customerservice.adapter.RefundAdapter;
import com.calrezo.buyer.customerservice.model.RefundModel;
import com.calrezo.buyer.http.HttpConnection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 申请退货界面
 */
public class ApplyExpressFragment extends BaseFragment {
    private EditText express_name, express_num;
    private Button bt_submit;
    private ImageView goback_iv, iv_image;
    private TextView tv_title;
    /**
     * Replaced by each carrier-list response; the popup click handler and isPickedCarrierName both
     * index or search this list.
     */
    private List<RefundModel> lists = new ArrayList<>();
    private ListPopupWindow popupWindow;
    private static final String TAG = "ApplyExpressFragment";

    private String ordersn;
    private String postsaledsn;

    RefundAdapter adapter;
    /**
     * Kept so the submit response can find the fragment class to return to.
     */
    Bundle bundle;
    /**
     * name and number are set only by Judge, so Obtain_Submit must run after Judge succeeds.
     */
    String name;
    String number;
    /**
     * Carrier id from the popup; it stays null until the user picks an entry and is not cleared
     * when the field is edited by hand.
     */
    String sid;

    @Override
    protected int getViewId() {
        return R.layout.apply_express_fragment;
    }

    @Override
    protected void initView(View view) {
        bundle = getArguments();
        if (null != bundle) {
            ordersn = bundle.getString("ordersn");
            postsaledsn = bundle.getString("postsaledsn");
            Logger.e(TAG,"~~ postsaledsn ~~" +postsaledsn);
            Logger.e(TAG,"~~ type ~~" +ordersn);
        }
        popupWindow = new ListPopupWindow(getActivity());
        goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
        goback_iv.setOnClickListener(this);
        tv_title = (TextView) view.findViewById(R.id.title_tv);
        tv_title.setText(R.string.return_title);
        express_name = (EditText) view.findViewById(R.id.exprss_name);
        express_num = (EditText) view.findViewById(R.id.express_num);
        iv_image = (ImageView) view.findViewById(R.id.image);
        bt_submit = (Button) view.findViewById(R.id.submit_btn);
        adapter = new RefundAdapter(getActivity(), this);
        iv_image.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        // The carrier list is requested once, when the view is created.
        Obtain_Express();
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, and a click on one view matches at most one of them.
        if (v.getId() == goback_iv.getId()) {
            getOwnerActivity().backFragment();
        }
        if (v.getId() == iv_image.getId()) {
            try {
                // Any exception thrown by show, for example when it is tapped before the carrier
                // list has arrived, is caught and reported with the generic failure toast.
                if(null!= popupWindow){
                    popupWindow.show();
                }
            }catch (Exception e){
                MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
            }
        }
        if (v.getId() == bt_submit.getId()) {
            if (Judge()) {
                Obtain_Submit();
            }
        }
    }

    private void Obtain_Submit() {
        HttpConnection connection = new HttpConnection(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ordersn", ordersn);
        params.put("postsaledsn", postsaledsn);
        params.put("expcompany", name);
        params.put("trackingnum", number);
        // Sends an empty string when no carrier was picked or the name no longer matches the
        // picked carrier, so the key is always present.
        if(null!=sid && isPickedCarrierName(name)){
            params.put("expcompanysn", sid + "");
        }else{
            params.put("expcompanysn", "");
        }

        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(2004);
        connection.request(getActivity(), 2004, 1, "/buyer/postorder/submitpostsaledaddr.do",params);

    }

    /**
     * Finds the carrier entry whose id equals sid (TextUtils.equals also accepts nulls) and
     * compares its caption with the field text. For example, if sid is "12" and the entry with id
     * "12" has caption "X", the text "X" returns true, while "X " or any other text returns false.
     * When no entry has that id, for instance after the list was reloaded, the result is false.
     */
    private boolean isPickedCarrierName(String caption) {
        for (RefundModel m : lists) {
            if (TextUtils.equals(m.getId(), sid)) {
                return String.valueOf(m.getCaption()).equals(caption);
            }
        }
        return false;
    }

    /**
     * The request sends no parameters; the response is handled under tag 2003.
     */
    private void Obtain_Express() {
        HttpConnection connection = new HttpConnection(this);
        Map<String, String> params = new HashMap<String, String>();
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(2003);
        connection.request(getActivity(), 2003, 1, "/buyer/postorder/deliverycompanylist.do",params);

    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        Type type;
        List<RefundModel> list;
        String json;
        switch (requestCode) {
            case 2003:
                // The shared error helper sees the header before the state is checked.
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
                if (headerModel != null) {
                    int state = headerModel.getState();
                    switch (state) {
                        case 0:
                            type = new TypeToken<List<RefundModel>>() {}.getType();
                            json = obj.optJSONArray("list").toString();
                            list = (List) JsonUtils.parseJsonList(json, type);
                            // The popup's positions map into this list, so the click handler reads
                            // lists.get(position).
                            lists = list;
                            Logger.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~fdsf" + lists.size());
                            adapter.setDataList(lists);
                            popupWindow.setAdapter(adapter);
                            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            // The popup opens under the carrier field and, being modal, takes
                            // touches until an entry is picked or it is dismissed.
                            popupWindow.setAnchorView(express_name);
                            popupWindow.setModal(true);
                            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    express_name.setText(lists.get(position).getCaption());
                                    // sid and the field caption are set together here; the submit
                                    // check later tests whether they still match.
                                    sid = lists.get(position).getId();
                                    Logger.e("ApplyExpressFragment~~~~~~~~~~~~~~~~~~~~~~~sid~~",sid + "~~~~~~~id~~" + sid + "~~~~~~~");
                                    popupWindow.dismiss();
                                }
                            });
                            // Nonzero states add nothing beyond what the error helper shows.
                            break;
                    }
                }
                break;
            case 2004:
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(), headerModel);
                if (headerModel != null) {
                    int state = headerModel.getState();
                    if(state == 0){
                        MyToast.show(getOwnerActivity(), "填写成功");
                        // With no arguments bundle, a successful submit shows the toast but stays
                        // on this screen.
                        if(null != bundle){
                            Class<?> backFragmentClass = (Class<?>)bundle.getSerializable("key.back.fragment.class");
                            if (null != backFragmentClass) {
                                getOwnerActivity().backFragmentByClass(backFragmentClass);
                            }else{
                                getOwnerActivity().forwardFragment(new AfterSalesListFragment());
                            }
                        }
                    }else {
                        switch (state) {
                            // Only 3809001 gets an extra toast; other nonzero states rely on the
                            // error helper.
                            case 3809001:
                                Logger.e(TAG, "~~~~~~~~~~~~~~~网络繁忙");
                                Logger.e(TAG, "~~~~~~~~~" + String.valueOf(state));
                                MyToast.show(getOwnerActivity(), "网络繁忙");
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        MyToast.show(getOwnerActivity(),R.string.onfailure_error_marked);
    }

    /**
     * Only empty text is refused, so text made only of spaces passes; the carrier name is checked
     * before the tracking number, so at most one toast is shown.
     */
    private boolean Judge() {
        name = express_name.getText().toString();
        number = express_num.getText().toString();
        if (TextUtils.isEmpty(name)) {
            MyToast.show(getOwnerActivity(), "快递公司不能为空");
            return false;
        } else if (TextUtils.isEmpty(number)) {
            MyToast.show(getOwnerActivity(), "快递单号不能为空");
            return false;
        } else {
            return true;
        }
    }

}
