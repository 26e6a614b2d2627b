/*
 * Lets the user filter self goods by price range, free delivery and a delivery-fee ceiling, all
 * held in one FilterShopGoodsListViewModel. initView replaces the default model with the last
 * saved filter, read as JSON from shared preferences, and copies its values into the views. The
 * checkbox and the amount dialog write into the model as the user edits. The right toolbar button
 * checks the prices and stores the JSON under the same key. It then posts the model on EventBus
 * and returns it to the caller as the "filter.self.goods" extra.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.CustomDialog;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 自营商品筛选
 */
public class FilterGoodGoodsActivity extends BaseCommonActivity {
	/**
	 * Shared preferences key for the filter JSON, read in initView and written when the filter is
	 * confirmed.
	 */
	public static final String FILTER_GOOD_GOODS = "filter.good.goods";

	@Override
	public int getLayoutId() {
		return R.layout.filter_good_goods;
	}

	@Override
	protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
		mToolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_333333).setContentResId(R.string.filter);
		mToolBarBaseViewModel.getToolBarRightViewModel().setTxtColorId(R.color.Buyer_333333).setContentResId(R.string.ok);
	}

	@Override
	protected void onRightToolBarViewClick(View view) {
		// The raw text is what gets stored; the parsed floats are only used for the range check.
		String lowest = mLowest.getText().toString();
		String highest = mHighest.getText().toString();
		try {

			// An empty lowest field counts as 0; an empty highest sets no upper bound, so it is not
			// compared.
			float lowPrice = 0;
			float highPrice = 0;
			if (!TextUtils.isEmpty(lowest)) {
				lowPrice = Float.parseFloat(lowest);
			}
			if (!TextUtils.isEmpty(highest)) {
				highPrice = Float.parseFloat(highest);
			}
			// With lowest "50" and highest "20", 50 > 20, so a toast is shown and the screen stays
			// open. With lowest "50" and highest empty, no check is made.
			if (!TextUtils.isEmpty(highest) && lowPrice > highPrice) {
				MyToast.show(FilterGoodGoodsActivity.this, "最低价不能大于最高价");
				return;
			}
			mFilterShopGoodsListViewModel.setFilterlowprice(lowest);
			mFilterShopGoodsListViewModel.setFiltertop(highest);
			// If the JSON comes back empty, the earlier saved filter stays in preferences, but the
			// model is still posted and returned.
			String filterJson = JsonUtils.toJson(mFilterShopGoodsListViewModel);
			if (!TextUtils.isEmpty(filterJson)) {
				SharePreferenceUtils.setValue(FilterGoodGoodsActivity.this, FILTER_GOOD_GOODS, filterJson);
			}

			EventBus.getDefault().post(mFilterShopGoodsListViewModel);

			// The result reuses the starting intent, so its existing extras go back to the caller
			// along with the filter.
			Intent intent = getIntent();
			intent.putExtra("filter.self.goods", mFilterShopGoodsListViewModel);
			setResult(RESULT_OK, intent);
			finish();
		} catch (NumberFormatException e) {
			MyToast.show(FilterGoodGoodsActivity.this, "价格输入有误");
			e.printStackTrace();
		}
	}

	private CheckBox mGoodsFreeDeliver;             //包邮
	private EditText mLowest;
	private EditText mHighest;
	private View mDelivery;
	private TextView mDeliveryPrice;               //配送费。
	/**
	 * This default model is used when no filter was saved and is replaced by the parsed one in
	 * initView.
	 */
	private FilterShopGoodsListViewModel mFilterShopGoodsListViewModel = new FilterShopGoodsListViewModel();

	@Override
	public void initView() {
		mGoodsFreeDeliver = (CheckBox) findViewById(R.id.goods_free_deliver);
		mLowest = (EditText) findViewById(R.id.lowest_price);
		// No signed flag is set, so the field accepts only non-negative decimals.
		mLowest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mHighest = (EditText) findViewById(R.id.highest_price);
		mHighest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mDelivery = findViewById(R.id.delivery_layout);
		mDeliveryPrice = (TextView) findViewById(R.id.delivery_price);
		String filterJson = SharePreferenceUtils.getString(FilterGoodGoodsActivity.this, FILTER_GOOD_GOODS);
		if (!TextUtils.isEmpty(filterJson)){
			mFilterShopGoodsListViewModel = JsonUtils.parseJson(filterJson, FilterShopGoodsListViewModel.class);
			if (mFilterShopGoodsListViewModel!=null){
				String filterDeliver = mFilterShopGoodsListViewModel.getFilterDeliver();
				// Only "1" means free delivery; null or any other value leaves the box unchecked.
				if ("1".equals(filterDeliver)){
					//包邮
					mGoodsFreeDeliver.setChecked(true);
				}else{
					//不包邮
					mGoodsFreeDeliver.setChecked(false);
				}
				String lowest = mFilterShopGoodsListViewModel.getFilterlowprice();
				String highest = mFilterShopGoodsListViewModel.getFiltertop();
				if (!TextUtils.isEmpty(lowest)){
					mLowest.setText(lowest);
				}
				if (!TextUtils.isEmpty(highest)){
					mHighest.setText(highest);
				}
				String deliveryamt = mFilterShopGoodsListViewModel.getDeliveryamt();
				if (!TextUtils.isEmpty(deliveryamt)){
					mDeliveryPrice.setText(deliveryamt+"元以下");
				}
			}
		}
	}

	@Override
	public void addEvents() {
		mGoodsFreeDeliver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// "1" means free delivery and "2" means not, matching the "1" test used when
				// restoring.
				if (isChecked) {
					mFilterShopGoodsListViewModel.setFilterDeliver("1");
				} else {
					mFilterShopGoodsListViewModel.setFilterDeliver("2");
				}
			}
		});

		mDelivery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on every click, so no state carries over except
				// mDeliveryAmount.
				DialogPlus plus = CustomDialog.showDialog(FilterGoodGoodsActivity.this, new ViewHolder(R.layout.dialog_select_amount), Gravity.CENTER,
						null, null, null,
						null, null, false);
				EditText number = (EditText) plus.findViewById(R.id.number);
				number.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						try {
							// Text that does not parse, such as an empty field, keeps the last
							// valid amount.
							mDeliveryAmount = Integer.parseInt(s.toString());
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

				});
				// Seeds the amount from the dialog's starting text so that the first add or reduce
				// works from the shown value.
				mDeliveryAmount = Integer.parseInt(number.getText().toString());
				ImageView reduce = (ImageView) plus.findViewById(R.id.reduce);
				reduce.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Setting the text fires the watcher, which stores the new amount. For
						// example 3 becomes 2, and 1 or 0 becomes 0.
						number.setText(reduceNumber(mDeliveryAmount) + "");
					}
				});

				ImageView add = (ImageView) plus.findViewById(R.id.add);
				add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// For example 5 becomes 6, and the watcher then stores 6.
						number.setText(addNumber(mDeliveryAmount) + "");
					}
				});

				TextView ok = (TextView) plus.findViewById(R.id.ok);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The amount reaches the label, its tag and the model only here. It is
						// persisted only when the filter is confirmed from the toolbar.
						mDeliveryPrice.setText(mDeliveryAmount + "元以下");
						mDeliveryPrice.setTag(mDeliveryAmount);
						mFilterShopGoodsListViewModel.setDeliveryamt(mDeliveryAmount+"");
						plus.dismiss();
					}
				});

			}
		});
	}

	/**
	 * Shared by the dialog's watcher and buttons as the current amount.
	 */
	private int mDeliveryAmount;

	private int addNumber(int amount) {
		return amount + 1;
	}

	private int reduceNumber(int amount) {
		// Floors at zero: any amount of 1 or less gives 0.
		if (amount > 1) {
			return amount - 1;
		}
		return 0;
	}

}
