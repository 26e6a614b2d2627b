/*
 * Shows activity texts from a PlatFormGoodsDetailExtraEntity in a full-width dialog anchored to
 * the bottom of the screen. onCreate sets the content view and the window size, gravity and
 * animation, then calls findViews and then addEvents. addEvents fills the text views and hides any
 * whose source string is empty. It also hides the under_ep_view separator when either pair of
 * title and time views is gone, and makes the dismiss text close the dialog.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;

import java.util.List;

/**
 * 活动dialog
 */
public class GoodsActiveDialog extends Dialog {


    /**
     * Must be non-null: addEvents reads it with no check.
     */
    private final PlatFormGoodsDetailExtraEntity extraEntity;
    private TextView epTitleTv;
    private TextView winEpTitle;
    private TextView discountTitle;
    private TextView winDiscountTitle;
    private TextView dismissTv;
    private TextView secDesTitle;


    /**
     * Must run after setContentView in onCreate, or every lookup returns null.
     */
    private void findViews() {
        epTitleTv = (TextView) findViewById(R.id.ep_title_tv);
        winEpTitle = (TextView) findViewById(R.id.win_ep_title);
        discountTitle = (TextView) findViewById(R.id.discount_title);
        winDiscountTitle = (TextView) findViewById(R.id.win_discount_title);
        dismissTv = (TextView) findViewById(R.id.dismiss_tv);
        secDesTitle = (TextView) findViewById(R.id.sec_des_title);
    }

    public GoodsActiveDialog(Context context, PlatFormGoodsDetailExtraEntity extraEntity) {
        super(context, R.style.DaveTransparent);
        this.extraEntity = extraEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_active_dialog);
        Window dialogWindow = this.getWindow();
        // With MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity, the dialog spans the
        // screen width and sits at the bottom edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);  //添加动画
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
    }

    private void addEvents() {
        epTitleTv.setText(extraEntity.getEpTitle());
        winEpTitle.setText(extraEntity.getWinEpTitle());
        discountTitle.setText(extraEntity.getDiscountTitle());
        winDiscountTitle.setText(extraEntity.getWinDiscountTitle());
        // Each entry is followed by a newline, so ["a","b"] becomes "a\nb\n". A null or empty list
        // gives empty text, and secDesTitle is not passed to showOrHide.
        StringBuilder secDescStringBuilder = new StringBuilder();
        List<String> list = extraEntity.getSecKillDesTitle();
        if (list!=null && list.size()>0){
            for (String content : list) {
                secDescStringBuilder.append(content);
                secDescStringBuilder.append("\n");
            }
        }

        secDesTitle.setText(secDescStringBuilder.toString());

        showOrHide(extraEntity.getEpTitle(),epTitleTv);
        showOrHide(extraEntity.getWinEpTitle(),winEpTitle);
        showOrHide(extraEntity.getDiscountTitle(),discountTitle);
        showOrHide(extraEntity.getWinDiscountTitle(),winDiscountTitle);

        // The separator is hidden when both ep views are gone, or when both discount views are
        // gone. It stays visible only when each pair has at least one text.
        if (epTitleTv.getVisibility() == View.GONE && winEpTitle.getVisibility() == View.GONE){
            findViewById(R.id.under_ep_view).setVisibility(View.GONE);
        }
        if (discountTitle.getVisibility() == View.GONE && winDiscountTitle.getVisibility() == View.GONE){
            findViewById(R.id.under_ep_view).setVisibility(View.GONE);
        }

        dismissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActiveDialog.this.dismiss();
            }
        });
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space; any other text makes it
     * VISIBLE.
     */
    private void showOrHide(String str,TextView textView){
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
