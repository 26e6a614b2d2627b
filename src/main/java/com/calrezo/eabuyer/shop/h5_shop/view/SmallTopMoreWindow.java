/*
 * Full-screen drop-down menu for the shop page with share, goods, QR code, call and back-to-main
 * entries. The constructor inflates the layout, applies the window settings, points every entry at
 * onClick, and makes a tap on the background dismiss the window. showPopupWindow works as a
 * toggle: it hides either the goods or the QR entry according to the flag and opens the window, or
 * dismisses it if it is already open. The showAsDropDown override resizes the window on API 24 and
 * above. onClick always dismisses first. It then reports share, goods or QR taps to
 * ClickInterfaceListener, or handles calling and navigation itself.
 */
package com.calrezo.eabuyer.shop.h5_shop.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class SmallTopMoreWindow extends PopupWindow implements View.OnClickListener {


    /**
     * These strings are what the listener receives; the presenter compares against the same
     * constants.
     */
    public static final String TAG_SHARE = "share";
    public static final String TAG_ONE = "0";
    public static final String TAG_TWO = "1";
    private final Activity context;
    /**
     * Must be inflated before setAttributes runs, because setAttributes hands this field to
     * setContentView.
     */
    private View contentView;
    private final String contactTel;
    private View tv_shop_share;
    private View tv_shop_pop_goods;
    private View tv_shop_pop_qrcode;
    private View tv_shop_pop_phone;
    private ClickInterfaceListener clickInterfaceListener;
    private View tv_shop_pop_go_main;


    @Override
    public View getContentView() {
        return contentView;
    }

    public void setClickInterfaceListener(ClickInterfaceListener clickInterfaceListener) {
        this.clickInterfaceListener = clickInterfaceListener;
    }

    public SmallTopMoreWindow(Activity context, String contactTel) {
        this.context = context;
        this.contactTel = contactTel;
        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the window's size comes from the MATCH_PARENT values set
        // in setAttributes.
        contentView = layoutInflater.inflate(R.layout.popwindow_shop_detail, null);
        setAttributes(context);
        //控件的点击事件处理
        tv_shop_share = contentView.findViewById(R.id.tv_shop_share);
        tv_shop_pop_goods = contentView.findViewById(R.id.tv_shop_pop_goods);
        tv_shop_pop_qrcode = contentView.findViewById(R.id.tv_shop_pop_qrcode);
        tv_shop_pop_phone = contentView.findViewById(R.id.tv_shop_pop_phone);
        tv_shop_pop_go_main = contentView.findViewById(R.id.tv_shop_pop_go_main);
        tv_shop_share.setOnClickListener(this);
        tv_shop_pop_goods.setOnClickListener(this);
        tv_shop_pop_qrcode.setOnClickListener(this);
        tv_shop_pop_phone.setOnClickListener(this);
        tv_shop_pop_go_main.setOnClickListener(this);
        //设置点击消失
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 设置窗口的相关属性
     */
    @SuppressWarnings("deprecation")
    private void setAttributes(Activity mContext) {
        int h = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // 设置SmallTopMoreWindow的View
        this.setContentView(contentView);
        // 设置SmallTopMoreWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SmallTopMoreWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SmallTopMoreWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, a touch outside the window dismisses it and fires the dismiss
        // listener.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(null);

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent, String flag) {
        // Calling again while the window is open closes it instead of reopening it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            if (!TextUtils.isEmpty(flag)) {
                // Flag "0" shows the QR entry and hides goods; "1" does the reverse, so each page
                // offers the other panel.
                if (TextUtils.equals(flag, TAG_ONE)) {
                    tv_shop_pop_goods.setVisibility(View.GONE);
                    tv_shop_pop_qrcode.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(flag, TAG_TWO)) {
                    tv_shop_pop_goods.setVisibility(View.VISIBLE);
                    tv_shop_pop_qrcode.setVisibility(View.GONE);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Offsets are in pixels, shifting the window 20 left and 14 up from the anchor's
                // bottom-left corner.
                this.showAsDropDown(parent, -20, -14);
            } else {
                this.showAsDropDown(parent, -20, -14);
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Fills only the space below the anchor. For example, with a 1920 px display and the
            // anchor's visible bottom at 200, the height is 1720.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_shop_share) {
            // Dismissing first runs the dismiss listener, which restores the presenter's view,
            // before the callback switches panels or opens a share.
            dismiss();
            clickInterfaceListener.clickListener(TAG_SHARE);
        } else if (v == tv_shop_pop_goods) {
            dismiss();
            clickInterfaceListener.clickListener(TAG_TWO);
        } else if (v == tv_shop_pop_qrcode) {
            dismiss();
            clickInterfaceListener.clickListener(TAG_ONE);
        } else if (v == tv_shop_pop_phone) {
            dismiss();
            // An empty or null number shows a toast instead of dialling.
            if (!TextUtils.isEmpty(contactTel)) {
                CommonUtils.INSTANCES.callPhone(context, contactTel);
            } else {
                MyToast.show(context, "商家电话为空");
            }
        } else if (v == tv_shop_pop_go_main) {
            dismiss();
            Bundle main = new Bundle();
            // The router request to MainActivity carries 0 under this key as its only parameter.
            main.putInt("jump.main.tab", 0);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.
                    getBuilder()
                    .paramBundle(main)
                    .alias(MainActivity.class.getName())
                    .build();
            RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
        }
    }

    /**
     * The only channel from the popup back to its owner; it carries one of the three tag strings.
     */
    public interface ClickInterfaceListener {
        void clickListener(String sortTag);
    }
}
