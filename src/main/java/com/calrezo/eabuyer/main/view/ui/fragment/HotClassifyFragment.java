/*
 * Shows a two-level category browser: a left list of categories, and two grids with the selected
 * category's subcategories and recommended brands. The presenter pushes data through
 * renderClassifyView, which fills the list and then fakes a tap on the first row. The list's click
 * handler refills both grids and sets the row backgrounds. Taps on a grid item put ids in a Bundle
 * and hand it to the presenter to open the goods result page. Load failures arrive as
 * ClassifyErrorEvnet over EventBus and swap the category views for a retryable empty page.
 * Registration happens in initView and is undone in onDestroyView.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.view.CustomGridView;
import com.calrezo.eabuyer.databinding.TabIndexDialogBinding;
import com.calrezo.eabuyer.goods.adapter.BrandClassifyListAdapter;
import com.calrezo.eabuyer.goods.adapter.ClassifyListAdapter;
import com.calrezo.eabuyer.goods.adapter.SubClassifyListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;
import com.calrezo.eabuyer.goods.presenter.ClassifyPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyView;
import com.calrezo.eabuyer.main.event.ClassifyErrorEvnet;
import com.calrezo.eabuyer.main.event.LogoutEvent;
import com.calrezo.eabuyer.nearby.widget.CompatPopupWindow;
import com.calrezo.eabuyer.richscan.view.activity.ScanActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.msgView.MessageCenterIconView;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.ConstantsUrl;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ClassifyView so the presenter can deliver category data, and View.OnClickListener,
 * whose onClick acts only on the message id.
 */
@RequiresPresenter(ClassifyPresenter.class)
public class HotClassifyFragment extends BaseCommonFragment<ClassifyPresenter> implements ClassifyView,View.OnClickListener{
    /**
     * A 10x10 dp frame layout params object, converted to pixels in initView.
     */
    private FrameLayout.LayoutParams mLayoutParams;
    private ListView mListView;
    private ClassifyListAdapter mClassifyListAdapter;
    /**
     * The category last tapped in the left list; replaced on every tap and may be null when the
     * adapter returns no item for the position.
     */
    private ClassifyViewModel mClassifyViewModel;
    private GridView mClassifyGridView;
    private SubClassifyListAdapter mSubClassifyListAdapter;
    private TextView mTvHotClassify;
    private View mViewMiddleLine;
    private TextView mTvRecommendBrand;
    private GridView mBrandGridView;
    private BrandClassifyListAdapter mBrandClassifyListAdapter;
    private ImageView mShoppingCart;
    private BadgeView mCountInCart;
    private View mScan;
    private View mSearch;
    private View mSearchLayout;
    private View mTitleLayout;
    //网络错误界面
    private LinearLayout ll_root_container;
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel serverEmptyPageModel;
    private LinearLayout ll_category_root;
    private MessageCenterIconView messageIconView;
    private ImageView mBack;
    /**
     * Cached in initView and passed to the adapters, the badge and the message page opener.
     */
    private Activity activity;
    @Override
    protected int getViewId() {
        return R.layout.classify_goods;
    }

    @Override
    public void initView(View view) {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
        getToolbar().setVisibility(View.GONE);
        activity = getActivity();
        //错误界面初始化
        initErrorPage();
        ll_root_container = (LinearLayout) view.findViewById(R.id.ll_classify_root);
        ll_category_root = (LinearLayout) view.findViewById(R.id.ll_category_root);
        mListView = (ListView) view.findViewById(R.id.listview);
        mClassifyListAdapter = new ClassifyListAdapter(activity);
        mListView.setAdapter(mClassifyListAdapter);
        mTvHotClassify = (TextView) view.findViewById(R.id.tv_hot_classify);
        //三级分类
        mClassifyGridView = (CustomGridView) view.findViewById(R.id.classify_grid_view);
        mSubClassifyListAdapter = new SubClassifyListAdapter(activity);
        mClassifyGridView.setAdapter(mSubClassifyListAdapter);
        //推荐品牌
        mViewMiddleLine = view.findViewById(R.id.v_middle_line);
        mTvRecommendBrand = (TextView) view.findViewById(R.id.tv_recommend_brand);
        mBrandGridView = (CustomGridView) view.findViewById(R.id.brand_grid_view);
        mBrandClassifyListAdapter = new BrandClassifyListAdapter(activity);
        mBrandGridView.setAdapter(mBrandClassifyListAdapter);
        //购物车
        mShoppingCart = (ImageView) view.findViewById(R.id.shop_cart);
        // The cart icon and its badge are both hidden here, so the badge never shows unless
        // something later makes them visible.
        mShoppingCart.setVisibility(View.GONE);
        mCountInCart = new BadgeView(activity, mShoppingCart);
        mCountInCart.setVisibility(View.GONE);
        //搜索框和扫码

        mScan = view.findViewById(R.id.scan);
        mSearchLayout = view.findViewById(R.id.search_layout);
        //消息中心
        mTitleLayout = view.findViewById(R.id.top_layout);
        messageIconView = (MessageCenterIconView) view.findViewById(R.id.message_icon_view);
        mLayoutParams = new FrameLayout.LayoutParams(Platform.dip2px(getActivity(), 10),
                Platform.dip2px(getActivity(), 10));
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (messageIconView != null) {
                messageIconView.requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void addEvents() {
        //二级分类列表
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the selection before reading the item; renderClassifyView later reads
                // getSelectedItem() to decide whether to auto-select the first row.
                mClassifyListAdapter.setCheckedState(position);
                mClassifyViewModel = mClassifyListAdapter.getItemT(position);
                if (mClassifyViewModel != null) {
                    List<SubClassifyViewModel> subList = mClassifyViewModel.getSubList();
                    if (subList != null && !subList.isEmpty()) {
                        // Old subcategories are dropped before appending, so the grid shows only
                        // the tapped category's entries.
                        if (!mSubClassifyListAdapter.isEmpty()) {
                            mSubClassifyListAdapter.clear(false);
                        }
                        //设置选中时背景为白色，未选中为灰色
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View v = parent.getChildAt(i);
                            if (v == view) {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
                            } else {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_F2F2F2));
                            }
                        }
                        mTvHotClassify.setVisibility(View.VISIBLE);
                        mSubClassifyListAdapter.append(subList);
                    } else {
                        // No subcategories: rows get the same white/grey treatment, the grid is
                        // emptied and the "hot classify" header is hidden.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View v = parent.getChildAt(i);
                            if (v == view) {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_FFFFFF));
                            } else {
                                v.setBackgroundColor(getResources().getColor(R.color.Buyer_F2F2F2));
                            }
                        }
                        mSubClassifyListAdapter.clear(true);
                        mTvHotClassify.setVisibility(View.GONE);
                    }
                    //推荐品牌分类
                    List<BrandViewModel> brandList = mClassifyViewModel.getBrandList();
                    if (brandList != null && !brandList.isEmpty()) {
                        if (!mBrandClassifyListAdapter.isEmpty()) {
                            // Old brands are cleared first, and the divider and brand header
                            // appear only while there are brands to show.
                            mBrandClassifyListAdapter.clear(false);
                        }
                        mViewMiddleLine.setVisibility(View.VISIBLE);
                        mTvRecommendBrand.setVisibility(View.VISIBLE);
                        mBrandClassifyListAdapter.append(brandList);
                    } else {
                        mBrandClassifyListAdapter.clear(true);
                        mViewMiddleLine.setVisibility(View.GONE);
                        mTvRecommendBrand.setVisibility(View.GONE);
                    }
                }
            }
        });
        //三级分类跳转
        mClassifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // If no item exists at the position, an empty Bundle is still forwarded to the
                // presenter.
                SubClassifyViewModel subClassifyViewModel = mSubClassifyListAdapter.getItemT(position);
                if (subClassifyViewModel != null) {
                    bundle.putString("key.sub.classify.goods.id", subClassifyViewModel.getSubCateId());
                }
                getPresenter().forwardToGoodsListResultActivity(bundle);
            }
        });
        //推荐品牌跳转
        mBrandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                BrandViewModel brandViewModel = mBrandClassifyListAdapter.getItemT(position);
                if (brandViewModel != null) {
                    // A brand result carries both its category id and brand id, under separate
                    // keys from the subcategory key.
                    String classifyGoodsId = brandViewModel.getCateId();
                    String brandGoodsId = brandViewModel.getBrandId();
                    bundle.putString("key.classify.goods.id", classifyGoodsId);
                    bundle.putString("key.brand.goods.id", brandGoodsId);
                }
                getPresenter().forwardToGoodsListResultActivity(bundle);
            }
        });
        //扫码
        mScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScanDialog();
            }
        });
        //搜索控件
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(SearchActivity.class.getName());
                // Logs the search click after starting the search screen.
                EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100003");
            }
        });
    }
    private CompatPopupWindow compatPopupWindow;

    /**
     * The popup is built on the first scan tap and reused afterwards; its two button listeners
     * close over the same compatPopupWindow field.
     */
    private void showScanDialog() {
        if (compatPopupWindow == null) {
            TabIndexDialogBinding tabIndexDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                    R.layout.tab_index_dialog, null, false);
            compatPopupWindow = new CompatPopupWindow(tabIndexDialogBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            compatPopupWindow.setBackgroundDrawable(null);
            tabIndexDialogBinding.qrcodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward(ScanActivity.class.getName());
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100001");
                    compatPopupWindow.dismiss();
                }
            });
            tabIndexDialogBinding.paycodeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not logged in: show a login prompt toast and start the login flow, opening
                    // the pay page only from onLoginFinished. The click log and dismiss run at
                    // once in both branches, before any login completes.
                    if (!LoginCenter.INSTANCE.hasLogin()) {
                        MyToast.show(AppInstanceUtils.INSTANCE, "请先登录");
                        LoginCenter.INSTANCE.forwardWithLogin(AppInstanceUtils.INSTANCE, new Bundle(), new LoginFinishListener() {

                            @Override
                            public void onLoginFinished(User user) {
                                getPresenter().toPayActivity();
                            }
                        });
                    } else {
                        getPresenter().toPayActivity();
                    }
                    EAClickClientUtil.appClickNormalLog(AppInstanceUtils.INSTANCE, "100002");
                    compatPopupWindow.dismiss();
                }
            });
        }
        // Anchored below the title bar and shifted 20 px right and 14 px up, since showAsDropDown
        // offsets are in pixels.
        compatPopupWindow.showAsDropDown(mTitleLayout, 20, -14);
    }

    /**
     * Writes bgAlpha into the activity window's attributes; setAttributes must be called again for
     * the new alpha to take effect.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void renderClassifyView(ClassifyListViewModel classifyListViewModel) {
        // Removing a view that is not a child has no effect, so both error pages can be detached
        // without knowing which one was shown.
        ll_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
        ll_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
        mListView.setVisibility(View.VISIBLE);
        ll_category_root.setVisibility(View.VISIBLE);
        if (classifyListViewModel != null) {
            final List<ClassifyViewModel> classifyViewModelList = classifyListViewModel.getList();
            // A null model, null list or empty list leaves the adapter untouched but still shows
            // the category views.
            if (classifyViewModelList != null && classifyViewModelList.size() > 0) {
                mClassifyListAdapter.append(classifyViewModelList);
                // Posted so it runs after the list has laid out its rows; before layout
                // getChildAt(0) would be null, and the click handler compares rows against it when
                // recolouring.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Simulates a tap on the first row only when the adapter's selected index
                        // is 0, so the grids fill for that category.
                        if (mClassifyListAdapter.getSelectedItem() == 0) {
                            mListView.getOnItemClickListener().onItemClick(mListView, mListView.getChildAt(0), 0, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the message center as an H5 page built from ConstantsUrl.MESSAGE_CENTER.
            case R.id.message: {
                PageH5Request pageH5Request = new PageH5Request.Builder().targetUrl(ConstantsUrl.MESSAGE_CENTER).build();
                BuyerH5PageHelper.INSTANCES.openWebPage(activity, pageH5Request);
            }
            break;
        }
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    private void initErrorPage() {
        // Both empty pages retry the same way, by asking the presenter to fetch the category list
        // again.
        wifiEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.WIFI).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View v) {
                getPresenter().getClassifyList();
            }
        }).build(getActivity());
        serverEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.SERVER_ERROR).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View v) {
                getPresenter().getClassifyList();
            }
        }).build(getActivity());
    }

    @Subscribe
    public void onEvent(ClassifyErrorEvnet errorEvent) {
        // Hides the list and category area so only the empty page fills the root container.
        mListView.setVisibility(View.GONE);
        ll_category_root.setVisibility(View.GONE);
        // Error type 2 shows the server error page and any other value shows the network page.
        // Both are removed first, because addView throws if the view already has a parent.
        if (errorEvent.getErrorType() == 2) {
            ll_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
            ll_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
            ll_root_container.addView(serverEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            ll_root_container.removeView(serverEmptyPageModel.getEmptyPageView());
            ll_root_container.removeView(wifiEmptyPageModel.getEmptyPageView());
            ll_root_container.addView(wifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

}
