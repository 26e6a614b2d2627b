/*
 * Shows the group-buy rules in a bottom dialog. onCreate sets the content and looks up the close
 * button and the list. It then sizes the window to full width at the bottom with a transparent
 * background, fills the list with six fixed rule texts through GrouponContantAdapter and wires the
 * close button to dismiss. Touching outside the dialog does not close it.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.view.adapter.GrouponContantAdapter;

import java.util.ArrayList;
import java.util.List;

public class GrouponRuleDialog extends Dialog {
    /**
     * Kept for building the adapter and the layout manager in doTherThing.
     */
    private Context context;
    private ImageView btnDismiss;
    private RecyclerView rlGrouponContant;

    public GrouponRuleDialog(@NonNull Context context) {
        super(context, R.style.dialog_common);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede initView, since findViewById finds views only after the
        // content is set; initView must precede doTherThing and initListener, which use the fields
        // it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_rule_dialog_layout);
        // Only outside touches are ignored; the back key can still cancel the dialog, since
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        initView();
        initDialog();
        doTherThing();
        initListener();
    }

    private void initListener() {
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        btnDismiss = (ImageView) findViewById(R.id.dismiss_groupon_dialog);
        rlGrouponContant = (RecyclerView) findViewById(R.id.rl_groupon_contant);
    }

    /**
     * The rule texts are fixed here in display order, and the list shows them vertically through a
     * LinearLayoutManager.
     */
    private void doTherThing() {
        List<String> dialogItems = new ArrayList<>();
        dialogItems.add("自己开团或参加别人的团");
        dialogItems.add("在开团的24小时内，邀请好友参团");
        dialogItems.add("自开团的24小时内达到成团人数，组团成功，分别给团长和团员发货");
        dialogItems.add("自开团的24小时内未达到拼团人数，组团失败，下单金额将在7个工作日内原路退回");
        dialogItems.add("免单拼团团长开团无需支付，组团成功将免费获得团购商品");
        dialogItems.add("免单拼团自开团的24小时内未达到拼团人数，组团失败，团员下单金额将在7个工作日内原路退回");

        GrouponContantAdapter grouponContantAdapter = new GrouponContantAdapter(context, dialogItems);
        rlGrouponContant.setLayoutManager(new LinearLayoutManager(context));
        rlGrouponContant.setAdapter(grouponContantAdapter);
    }

    /**
     * Anchors the window to the bottom of the screen and widens it to the full display width; the
     * transparent window background leaves only the layout's own background visible.
     */
    private void initDialog() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
