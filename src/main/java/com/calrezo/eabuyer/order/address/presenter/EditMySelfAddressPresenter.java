/*
 * Backs a form for a pickup contact that has only a name, a phone and a default flag. handleBundle
 * reads an EditMySelfAddressJumpInfo from the launch bundle to choose between a new and an
 * existing entry, fill in values and record the jump type. saveAddress validates the two fields
 * and sends a create or update through MySelfAddressManagerModel. Both request paths end in
 * notifyDataChange, which dismisses the progress bar, shows a success toast and calls finish.
 * finish returns either the saved id or the entered name and phone, depending on the stored jump
 * type.
 */
package com.calrezo.eabuyer.order.address.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.StringUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.address.model.EditMySelfAddressJumpInfo;
import com.calrezo.eabuyer.order.address.model.MySelfAddressManagerModel;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.view.iview.IEditMySelfAddressView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eabuyer.order.common.ActivityUtil;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EditMySelfAddressPresenter extends BuyerCommonPresenter<IEditMySelfAddressView> {

    /**
     * Same key string as EditAddressPresenter.SCHEMA, but the value stored under it here is an
     * EditMySelfAddressJumpInfo, not a GoodsReceiverEntity.
     */
    public static final String SCHEMA_MYSELF = "GoodsReceiverEntity";
    public static final String ID_MYSELF = "myself_address_id";
    /**
     * In both branches of finish, the jump type is returned to the caller as a string under this
     * key.
     */
    public static final String JUMPTPYE_MYSELF = "jump_type_myself";

    private boolean isNewAddress = true;
    /**
     * Stays 2 unless the bundle's jump info sets it; finish handles only 1 specially, so any other
     * value returns the saved id.
     */
    private int mJumpType = 2;
    private IEditMySelfAddressView view;

    private NetProgressBar progressBar;
    private MySelfAddressManagerModel model = new MySelfAddressManagerModel();
    private MySelfAddressReceiverEntity entity;
    private ReceiverMySelfAddressViewObj viewObj;


    @Override
    protected void onAttachView(IEditMySelfAddressView view) {
        super.onAttachView(view);
        this.view = view;
        // handleBundle runs before the progress bar is created and does not use it.
        handleBundle();
        progressBar = new NetProgressBar(getContext());
    }

    private void handleBundle() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            EditMySelfAddressJumpInfo jumpInfo = (EditMySelfAddressJumpInfo) bundle.getSerializable(SCHEMA_MYSELF);
            // There are three cases: jump info with contact data, jump info without contact data,
            // and no jump info at all. The last leaves a blank form with the default box checked.
            if (jumpInfo != null && jumpInfo.getMyselfInfo() != null) {
                boolean isNewAdrss = jumpInfo.isNewAddress();
                boolean isDefualt = jumpInfo.isDefault();
                mJumpType = jumpInfo.getJumpType();
                if (isNewAdrss) {
                    if (view != null) {
                        entity = jumpInfo.getMyselfInfo();
                        if (entity != null) {
                            viewObj = new ReceiverMySelfAddressViewObj(entity);
                            view.setReceiverName(viewObj.name);
                            view.setReceiverPhone(viewObj.phone);
                        }
                        // The box is set to the opposite of jumpInfo.isDefault(): a true flag
                        // unchecks it, and a false flag checks it.
                        if (isDefualt) {
                            view.setAddressDefault(false);
                        } else {
                            view.setAddressDefault(true);
                        }
                    }
                } else {
                    // In edit mode the box first gets the same inverted value, which is then
                    // overwritten from the entity below when one is present.
                    if (isDefualt) {
                        view.setAddressDefault(false);
                    } else {
                        view.setAddressDefault(true);
                    }
                    //构造初始视图对象
                    entity = jumpInfo.getMyselfInfo();
                    if (entity != null) {
                        isNewAddress = false; //非新地址
                        viewObj = new ReceiverMySelfAddressViewObj(entity);
                        if (view != null) {
                            view.setReceiverName(viewObj.name);
                            view.setReceiverPhone(viewObj.phone);
                            // The final state comes from viewObj.isDefault and is forced on when
                            // getIsDefault() is "1". For example, jumpInfo.isDefault() true with
                            // an entity flagged "1" is first unchecked above, then checked here.
                            view.setAddressDefault(viewObj.isDefault);
                            if (TextUtils.equals(entity.getIsDefault(), "1")) {
                                view.setAddressDefault(true);
                            }
                        }
                    }
                }
            } else if (jumpInfo != null) {
                // Here getMyselfInfo() is null, so entity stays null and only the default box is
                // set; a non-new jump info without contact data changes nothing on the view.
                boolean isNewAdrss = jumpInfo.isNewAddress();
                boolean isDefualt = jumpInfo.isDefault();
                mJumpType = jumpInfo.getJumpType();
                if (isNewAdrss) {
                    if (view != null) {
                        entity = jumpInfo.getMyselfInfo();
                        if (entity != null) {
                            viewObj = new ReceiverMySelfAddressViewObj(entity);
                            view.setReceiverName(viewObj.name);
                            view.setReceiverPhone(viewObj.phone);
                        }
                        if (isDefualt) {
                            view.setAddressDefault(false);
                        } else {
                            view.setAddressDefault(true);
                        }
                    }
                }
            } else {
                if (view != null) view.setAddressDefault(true);
            }
        } else {
            if (view != null) view.setAddressDefault(true);
        }
    }

    //保存地址
    public void saveAddress() {
        if (view != null) {
            //获取地址姓名
            String name = view.getReceiverName();
            // Name and phone are the only fields: each must be non-empty, and the phone must pass
            // StringUtils.isMobileNO, before any request is made.
            if (isNull(name, "请填写提货人姓名")) return;
            //联系方式
            String phone = view.getReceiverPhone();
            if (isNull(phone, "请填写手机号码")) return;
            if (!StringUtils.isMobileNO(phone)) {
                MyToast.show(getContext(), "请设置正确的手机号");
                return;
            }
            Map<String, String> params = new HashMap<>();
            if (!isNewAddress) {
                // entity is non-null here, because isNewAddress becomes false only when
                // handleBundle has found one.
                params.put("addressid", entity.getAddressId());
            }
            params.put("isdefault", view.isDefault() ? "1" : "0");
            params.put("name", name);
            params.put("phone", phone);
            // Dismissed either in notifyDataChange or in the request's onError.
            NetProgressUtil.show(progressBar);
            if (isNewAddress) {
                newAddress(params); //保存新地址
            } else {
                updateAddress(params); //更新地址
            }
        }
    }

    /**
     * Returns true after showing the tip when the text is null or empty.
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
        // For an empty id nothing happens, so a success response without an id leaves the form
        // open with the bar already dismissed.
        if (!TextUtils.isEmpty(addressId)) {
            BaseCommonActivity activity = ActivityUtil.getActivity(getContext());
            if (activity != null) {
                //跳转类型为1时直接回传姓名和手机号
                if (mJumpType == 1) {
                    Intent intent = new Intent();
                    // The returned object is rebuilt from the current form fields, not from the
                    // server response.
                    ReceiverMySelfAddressViewObj obj = new ReceiverMySelfAddressViewObj(view.getReceiverName(),
                            view.getReceiverPhone());
                    intent.putExtra("return_data", obj);
                    intent.putExtra(JUMPTPYE_MYSELF, "" + mJumpType);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    // Any other jump type returns only the saved id under ID_MYSELF.
                    intent.putExtra(ID_MYSELF, addressId);
                    intent.putExtra(JUMPTPYE_MYSELF, "" + mJumpType);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        }
    }

    //更新地址
    private void updateAddress(Map<String, String> params) {
        // No action key is added; create and update differ only in which model method is called
        // and whether addressid is present.
        model.updateAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<MySelfAddressReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull MySelfAddressReceiverEntity value) {
                        notifyDataChange(value);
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
        model.newAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<MySelfAddressReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull MySelfAddressReceiverEntity value) {
                        notifyDataChange(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    /**
     * Shared success path for create and update; the id passed to finish is the one in the
     * server's response.
     */
    private void notifyDataChange(MySelfAddressReceiverEntity entity) {
        NetProgressUtil.dismiss(progressBar);
        MyToast.show(getContext(), "保存成功");
        String id = entity.getAddressId();
        finish(id);
    }
}
