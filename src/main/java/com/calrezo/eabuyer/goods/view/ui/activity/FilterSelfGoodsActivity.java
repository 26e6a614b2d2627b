/*
 * Collects a goods filter (free shipping, province and city, price range and brand), saves it as
 * JSON in shared preferences, and hands it back on confirm. initView fills the fields from the
 * launching intent and from the saved filter. addEvents wires the controls so they write into one
 * shared FilterSelfGoodsListViewModel, then asks the presenter for brands, which come back through
 * renderBrandListView. addEvents relies on initView having run first, because it uses the views
 * and category ids set there. On confirm the model is stored in preferences, posted on EventBus
 * and returned as the activity result.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.FilterBrandGridAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.presenter.FilterSelfGoodsPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.BrandListView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直营商品的筛选界面
 */
@RequiresPresenter(FilterSelfGoodsPresenter.class)
public class FilterSelfGoodsActivity extends BaseCommonActivity<FilterSelfGoodsPresenter> implements BrandListView {

    /**
     * Used both as the preferences key for the saved filter and as the result extra key holding
     * the confirmed model.
     */
    public static final String FILTER_SELF_GOODS = "filter.self.goods";
    /**
     * Preferences key under which the last brand list reply is cached as JSON.
     */
    public static final String FILTER_SELF_GOODS_BRAND = "filter.self.goods.brand";
    /**
     * Intent extra that controls the brand section: 0, which is also the default when the extra is
     * absent, shows it, and any other value hides it.
     */
    public static final String BRAND_FLAG = "flag";

    private CheckBox mGoodsFreeShipping;
    private View mAreaLayout;
    private TextView mArea;
    private EditText mLowest;
    private EditText mHighest;
    private View mBrandLayout;
    private ImageView mArrow;
    private GridView mBrand;

    private FilterBrandGridAdapter mFilterBrandGridAdapter;

    /**
     * Starts empty and is replaced in initView when a saved filter parses. The shipping and area
     * listeners write into whichever instance is current.
     */
    private FilterSelfGoodsListViewModel mFilterSelfGoodsListViewModel = new FilterSelfGoodsListViewModel();

    private ChooseAddressUtil mChooseAddressUtil = new ChooseAddressUtil();

    /**
     * Filled from the intent in initView; the two category ids are sent with the brand list
     * request.
     */
    private String mClassifyId = "";
    private String mSubClassifyId = "";
    /**
     * The brand that confirm will send. It comes from the intent, can fall back to the saved
     * brand, and is changed by tapping a grid item.
     */
    private String mBrandId = "";

    private GoodsListRequestParam mComeInParams;

    public int brand_flag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.filter_self_goods;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_333333).setContentResId(R.string.filter);
        mToolBarBaseViewModel.getToolBarRightViewModel().setTxtColorId(R.color.Buyer_333333).setContentResId(R.string.ok);
    }

    /**
     * Validates the price range before saving anything. For example, "50" and "" pass because
     * there is no upper bound, and the raw texts "50" and "" are stored. "80" and "20" show a
     * toast and keep the screen open. "1.2.3" throws NumberFormatException, shows the input-error
     * toast and saves nothing.
     */
    @Override
    protected void onRightToolBarViewClick(View v) {
        // An empty lowest field counts as 0 only for the comparison below; the raw text, which may be
        // empty, is what gets stored.
        String Lowest = mLowest.getText().toString();
        String Highest = mHighest.getText().toString();
        try {
            float l = 0;
            float h = 0;
            if (!TextUtils.isEmpty(Lowest)) {
                l = Float.parseFloat(Lowest);
            }

            if (!TextUtils.isEmpty(Highest)) {
                h = Float.parseFloat(Highest);
            }

            // An empty highest field sets no upper bound, so it is not compared.
            if (!TextUtils.isEmpty(Highest) && l > h) {
                MyToast.show(FilterSelfGoodsActivity.this, "最低价不能大于最高价");
            } else {
                // Only the prices and brand are copied here; shipping and area were already
                // written into the model by their listeners.
                mFilterSelfGoodsListViewModel.setFilterlowprice(Lowest);
                mFilterSelfGoodsListViewModel.setFiltertop(Highest);
                mFilterSelfGoodsListViewModel.setBrandid(mBrandId);

                // The preferences write is skipped when serialization gives an empty string, but
                // the event and the result are still sent.
                String json = JsonUtils.toJson(mFilterSelfGoodsListViewModel);
                if (!TextUtils.isEmpty(json)) {
                    SharePreferenceUtils.setValue(FilterSelfGoodsActivity.this, FILTER_SELF_GOODS, json);
                }

                //发送事件参数
                EventBus.getDefault().post(mFilterSelfGoodsListViewModel);

                // Reuses the launching intent as the result, so its original extras go back along
                // with the confirmed filter.
                Intent intent = getIntent();
                intent.putExtra(FILTER_SELF_GOODS, mFilterSelfGoodsListViewModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        } catch (NumberFormatException e) {
            MyToast.show(FilterSelfGoodsActivity.this, "价格输入有误");
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        mGoodsFreeShipping = (CheckBox) findViewById(R.id.goods_free_shipping);
        mAreaLayout = findViewById(R.id.area_layout);
        mArea = (TextView) findViewById(R.id.area);
        mLowest = (EditText) findViewById(R.id.lowest_price);
        // A decimal number keyboard narrows what can be typed, but the parse on confirm is still
        // guarded.
        mLowest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mHighest = (EditText) findViewById(R.id.highest_price);
        mHighest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mBrandLayout = findViewById(R.id.brand_layout);
        brand_flag = this.getIntent().getIntExtra(BRAND_FLAG, 0);
        if (brand_flag == 0) {
            mBrandLayout.setVisibility(View.VISIBLE);
        } else {
            mBrandLayout.setVisibility(View.GONE);
        }

        mArrow = (ImageView) findViewById(R.id.arrow);
        mBrand = (GridView) findViewById(R.id.brand_grid_view);

        mFilterBrandGridAdapter = new FilterBrandGridAdapter(FilterSelfGoodsActivity.this);
        mBrand.setAdapter(mFilterBrandGridAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A passed-in request parameter object takes precedence; the separate string extras
            // are read only when it is absent.
            mComeInParams = (GoodsListRequestParam) bundle.getSerializable("key.filter.params");
            if (mComeInParams != null) {
                mClassifyId = mComeInParams.getCategoryid();
                mSubClassifyId = mComeInParams.getSubcategoryid();
                mBrandId = mComeInParams.getBrandid();
            } else {
                mClassifyId = bundle.getString("key.classify.goods.id", "");
                mSubClassifyId = bundle.getString("key.sub.classify.goods.id", "");
                mBrandId = bundle.getString("key.brand.goods.id", "");
            }
        }

        // Prepared here so the area row's click can show the picker later.
        mChooseAddressUtil.prepare(this);

        //获取历史筛选记录
        String json = SharePreferenceUtils.getString(this, FILTER_SELF_GOODS);
        // Prices passed in are shown even when no saved filter exists.
        if (mComeInParams != null) {
            if (!TextUtils.isEmpty(mComeInParams.getFilterlowprice())) {
                mLowest.setText(mComeInParams.getFilterlowprice());
            }
            if (!TextUtils.isEmpty(mComeInParams.getFiltertop())) {
                mHighest.setText(mComeInParams.getFiltertop());
            }
        }
        // Everything below is applied only when a saved filter exists.
        if (!TextUtils.isEmpty(json)) {
            // When parsing gives null, the fresh empty model stays and none of the saved values
            // are applied.
            FilterSelfGoodsListViewModel savedFilter = JsonUtils.parseJson(json, FilterSelfGoodsListViewModel.class);
            if (savedFilter != null) {
                mFilterSelfGoodsListViewModel = savedFilter;
                //免运费
                String filterShipping = mFilterSelfGoodsListViewModel.getFiltershipping();
                // "1" means free shipping, matching what the checkbox listener writes; any other
                // value, including null, leaves the box unchecked.
                if ("1".equals(filterShipping)) {
                    mGoodsFreeShipping.setChecked(true);
                } else {
                    mGoodsFreeShipping.setChecked(false);
                }
                //区域
                StringBuffer stringBuffer = new StringBuffer();
                String provinceName = mFilterSelfGoodsListViewModel.getFilterProvinceName();
                String cityName = mFilterSelfGoodsListViewModel.getFilterCityName();
                if (!TextUtils.isEmpty(provinceName)) {
                    stringBuffer.append(provinceName + " ");
                }
                if (!TextUtils.isEmpty(cityName)) {
                    stringBuffer.append(cityName + " ");
                }
                mArea.setText(stringBuffer.toString());
                //价格
                String viewModelL = "";
                String viewModelH = "";
                // Passed-in prices override the saved ones. If parameters were passed with empty
                // prices, the saved prices are not shown.
                if (mComeInParams != null) {
                    viewModelL = mComeInParams.getFilterlowprice();
                    viewModelH = mComeInParams.getFiltertop();
                } else {
                    viewModelL = mFilterSelfGoodsListViewModel.getFilterlowprice();
                    viewModelH = mFilterSelfGoodsListViewModel.getFiltertop();
                }

                if (!TextUtils.isEmpty(viewModelL)) {
                    mLowest.setText(viewModelL);
                }
                if (!TextUtils.isEmpty(viewModelH)) {
                    mHighest.setText(viewModelH);
                }

                //品牌
                String viewModelB = mFilterSelfGoodsListViewModel.getBrandid();
                // The grid marks the saved brand even when the brand section is hidden by the
                // flag.
                mFilterBrandGridAdapter.setSelectBrandId(viewModelB);
                // With no brand passed in, the shown brand section keeps the saved brand that the
                // grid marks, so confirm sends it.
                if (brand_flag == 0 && TextUtils.isEmpty(mBrandId)) {
                    mBrandId = viewModelB;
                }

                //品牌列表
                String jsonBrand = SharePreferenceUtils.getString(this, FILTER_SELF_GOODS_BRAND);
                if (!TextUtils.isEmpty(jsonBrand)) {
                    BrandListViewModel brandListViewModel = JsonUtils.parseJson(jsonBrand, BrandListViewModel.class);
                    if (brandListViewModel != null) {
                        List<BrandViewModel> brandList = brandListViewModel.getBrandList();
                        if (brandList != null) {
                            mFilterBrandGridAdapter.append(brandList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addEvents() {
        //免运费
        mGoodsFreeShipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is recorded on the model as "1" for checked and "2" for unchecked,
                // and only saved on confirm.
                if (isChecked) {
                    mFilterSelfGoodsListViewModel.setFiltershipping("1");
                } else {
                    mFilterSelfGoodsListViewModel.setFiltershipping("2");
                }
            }
        });

        //所在地区
        mAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseAddressUtil.show(new AddressSelectListener() {
                    @Override
                    public void onAddressSelected(Address address) {
                        // Both codes and names are stored; the names let initView rebuild the area
                        // label on the next opening.
                        if (address != null) {
                            mFilterSelfGoodsListViewModel.setFilterprovince(address.getProvinceCode());
                            mFilterSelfGoodsListViewModel.setFilterProvinceName(address.getProvinceName());
                            mFilterSelfGoodsListViewModel.setFiltercity(address.getCityCode());
                            mFilterSelfGoodsListViewModel.setFilterCityName(address.getCityName());

                            mArea.setText(address.getProvinceName() + " " + address.getCityName());
                        }
                    }
                });
            }
        });

        //品牌
        mBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the grid and flips the arrow; a grid in any other visibility state is
                // left as it is.
                if (mBrand.getVisibility() == View.VISIBLE) {
                    mArrow.setImageResource(R.drawable.common_down_arrow_grey);
                    mBrand.setVisibility(View.GONE);
                } else if (mBrand.getVisibility() == View.GONE) {
                    mArrow.setImageResource(R.drawable.common_up_arrow);
                    mBrand.setVisibility(View.VISIBLE);
                }
            }
        });

        mBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent holds only the visible rows, so the tapped position is shifted by the
                // first visible position to find its child index. For example, with first visible
                // 6 and a tap on 8, child 2 is selected.
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = parent.getChildAt(i);
                    TextView brandName = (TextView) childAt.findViewById(R.id.brand_name);
                    if (i == position - parent.getFirstVisiblePosition()) {
                        brandName.setSelected(true);
                    } else {
                        brandName.setSelected(false);
                    }
                }

                // Only the id is kept; it is read when the user confirms.
                BrandViewModel brandViewModel = mFilterBrandGridAdapter.getItemT(position);
                if (brandViewModel != null) {
                    mBrandId = brandViewModel.getBrandId();
                }
            }
        });

        //获取品牌列表
        getPresenter().getBrandList(mClassifyId, mSubClassifyId);
    }

    /**
     * Caches the reply before replacing the grid contents. A reply with a null brand list is still
     * cached but leaves the grid unchanged.
     */
    @Override
    public void renderBrandListView(BrandListViewModel brandListViewModel) {
        if (brandListViewModel != null) {
            //先保存历史记录
            SharePreferenceUtils.setValue(this, FILTER_SELF_GOODS_BRAND, JsonUtils.toJson(brandListViewModel));
            List<BrandViewModel> brandList = brandListViewModel.getBrandList();
            if (brandList != null) {
                if (!mFilterBrandGridAdapter.isEmpty()) {
                    mFilterBrandGridAdapter.clear();
                }
                mFilterBrandGridAdapter.append(brandList);
            }
        }
    }
}
