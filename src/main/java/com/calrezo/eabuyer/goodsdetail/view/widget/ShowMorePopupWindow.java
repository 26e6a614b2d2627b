/*
 * Builds a full-screen popup from the show_more_popup_window data-binding layout, binding a
 * SelfGoodsPopWindowViewModel and a click listener into it. The getInstance factory makes the
 * window outside-touchable, focusable and touchable. It resets the activity window's alpha to 1.0
 * on dismiss and dismisses on a tap on the layout root.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ShowMorePopupWindowBinding;
import com.calrezo.eabuyer.goodsdetail.model.EventHandler;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsPopWindowViewModel;
import com.calrezo.eacommonframework.common.widget.BuyerCommonPopupWindow;

public class ShowMorePopupWindow extends BuyerCommonPopupWindow {


    public static ShowMorePopupWindow getInstance(Activity context, SelfGoodsPopWindowViewModel popWindowViewModel, EventHandler.OnPopWindowClickListener onPopWindowClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ShowMorePopupWindowBinding popupWindowBinding = DataBindingUtil.inflate(inflater, R.layout.show_more_popup_window, null, false);
        View rootView = popupWindowBinding.getRoot();
        // Both dimensions are MATCH_PARENT, so the root covers the screen, and its click listener
        // closes the popup on taps that child views do not consume.
        final ShowMorePopupWindow result = new ShowMorePopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowBinding.setViewModel(popWindowViewModel);
        popupWindowBinding.setEventHandler(onPopWindowClickListener);
        result.setOutsideTouchable(true);
        result.setFocusable(true);
        result.setTouchable(true);
        result.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the host window. Nothing here lowers it, so any dimming
                // is left to the code that shows the popup.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
        popupWindowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result.dismiss();
            }
        });
        return result;
    }

    public ShowMorePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
