/*
 * Shows one after-sales request, identified by the postsaledsn and type passed in the arguments.
 * initView binds the views and starts a detail request tagged 2009; onSuccess fills the screen
 * from that response and copies the order numbers, type, phone and amount into fields. It also
 * sets states from the status, and onClick reads states to decide what the bottom operation button
 * does. Cancelling goes CancelDialog, then Obtain_Cancel (tag 2007), then onSuccess, then
 * showDialog, which leaves the page. Returning from any forwarded page triggers onFragmentResult,
 * which requests the details again so the screen shows the new status.
 */
package com.calrezo.buyer.customerservice.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.customerservice.adapter.AfterDetailAdapter;
import com.calrezo.buyer.customerservice.listview.AfterDetailListView;
import com.calrezo.buyer.customerservice.model.CustomerServiceModel;
import com.calrezo.buyer.customerservice.model.DetailModel;
import com.calrezo.buyer.customerservice.model.ServiceLogModel;
import com.calrezo.buyer.http.HttpConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 售后详情
 */
public class AfterSalesDetailsFragment extends BaseFragment {

    private static final String TAG = "AfterSalesDetailsFragment";
    private ImageView goback_iv;
    private TextView tv_title;
    private LinearLayout layout_service;
    private LinearLayout layout_operation;
    private LinearLayout layout_address;
    private LinearLayout layout_bar;
    private AfterDetailListView listView;
    private TextView tv_service;
    private TextView tv_operation;
    private TextView tv_state;//状态
    private TextView tv_state_image;
    private TextView tv_money;//金额
    private TextView tv_time;//预计时间
    private TextView tv_applytime;//申请时间
    private TextView tv_prompt;//提示
    private TextView tv_customerNum;//客服单号
    private TextView tv_orderNum;//订单单号
    private TextView tv_door;//上门取件
    private TextView tv_shopName;//店铺名称
    private TextView tv_aftertype;//售后类型
    private TextView tv_reason;//售后原因
    private TextView tv_address;//收件地址
    /**
     * Holds the service log entries shown by the list. It is refilled in place on each detail
     * response rather than replaced, because this instance is the one handed to the adapter.
     */
    private List<ServiceLogModel> list = new ArrayList<>();
    private AfterDetailAdapter adapter;
    /**
     * Starts as the "postsaledsn" argument and is overwritten by the server's value after each
     * successful detail load. It is sent with the detail, cancel and forward requests.
     */
    private String postsaledsn;
    /**
     * The last parsed detail response. It is forwarded whole to the return-goods page when states
     * is 2 and type is "2".
     */
    DetailModel model;
    /**
     * Chooses what tv_operation does: 1 means cancel, 2 means modify, 3 means fill in shipping.
     * Only the detail response sets it, and it stays 0 until one arrives.
     */
    int states=0;
    /**
     * The raw status code from the server. "1", "2" and "3" map to states; "3" and "4" reveal the
     * return address for non-refund types; "7" switches to the status-image style.
     */
    private String postsaledStatus;
    /**
     * "1" is handled as a refund, and any other non-null value as a return of goods. It starts
     * from the arguments and is then replaced by the server's post type.
     */
    private String type;
    private String phone;
    private String ordersn;
    private String amount;

    @Override
    protected int getViewId() {
        return R.layout.fragment_after_sales_details;
    }

    @Override
    protected void initView(View view) {
        // Arguments may be absent. In that case postsaledsn and type stay null and are still put
        // into the detail request parameters.
        Bundle bundle = getArguments();
        if (bundle != null){
            postsaledsn = bundle.getString("postsaledsn");
            type = bundle.getString("type");

            Logger.e(TAG, "~~ postsaledsn ~~" + postsaledsn );
            Logger.e(TAG, "~~ type ~~" + type );

        }
        goback_iv = (ImageView) view.findViewById(R.id.goback_iv);
        goback_iv.setOnClickListener(this);
        tv_title = (TextView)view.findViewById(R.id.title_tv);
        tv_title.setText(R.string.cust_after_detail);
        layout_service = (LinearLayout)view.findViewById(R.id.layout_service);//联系客服按钮
        layout_address = (LinearLayout) view.findViewById(R.id.layout_address);//收件地址
        layout_operation=(LinearLayout) view.findViewById(R.id.layout_operation);//撤销申请按钮
        layout_bar=(LinearLayout)view.findViewById(R.id.layout_bar);
        tv_operation = (TextView)view.findViewById(R.id.tv_operation);
        tv_service = (TextView)view.findViewById(R.id.tv_service);
        tv_operation.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        //获取状态
        tv_state = (TextView)view.findViewById(R.id.tv_state);
        tv_state_image = (TextView)view.findViewById(R.id.tv_state_image);
        //获取金额
        tv_money = (TextView)view.findViewById(R.id.tv_money);
        //预计用时
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        //提示语
        tv_prompt = (TextView)view.findViewById(R.id.tv_prompt);
        //客服单号
        tv_customerNum = (TextView)view.findViewById(R.id.tv_customerNum);
        //订单单号
        tv_orderNum = (TextView)view.findViewById(R.id.tv_orderNum);
        //是否上门
        tv_door = (TextView)view.findViewById(R.id.tv_door);
        //店铺名称
        tv_shopName = (TextView)view.findViewById(R.id.tv_shopName);
        //售后类型
        tv_aftertype = (TextView)view.findViewById(R.id.tv_aftertype);
        //售后原因
        tv_reason = (TextView)view.findViewById(R.id.tv_reason);
        //申请时间
        tv_applytime = (TextView)view.findViewById(R.id.tv_applytime);
        //收件地址
        tv_address = (TextView)view.findViewById(R.id.tv_address);
        // The detail request is issued while the views are being bound. Its answer is handled
        // later in onSuccess under request code 2009.
        Obtain_Details();
        //售后详情
        listView = (AfterDetailListView)view.findViewById(R.id.lv);
        adapter = new AfterDetailAdapter(getActivity(),list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // These checks are separate ifs, not else-ifs. Each compares the clicked view id against
        // one of the registered views, so at most one branch matches a given view.
        if (v.getId() == goback_iv.getId()) {
            getOwnerActivity().backFragment();
        }
        if (v.getId() == tv_service.getId()){//联系客服
            Bundle bundle = new Bundle();
            bundle.putString("phone",phone);
            bundle.putString("postsaledsn", postsaledsn);
            // Passes the receiver phone taken from the last detail response, or null if none has
            // arrived yet.
            getOwnerActivity().forwardFragment(new CustomerServiceFragment(), bundle);
        }
        if (v.getId() == tv_operation.getId()){
            // With states 1 (status "1"), the button only opens a confirmation dialog; the cancel
            // request is sent from that dialog's confirm button.
            if(states==1){
                CancelDialog("取消申请后将不能继续申请，确定取消？");

            }
            // With states 2 (status "2"), the target page depends on type. A refund ("1") gets the
            // amount, a return ("2") gets the whole DetailModel, and both carry this class under
            // "key.back.fragment.class".
            if(states==2){
                if(type.equals("1")){
                Bundle bundle = new Bundle();
                bundle.putString("ordersn",ordersn);
                bundle.putString("postsaledsn", postsaledsn);
                bundle.putString("amount", amount);
                bundle.putSerializable("key.back.fragment.class", AfterSalesDetailsFragment.class);
                getOwnerActivity().forwardFragment(new RefundFragment(), bundle);
                }else if(type.equals("2")){
                    Bundle bundle = new Bundle();
                    bundle.putString("ordersn",ordersn);
                    bundle.putString("postsaledsn", postsaledsn);
                    bundle.putSerializable("model", model);
                    bundle.putSerializable("key.back.fragment.class",AfterSalesDetailsFragment.class);
                    getOwnerActivity().forwardFragment(new ReturnGoodsFragemnt(), bundle);
                }
            }
            if(states==3){
                // This branch reuses the fragment's own arguments bundle rather than a new one.
                // The original keys, such as type, therefore go along with the added order
                // numbers.
                Bundle bundle = getArguments();
                bundle.putString("ordersn",ordersn);
                bundle.putString("postsaledsn",postsaledsn);
                bundle.getSerializable("key.back.fragment.class");
                getOwnerActivity().forwardFragment(new ApplyExpressFragment(),bundle);
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        Obtain_Details();
    }

    /**
     * 售后详情
     */
    private void Obtain_Details(){
        HttpConnection httpConnection = new HttpConnection(this);
        Map<String, String> parameters = new HashMap<>();

        parameters.put("postsaledsn", postsaledsn);
        parameters.put("type", type);

        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setShowProgress(true);
        requestModel.setRequestTag(2009);
        String url = "/buyer/postorder/postsaleddetail.do";
        httpConnection.request(getActivity(), 2009, 1,
                url, parameters, "http://", true);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel requestModel) {
        super.onSuccess(requestCode, obj, headerModel, requestModel);
        switch (requestCode) {
            case 2007://取消申请
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(),headerModel);
                if (headerModel!=null) {
                    int state = headerModel.getState();
                    Logger.e(TAG, "~~~~~~~state~~~~~~~~" + String.valueOf(state));
                    Logger.e(TAG, "~~~~~~msg~~~~~~~~~" + headerModel.getMsg().toString());
                    // A successful cancel shows a dialog whose only button returns to the previous
                    // page.
                    if (state == 0) {
                        showDialog("取消申请成功");
                    }
                }
                break;
            case 2009://售后详情
                com.calrezo.buyer.customerservice.utils.Error.ErrorMsg(getOwnerActivity(),headerModel);
                if (headerModel!=null) {
                    int state = headerModel.getState();
                    Logger.e(TAG, "~~~~~~~~~~~~~~~" + String.valueOf(state));
                    Logger.e(TAG, "~~~~~~~~~~~~~~~" + headerModel.getMsg().toString());
                    if (state == 0) {
                        if(list!=null){
                        list.clear();
                        }
                        // The payload sits under the "detail" key. Order numbers, status and type
                        // come from its nested CustomerServiceModel, while amount, phone, times
                        // and address come from the outer model.
                        model = JsonUtils.parseJson(obj.optString("detail"), DetailModel.class);
                        list.addAll(model.getList());
                        CustomerServiceModel csModel=model.getCustomerServiceModel();
                        Logger.e(TAG, "~~~~~~~~~~~ssssssssss~~~~~~~~~~~~~~~~~~~~~~~" + csModel.getPostsaledSN());
                        Logger.e(TAG, "~~~~~~~~~~~postsaledStatus~~~~~~~~~~~~~~~~~~~~~~~" + csModel.getPostsaledStatus());
                        phone = model.getReceiverPhone();
                        //售后单状态
                        postsaledStatus=csModel.getPostsaledStatus();
                        postsaledsn = csModel.getPostsaledSN();
                        ordersn = csModel.getOrderSN();
                        // Overwriting type here means later clicks and the cancel action follow
                        // the server's post type, not the value passed in the arguments.
                        type = csModel.getPostType();
                        amount=model.getAmount();
                        tv_money.setText(String.format("￥%s", model.getAmount()));
                        // Both times are formatted as year-month-day, two spaces, then 24-hour
                        // time.
                        tv_time.setText(StringUtils.getFormatDate(model.getTime(),"yyyy-MM-dd  HH:mm:ss"));
                        tv_applytime.setText(StringUtils.getFormatDate(model.getCustomerServiceModel().getCreateTime(),"yyyy-MM-dd  HH:mm:ss"));
                        Logger.e(TAG, "~~tv_time~~time~~~~~~~~~~" + model.getTime());
                        Logger.e(TAG, "~~tv_applytime~~time~~~~~~~~~~" + model.getCustomerServiceModel().getCreateTime());
                        Logger.e(TAG, "~~tv_time~~time~~~~~+++++++~~~~~" + model.getReason());
                        //客服单号
                        tv_customerNum.setText(csModel.getPostsaledSN());
                        //订单单号
                        tv_orderNum.setText(csModel.getOrderSN());
                        //店铺名称
                        tv_shopName.setText(model.getName());
                        //售后原因
                        tv_reason.setText(model.getReason());
                        //收件地址
                        tv_address.setText(model.getReshipAddress());
                        //状态
                        tv_state.setText(csModel.getPostsaledStatusName());
                        // The prompt line is removed from the layout when there is no tip text, so
                        // it takes no space.
                        if (!TextUtils.isEmpty(model.getTipInfo())) {
                            tv_prompt.setText(model.getTipInfo());
                            tv_prompt.setVisibility(View.VISIBLE);
                        }else{
                            tv_prompt.setVisibility(View.GONE);
                        }
                        // A toHome of "0" makes the pickup label INVISIBLE, so it keeps its space;
                        // any other value shows it. When the value is null, the label keeps
                        // whatever visibility it had before.
                        if (model.getToHome()!=null) {
                            if(model.getToHome().equals("0")){
                                tv_door.setVisibility(View.INVISIBLE);
                            }else{
                                tv_door.setVisibility(View.VISIBLE);
                            }
                        }
                        if(type!=null){
                            // The return address appears only for non-refund types whose status is
                            // "3" or "4". For example, type "2" with status "4" shows it, and type
                            // "1" with status "4" hides it.
                            if(type.equals("1")){
                                tv_aftertype.setText("退款");
                                layout_address.setVisibility(View.GONE);
                            }else {
                                tv_aftertype.setText("退货");
                              if(postsaledStatus.equals("4")||postsaledStatus.equals("3")){
                                  layout_address.setVisibility(View.VISIBLE);
                              }else {
                                  layout_address.setVisibility(View.GONE);
                              }

                            }
                        }
                        if (postsaledStatus!=null) {
                            // Status "7" shows the status name in the image-style label and
                            // enlarges the amount to 21 with the login_btn color. Every other
                            // status uses the plain label and size 13.
                            if(postsaledStatus.equals("7")){
                                tv_state_image.setText(csModel.getPostsaledStatusName());
                                tv_state.setVisibility(View.GONE);
                                tv_state_image.setVisibility(View.VISIBLE);
                                tv_money.setTextSize(21);
                                tv_money.setTextColor(getResources().getColor(R.color.login_btn));
                            }else{
                                tv_state.setVisibility(View.VISIBLE);
                                tv_state_image.setVisibility(View.GONE);
                                tv_money.setTextSize(13);
                                tv_money.setTextColor(getResources().getColor(R.color.deliery_text_black));
                            }
                            // Status "1" hides the contact-service button, status "2" shows all
                            // three parts, and status "3" hides contact-service again. Any other
                            // status hides the whole bottom bar.
                            if (postsaledStatus.equals("1")){
                                showVisibility("取消申请",0,1,0);
                                states=1;
                            }else if(postsaledStatus.equals("2")){
                                showVisibility("修改申请", 0, 0, 0);
                                states=2;
                            }else if(postsaledStatus.equals("3")){
                                showVisibility("填写发货信息",0,1,0);
                                states=3;
                            }else{
                                layout_bar.setVisibility(View.GONE);
                            }
                        }
                        // Runs after list has been refilled so the log entries on screen match the
                        // new response.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
    /**
     *  操作按钮的显示与隐藏
     * @param content 按钮文字
     * @param bar 底部栏，0 显示
     * @param service 联系客服，0 显示
     * @param operation 操作按钮，0 显示
     */
    public void showVisibility(String content,int bar,int service,int operation){
        tv_operation.setText(content);
        if (bar == 0){
            layout_bar.setVisibility(View.VISIBLE);
        }else{
            layout_bar.setVisibility(View.GONE);
        }
        if (service == 0){
            layout_service.setVisibility(View.VISIBLE);
        }else{
            layout_service.setVisibility(View.GONE);
        }
        if (operation == 0){
            layout_operation.setVisibility(View.VISIBLE);
        }else{
            layout_operation.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the after-sales number under the "postalordersn" key, together with the order number
     * and the numeric action as text. The response is handled in onSuccess under request code
     * 2007.
     */
    private void Obtain_Cancel(String postalordersn,String ordersn,int action){
        HttpConnection httpConnection = new HttpConnection(this);
        Map<String, String> parameters = new HashMap<>();

        parameters.put("postalordersn", postalordersn);
        parameters.put("ordersn", ordersn);
        parameters.put("action", ""+action);

        HttpRequestModel requestModel = new HttpRequestModel();
        requestModel.setRequestTag(2007);
        String url = "/buyer/postorder/updatepostsale.do";
        httpConnection.request(getActivity(), 2007, 1,
                url, parameters, "http://", true);
    }
    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        super.onFailure(error, requestModel);
        MyToast.show(getOwnerActivity(), R.string.onfailure_error_marked);
    }
    /**
     * Builds a notice dialog that cannot be dismissed by back or by an outside touch. Its single
     * button is the only way out, and it returns to the previous page before dismissing.
     */
    private void showDialog(String message) {
        final Dialog dialog = new Dialog(getOwnerActivity(), R.style.DialogStyle);
        View view = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.withdrawals_dialog, null);
        TextView content_dialog = (TextView) view.findViewById(R.id.content_dialog);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOwnerActivity().backFragment();
                dialog.dismiss();
            }
        });
        content_dialog.setText(message);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    /**
     * 再次确认是否取消申请
     * @param message
     */
    private void CancelDialog(String message){
        final Dialog dialog = new Dialog(getOwnerActivity(), R.style.DialogStyle);
        View view = LayoutInflater.from(getOwnerActivity()).inflate(R.layout.dialog_return_goods, null);
        TextView cancle = (TextView) view.findViewById(R.id.content);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                if(type.equals("1")){
                    Obtain_Cancel(postsaledsn,ordersn,3);
                }else{
                    Obtain_Cancel(postsaledsn,ordersn,4);
                }
                dialog.dismiss();
            }
        });
        cancle.setText(message);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
