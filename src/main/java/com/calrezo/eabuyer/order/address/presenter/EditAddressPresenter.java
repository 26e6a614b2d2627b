/*
 * Backs the add/edit address form. handleBundle uses the launch bundle to decide whether the form
 * starts blank or pre-filled from a GoodsReceiverEntity. selectLocation lets the user pick a
 * region and records its area code. saveAddress validates the form and sends either a create or an
 * update request through AddressManagerModel. isNewAddress, entity, areaId and address carry state
 * from handleBundle to saveAddress, and on success finish returns the server's address id with
 * RESULT_OK and closes the activity.
 */
package com.calrezo.eabuyer.order.address.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.address.model.AddressManagerModel;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.view.iview.IEditAddressView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eabuyer.order.common.ActivityUtil;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EditAddressPresenter extends Presenter<IEditAddressView> {

    /**
     * Bundle key under which AddressManagerPresenter.modifyAddress passes the entity to edit.
     */
    public static final String SCHEMA = "GoodsReceiverEntity";
    /**
     * Bundle flag set by AddressManagerPresenter.clickNewAddress when the list is empty; it only
     * pre-checks the default box.
     */
    public static final String NEW = "address_new";

    //保存地址后返回的地址ID
    public static final String ID = "address_id";

    /**
     * Becomes false only when the bundle carries an entity; saveAddress then includes the id and
     * uses the update request.
     */
    private boolean isNewAddress = true;
    private IEditAddressView view;

    private NetProgressBar progressBar;
    private AddressManagerModel model = new AddressManagerModel();
    private GoodsReceiverEntity entity;
    private ReceiverAddressViewObj viewObj;
    private ChooseAddressUtil_1 chooseAddressUtil; //收货地址选择工具类

    /**
     * Starts as the edited entity's district and is replaced by each region the user picks;
     * saveAddress sends it as district and refuses to save while it is empty.
     */
    private String areaId; //选中区域id
    /**
     * Built only for an existing entity, so the region chooser opens on that entity's province,
     * city and area; it stays null for a new address.
     */
    private Address address; //地址对象

    public EditAddressPresenter() {
        chooseAddressUtil = new ChooseAddressUtil_1();
    }

    @Override
    protected void onAttachView(IEditAddressView view) {
        super.onAttachView(view);
        this.view = view;
        // handleBundle runs first because it fills the attached view's fields; the chooser and the
        // progress bar do not depend on it.
        handleBundle();
        chooseAddressUtil.prepare(getContext());
        progressBar = new NetProgressBar(getContext());
    }

    private void handleBundle() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // When NEW is true, the SCHEMA entity is not read at all, so a new-address launch
            // never enters edit mode.
            boolean flag = bundle.getBoolean(NEW, false);
            if (flag) {
                if (view != null) {
                    view.setAddressDefault(true);
                }
            } else {
                entity = (GoodsReceiverEntity) bundle.getSerializable(SCHEMA);
                //构造初始视图对象
                if (entity != null) {
                    areaId = entity.getDistrict();  //区域id
                    isNewAddress = false; //非新地址
                    viewObj = new ReceiverAddressViewObj(entity);
                    if (view != null) {
                        view.setReceiverName(viewObj.name);
                        view.setReceiverPhone(viewObj.phone);
                        view.setReceiverPostcode(viewObj.postcode);
                        view.setReceiverLocation(viewObj.location);
                        view.setReceiverDetailAddress(viewObj.detailAddress);
                        view.setAddressDefault(viewObj.isDefault);
                    }
                    address = new Address();
                    address.setProvinceCode(entity.getProvince());
                    address.setCityCode(entity.getCity());
                    address.setAreaCode(entity.getDistrict());
                } else {
                    if (view != null) view.setAddressDefault(false);
                }
            }
        } else {
            // With no bundle, or a bundle without an entity, the form starts blank with the
            // default box unchecked.
            if (view != null) view.setAddressDefault(false);
        }
    }

    //选择位置
    public void selectLocation() {
        // The chooser starts from the current address, or from null for a new one; the picked
        // Address is used only for its display text and its area code.
        chooseAddressUtil.show(address, new AddressSelectListener() {
            @Override
            public void onAddressSelected(Address address) {
                if (address != null && view != null) {
                    view.setReceiverLocation(address.getFullAddress(" "));
                    areaId = address.getAreaCode();
                }
            }
        });
    }

    //保存地址
    public void saveAddress() {
        // Checks the fields in a fixed order and stops at the first failure with a toast: name,
        // phone presence, phone format, postcode, region, then detail address. The progress bar is
        // shown and a request sent only after all checks pass.
        if (view != null) {
            //获取地址姓名
            String name = view.getReceiverName();
            if (isNull(name, "请填写收货人姓名")) return;
            //联系方式
            String phone = view.getReceiverPhone();
            if (isNull(phone, "请填写收货人手机号")) return;
            if (!StringUtils.isMobileNO(phone)) {
                MyToast.show(getContext(), "请设置正确的手机号");
                return;
            }

            //获取邮政编码
            String postcode = view.getReceiverPostcode();
            // The postcode is optional: an empty value passes and is left out of the request, but
            // any non-empty value must be exactly 6 characters, so "12345" and "1234567" are both
            // rejected.
            if (!TextUtils.isEmpty(postcode) && postcode.length() != 6) {
                MyToast.show(getContext(), "输入的邮编不能少于6位");
                return;
            }
            //选中的区域
            if (isNull(areaId, "请选择所在地区")) return;
            //详细地址
            String detailAddress = view.getReceiverDetailAddress();
            if (isNull(detailAddress, "请输入详细地址")) return;

            Map<String, String> params = new HashMap<>();
            // entity is non-null here, because isNewAddress becomes false only after handleBundle
            // has found one.
            if (!isNewAddress) {
                params.put("id", entity.getId());
            }
            params.put("name", name);
            params.put("phone", phone);
            if (!TextUtils.isEmpty(postcode)) {
                params.put("postcode", postcode);
            }
            // Only the district code is sent for the region, not the province and city codes.
            params.put("district", areaId);
            params.put("addr", detailAddress);
            params.put("isdefault", view.isDefault() ? "1" : "0");
            NetProgressUtil.show(progressBar);
            if (isNewAddress) {
                newAddress(params); //保存新地址
            } else {
                updateAddress(params); //更新地址
            }
        }
    }

    /**
     * Returns true after showing the tip when the text is null or empty, so each caller can return
     * in one line.
     */
    private boolean isNull(String content, String tip) {
        boolean isNull = false;
        if (TextUtils.isEmpty(content)) {
            MyToast.show(getContext(), tip);
            isNull = true;
        }
        return isNull;
    }

    //结束
    public void finish(String addressId) {
        // An empty or missing id sets no result and leaves the form open.
        if (!TextUtils.isEmpty(addressId)) {
            BaseCommonActivity activity = ActivityUtil.getActivity(getContext());
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra(ID, addressId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    //更新地址
    private void updateAddress(Map<String, String> params) {
        // Action "1" marks an update, the same value AddressManagerPresenter sends for this model
        // call.
        params.put("action", "1");
        model.updateAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<GoodsReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull GoodsReceiverEntity entity) {
                        NetProgressUtil.dismiss(progressBar);
                        String id = entity.getAddressId();
                        finish(id);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    //新增地址
    private void newAddress(Map<String, String> params) {
        // Action "3" marks a create; the response carries the new address id that finish returns.
        params.put("action", "3");
        model.newAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<GoodsReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull GoodsReceiverEntity value) {
                        NetProgressUtil.dismiss(progressBar);
                        String id = value.getAddressId();
                        finish(id);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }
}
