/*
 * Builds a full-screen popup that shows the popwindow_shop_detail layout over a translucent black
 * backdrop. It uses the same window settings, toggle and height handling as the category popup,
 * but has no list of its own. The constructor inflates and configures everything. showPopupWindow
 * shows the popup below an anchor, or dismisses it if it is already showing. On Android N and
 * later the overridden one-argument showAsDropDown trims the height to the space below the anchor,
 * and a click that reaches the content view dismisses it.
 */
package com.calrezo.eabuyer.shop.shop_v220.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrezo.eabuyer.R;

/**
 * popwindow_shop_detail
 */

public class ShopDetailMorePopWindow extends PopupWindow {

    private View contentView;

    /**
     * Returns the view inflated in the constructor, which callers can use to reach its child
     * views.
     */
    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Uses the activity itself, not its application, as the context for the inflater.
     */
    public ShopDetailMorePopWindow(Activity context) {

        //设置contentView
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_shop_detail, null);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的视图
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        // 设置可以点击外部区域
        setOutsideTouchable(true);
        // 更新状态
        update();

        // Lets the window work with the soft keyboard and asks for the window to resize when the
        // keyboard appears.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 半透明背景色
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        // 给弹出窗体设置背景
        this.setBackgroundDrawable(colorDrawable);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 展示弹出窗体，已展示时则关闭
     *
     * @param anchorView 弹出窗体所依赖的视图
     */
    public void showPopupWindow(View anchorView) {
        if (!this.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showAsDropDown(anchorView);
            } else {
                // Pre-N path: the three-argument overload is not overridden, so the height stays
                // MATCH_PARENT. The x offset is half the anchor's layout width, so 400 px gives
                // 200.
                showAsDropDown(anchorView, anchorView.getLayoutParams().width / 2, 0);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Space from the anchor's visible bottom to the display bottom, for example 2000 - 500
            // = 1500 px.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
