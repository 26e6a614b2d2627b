/*
 * Screen for asking to return a bought item: the presenter hands a RetrunGoodsVM to callBack,
 * which fills in the product name, count, price, image and spec, then sets the starting return
 * quantity and refund total. Plus and minus clicks step that quantity between minimumNum and
 * return_quantity, recomputing the refund as unit price times quantity. The next button passes the
 * quantity as a string to presenter.submit, and getExplain returns the typed explanation text. The
 * photo grid's adapter is created on the first setGridViewData and reused afterwards, with the
 * presenter taking item clicks. initView must run before addEvents and callBack, since both use
 * the views it looks up.
 */
package com.calrezo.eabuyer.customerservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.widget.NoEmojiEditText;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnGoodsView;
import com.calrezo.eabuyer.customerservice.presenter.ReturnGoodsPresenter;
import com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher;
import com.calrezo.eabuyer.customerservice.viewmodel.RetrunGoodsVM;
import com.calrezo.eabuyer.enterpriselife.view.PostMessageAdapter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.List;

@RequiresPresenter(ReturnGoodsPresenter.class)
public class ReturnGoodsActivity extends BaseCommonActivity<ReturnGoodsPresenter> implements IReturnGoodsView, View.OnClickListener {

    /**
     * Logger format string with one %s placeholder; the message goes in as the argument.
     */
    private static final String TAG = "TAG %s";
    public static final String WHERE = "where";
    public static final String WHERE_RETURN = "customertype";
    /**
     * operation compares the view model's where value with this; any other value, WHERE_RETURN
     * included, takes the fixed-quantity branch.
     */
    public static final String WHERE_ORDER = "ordertype";
    public static final String RETURN_QUANTITY = "return_quantity";

    private TextView tvPlus, tvReduce, etNum, tvReturnGoodsNext, tvReturnMaxNum,tvReturnMoney;
    private PostMessageAdapter adapter;
    private GridView gvPostPhotoList;
    private NetProgressBar netProgressBar;
    private ImageView ivGoodsLogo;
    private NoEmojiEditText etReturnGoodsExplain;

    private TextView tvReturnGoodsTextNum;
    private TextView tvReturnName;
    private TextView tvNum;
    private TextView tvMoney;
    private TextView tvSpecifications;

    private ReturnGoodsPresenter presenter;
    /**
     * Lower bound of the quantity; minus is disabled once num reaches it.
     */
    int minimumNum = 1;
    /**
     * Upper bound of the quantity, set only in the order branch; in the other branch both buttons
     * start disabled, so it is not used there.
     */
    private int return_quantity;
    /**
     * Unit price parsed from getGoodsMoney, multiplied by num for the refund shown.
     */
    private double money;
    /**
     * Current quantity, shown in etNum and sent on submit.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_return_goods;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.customer_return_goods);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(this);
        ivGoodsLogo = (ImageView) findViewById(R.id.iv_goods_logo);
        tvReturnName = (TextView) findViewById(R.id.tv_return_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvSpecifications = (TextView) findViewById(R.id.tv_specifications);
        tvReturnMaxNum = (TextView) findViewById(R.id.tv_returnMax_num);

        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        etNum = (TextView) findViewById(R.id.et_num);
        tvPlus = (TextView) findViewById(R.id.tv_plus);
        tvReturnMoney = (TextView) findViewById(R.id.tv_return_money);
        etReturnGoodsExplain = (NoEmojiEditText) findViewById(R.id.et_returnGoods_explain);
        tvReturnGoodsTextNum = (TextView) findViewById(R.id.tv_returnGoods_textNum);
        gvPostPhotoList = (GridView) findViewById(R.id.gv_post_photo_list);
        tvReturnGoodsNext = (TextView) findViewById(R.id.tv_returnGoods_next);

        // Wires the explanation field to its counter view through LimitMaxWatcher with a limit
        // value of 300.
        LimitMaxWatcher.setLimitNumberDouble(etReturnGoodsExplain, tvReturnGoodsTextNum, null, 300);
    }

    @Override
    public void addEvents() {
        tvPlus.setOnClickListener(ReturnGoodsActivity.this);
        tvReduce.setOnClickListener(ReturnGoodsActivity.this);
        tvReturnGoodsNext.setOnClickListener(ReturnGoodsActivity.this);
    }


    @Override
    public void showLoading() {
        if (netProgressBar != null) {
            netProgressBar.show();
        }
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public String getExplain() {
        return etReturnGoodsExplain.getText().toString();
    }


    @Override
    public void callBack(RetrunGoodsVM retrunGoodsVM) {
        // A null view model is ignored, leaving the views as laid out.
        if (retrunGoodsVM != null) {
            operation(retrunGoodsVM);
        }
    }

    @Override
    public void setGridViewData(List<String> data) {
        if (adapter == null) {
            // Built once with the first list, with 3 passed through to the adapter; later calls
            // only hand over new data, and notifyUI is the separate call that redraws the grid.
            adapter = new PostMessageAdapter(this, data, 3);
            gvPostPhotoList.setAdapter(adapter);
            gvPostPhotoList.setOnItemClickListener(presenter);
        }
        else {
            adapter.setData(data);
        }
    }

    @Override
    public void notifyUI() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void operation(RetrunGoodsVM retrunGoodsVM) {
        //显示商品名称，图片，数量
        tvReturnName.setText(retrunGoodsVM.getGoodsName());
        tvNum.setText(retrunGoodsVM.getGoodsCount());
        tvMoney.setText(retrunGoodsVM.getGoodsMoney());
        Glide.with(this).load(retrunGoodsVM.getGoodsLogo()).centerCrop().crossFade().into(ivGoodsLogo);
        //如果有规格，就显示，没有，隐藏掉
        if (!TextUtils.isEmpty(retrunGoodsVM.getSpecName())){
            tvSpecifications.setVisibility(View.VISIBLE);
            tvSpecifications.setText(retrunGoodsVM.getSpecName());
        }else {
            tvSpecifications.setVisibility(View.GONE);
        }
        //退款
        try {
            // Number parsing happens inside the try: a missing or non-numeric price or max count
            // throws, and the catch shows a toast while the name, count and image set above keep
            // their values.
            money = Double.valueOf(retrunGoodsVM.getGoodsMoney());
                if (TextUtils.equals(retrunGoodsVM.getWhere(), WHERE_ORDER)) {
                    // Order mode starts at the maximum. For a max of 3, num is 3, plus is disabled
                    // and minus is enabled; for a max of 1, both are disabled because num already
                    // equals minimumNum.
                    return_quantity = Integer.valueOf(retrunGoodsVM.getReturnMaxNum());
                    num = return_quantity;
                    if (minimumNum == num) {
                        tvPlus.setEnabled(false);
                        tvReduce.setEnabled(false);
                    } else {
                        tvPlus.setEnabled(false);
                        tvReduce.setEnabled(true);
                    }
                }else {
                    // In any other mode the quantity is fixed at the maximum and neither button
                    // can change it.
                    num = Integer.valueOf(retrunGoodsVM.getReturnMaxNum());
                    tvPlus.setEnabled(false);
                    tvReduce.setEnabled(false);
                }
                    etNum.setText(num + "");
            // BigDecimal.valueOf uses the double's shortest decimal string, so a price of 19.9
            // times 3 prints as 59.7.
            tvReturnMoney.setText("¥ "+BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(num)).toPlainString());
            tvReturnMaxNum.setText("最多退货数量为"+retrunGoodsVM.getReturnMaxNum()+"件");
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.show(this, "数据错误，请重试");
            Logger.e(TAG,"显示金额~~~"+e.toString());
        }
    }
    @Override
    public void onClick(View view) {
        int v = view.getId();
        if (v == tvReturnGoodsNext.getId()) {
            // Submits whatever num currently holds, whether it was set by operation or by the
            // buttons.
            presenter.submit(num + "");
        }
        if (v == tvPlus.getId()) {
            // Already at the maximum: the click only disables plus.
            if (num == return_quantity) {
                tvPlus.setEnabled(false);
            } else {
                // BigDecimal.valueOf throws for a NaN or infinite money value, and the catch turns
                // that into a toast.
                try {
                    tvPlus.setEnabled(true);
                    tvReduce.setEnabled(true);
                    num += 1;
                    // For example, with return_quantity 3 a step from 2 to 3 disables plus
                    // straight away.
                    if (num == return_quantity) {
                        tvPlus.setEnabled(false);
                    }
                    etNum.setText(num + "");
                    tvReturnMoney.setText("¥ "+BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(num)).toPlainString());
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.show(this, "数据错误，请重试");
                    Logger.e("%s","加~~~"+e.toString());
                }
            }
        }
        if (v == tvReduce.getId()) {
            // Mirror of the plus branch for the lower bound.
            if (minimumNum == num) {
                tvReduce.setEnabled(false);
            } else {
                try {
                    tvPlus.setEnabled(true);
                    tvReduce.setEnabled(true);
                    num -= 1;
                    // For example, a step from 2 to 1 reaches minimumNum and disables minus.
                    if (minimumNum == num) {
                        tvReduce.setEnabled(false);
                    }
                    etNum.setText(num + "");
                    tvReturnMoney.setText("¥ "+BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(num)).toPlainString());
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.show(this, "数据错误，请重试");
                    Logger.e("%s","减~~~"+e.toString());
                }
            }
        }
    }
}
