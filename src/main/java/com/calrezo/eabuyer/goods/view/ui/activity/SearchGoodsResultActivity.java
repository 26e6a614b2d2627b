/*
 * Shows the results of a keyword search in one of two list forms, goods groups or nearby-shop
 * items, chosen by a search type taken from the launching intent. initView reads the intent extras
 * and the device coordinates and attaches the matching adapter. addEvents wires the toolbar
 * buttons and the pull-to-refresh and load-more handlers, then asks the presenter for the first
 * result list. The presenter answers through replaceData/appendData for goods rows,
 * replaceData2/appendData2 for shop rows, changeAdapter and onRefreshComplete. Longitude,
 * latitude, keyword and type are shared fields passed unchanged to every presenter request.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.adapter.SearchGoodsResultByGoodsAdapter;
import com.calrezo.eabuyer.goods.adapter.SearchGoodsResultByShopAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.NearByGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.SearchGoodsResultPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsResultListView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;

import java.util.List;

@RequiresPresenter(SearchGoodsResultPresenter.class)
public class SearchGoodsResultActivity extends BaseCommonActivity<SearchGoodsResultPresenter> implements SearchGoodsResultListView {
    private ImageView mBack;
    private TextView mSearchName;
    private ImageView mDelete;
    private TextView mTitle;
    private String mKeyWord;
    /**
     * Set from the intent in initView. 0 and 2 select the goods adapter and 1 the shop adapter.
     * The field is public and is also sent with every presenter request.
     */
    public int searchType;
    private SearchGoodsResultByGoodsAdapter mSearchGoodsResultByGoodsAdapter;
    private SearchGoodsResultByShopAdapter mSearchGoodsResultByShopAdapter;
    private RefreshListView mRefreshListView;
    private ListView mListView;
    /**
     * Longitude and latitude are kept as strings, read once in initView and reused for every page
     * request, so later location changes are not picked up.
     */
    private String mLongitude;
    private String mLatitude;
    private LinearLayout mTitleLayout;
    /**
     * 空数据页面
     */
    protected EmptyPageModel mEmptyContentPageModel;


    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_search_goods_result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_goods_result;
    }


    /**
     * Built without a parent view. Its view is attached to the layout only when replaceData or
     * replaceData2 receives an empty list.
     */
    protected void initEmptyContentLayout() {
        mEmptyContentPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .content(R.string.empty_content)
                .build(this);
    }


    @Override
    public void initView() {
        initEmptyContentLayout();
        // With no extras at all, searchType stays 0 (goods list) and mKeyWord stays null. With
        // extras but no type key, the type defaults to 1 (shop list) and the keyword defaults to
        // an empty string.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            searchType=bundle.getInt("key.search.goods.type", 1);
            mKeyWord=bundle.getString("key.search.goods.name", "");
        }
        // Index 0 of the coordinate array is taken as the longitude and index 1 as the latitude.
        mLongitude= LocationUtils.INSTANCE.getCoordinate(this)[0];
        mLatitude=LocationUtils.INSTANCE.getCoordinate(this)[1];
        mBack= (ImageView) getToolbar().findViewById(R.id.back);
        mSearchName= (TextView) getToolbar().findViewById(R.id.search_name);
        mSearchName.setText(mKeyWord);
        mDelete=(ImageView) getToolbar().findViewById(R.id.delete);
        mTitleLayout=(LinearLayout)findViewById(R.id.title_layout);
        mTitle=(TextView)findViewById(R.id.title);
        mRefreshListView= (RefreshListView) findViewById(R.id.refresh_list_view);
        mListView=mRefreshListView.getContentView();
        mListView.setDividerHeight(0);
        mSearchGoodsResultByGoodsAdapter=new SearchGoodsResultByGoodsAdapter(this);
        mSearchGoodsResultByShopAdapter=new SearchGoodsResultByShopAdapter(this);
        // A type other than 0, 1 or 2 leaves the list without an adapter. changeAdapter swaps
        // adapters only when one is already attached, so it does not fill that gap.
        if(searchType==0||searchType==2){
            mListView.setAdapter(mSearchGoodsResultByGoodsAdapter);
        }else if(searchType==1){
            mListView.setAdapter(mSearchGoodsResultByShopAdapter);
        }
    }

    @Override
    public void addEvents() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().forwardToSearchGoodsActivity();
            }
        });
        // Clears only the displayed text and hides the button. mKeyWord is unchanged, so later
        // refresh and load-more requests still use the original keyword.
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchName.setText("");
                mDelete.setVisibility(View.GONE);
            }
        });
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageSearchGoodsResultList();
            }
        });

        // The presenter's boolean is treated as a last-page flag. When it is true, a toast saying
        // this is the last page is shown and false is returned. Otherwise true is returned,
        // signalling that another page was requested.
        mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                boolean isLastPage = getNextPageSearchGoodsResultList();
                if (isLastPage) {
                    MyToast.show(SearchGoodsResultActivity.this, "已经最后一页");
                }
                return !isLastPage;
            }
        });
        // Initial request, made after all listeners are set. It uses the keyword, coordinates and
        // type that initView stored.
        getPresenter().getSearchGoodsResultList(mLongitude,mLatitude,mKeyWord,searchType);
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {

    }

    @Override
    public boolean getNextPageSearchGoodsResultList() {
       return getPresenter().getNextPageSearchGoodsResultList(mLongitude,mLatitude,mKeyWord,searchType);
    }

    @Override
    public void getFirstPageSearchGoodsResultList() {
        getPresenter().getFirstPageSearchGoodsResultList(mLongitude,mLatitude,mKeyWord,searchType);
    }
    /**
     * Appends another page of goods groups; a null list is ignored. Only the goods adapter is
     * touched here, because shop pages arrive through appendData2.
     */
    @Override
    public void appendData(List<GroupGoodsViewModel> list) {
        if (list != null) {
            mSearchGoodsResultByGoodsAdapter.append(list);
        }
    }

    /**
     * A null list is ignored. An empty list hides the refresh list and the title row and shows the
     * empty page instead. A non-empty list replaces the goods adapter's rows.
     */
    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {
        if (list != null) {
            if (list.isEmpty()) {
                mRefreshListView.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.INVISIBLE);
                // The empty page is added to the refresh list's parent, so it takes the place of
                // the list that was just hidden.
                ViewGroup viewGroup = (ViewGroup) mRefreshListView.getParent();
                viewGroup.addView(mEmptyContentPageModel.getEmptyPageView());
            } else {
                // Clearing before the append makes the new list replace the shown rows rather than
                // extend them.
                if (!mSearchGoodsResultByGoodsAdapter.isEmpty()) {
                    mSearchGoodsResultByGoodsAdapter.clear();
                }
                mSearchGoodsResultByGoodsAdapter.append(list);
            }
        }
    }

    @Override
    public void appendData2(List<NearByGoodsViewModel> list) {
        if (list != null) {
            mSearchGoodsResultByShopAdapter.append(list);
        }
    }

    /**
     * Same flow as replaceData, but it works on the shop adapter with nearby-goods rows.
     */
    @Override
    public void replaceData2(List<NearByGoodsViewModel> list) {
        if (list != null) {
            if (list.isEmpty()) {
                mRefreshListView.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.INVISIBLE);
                ViewGroup viewGroup =(ViewGroup) mRefreshListView.getParent();
                viewGroup.addView(mEmptyContentPageModel.getEmptyPageView());
            } else {
                if (!mSearchGoodsResultByShopAdapter.isEmpty()) {
                    mSearchGoodsResultByShopAdapter.clear();
                }
                mSearchGoodsResultByShopAdapter.append(list);
            }
        }
    }

    @Override
    public void changeAdapter(int searchType) {
        ListAdapter listAdapter;

        if (searchType == 0 || searchType == 2) {
              listAdapter = mListView.getAdapter();
            if (listAdapter != null && listAdapter instanceof SearchGoodsResultByShopAdapter) {
                mListView.setAdapter(mSearchGoodsResultByGoodsAdapter);
            }
            mTitle.setText("星链自营");
            Drawable drawable= getResources().getDrawable(R.drawable.common_icon_commodity);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            mTitle.setCompoundDrawables(drawable,null,null,null);
        } else if (searchType == 1) {
            listAdapter = mListView.getAdapter();
            if (listAdapter != null && listAdapter instanceof SearchGoodsResultByGoodsAdapter) {
                mListView.setAdapter(mSearchGoodsResultByShopAdapter);
            }
            mTitle.setText("近店好货");
            Drawable drawable= getResources().getDrawable(R.drawable.common_icon_nearbyshop);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitle.setCompoundDrawables(drawable, null, null, null);
        }

    }

    /**
     * Ends both the load-more and the pull-to-refresh indicator, since this callback does not say
     * which kind of request finished.
     */
    @Override
    public void onRefreshComplete() {
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
    }


}
