/*
 * Hosts a refund form for an after-sales return, where the user picks whether the goods arrived,
 * picks a refund reason, and enters an amount and an explanation before the form goes to
 * ReturnTagPresenter.submit. The caller must set the target model before initView. initView passes
 * the model to the presenter, fills the maximum-refund labels and builds the two-entry goods-state
 * dialog, and addEvents then relies on that dialog. The reason dialog exists only once
 * callRefundcauselist runs, and picking a goods state asks the presenter for a fresh reason list.
 * clickComfigView validates the form, asks for confirmation when needed, and submits.
 */
package com.calrezo.eabuyer.customerservice.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnTagFundView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;
import com.calrezo.eabuyer.customerservice.presenter.ReturnTagPresenter;
import com.calrezo.eabuyer.customerservice.utils.CusyomerDialog;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.enterpriselife.view.PostMessageAdapter;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.ReturnReasonEntity;
import com.calrezo.eabuyer.order.confirmorder.view.dialog.SelectReturnReasonDialog;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款退货流程页面
 */
@RequiresPresenter(ReturnTagPresenter.class)
public class ReturnTagFundFragment extends BaseCommonFragment<ReturnTagPresenter> implements IReturnTagFundView, View.OnClickListener
{
    /**
     * Cached from getPresenter() in initView; every later use reads this field, so nothing here
     * may run against the presenter before initView.
     */
    private ReturnTagPresenter presenter;
    // 货物状态
    private List<ReturnReasonEntity> stateList = new ArrayList<>();
    /**
     * Goods-state picker built in initData from stateList; addEvents sets its listener, so it must
     * already exist by then.
     */
    private SelectReturnReasonDialog stateDialog;
    // 退款原因dialog
    private SelectReturnReasonDialog reasonDialog;
    private TextView tvState, tvReason, tvReasonMoney, tvMaxReasonMoney, tvReturnGoodsTextNum;

    private NoEmojiEditText etExplain;
    private EditText etReasonMoney;

    /**
     * stateIdStr and the reason fields are set by the dialog listeners and reasonMoneyStr by
     * judges; all of them end up as presenter.submit arguments.
     */
    private String stateStr, reasonStr, reasonMoneyStr, stateIdStr, reasonIdStr;
    private GridView gvPostPhotoList;
    private PostMessageAdapter adapter;
    private NetProgressBar netProgressBar;
    private LinearLayout layout_can_input, layout_no_input;
    /**
     * Supplies the maximum refund and the voucher flag; clickComfigView calls methods on it
     * directly, so setTargetParamModel must have been called before the user can submit.
     */
    private ReturnGoodsTargetParamModelNew targetParamModel;

    public void setTargetParamModel(ReturnGoodsTargetParamModelNew targetParamModel)
    {
        this.targetParamModel = targetParamModel;
    }

    @Override
    protected int getViewId()
    {
        return R.layout.fragment_return_tag_fund_layout;
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType)
    {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick)
    {

    }

    @Override
    public void showNormalView()
    {

    }

    @Override
    public void initView(View view)
    {
        getToolbar().setVisibility(View.GONE);
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(getContext());

        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvReason = (TextView) view.findViewById(R.id.tv_reason);
        etReasonMoney = (EditText) view.findViewById(R.id.et_reason_money);
        tvReasonMoney = (TextView) view.findViewById(R.id.tv_reason_money);

        layout_can_input = (LinearLayout) view.findViewById(R.id.layout_can_input);
        layout_no_input = (LinearLayout) view.findViewById(R.id.layout_no_input);

        tvMaxReasonMoney = (TextView) view.findViewById(R.id.tv_maxReason_money);
        etExplain = (NoEmojiEditText) view.findViewById(R.id.et_explain);
        // 说明文字字数
        tvReturnGoodsTextNum = (TextView) view.findViewById(R.id.tv_returnGoods_textNum);
        // 发帖选择图片区域
        gvPostPhotoList = (GridView) view.findViewById(R.id.gv_post_photo_list);

        // Without a model the presenter receives no data and both money labels stay empty.
        if (targetParamModel != null)
        {
            presenter.setJsonData(targetParamModel);
            operation(targetParamModel);
        }

        initData();

    }

    @Override
    public void addEvents()
    {
        LimitMaxWatcher.setLimitNumberDouble(etExplain, tvReturnGoodsTextNum, null, 50);
        LimitMaxWatcher.setPricePoint(etReasonMoney);
        // Requests the fund reason list before any goods state is picked, the same request the
        // state listener makes for state "2".
        presenter.refundFundList();
        tvState.setOnClickListener(this);
        tvReason.setOnClickListener(this);

        // stateDialog is created in initData, which initView calls, so addEvents must run after
        // initView.
        stateDialog.setListener(stateItemListener);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == tvState.getId())
        {
            if (stateDialog != null)
            {
                stateDialog.show();
            }
        }

        // reasonDialog is created only in callRefundcauselist, so a tap before the reason list
        // arrives does nothing.
        if (v.getId() == tvReason.getId())
        {
            if (reasonDialog != null)
            {
                reasonDialog.show();
            }
        }
    }

    SelectReturnReasonDialog.ItemListener stateItemListener = new SelectReturnReasonDialog.ItemListener()
    {
        @Override
        public void itemClick(ReturnReasonEntity content)
        {
            tvState.setText(content.getReasonName());
            // A reason from the other state's list may not apply, so switching state clears it;
            // picking the same state again keeps the current reason.
            if (!TextUtils.equals(stateIdStr, content.getReasonId()))
            {
                tvReason.setText("");
                reasonStr = null;
                reasonIdStr = null;
            }
            stateIdStr = content.getReasonId();
            // State "1" shows the editable amount area and "2" shows the fixed-amount area; any
            // other id hides both.
            layout_can_input.setVisibility(TextUtils.equals(content.getReasonId(), "1") ? View.VISIBLE : View.GONE);
            layout_no_input.setVisibility(TextUtils.equals(content.getReasonId(), "2") ? View.VISIBLE : View.GONE);
            // Each state reloads its own reason list with the loading dialog shown.
            if (TextUtils.equals(content.getReasonId(), "1"))
            {
                showLoading();
                presenter.refundGoodsList();
            } else if (TextUtils.equals(content.getReasonId(), "2"))
            {
                showLoading();
                presenter.refundFundList();
            }
        }
    };

    SelectReturnReasonDialog.ItemListener reasonItemListener = new SelectReturnReasonDialog.ItemListener()
    {
        @Override
        public void itemClick(ReturnReasonEntity content)
        {
            tvReason.setText(content.getReasonName());
            reasonStr = content.getReasonName();
            reasonIdStr = content.getReasonId();
        }
    };

    /**
     * Submits only if judges passes. When the model's voucher is "1" and the amount is below the
     * maximum, the user must confirm first. For example, with max "100" and input "80",
     * promptJudge returns false and the prompt opens, while input "100" submits straight away.
     */
    public void clickComfigView()
    {
        if (judges())
        {
            if (TextUtils.equals(targetParamModel.getVoucher(), "1") && !promptJudge())
            {
                showPromptDialog();
            } else
            {
                presenter.submit("1", stateIdStr, reasonStr, reasonIdStr, reasonMoneyStr);
            }
        }
    }

    /**
     * Checks the goods state, then the reason, then the amount for state "1"; for state "2" the
     * amount is always the maximum refund. For example, with max "50" and input "60", the
     * over-limit toast is shown and false is returned. If either number fails to parse, the error
     * is only printed and the check passes.
     */
    private boolean judges()
    {
        stateStr = tvState.getText().toString();
        reasonStr = tvReason.getText().toString();
        if (TextUtils.isEmpty(stateStr))
        {
            returnToast("请选择货物状态");
            return false;
        } else if (TextUtils.isEmpty(reasonStr))
        {
            returnToast("请选择退款原因");
            return false;
        } else
        {
            Logger.e("stateIdStr~~" + stateIdStr);
            if (TextUtils.equals(stateIdStr, "1"))
            {
                reasonMoneyStr = etReasonMoney.getText().toString();
                if (TextUtils.isEmpty(reasonMoneyStr))
                {
                    returnToast("请输入退款金额");
                    return false;
                } else
                {
                    try
                    {
                        float maxMoney = Float.valueOf(targetParamModel.getMaxGoodsRefund());
                        float allMoney = Float.valueOf(reasonMoneyStr);
                        if (allMoney > maxMoney)
                        {
                            returnToast(String.format("退款金额不可超过%s元", targetParamModel.getMaxGoodsRefund()));
                            return false;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            } else if (TextUtils.equals(stateIdStr, "2"))
            {
                reasonMoneyStr = targetParamModel.getMaxGoodsRefund();
            }
            return true;
        }
    }

    /**
     * Returns true when the amount reaches the maximum, so no prompt is needed, and false when it
     * is lower. If either value fails to parse it returns true, so submission skips the prompt.
     */
    private boolean promptJudge()
    {
        try
        {
            float maxMoney = Float.valueOf(targetParamModel.getMaxGoodsRefund());
            float allMoney = Float.valueOf(reasonMoneyStr);
            return allMoney < maxMoney ? false : true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getExplain()
    {
        return etExplain.getText().toString();
    }


    /**
     * tvReasonMoney shows the maximum refund, which judges also uses as the submitted amount for
     * state "2".
     */
    private void operation(ReturnGoodsTargetParamModelNew retrunGoodsVM)
    {
        tvReasonMoney.setText(retrunGoodsVM.getMaxGoodsRefund());
        tvMaxReasonMoney.setText(retrunGoodsVM.getTv_maxReason_money());
    }

    @Override
    public void setGridViewData(List<String> data)
    {
        // The first call creates the adapter and routes grid taps to the presenter; later calls
        // hand the new list to the existing adapter, and notifyUI triggers the redraw.
        if (adapter == null)
        {
            adapter = new PostMessageAdapter(getContext(), data, 3);
            gvPostPhotoList.setAdapter(adapter);
            gvPostPhotoList.setOnItemClickListener(presenter);
        } else
        {
            adapter.setData(data);
        }
    }

    @Override
    public void notifyUI()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading()
    {
        if (netProgressBar != null)
        {
            netProgressBar.show(onKeyListener, false);
        }
    }

    @Override
    public void hideLoading()
    {
        if (netProgressBar != null)
        {
            netProgressBar.dismiss();
        }
    }

    @Override
    public void returnToast(String msg)
    {
        MyToast.show(getContext(), msg);
    }

    /**
     * Logs the back key and returns false, so the event is not consumed and the dialog keeps its
     * default key handling.
     */
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                Logger.d("ReturnTagFundFragment事件  OK");
            }
            return false;
        }
    };

    /**
     * Builds a new reason dialog on every call, replacing the previous one, so each goods-state
     * switch gets its own list.
     */
    @Override
    public void callRefundcauselist(List<ReturnReasonEntity> listVM)
    {
        reasonDialog = new SelectReturnReasonDialog(getContext());
        reasonDialog.setListener(reasonItemListener);
        reasonDialog.setData(listVM);
    }

    /**
     * Ids "1" and "2" are the exact values that the state listener and judges test for.
     */
    private void initData()
    {
        ReturnReasonEntity entity = new ReturnReasonEntity();
        entity.setReasonId("1");
        entity.setReasonName("已收到货");
        stateList.add(entity);

        ReturnReasonEntity entity2 = new ReturnReasonEntity();
        entity2.setReasonId("2");
        entity2.setReasonName("未收到货 ");
        stateList.add(entity2);


        stateDialog = new SelectReturnReasonDialog(getContext());
        stateDialog.setData(stateList);
    }

    /**
     * The left button runs no code here; the right one submits the same arguments as the direct
     * path in clickComfigView.
     */
    private void showPromptDialog()
    {

        CusyomerDialog.promptDialog(getContext(), new CommonCustomDialog.OnDialogClickListener()
        {
            @Override
            public void onLeftClickListener(View view)
            {

            }

            @Override
            public void onRightClickListener(View view)
            {
                presenter.submit("1", stateIdStr, reasonStr, reasonIdStr, reasonMoneyStr);
            }
        });
    }

}
