/*
 * Presenter for the self-pickup contact list screen: it loads the list, routes the result to the
 * screen, and drives editing, deleting and setting the default contact. Attaching the view creates
 * the progress bar and calls getAddressList, whose response goes through notifyGetDataChange to
 * onDaListSuccess, onRaListSuccess or onFailure. mDaList holds the shown entities, and viewObjList
 * wraps them in the same order and carries the selection flags that deleteAddress reads. Edit and
 * add open EditMySelfAddressActivity with request code JUMP. An OK result reloads the list and
 * sets modified, which onFinish turns into this screen's own result.
 */
package com.calrezo.eabuyer.order.address.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.order.address.model.EditMySelfAddressJumpInfo;
import com.calrezo.eabuyer.order.address.model.MySelfAddressManagerModel;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;
import com.calrezo.eabuyer.order.address.model.MySelfAddressReqEntity;
import com.calrezo.eabuyer.order.address.view.EditMySelfAddressActivity;
import com.calrezo.eabuyer.order.address.view.iview.IUIMySelfAddressManagerView;
import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eabuyer.order.common.ActivityUtil;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.common.TipDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;

public class MySelfAddressManagerPresenter extends BuyerCommonPresenter<IUIMySelfAddressManagerView> {
    /**
     * Rebuilt on every onDaListSuccess call, one object per mDaList entry and in the same order,
     * so a position means the same contact in both lists.
     */
    private List<ReceiverMySelfAddressViewObj> viewObjList;
    private List<MySelfAddressReceiverEntity> mDaList;
    /**
     * Only set when the server returns no daList entries; its first entry pre-fills the form for a
     * new contact.
     */
    private List<MySelfAddressReceiverEntity> mRaList;
    private IUIMySelfAddressManagerView view;
    private NetProgressBar progressBar;
    /**
     * Turns true on any OK result from the edit screen and is never reset; onFinish reads it.
     */
    private boolean modified = false;
    private MySelfAddressManagerModel model = new MySelfAddressManagerModel();

    /**
     * Request code for EditMySelfAddressActivity; onActivityResult only acts on results that carry
     * it.
     */
    public static final int JUMP = 0x1001;

    @Override
    protected void onAttachView(IUIMySelfAddressManagerView iuiMySelfAddressManagerView) {
        super.onAttachView(iuiMySelfAddressManagerView);
        this.view = iuiMySelfAddressManagerView;
        // Must exist before getAddressList runs, because that call and every response handler show
        // or dismiss it.
        progressBar = new NetProgressBar(getContext());
        getAddressList();
    }


    /**
     * Replaces mDaList with the received list and rebuilds the view objects from it, so earlier
     * selection state is dropped. A null or empty list switches the screen to SELECT mode.
     */
    public void onDaListSuccess(List<MySelfAddressReceiverEntity> entityList) {
        NetProgressUtil.dismiss(progressBar);
        if (entityList != null) {
            mDaList = entityList;

            int size = entityList.size();
            viewObjList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ReceiverMySelfAddressViewObj viewObj = new ReceiverMySelfAddressViewObj(entityList.get(i));
                viewObjList.add(viewObj);
            }
            if (view != null) {
                view.setAddressData(viewObjList);
            }
            if (entityList.size() == 0) {
                view.setMode(MySelfAddressManagerActivity.Mode.SELECT);
            }

        } else {
            view.setMode(MySelfAddressManagerActivity.Mode.SELECT);
        }
    }

    public void onRaListSuccess(List<MySelfAddressReceiverEntity> raList) {
        NetProgressUtil.dismiss(progressBar);
        mRaList = raList;

        // Only clears the screen when no earlier list is held; if mDaList still has entries from a
        // previous load, they stay shown.
        if (mDaList == null || mDaList.size() == 0) {
            view.setAddressData(new ArrayList<ReceiverMySelfAddressViewObj>());
            view.setMode(MySelfAddressManagerActivity.Mode.SELECT);
        }
    }

    public void onFailure() {
        NetProgressUtil.dismiss(progressBar);

        if (mDaList == null || mDaList.size() == 0) {
            view.setAddressData(new ArrayList<ReceiverMySelfAddressViewObj>());
            view.setMode(MySelfAddressManagerActivity.Mode.SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed edit leaves both the list and modified untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case JUMP:
                    modified = true;
                    if (data != null) {
                        // The value is passed to the view as is, and "2" is used when the extra is
                        // missing or empty. When data is null, upDateClickReturn isn't called, but
                        // the list still reloads.
                        String jumpType = data.getStringExtra("jump_type_myself");
                        if (!TextUtils.isEmpty(jumpType)) {
                            view.upDateClickReturn(jumpType);
                        } else {
                            view.upDateClickReturn("2");
                        }
                    }
                    getAddressList();
                    break;
            }
        }

    }


    /**
     * position indexes mDaList. false marks an existing contact, and isDefaultOther tells the
     * editor whether any contact is already the default. The screen returns to SELECT mode even
     * when no jump happens.
     */
    public void modifyAddress(int position) {
        BaseCommonActivity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && mDaList != null) {
            Bundle bundle = new Bundle();
            boolean isDefaultOther = isDefaultMyself();
            EditMySelfAddressJumpInfo info = new EditMySelfAddressJumpInfo(mDaList.get(position), false, isDefaultOther, 2);
            bundle.putSerializable("GoodsReceiverEntity", info);
            JumpUtil.jump(getContext(), JUMP, EditMySelfAddressActivity.class.getName(), bundle);
        }
        view.setMode(MySelfAddressManagerActivity.Mode.SELECT);
    }

    public void deleteAddress() {
        if (viewObjList != null) {
            // Collects the ids of the selected contacts, comma separated. For example, selected
            // ids 12 and 15 give "12,15,", and the trailing comma is removed to leave "12,15".
            StringBuffer sb = new StringBuffer("");
            int size = viewObjList.size();
            for (int i = 0; i < size; i++) {
                ReceiverMySelfAddressViewObj vo = viewObjList.get(i);
                if (vo != null && vo.isSelected) {
                    sb.append(vo.id);
                    sb.append(",");
                }
            }
            int len = sb.length();
            if (len > 0) {
                sb.deleteCharAt(sb.length() - 1);
                new TipDialog.Builder(getContext()).content("您确定要删除？")

                        .confirm(new TipDialog.Confirm() {

                            @Override
                            public void onClick() {
                                NetProgressUtil.show(progressBar);
                                // Clearing the local lists first means that, after a successful
                                // delete, notifyDataChange finds mDaList empty and reloads from
                                // the server rather than marking defaults.
                                mDaList.clear();
                                viewObjList.clear();
                                deleteAddress(sb.toString());
                            }
                        })
                        .build()
                        .show();

            } else {
                // Reached when nothing is selected. If viewObjList is still null, the method does
                // nothing at all.
                MyToast.show(getContext(), "请选择要删除的提货联系人");
            }
        }
    }

    /**
     * Sends the chosen contact back with isdefault "1". On success, notifyDataChange marks it as
     * the default locally and clears the flag on all the others.
     */
    public void modifyDefaultAddress(int position) {
        if (mDaList != null) {
            MySelfAddressReceiverEntity entity = mDaList.get(position);
            if (entity != null) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("addressid", entity.getAddressId());
                params.put("name", entity.getContectName());
                params.put("phone", entity.getContectPhone());
                params.put("isdefault", "1");
                updateAddress(params);
            }
        }
    }

    /**
     * With no contacts the screen always reports OK with no data. Otherwise it reports OK with an
     * empty Intent only after an edit, and leaves the result unset when nothing changed.
     */
    public void onFinish(Activity activity) {
        if (mDaList == null || mDaList.size() == 0) {
            activity.setResult(Activity.RESULT_OK, null);
        } else {
            if (modified) {
                activity.setResult(Activity.RESULT_OK, new Intent());
            }
        }
    }

    /**
     * true marks a new contact. The form is pre-filled from the first mRaList entry, or from null
     * when that list is null or empty.
     */
    public void clickNewAddress() {
        Bundle bundle = new Bundle();

        MySelfAddressReceiverEntity entity = null;
        if (mRaList != null && mRaList.size() != 0) {
            entity = mRaList.get(0);
        }

        boolean isDefaultOther = isDefaultMyself();

        EditMySelfAddressJumpInfo info = new EditMySelfAddressJumpInfo(entity, true, isDefaultOther, 2);
        bundle.putSerializable("GoodsReceiverEntity", info);
        JumpUtil.jump(getContext(), JUMP, EditMySelfAddressActivity.class.getName(), bundle);
    }

    /**
     * True as soon as any entry's isDefault equals "1"; a null or empty list gives false.
     */
    private boolean isDefaultMyself() {
        boolean isDefaultOther = false;
        if (mDaList != null && mDaList.size() != 0) {
            for (int i = 0; i < mDaList.size(); i++) {
                MySelfAddressReceiverEntity eentity = mDaList.get(i);
                if (TextUtils.equals(eentity.getIsDefault(), "1")) {
                    isDefaultOther = true;
                    break;
                }
            }
        }
        return isDefaultOther;
    }

    /**
     * The progress bar is dismissed by whichever handler the response reaches. Errors first run
     * the base subscriber's handling and then onFailure.
     */
    public void getAddressList() {
        NetProgressUtil.show(progressBar);
        model.getMySelfAddressList()
                .compose(new BuyerCommonTransformer<MySelfAddressReqEntity>(view))
                .subscribe(new BuyerCommonSubscriber<MySelfAddressReqEntity>(view) {

                    @Override
                    public void onNext(@NonNull MySelfAddressReqEntity extBaseModel) {
                        notifyGetDataChange(extBaseModel);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        MySelfAddressManagerPresenter.this.onFailure();
                    }
                });
    }

    /**
     * action "3" selects the delete request, and addressid is left out when id is empty. On error
     * the list is reloaded, because the confirm handler already cleared the local lists.
     */
    public void deleteAddress(String id) {
        NetProgressUtil.show(progressBar);
        Map<String, String> params = new HashMap<>();
        params.put("action", "3");
        if (!TextUtils.isEmpty(id)) {
            params.put("addressid", id);
        }
        model.deleteAddress(params)
                .compose(new BuyerCommonTransformer<MySelfAddressReceiverEntity>(view))
                .subscribe(new BuyerCommonSubscriber<MySelfAddressReceiverEntity>(view) {

                    @Override
                    public void onNext(@NonNull MySelfAddressReceiverEntity addressReceiverEntity) {
                        notifyDataChange(addressReceiverEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                        getAddressList();
                    }
                });
    }

    /**
     * On error only the progress bar is dismissed, so the local list keeps its old default flags.
     */
    private void updateAddress(Map<String, String> params) {
        NetProgressUtil.show(progressBar);
        model.updateAddress(params)
                .compose(new BuyerCommonTransformer<MySelfAddressReceiverEntity>(view))
                .subscribe(new BuyerCommonSubscriber<MySelfAddressReceiverEntity>(view) {

                    @Override
                    public void onNext(@NonNull MySelfAddressReceiverEntity addressReceiverEntity) {
                        notifyDataChange(addressReceiverEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        NetProgressUtil.dismiss(progressBar);
                    }
                });
    }


    /**
     * A non-empty daList wins. raList is used only when daList is null or empty, and a null
     * response or two empty lists count as failure.
     */
    private void notifyGetDataChange(MySelfAddressReqEntity entity) {
        if (entity != null) {
            if (entity.getDaList() != null && entity.getDaList().size() != 0) {
                List<MySelfAddressReceiverEntity> daList = entity.getDaList();
                onDaListSuccess(daList);
            } else if (entity.getRaList() != null && entity.getRaList().size() != 0) {
                List<MySelfAddressReceiverEntity> raList = entity.getRaList();
                onRaListSuccess(raList);
            } else {
                onFailure();
            }
        } else {
            onFailure();
        }

    }

    /**
     * Uses the returned entity's addressId to mark the default. For example, with ids A, B, C and
     * a response of B, B gets "1" and A and C get "0", then the view objects are rebuilt. An empty
     * mDaList, as after a delete, reloads instead.
     */
    private void notifyDataChange(MySelfAddressReceiverEntity entity) {

        if (mDaList != null && mDaList.size() != 0) {
            for (int i = 0; i < mDaList.size(); i++) {
                MySelfAddressReceiverEntity mySelfAddressReceiverEntity = mDaList.get(i);
                if (TextUtils.equals(mySelfAddressReceiverEntity.getAddressId(), entity.getAddressId())) {
                    mySelfAddressReceiverEntity.setIsDefault("1");
                } else {
                    mySelfAddressReceiverEntity.setIsDefault("0");
                }
            }
            onDaListSuccess(mDaList);
            NetProgressUtil.dismiss(progressBar);
        } else {
            getAddressList();
        }

    }
}
