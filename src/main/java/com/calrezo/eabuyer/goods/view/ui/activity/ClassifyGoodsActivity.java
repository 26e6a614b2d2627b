/*
 * Shows a category browsing screen: a left list of top-level categories, with a grid of
 * subcategories and a grid of recommended brands on the right for the selected one. The presenter
 * delivers the model through renderClassifyView, which fills the left list and, one second later,
 * simulates a tap on its first row. Each row tap stores the chosen category, highlights that row,
 * and refills both grids, hiding their headings when a list is empty. Taps on subcategory or brand
 * cells put ids into a bundle and ask the presenter to open the goods result page; the search box
 * asks it to open the search page.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.CustomGridView;
import com.calrezo.eabuyer.goods.adapter.BrandClassifyListAdapter;
import com.calrezo.eabuyer.goods.adapter.ClassifyListAdapter;
import com.calrezo.eabuyer.goods.adapter.SubClassifyListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;
import com.calrezo.eabuyer.goods.presenter.ClassifyPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.List;

/**
 * 商品分类
 */
@RequiresPresenter(ClassifyPresenter.class)
public class ClassifyGoodsActivity extends BaseCommonActivity<ClassifyPresenter>
        implements ClassifyView, View.OnClickListener {

    private ImageView mBack;
    private View mSearch;
    private ListView mListView;
    private ClassifyListAdapter mClassifyListAdapter;
    private GridView mClassifyGridView;
    private SubClassifyListAdapter mSubClassifyListAdapter;
    private TextView mTvHotClassify;
    private GridView mBrandGridView;
    private BrandClassifyListAdapter mBrandClassifyListAdapter;
    private FrameLayout.LayoutParams mLayoutParams;
    private View mViewMiddleLine;
    private TextView mTvRecommendBrand;
    /**
     * Category of the most recently tapped left row, set only in the row click listener.
     */
    private ClassifyViewModel mClassifyViewModel;


    /**
     * The toolbar views looked up in initView, back and search_layout, come from this header
     * layout.
     */
    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_classify_goods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_goods;
    }

    /**
     * On every resume, a logged-in user's message count is requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LoginCenter.INSTANCE.hasLogin()) {
            MsgNumUtils.getMsgNumInstance().requestModel();
        }
    }

    /**
     * Looks up views and attaches one adapter to each of the three lists; toolbar children are
     * found through getToolbar, not the content layout.
     */
    @Override
    public void initView() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mBack = (ImageView) getToolbar().findViewById(R.id.back);
        mSearch = getToolbar().findViewById(R.id.search_layout);
        mListView = (ListView) findViewById(R.id.listview);
        mClassifyListAdapter = new ClassifyListAdapter(this);
        mListView.setAdapter(mClassifyListAdapter);
        mClassifyGridView = (CustomGridView) findViewById(R.id.classify_grid_view);
        mSubClassifyListAdapter = new SubClassifyListAdapter(this);
        mClassifyGridView.setAdapter(mSubClassifyListAdapter);
        mTvHotClassify = (TextView) findViewById(R.id.tv_hot_classify);
        mBrandGridView = (CustomGridView) findViewById(R.id.brand_grid_view);
        mBrandClassifyListAdapter = new BrandClassifyListAdapter(this);
        mBrandGridView.setAdapter(mBrandClassifyListAdapter);
        mViewMiddleLine = findViewById(R.id.v_middle_line);
        mTvRecommendBrand = (TextView) findViewById(R.id.tv_recommend_brand);
        mLayoutParams = new FrameLayout.LayoutParams(Platform.dip2px(this, 10.0F), Platform.dip2px(this, 10.0F));
    }


    @Override
    public void addEvents() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToSearchGoodsActivity();
            }
        });
        // Handles row taps, and renderClassifyView also calls it directly to select row 0.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If getItemT returns null, the right-hand panel is left exactly as it was.
                mClassifyViewModel = mClassifyListAdapter.getItemT(position);
                if (mClassifyViewModel != null) {
                    List<SubClassifyViewModel> subClassifyViewModels = mClassifyViewModel.getSubList();
                    if (subClassifyViewModels != null && !subClassifyViewModels.isEmpty()) {
                        // Old cells are cleared before appending, so the grid holds only this
                        // category's subcategories.
                        if (!mSubClassifyListAdapter.isEmpty()) {
                            mSubClassifyListAdapter.clear(false);
                        }
                        // 选择左侧分类列表中的item
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View v = parent.getChildAt(i);
                            if (v == view) {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
                            } else {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_F2F2F2));
                            }
                        }

                        mTvHotClassify.setVisibility(View.VISIBLE);
                        mSubClassifyListAdapter.append(subClassifyViewModels);
                    } else {
                        // 选择左侧分类列表中的item
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View v = parent.getChildAt(i);
                            if (v == view) {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
                            } else {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_F2F2F2));
                            }
                        }
                        // With no subcategories, the grid is emptied and the hot-category heading
                        // hidden.
                        mSubClassifyListAdapter.clear(true);
                        mTvHotClassify.setVisibility(View.GONE);
                    }
                    // Brands follow the same pattern, with the divider and recommended-brand
                    // heading shown only when there is at least one brand.
                    List<BrandViewModel> brandViewModels = mClassifyViewModel.getBrandList();
                    if (brandViewModels != null && !brandViewModels.isEmpty()) {
                        if (!mBrandClassifyListAdapter.isEmpty()) {
                            mBrandClassifyListAdapter.clear(false);
                        }
                        mViewMiddleLine.setVisibility(View.VISIBLE);
                        mTvRecommendBrand.setVisibility(View.VISIBLE);
                        mBrandClassifyListAdapter.append(brandViewModels);
                    } else {
                        mBrandClassifyListAdapter.clear(true);
                        mViewMiddleLine.setVisibility(View.GONE);
                        mTvRecommendBrand.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Handles subcategory taps; if the adapter returns null, an empty bundle is still
        // forwarded.
        mClassifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                SubClassifyViewModel subClassifyViewModel = mSubClassifyListAdapter.getItemT(position);
                if (subClassifyViewModel != null) {
                    bundle.putString("key.sub.classify.goods.id", subClassifyViewModel.getSubCateId());
                }
                // Only key.sub.classify.goods.id is set here, while brand taps set the category
                // and brand keys instead, so the result page receives different keys depending on
                // the source.
                getPresenter().forwardToGoodsListResultActivity(bundle);
            }
        });

        // Handles brand taps; both the brand's category id and brand id go to the same result page
        // that subcategory taps open.
        mBrandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                BrandViewModel brandViewModel = mBrandClassifyListAdapter.getItemT(position);
                if (brandViewModel != null) {
                    String classifyGoodsId = brandViewModel.getCateId();
                    String brandGoodsId = brandViewModel.getBrandId();

                    bundle.putString("key.classify.goods.id", classifyGoodsId);
                    bundle.putString("key.brand.goods.id", brandGoodsId);
                }
                getPresenter().forwardToGoodsListResultActivity(bundle);
            }
        });
    }

    /**
     * A null model or null list leaves the screen unchanged; append adds to any rows already
     * present rather than replacing them.
     */
    @Override
    public void renderClassifyView(ClassifyListViewModel classifyListViewModel) {
        if (classifyListViewModel != null) {
            List<ClassifyViewModel> classifyViewModelList = classifyListViewModel.getList();
            if (classifyViewModelList != null) {
                mClassifyListAdapter.append(classifyViewModelList);
                // 延时选中第一个分类
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.getOnItemClickListener().onItemClick(mListView, mListView.getChildAt(0), 0, 0);
                    }
                }, 1000);
            }
        }
    }

    private void changeSelector() {
    }

    /**
     * Acts only on a view with id message, opening the message center web page; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.message) {
            PageH5Request pageH5Request = new PageH5Request.Builder()
                    .targetUrl(ConstantsUrl.MESSAGE_CENTER)
                    .build();
            BuyerH5PageHelper.INSTANCES.openWebPage(this,pageH5Request);
        }
    }
}
