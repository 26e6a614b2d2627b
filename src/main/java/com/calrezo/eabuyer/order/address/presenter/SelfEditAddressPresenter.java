/*
 * Presenter for editing a pickup group's contact. On attach it reads the SelfGroupViewObj stored
 * under SCHEMA in the bundle and shows its name, phone and the full address of each group address.
 * save requires a non-empty name and phone, writes them and the view's chosen position back into
 * that same object, and finishes the screen with it under RETURN.
 */
package com.calrezo.eabuyer.order.address.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.order.address.view.iview.ISelfEditAddressView;
import com.calrezo.eabuyer.order.address.view.viewobj.SelfGroupViewObj;
import com.calrezo.eabuyer.shoppingcart.model.entities.GroupAddressEntity;

import java.util.ArrayList;
import java.util.List;

public class SelfEditAddressPresenter extends Presenter<ISelfEditAddressView> {
    public static final String SCHEMA = "self_group_view_obj";
    public static final String RETURN = "return_data";
    private ISelfEditAddressView view;

    private SelfGroupViewObj selfGroupViewObj;
    /**
     * Holds the full address strings in the order of groupAddressEntityList, so a position chosen
     * in the view maps to the entry at that index.
     */
    private List<String> data;

    @Override
    protected void onAttachView(ISelfEditAddressView selfEditAddressView) {
        super.onAttachView(selfEditAddressView);
        this.view = selfEditAddressView;
        data = new ArrayList<>();
        // Runs after view is assigned, because handleBundle fills the view directly.
        handleBundle();
    }

    private void handleBundle() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            selfGroupViewObj = (SelfGroupViewObj) bundle.getSerializable(SCHEMA);
            if (selfGroupViewObj != null && view != null) {
                view.setName(selfGroupViewObj.name);
                view.setPhone(selfGroupViewObj.phone);
                List<GroupAddressEntity> groupAddressEntityList = selfGroupViewObj.groupAddressEntityList;
                if (groupAddressEntityList != null) {
                    int size = groupAddressEntityList.size();
                    for (int i = 0; i < size; i++) {
                        data.add(groupAddressEntityList.get(i).getFullAddr());
                    }
                    view.setData(data);
                }
            }
        }
    }

    /**
     * The name is checked before the phone, so only one toast shows at a time. Nothing is written
     * back until both are non-empty.
     */
    public void save() {
        String name = view.getName();
        if (TextUtils.isEmpty(name)) {
            MyToast.show(getContext(), "自提人名字不能为空");
        } else {
            String phone = view.getPhone();
            if (TextUtils.isEmpty(phone)) {
                MyToast.show(getContext(), "自提人手机号不能为空");
            } else {
                Intent intent = new Intent();
                selfGroupViewObj.name = name;
                selfGroupViewObj.phone = phone;
                selfGroupViewObj.selected = view.getPosition();
                intent.putExtra(RETURN, selfGroupViewObj);
                view.finish(intent);
            }
        }
    }
}
