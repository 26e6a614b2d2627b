/*
 * Shows a coupon sent by the web page in one of two native dialogs: a centered barcode dialog when
 * isCash is "1", otherwise a bottom sheet with status, details and a use button. doStrategy
 * captures the current activity at call time and posts the chosen builder to the bridge's Handler,
 * so dialog creation runs on that Handler's thread. The use button routes to another page through
 * jumpActivity, which builds a router request from an alias code and a Bundle.
 */
package com.calrezo.eacommonframework.handler.impl;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.databinding.DialogBottomMyCouponBinding;
import com.calrezo.eacommonframework.handler.interfaces.IUiBridgeHandlerStrategy;
import com.calrezo.eacommonframework.handler.model.BridgeHandlerParam;
import com.calrezo.eacommonframework.handler.model.CouponBarModel;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

public class UiHandlerCouponStrategy implements IUiBridgeHandlerStrategy<CouponBarModel> {

    @Override
    public void doStrategy(final BridgeHandlerParam bridgeHandlerParam, final CouponBarModel couponBarModel) {
        // Read once here and captured by the posted Runnable, so the dialog attaches to whichever
        // activity was current when the bridge call arrived.
        final Context activity = ActivityManager.INSTANCE.getCurrentActivity();
        Handler handler = bridgeHandlerParam.getHandler();
        // TextUtils.equals treats null as unequal to "1", so a missing isCash selects the bottom
        // sheet.
        if (TextUtils.equals(couponBarModel.getIsCash(),"1")) {
            //1-兑换券（弹窗展示）；默认0（下弹展示）
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showBarCodeDialog(activity, couponBarModel);
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showButtomDialog(activity, couponBarModel);
                }
            });
        }
    }

    /**
     * Centered DialogPlus built from coupon_layout, holding a close icon, a barcode of the coupon
     * id, and the content lines stacked as text.
     */
    private void showBarCodeDialog(final Context activity, final CouponBarModel couponBarModel){
        ViewHolder viewHolder = new ViewHolder(R.layout.coupon_layout);
        final DialogPlus dialogPlus = CustomDialog.showDialog(activity, viewHolder, Gravity.CENTER, R.drawable.bg_solid_ffffff_stroke_null_corner_8, null, null, null, null, null, false);
        View view = viewHolder.getInflatedView();
        ImageView close = (ImageView) view.findViewById(R.id.close_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus .dismiss();
            }
        });
        final ImageView code = (ImageView) view.findViewById(R.id.code_iv);
        // The width is the view's measured width once it is laid out, while the barcode height is
        // fixed at 327.
        code.post(new Runnable() {
            @Override
            public void run() {
                int width = code.getMeasuredWidth();
                code.setImageBitmap(QRcodeUtils.creatBarcode(activity, couponBarModel.getCouponId(), width, 327, false));
            }
        });
        List<String > contents = couponBarModel.getContent();
        StringBuilder stringBuilder = new StringBuilder();
        // Each line is followed by a newline, so ["A", "B"] becomes "A\nB\n" with a trailing
        // break; a null or empty list leaves the text empty.
        if(contents != null && contents.size() > 0) {
            for (String content : contents) {
                stringBuilder.append(content).append("\n");
            }
        }
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        contentTv.setText(stringBuilder);
    }

    /**
     * Bottom sheet built with data binding: a full-width, wrap-height window anchored to the
     * bottom, filled from the model and then shown; tapping outside or pressing back cancels it.
     */
    private void showButtomDialog(final Context context, final CouponBarModel model){
        DialogBottomMyCouponBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bottom_my_coupon, null, true);
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.mystyle); // 添加动画
        // Clearing the decor view padding keeps the MATCH_PARENT width set below from being
        // narrowed by padding around the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        TextView tv_coupon_value = binding.tvDialogMyCouponValue;
        TextView tv_coupon_use = binding.tvDialogMyCouponUse;
        TextView tv_time = binding.tvTime;
        TextView tv_context = binding.tvContext;
        TextView tv_context_three = binding.tvContextThree;
        TextView tv_context_four= binding.tvContextFour;
        // The face value is shown with a ¥ prefix, so "20" becomes "¥20"; an empty value leaves
        // the layout's default text.
        if(!TextUtils.isEmpty(model.getFaceValue())){
            tv_coupon_value.setText("¥" + model.getFaceValue());
        }
        // Only three status strings are handled. The unused status enables the button with the
        // accent colour and background, and the used and expired statuses show the status text on
        // a disabled grey button. Any other status keeps the layout's defaults.
        if(!TextUtils.isEmpty(model.getCouponTypeDes())){
            if(TextUtils.equals(model.getCouponTypeDes(), "未使用")){
                tv_coupon_use.setText("立即使用");
                tv_coupon_use.setEnabled(true);
                tv_coupon_use.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
                tv_coupon_use.setBackgroundResource(R.drawable.coupon_bg_shape);
                tv_coupon_value.setTextColor(context.getResources().getColor(R.color.Buyer_FA5E71));
            }else if(TextUtils.equals(model.getCouponTypeDes(), "已使用") || TextUtils.equals(model.getCouponTypeDes(), "已失效")){
                tv_coupon_use.setText(model.getCouponTypeDes());
                tv_coupon_use.setEnabled(false);
                tv_coupon_use.setTextColor(context.getResources().getColor(R.color.base_B2B2B2));
                tv_coupon_value.setTextColor(context.getResources().getColor(R.color.base_B2B2B2));
            }
        }
        if(model.getContent()==null||model.getContent().size()==0){
            //如果时间，说明，自定义内容为空，则直接隐藏掉 直线
            binding.layoutContext.setVisibility(View.GONE);
        }else {
            // Content entries fill fixed rows by position: index 0 goes to the time row, 1 to the
            // explanation row, and 2 and 3 to the third and fourth lines. Entries past index 3 are
            // ignored, and an empty entry leaves its row at the layout's default visibility.
            List<String> list = model.getContent();
            if(list.size()>=1){
                if(!TextUtils.isEmpty(list.get(0))){
                    binding.layoutTime.setVisibility(View.VISIBLE);
                    tv_time.setText(list.get(0));
                }
            }
            if(list.size()>=2){
                if(!TextUtils.isEmpty(list.get(1))){
                    binding.layoutExplain.setVisibility(View.VISIBLE);
                    tv_context.setText(list.get(1));
                }
            }
            if(list.size()>=3){
                if(!TextUtils.isEmpty(list.get(2))){
                    tv_context_three.setVisibility(View.VISIBLE);
                    tv_context_three.setText(list.get(2));
                }
            }
            if(list.size()>=4){
                if(!TextUtils.isEmpty(list.get(3))){
                    tv_context_four.setVisibility(View.VISIBLE);
                    tv_context_four.setText(list.get(3));
                }
            }

        }

        binding.ivDialogMyCouponClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_coupon_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The use button needs both starType and couponId non-empty. starType "1" and "3"
                // pass the coupon id under key_coupon_id. starType "2" needs shopId and shopType,
                // and passes the shop id under "shopId" when shopType is "2" or under "shop_id"
                // when it is "3". Any other value does nothing, and the dialog stays open after a
                // jump.
                String couponId = model.getCouponId();
                String starType = model.getStarType();
                if(!TextUtils.isEmpty(starType)){
                    if(!TextUtils.isEmpty(couponId)){
                        if(TextUtils.equals(starType,("1"))){
                            //跳转预约单详情
                            Bundle bundle = new Bundle();
                            bundle.putString("key_coupon_id", couponId);
                            jumpActivity(bundle, "20608");
                        }else if(TextUtils.equals(starType,("2"))){
                            //跳转 线下或线上 1-线上，2-线下，3-美容院
                            String shopId = model.getShopId();
                            String shopType = model.getShopType();
                            if(!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopType)){
                                if(TextUtils.equals(shopType,("2"))){
                                    //线下-跳转普通抵吧
                                    Bundle bundle = new Bundle();
                                    bundle.putString("shopId", shopId);
                                    jumpActivity(bundle, "20701");
                                }else if(TextUtils.equals(shopType,("3"))){
                                    //美容院跳转商家入口
                                    Bundle bundle = new Bundle();
                                    bundle.putString("shop_id", shopId);
                                    jumpActivity(bundle, "20708");
                                }
                            }
                        }else if(TextUtils.equals(starType,("3"))){
                           //跳转沙龙
                            Bundle bundle = new Bundle();
                            bundle.putString("key_coupon_id", couponId);
                            jumpActivity(bundle, "20709");
                        }
                    }
                }
            }
        });
        dialog.setContentView(binding.getRoot());
        // Together with setCancelable, this lets a tap outside the sheet or the back key close it,
        // just like the close icon.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Builds a router request from the alias code and the Bundle, then jumps from the activity
     * that is current at click time, which can differ from the one the dialog was built with.
     */
    public void jumpActivity(Bundle bundle, String activityCode) {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(activityCode).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(ActivityManager.INSTANCE.getCurrentActivity(), pageRouterRequest);
    }

}
