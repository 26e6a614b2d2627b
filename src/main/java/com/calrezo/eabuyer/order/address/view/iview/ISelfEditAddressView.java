/*
 * An MVP view that shows a list of address strings, exposes the chosen position plus an editable
 * name and phone, and finishes with a result Intent.
 */
package com.calrezo.eabuyer.order.address.view.iview;

import android.content.Intent;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

import java.util.List;

public interface ISelfEditAddressView extends MvpView {
    void setData(List<String> addressList);

    int getPosition();

    String getName();

    void setName(String name);

    String getPhone();

    void setPhone(String phone);

    void finish(Intent intent);
}
