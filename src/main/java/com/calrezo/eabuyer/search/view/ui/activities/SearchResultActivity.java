/*
 * Shows search results for the term passed under "key_word" in four tabs: all goods, brand, shop
 * goods and shop. Each tab is backed by a fragment created once in initView and switched by hiding
 * the current one and adding or showing the next. The header's back, text and clear controls all
 * finish this page; back and clear also post ExitSearchEvent or ClearEvent, so SearchActivity
 * closes or empties its field. Each opening logs the term as a click-analytics event, with the
 * user id when someone is logged in.
 */
package com.calrezo.eabuyer.search.view.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.uploadlog.common.EAClickAgent;
import com.cyvirel.baseframework.uploadlog.entities.LogInfo;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.search.view.interfaces.ISearchResultView;
import com.calrezo.eabuyer.search.view.ui.fragments.BrandSearchFragment;
import com.calrezo.eabuyer.search.view.ui.fragments.ShopGoodsSearchFragment;
import com.calrezo.eabuyer.search.view.ui.fragments.ShopSearchFragment;
import com.calrezo.eabuyer.search.view.ui.fragments.TabAllGoodsFragment;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseCommonActivity implements ISearchResultView, View.OnClickListener {
    private ImageView mBack;
    private TextView mSearch;
    private ImageView clear;
    private ShopCartIconView iconView;
    private TabAllGoodsFragment mAllGoodsFragment;
    private FrameLayout container;
    /**
     * The fragment now shown, null until the first changeSelect; it is hidden when switching tabs.
     */
    private Fragment mContent;
    private FragmentManager mFragmentMan;
    private TextView mTvTabAll, shopTv, shopGoodsTv, brandGoodsTv;
    private ImageView mIvTabAll, shopIv, shopGoodsIv, brandGoodsIv;
    /**
     * Parallel arrays built in initView, where index 0 is all goods, 1 brand, 2 shop goods and 3
     * shop; changeSelect relies on the same order in all three.
     */
    private TextView[] textViews;
    private ImageView[] imageViews;
    private ShopSearchFragment shopFragment;
    private ShopGoodsSearchFragment shopGoodsFragment;
    private BrandSearchFragment brandGoodsFragment;
    private int index = -1;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_search;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
        mBack = (ImageView) getToolbar().findViewById(R.id.back);
        mSearch = (TextView) getToolbar().findViewById(R.id.search_name);
        clear = (ImageView) getToolbar().findViewById(R.id.clear_iv);
        mTvTabAll = (TextView) findViewById(R.id.tv_tab_all);
        mIvTabAll = (ImageView) findViewById(R.id.iv_tab_all);

        shopTv = (TextView) findViewById(R.id.shop_tv);
        shopIv = (ImageView) findViewById(R.id.shop_iv);

        shopGoodsTv = (TextView) findViewById(R.id.shop_goods_tv);
        shopGoodsIv = (ImageView) findViewById(R.id.shop_goods_iv);

        brandGoodsTv = (TextView) findViewById(R.id.brand_goods_tv);
        brandGoodsIv = (ImageView) findViewById(R.id.brand_goods_iv);

        container = (FrameLayout) findViewById(R.id.container);
        iconView = (ShopCartIconView) findViewById(R.id.shop_cart_icon_view);
        textViews = new TextView[]{mTvTabAll, brandGoodsTv, shopGoodsTv, shopTv};
        imageViews = new ImageView[]{mIvTabAll, brandGoodsIv, shopGoodsIv, shopIv};
        mAllGoodsFragment = new TabAllGoodsFragment();
        shopFragment = new ShopSearchFragment();
        shopGoodsFragment = new ShopGoodsSearchFragment();
        brandGoodsFragment = new BrandSearchFragment();
        fragments = new Fragment[]{mAllGoodsFragment, brandGoodsFragment, shopGoodsFragment, shopFragment};
        mFragmentMan = getSupportFragmentManager();
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // The term SearchActivity placed in its route bundle.
        String keyword = getIntent().getExtras().getString("key_word");
        uploadLog(keyword);
        mSearch.setText(keyword);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExitSearchEvent());
                SearchResultActivity.this.finish();
            }
        });

        // Tapping the term returns to the search page with its text intact so it can be edited.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchResultActivity.this.finish();

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClearEvent());
                SearchResultActivity.this.finish();
            }
        });

        mTvTabAll.setOnClickListener(this);
        shopTv.setOnClickListener(this);
        brandGoodsTv.setOnClickListener(this);
        shopGoodsTv.setOnClickListener(this);
        // Opens on the all-goods tab.
        changeSelect(0);

    }

    private void uploadLog(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        User user = LoginCenter.INSTANCE.getUser();
        if (user != null) {
            // The UID is added only for a logged-in user; otherwise only the keyword is logged.
            String ud = user.getUserInfo().getUserId();
            map.put("UID", ud);
        }
        LogInfo logInfo = new LogInfo.LogInfoBuilder().eventId("A_SEARCH_WORD").attrMap(map).build();
        EAClickAgent.onEvent(this, logInfo);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ExitSearchEvent());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The type passed to the cart icon is 1 for the shop-goods and shop tabs and 0 for the
        // all-goods and brand tabs.
        int type = 0;
        if (v == mTvTabAll) {
            type = 0;
            index = 0;
            changeSelect(index);
        } else if (v == shopGoodsTv) {
            changeSelect(2);
            index = 2;
            type = 1;
        } else if (v == shopTv) {
            changeSelect(3);
            index = 3;
            type = 1;
        } else if (v == brandGoodsTv) {
            changeSelect(1);
            index = 1;
            type = 0;
        }
        iconView.clickType(type);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void changeSelect(int index) {
        // Resets every tab to grey text and a hidden indicator, then highlights the chosen one;
        // for example, index 1 colours brandGoodsTv and shows brandGoodsIv.
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.base_3E3E3E));
        }
        textViews[index].setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        for (ImageView view : imageViews) {
            view.setVisibility(View.INVISIBLE);
        }
        imageViews[index].setVisibility(View.VISIBLE);

        Fragment to = fragments[index];
        // Re-selecting the shown tab does nothing. Fragments are hidden rather than replaced, so
        // each keeps its state and loaded results; each is added to the container once and only
        // shown on later visits.
        if (mContent != to) {
            FragmentTransaction transaction = mFragmentMan.beginTransaction();
            if (mContent != null) {
                transaction = transaction.hide(mContent);
            }
            if (!to.isAdded()) {
                transaction.add(R.id.container, to).commit();
            } else {
                transaction.show(to).commit();
            }
            mContent = to;
        }
    }
}
