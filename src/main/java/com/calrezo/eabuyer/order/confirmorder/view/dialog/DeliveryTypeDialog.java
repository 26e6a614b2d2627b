/*
 * Bottom dialog that lists delivery options in a RecyclerView and reports the option chosen when
 * the user confirms. The adapter is built in the constructor from the delivery list and supplier
 * pickup info, so setDefaultSequence can mark the starting entry before the dialog is shown. Views
 * are bound and the adapter is attached only in onCreate.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.order.confirmorder.view.adapter.DeliveryTypeAdapter;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;

import java.util.List;

public class DeliveryTypeDialog extends BottomDialog implements View.OnClickListener {

    private RecyclerView rvDeliveryList;
    private ImageView ivDeliveryCancel;
    private TextView tvDeliveryConfirm;

    private DeliveryTypeAdapter adapter;
    private Callback callback;

    public DeliveryTypeDialog(Context context, List<DeliveryInfoEntity> deliveryInfoEntityList, SupplierFetchInfoEntity fetchInfoEntity) {
        super(context);
        adapter = new DeliveryTypeAdapter(context, deliveryInfoEntityList, fetchInfoEntity);
    }

    /**
     * Passed straight to the adapter, which decides which row starts selected; it works before
     * show because the adapter already exists from the constructor.
     */
    public void setDefaultSequence(String defaultSequence) {
        adapter.setDefaultSequence(defaultSequence);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource handed to the BottomDialog base class; the ids looked up in findViews
        // are read from it after super.onCreate.
        return R.layout.dialog_delivery_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void findViews() {
        rvDeliveryList = (RecyclerView) findViewById(R.id.rv_delivery_list);
        ivDeliveryCancel = (ImageView) findViewById(R.id.iv_delivery_cancel);
        tvDeliveryConfirm = (TextView) findViewById(R.id.tv_delivery_confirm);
        rvDeliveryList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDeliveryList.setAdapter(adapter);
    }

    private void addEvents() {
        ivDeliveryCancel.setOnClickListener(this);
        tvDeliveryConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports a choice, passing the adapter's selected position; the
        // cancel icon and an outside tap close the dialog without any callback.
        if (v == tvDeliveryConfirm) {
            if (callback != null) {
                callback.onConfirm(adapter.getSelected());
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    public interface Callback {
        void onConfirm(int position);
    }
}
