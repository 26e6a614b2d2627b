package com.calrezo.eacommonframework.common.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Builds a popup window from a layout in steps: set the layout and size, adjust the options,
 * then createPopup. Subclasses hook in when the popup is being created (before the options are
 * applied), once its view exists, and when it is dismissed. A data-binding layout's binding is
 * kept for the caller.
 */
public class BuyerPopupWindow {

    protected Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private ViewDataBinding viewDataBinding;
    private int layoutId;
    private int width;
    private int height;
    private boolean focusAndOutsideEnable = true;
    private boolean outsideTouchable = true;
    private Drawable backgroundDrawable;

    public BuyerPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * Width and height are layout sizes: -1 match parent, -2 wrap content, or pixels.
     */
    public BuyerPopupWindow setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Whether the popup takes focus (so back and taps outside close it).
     */
    public BuyerPopupWindow setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public BuyerPopupWindow setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public BuyerPopupWindow setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    public BuyerPopupWindow createPopup() {
        onPopupWindowCreated();
        LayoutInflater inflater = LayoutInflater.from(context);
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false);
        contentView = viewDataBinding != null ? viewDataBinding.getRoot() : inflater.inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupWindowDismiss();
            }
        });
        onPopupWindowViewCreated(contentView);
        return this;
    }

    /**
     * The binding of the popup's layout, or null when it is not a data-binding layout.
     */
    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }


    public void showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void onPopupWindowCreated() {
    }

    public void onPopupWindowViewCreated(View contentView) {
    }

    public void onPopupWindowDismiss() {
    }
}
