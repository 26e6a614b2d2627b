/*
 * Wraps a ListPopupWindow that shows refund reasons under an anchor view and reports the picked
 * reason's id and text through IRefunItemClick. setData must run before show. The list given to it
 * must line up with the adapter's rows, since clicks index into that list by position.
 */
package com.calrezo.eabuyer.customerservice.utils.View;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.calrezo.eabuyer.customerservice.adapter.RefundAdapter;
import com.calrezo.eabuyer.customerservice.interfaces.IRefunItemClick;
import com.calrezo.eabuyer.customerservice.viewmodel.ReFundVM;

import java.util.List;

public class CustomerPopupWindow {
    private final ListPopupWindow popupWindow;
    /**
     * If this is unset when a row is tapped, the tap is ignored and the popup stays open.
     */
    private IRefunItemClick iRefunItemClick;


    public CustomerPopupWindow(Context context) {
        popupWindow = new ListPopupWindow(context);
    }

    public void setData(RefundAdapter adapter, View anchorView, final List<ReFundVM> list) {
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setModal(true);

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (iRefunItemClick != null) {
                    // Id and text are passed on as strings, and the popup is dismissed only after
                    // the listener returns.
                    String reasonId = list.get(position).getReasonId().toString();
                    String reasonText = list.get(position).getReasonText().toString();
                    iRefunItemClick.itemClick(reasonId, reasonText);
                    dismiss();
                }
            }
        });
    }


    public void show() {
        popupWindow.show();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setiRefunItemClick(IRefunItemClick iRefunItemClick) {
        this.iRefunItemClick = iRefunItemClick;
    }
}
