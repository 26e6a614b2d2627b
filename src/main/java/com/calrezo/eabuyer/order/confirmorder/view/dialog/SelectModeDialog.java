/*
 * Bottom dialog offering two ways to get goods, home delivery and self pickup, with the pickup
 * address, contact, service days and hours filled in from the first store of the settle result.
 * Two flags track the choice, and every tap handler leaves exactly one of them true while swapping
 * the radio icons and showing the pickup details panel only while pickup is chosen. onCreate binds
 * views, registers listeners and then loads data, in that order, because initData simulates a tap
 * on a row. Confirm reports the choice to the ItemListener as a fixed Chinese label.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.BottomDialog;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.PreOrderHomeEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.StoreSelfgetInfoEntity;

import java.util.List;

public class SelectModeDialog extends BottomDialog implements View.OnClickListener {

    //送货上门
    private RelativeLayout mRlDoor;
    private ImageView mIvDoor;
    //上门自提
    private RelativeLayout mRlInvite;
    private ImageView mIvInvite;
    private LinearLayout mLlExpress;
    private TextView mTvAddr;
    private TextView mTvLinkman;
    private TextView mTvPhone;
    private TextView mTvDate;
    private TextView mTvTime;
    private TextView firstTv;
    private TextView secondTv;

    private TextView mTvAffirm;

    private ImageView mIvClose;

    /**
     * Starts with home delivery chosen; together with flagInvite false, this gives the one-true
     * state that both row handlers preserve.
     */
    private boolean flagDoor = true;
    private boolean flagInvite = false;

    /**
     * Settle result; initData reads only the first store, that store's first pre-order, and the
     * first two delivery entries of that pre-order.
     */
    private SelfSettleResultEntity mEntity;

    private ItemListener listener;
    /**
     * Delivery type text compared against the two row labels to decide which row to tap when the
     * data loads.
     */
    private String sendMode;

    public SelectModeDialog(Context context, SelfSettleResultEntity entity,String sendMode) {
        super(context);
        mEntity = entity;
        this.sendMode = sendMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        findViews();
        addEvents();
        initData();
    }

    private void findViews() {
        mRlDoor = (RelativeLayout) findViewById(R.id.rl_dialog_select_mode_door);
        mIvDoor = (ImageView) findViewById(R.id.iv_dialog_select_mode_door);
        mRlInvite = (RelativeLayout) findViewById(R.id.rl_dialog_select_mode_invite);
        mIvInvite = (ImageView) findViewById(R.id.iv_dialog_select_mode_invite);
        mLlExpress = (LinearLayout) findViewById(R.id.ll_express_msg_layout);
        mTvAddr = (TextView) findViewById(R.id.tv_dialog_select_mode_addr_right);
        mTvLinkman = (TextView) findViewById(R.id.tv_dialog_select_mode_linkman_right);
        mTvPhone = (TextView) findViewById(R.id.tv_dialog_select_mode_phone_right);
        mTvDate = (TextView) findViewById(R.id.tv_dialog_select_mode_date_right);
        mTvTime = (TextView) findViewById(R.id.tv_dialog_select_mode_time_right);
        mTvAffirm = (TextView) findViewById(R.id.tv_dialog_select_mode_affirm);
        mIvClose = (ImageView) findViewById(R.id.iv_dialog_select_mode_close);
        firstTv = (TextView) findViewById(R.id.first_tv);
        secondTv = (TextView) findViewById(R.id.second_tv);
    }

    /**
     * Nothing is filled when the entity or the store's pickup info is null, which leaves the
     * layout's own text and the default home-delivery choice.
     */
    private void initData() {
        //初始化数据
        if (mEntity != null) {
            SelfStoreEntity storeEntity = mEntity.getStoreList().get(0);
            StoreSelfgetInfoEntity selfgetInfo = storeEntity.getStoreSelfgetInfo();
            if (selfgetInfo != null) {
                mTvAddr.setText(selfgetInfo.getAddress());
                mTvLinkman.setText(selfgetInfo.getContectName());
                mTvPhone.setText(selfgetInfo.getContectMobile());
                mTvDate.setText(selfgetInfo.getServiceDay());
                mTvTime.setText(selfgetInfo.getServiceHour());

                PreOrderHomeEntity  preOrderHomeEntity = storeEntity.getPreOrderList().get(0);
                preOrderHomeEntity.getDefaultDeliverySeq();
                List<DeliveryInfoEntity> deliveryInfoEntities = preOrderHomeEntity.getDeliveryList();
                // Row labels come from the first two delivery entries in list order; sendMode is
                // matched against these texts, not against the fixed strings sent on confirm.
                firstTv.setText(deliveryInfoEntities.get(0).getDeliveryType());
                secondTv.setText(deliveryInfoEntities.get(1).getDeliveryType());
                if (TextUtils.equals(sendMode,firstTv.getText())){

                    // callOnClick runs the listener registered in addEvents, so this has an effect
                    // only because addEvents ran before initData; it goes through the same toggle
                    // as a real tap.
                    mRlDoor.callOnClick();
                } else if (TextUtils.equals(sendMode,secondTv.getText())){
                    mRlInvite.callOnClick();
                }
            }
        }
    }

    private void addEvents() {
        mRlDoor.setOnClickListener(this);
        mRlInvite.setOnClickListener(this);
        mTvAffirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_mode;
    }

    @Override
    public void onClick(View v) {
        if(v == mRlDoor) {
            clickDoor(v);

        } else if(v == mRlInvite) {
            clickInvite(v);

        } else if(v == mIvClose) {
            clickCancel(v);

        } else if(v == mTvAffirm) {
            clickAffirm(v);
        }

    }

    /**
     * 点击 送货上门
     * @param v 被点击的view
     */
    private void clickDoor(View v) {
        // Tapping this row toggles rather than just selecting. From pickup it selects delivery and
        // hides the pickup panel; from delivery it switches to pickup and shows the panel. Both
        // flags flip on every tap.
        if (!flagDoor) {
            if(flagInvite) {
                mIvInvite.setImageResource(R.drawable.common_btn_choice_n);
                flagInvite = false;
            }
            mIvDoor.setImageResource(R.drawable.common_btn_choice_s);
            mLlExpress.setVisibility(View.GONE);
            flagDoor = flagDoor ? false : true;

        } else {
            if(!flagInvite) {
                mIvInvite.setImageResource(R.drawable.common_btn_choice_s);
                flagInvite = true;
            }
            mIvDoor.setImageResource(R.drawable.common_btn_choice_n);
            mLlExpress.setVisibility(View.VISIBLE);
            flagDoor = flagDoor ? false : true;

        }
    }

    /**
     * 点击 上门自提
     * @param v 被点击的view
     */
    private void clickInvite(View v) {
        // Mirror of clickDoor: each tap flips both flags, showing the pickup panel when pickup
        // becomes chosen and hiding it when delivery does.
        if(!flagInvite) {
            if(flagDoor) {
                mIvDoor.setImageResource(R.drawable.common_btn_choice_n);
                flagDoor = false;
            }
            mIvInvite.setImageResource(R.drawable.common_btn_choice_s);
            mLlExpress.setVisibility(View.VISIBLE);
            flagInvite = flagInvite ? false : true;

        } else {
            if(!flagDoor) {
                mIvDoor.setImageResource(R.drawable.common_btn_choice_s);
                flagDoor = true;
            }
            mIvInvite.setImageResource(R.drawable.common_btn_choice_n);
            mLlExpress.setVisibility(View.GONE);
            flagInvite = flagInvite ? false : true;

        }
    }

    /**
     * 点击 取消按钮
     * @param v 被点击的view
     */
    private void clickCancel(View v) {
        dismiss();
    }

    /**
     * 点击 确定按钮
     * @param v 被点击的view
     */
    private void clickAffirm(View v) {
        // With no listener the dialog just closes. With one, the label sent follows whichever flag
        // is true, and delivery is checked first.
        if(listener != null) {
            if(flagDoor) {
                listener.itemClick("送货上门");
            }else if(flagInvite){
                listener.itemClick("上门自提");
            }else {
                return;
            }
        }

        dismiss();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void itemClick(String value);
    }
}
