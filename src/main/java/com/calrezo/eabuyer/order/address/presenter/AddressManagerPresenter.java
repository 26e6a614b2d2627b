/*
 * Manages the receiver address list screen: onAttachView loads the list from AddressManagerModel,
 * and onSuccess turns each GoodsReceiverEntity into a ReceiverAddressViewObj and hands the result
 * to the view. Deletions and default changes are sent back through the model, and the list is
 * reloaded after each one succeeds. The entity list and the view-object list are rebuilt together
 * in onSuccess, so the same index refers to the same address in both. Editing and adding open
 * EditAddressActivity with the JUMP request code; a RESULT_OK for that code reloads the list and
 * marks the screen as modified, which onFinish then reports to the caller.
 */
package com.calrezo.eabuyer.order.address.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.address.model.AddressManagerModel;
import com.calrezo.eabuyer.order.address.model.AddressReceiverEntity;
import com.calrezo.eabuyer.order.address.model.GoodsReceiverEntity;
import com.calrezo.eabuyer.order.address.view.EditAddressActivity;
import com.calrezo.eabuyer.order.address.view.iview.IAddressManagerView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eabuyer.order.common.ActivityUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.TipDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManagerPresenter extends Presenter<IAddressManagerView> {

    /**
     * Request code for every launch of EditAddressActivity from this presenter; onActivityResult
     * reloads only for this code.
     */
    public static final int JUMP = 0x1001; //跳转请求码

    /**
     * Rebuilt on each successful load; deleteAddress reads the isSelected and isDefault flags on
     * these objects to decide what to delete.
     */
    private List<ReceiverAddressViewObj> viewObjList; //视图对象
    /**
     * Holds the last loaded list; modifyAddress and modifyDefaultAddress index into it with a list
     * position, so its order must match viewObjList.
     */
    private List<GoodsReceiverEntity> entityList; //实体数据集
    private IAddressManagerView view;

    /**
     * Set only when the edit screen returns RESULT_OK for JUMP; onFinish uses it to decide whether
     * to report a change.
     */
    private boolean modified = false;
    private NetProgressBar progressBar;
    private AddressManagerModel model = new AddressManagerModel();

    @Override
    protected void onAttachView(IAddressManagerView view) {
        super.onAttachView(view);
        this.view = view;
        progressBar = new NetProgressBar(getContext());
        // Loading starts as soon as the view attaches, after the progress bar exists, because
        // getAddressList shows it.
        getAddressList();
    }

    /**
     * Reached from the list request's onNext; it dismisses the progress bar that getAddressList
     * and the delete and update flows leave showing.
     */
    public void onSuccess(List<GoodsReceiverEntity> entityList) {
        NetProgressUtil.dismiss(progressBar);
        if (entityList != null) {
            this.entityList = entityList;
            int size = entityList.size();
            viewObjList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ReceiverAddressViewObj viewObj = new ReceiverAddressViewObj(entityList.get(i));
                viewObjList.add(viewObj);
            }
            if (view != null) view.setAddressData(viewObjList);
            // An empty list first sets an empty data set on the view and then switches it to mode
            // 4354; a null list skips the data and only switches the mode.
            if (entityList.size() == 0) {
                view.setMode(4354);
            }
        } else {
            view.setMode(4354);
        }
    }

    public void onFailure() {
        NetProgressUtil.dismiss(progressBar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: any other request code, or a cancelled edit, leaves the list and
        // the modified flag untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == JUMP) {
            modified = true;
            getAddressList();
        }
    }

    //修改地址
    public void modifyAddress(int position) {
        BaseCommonActivity activity = ActivityUtil.getActivity(getContext());
        boolean is = activity != null;
        // The whole entity at that position is put in the bundle under
        // EditAddressPresenter.SCHEMA, which EditAddressPresenter reads to pre-fill its form and
        // switch to update mode.
        if (is && entityList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EditAddressPresenter.SCHEMA, entityList.get(position));
            JumpUtil.jump(getContext(), JUMP, EditAddressActivity.class.getName(), bundle);
        }
    }

    /**
     * Joins the ids of every selected view object with commas and asks for confirmation before
     * calling the two-argument deleteAddress. For example, selected ids 12 and 15 build "12,15,",
     * the trailing comma is dropped, and "12,15" is sent. If any selected entry is a default
     * address, that deletion also clears the cached location on success.
     */
    public void deleteAddress() {
        if (viewObjList != null) {
            StringBuffer sb = new StringBuffer("");
            int size = viewObjList.size();
            boolean hasDefault = false;
            for (int i = 0; i < size; i++) {
                ReceiverAddressViewObj vo = viewObjList.get(i);
                if (vo != null && vo.isSelected) {
                    sb.append(vo.id);
                    sb.append(",");
                    if (vo.isDefault) {
                        hasDefault = true;
                    }
                }
            }
            int len = sb.length();
            if (len > 0) {
                sb.deleteCharAt(sb.length() - 1); //去除最后一个“，”
                Context context = getContext();
                // The anonymous confirm callback needs a final copy of the flag computed in the
                // loop.
                final boolean finalHasDefault = hasDefault;
                new TipDialog.Builder(context).content("您确定要删除？")
                        .confirm(new TipDialog.Confirm() {
                            @Override
                            public void onClick() {
                                deleteAddress(sb.toString(), finalHasDefault);
                            }
                        }).build().show();
            } else {
                // With nothing selected, only a toast asking the user to pick an address is shown,
                // and no request is made.
                MyToast.show(getContext(), "请选择要删除的地址");
            }
        }
    }

    /**
     * Re-sends every stored field of the chosen entity with isdefault set to "1", so the server
     * receives the full address rather than only the flag; updateAddress then adds action "1" and
     * reloads the list on success.
     */
    public void modifyDefaultAddress(int position) {
        if (entityList != null) {
            GoodsReceiverEntity entity = entityList.get(position);
            if (entity != null) {
                Map<String, String> params = new HashMap<>();
                params.put("id", entity.getId());
                params.put("name", entity.getName());
                params.put("province", entity.getProvince());
                params.put("city", entity.getCity());
                params.put("district", entity.getDistrict());
                params.put("addr", entity.getPostAddr());
                params.put("phone", entity.getPhone());
                params.put("postcode", entity.getPostCode());
                params.put("isdefault", "1");
                updateAddress(params);
            }
        }
    }

    /**
     * With no addresses, the caller gets RESULT_OK with no data. Otherwise RESULT_OK with an empty
     * Intent is set only when modified is true; when it is false, no result is set here.
     */
    public void onFinish(Activity activity) {
        if (entityList == null || entityList.size() == 0) {
            activity.setResult(Activity.RESULT_OK, null);
        } else {
            //如果地址有所变更，返回RESULT_OK
            if (modified) {
                activity.setResult(Activity.RESULT_OK, new Intent());
            }
        }
    }

    public void clickNewAddress() {
        Bundle bundle = new Bundle();
        // With no addresses yet, NEW is passed so EditAddressPresenter pre-checks the default box
        // for the first address.
        if (entityList == null || entityList.size() == 0) {
            bundle.putBoolean(EditAddressPresenter.NEW, true);
        }
        JumpUtil.jump(getContext(), JUMP, EditAddressActivity.class.getName(), bundle);
    }

    //获取地址列表
    public void getAddressList() {
        // The bar is dismissed in onSuccess or onFailure, both reached from this subscription.
        NetProgressUtil.show(progressBar);
        model.getAddressList()
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<AddressReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull AddressReceiverEntity entity) {
                        onSuccess(entity.getReceiverAddrList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        onFailure();
                    }
                });
    }

    //删除地址
    public void deleteAddress(String id, final boolean hasDefault) {
        // Sends action "2" with the comma-separated ids; an empty id string leaves the id key out.
        NetProgressUtil.show(progressBar);
        Map<String, String> params = new HashMap<>();
        params.put("action", "2");
        if (!TextUtils.isEmpty(id)) params.put("id", id);
        model.deleteAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<GoodsReceiverEntity>(view) {

                    @Override
                    public void onNext(@NonNull GoodsReceiverEntity value) {
                        // The progress bar is not dismissed here: getAddressList shows it again,
                        // and its own callbacks dismiss it.
                        getAddressList();
                        //删除全局地址
                        if (hasDefault) {
                            // Deleting a default address also removes the cached city_name and
                            // send_address preferences.
                            SharePreferenceUtils.remove(AppInstanceUtils.INSTANCE, "city_name");
                            SharePreferenceUtils.remove(AppInstanceUtils.INSTANCE, "send_address");
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }

    //更新地址
    private void updateAddress(final Map<String, String> params) {
        // Takes a filled parameter map, adds action "1", and on success reloads the list rather
        // than dismissing the bar directly.
        NetProgressUtil.show(progressBar);
        params.put("action", "1");
        model.updateAddress(params)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<GoodsReceiverEntity>(view) {
                    @Override
                    public void onNext(@NonNull GoodsReceiverEntity value) {
                        getAddressList();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }
}
