package com.calrezo.eabuyer.shop.shop_v220.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.QRcodeUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.zxing.WriterException;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.common.utils.FragmentHelper;
import com.calrezo.eabuyer.common.view.SwitchScrollViewPager;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailFragmentAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopDescInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailDescFragment;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailExpressFragment;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailLivingQuarterFragment;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUIShopDetail;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetail;
import com.calrezo.eabuyer.shop.shop_v220.model.viewmodel.FragmentModel;
import com.calrezo.eabuyer.shop.shop_v220.presenter.SmallShopDetailPresenter;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.HomeChangeTypeView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDescView;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.ShopDetailMorePopWindow;
import com.calrezo.eabuyer.shoppingcart.model.entities.ScIndexEntity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.util.BadgeViewUtil;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实体店店铺首页
 */
@RequiresPresenter(SmallShopDetailPresenter.class)
public class SmallShopDetailActivity extends BaseCommonActivity<SmallShopDetailPresenter> implements IViewShopDetail, IUIShopDetail {

    /**
     * Cleared in onLoadComplete when a load with any flag other than 1 completes.
     */
    private boolean loadData = true;
    private ShopDescView mShopDescView;
    private Handler handler;
    private ShopHomeModel mShopHomeModel;
    private TextView mTvExpress;
    private ImageView mIvExpress;
    private RelativeLayout mRlExpressLayout;
    private SwitchScrollViewPager mViewPager;
    private HomeChangeTypeView mHomeChangeTypeView;
    /**
     * Holds the same three fragments in page order; the adapter is built from the parallel
     * FragmentModelList instead.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ShopDetailLivingQuarterFragment mShopDetailLivingQuarterFragment;
    private ShopDetailExpressFragment mShopDetailExpressFragment;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;
    private CategoryAndSortView mCategoryAndSortView;
    private ShopDetailFragmentAdapter adapter;
    private NetProgressBar mNetProgressBar;

    /**
     * Set from the tab bar callbacks. The category/sort callbacks act only when it is 2
     * (self-goods page) or 3 (express page); at the default of 1 (home) they do nothing.
     */
    private int typeFlag = 1;
    /**
     * The mSelf* fields hold the category/sort bar state for the self-goods page and the mEA*
     * fields hold it for the express page. The bar's callbacks write them, and
     * onClickSelfGoods/onClickEAGoods pass them back to updateLayout, so each page keeps its own
     * selection. The ClickId fields record the last control used: 1 category, 2 price, 3 sale.
     */
    private TagShopModel mSelfTagShopModel;
    private int mSelfClickId;
    private TagShopModel mEATagShopModel;
    private int mEAClickId;
    private String mSelfOrderParam;
    private String mEAOrderParam;
    private boolean mSelfChanged;
    private boolean mEAChanged;
    /**
     * -1 means the presenter has not reported a value yet. Any value other than View.GONE,
     * including -1, shows the bar when that tab is selected.
     */
    private int mSelfTypeVisibility = -1;
    private int mEATypeVisibility = -1;
    private FrameLayout mDecsFrameLayout;//desc页面的容器
    private View headerView;
    private View search_layout;
    private View iv_title_left;
    private View tv_title_share;
    private View tv_title_more;

    /**
     * Built lazily on the first onMore call; the four menu item views below are looked up once at
     * that point.
     */
    private ShopDetailMorePopWindow shopDetailMorePopWindow;
    private View tv_shop_pop_goods;
    private View tv_shop_pop_qrcode;
    private View tv_shop_pop_phone;
    private View tv_shop_pop_go_main;

    /**
     * Shop card overlay holding the shop name, logo and QR code. onShopCardQrCode shows it and the
     * back handlers hide it.
     */
    private View cardView;
    private TextView tv_card_shop_name;
    private TextView tv_shop_small_title_shop_name;
    private ImageView iv_card_shop_qr_code;
    private View cil_view;//底部bar
    private ImageView toolbar_view_line_triangle;
    private View toolbar_view_line;
    private View toolbar_view_line_left;
    private View toolbar_view_line_right;

    private ImageView shopLogo;
    private ImageView shoppingCartIv;

    /**
     * Badge attached to the cart icon. It is hidden and shown together with the icon and refreshed
     * from the stored cart count.
     */
    private BadgeView sc;

    /**
     * Preference keys, one per goods page. Each is set to true when the user closes that page's
     * notice, and the notice stays hidden on later visits to that tab.
     */
    public static final String EXPRESS_FLAG_SELF = "small_shop_details_express_self";
    public static final String EXPRESS_FLAG_EA = "small_shop_details_express_EA";
    public static final int TAB_MARGIN_DIP = 25;
    /**
     * Notice texts shown in mRlExpressLayout when the self-goods or express tab is chosen.
     */
    public static final  String TEXT_SELF = "本店商品由实体店提供并配送，支持送货上门或上门自提。";
    public static final  String TEXT_EA = "星链商品由实体店销售，支持快递或定点自提。";

    @Override
    protected int getCustomToolBarLayout() {
        // Header layout; initView reaches its views through getCustomView().
        return R.layout.header_small_shop_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_shop_detail;
    }

    @Override
    public void initView() {

        // The progress bar and Handler are created here, so showNetProgressBar and exitFlow depend
        // on initView having run first.
        mNetProgressBar = new NetProgressBar(this);
        handler = new Handler();
        mShopDescView = (ShopDescView) findViewById(R.id.shop_small_shopdescview);
        cil_view = findViewById(R.id.cil_view);

        mViewPager = (SwitchScrollViewPager) findViewById(R.id.small_shop_home_pager);
        // Paging is switched off, so in the shown code the page changes only through
        // setCurrentItem calls from the tab bar callbacks.
        mViewPager.setPagingEnabled(false);
        mDecsFrameLayout = (FrameLayout) findViewById(R.id.supplier_home_desc_framelayout);
        headerView = getCustomView();
        iv_title_left = headerView.findViewById(R.id.iv_shop_small_title_left);
        search_layout = headerView.findViewById(R.id.search_layout);
        tv_title_share = headerView.findViewById(R.id.tv_shop_small_title_right_share);
        tv_title_more = headerView.findViewById(R.id.tv_shop_small_title_right_more);
        tv_shop_small_title_shop_name = (TextView) headerView.findViewById(R.id.tv_shop_small_title_shop_name);
        toolbar_view_line = headerView.findViewById(R.id.toolbar_view_line);
        toolbar_view_line_left = headerView.findViewById(R.id.toolbar_view_line_left);
        toolbar_view_line_right = headerView.findViewById(R.id.toolbar_view_line_right);
        toolbar_view_line_triangle = (ImageView) headerView.findViewById(R.id.toolbar_view_line_triangle);
        cardView = findViewById(R.id.include_shop_detail_card_id);
        tv_card_shop_name = (TextView) cardView.findViewById(R.id.tv_card_shop_name);
        iv_card_shop_qr_code = (ImageView) cardView.findViewById(R.id.iv_card_shop_qr_code);

        mHomeChangeTypeView = (HomeChangeTypeView) findViewById(R.id.homechangetypeview_shop_small);
        mCategoryAndSortView = (CategoryAndSortView) findViewById(R.id.shop_small_home_categoryandsortview);
        //默认将本店主页的排序栏设置为不可见
        mCategoryAndSortView.setShopData(mShopHomeModel, false);
        mRlExpressLayout = (RelativeLayout) findViewById(R.id.rl_shop_small_express);
        mTvExpress = (TextView) findViewById(R.id.tv_shop_small_express);
        mIvExpress = (ImageView) findViewById(R.id.iv_shop_small_express);

        shopLogo = (ImageView) findViewById(R.id.iv_card_shop_logo);
        shoppingCartIv = (ImageView) findViewById(R.id.go_to_shop_cart_iv);

        // Binds the badge to the cart icon; onResume and onLoadedShopHome fill in the count.
        sc = new BadgeView(this, shoppingCartIv);

        // Must run after mViewPager is bound, because initFragment sets its adapter.
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The order of adding fixes the page indices: 0 home, 1 self-goods, 2 express.
        // setCurrentItem(0/1/2), the notice-dismiss preference choice and the cart flag all rely
        // on these indices.
        List<FragmentModel> FragmentModelList = new ArrayList<>();

        Fragment shopDetailGoodsFragment = Fragment.instantiate(this, ShopDetailGoodsFragment.class.getName());
        mShopDetailGoodsFragment = (ShopDetailGoodsFragment) shopDetailGoodsFragment;
        fragmentList.add(shopDetailGoodsFragment);
        FragmentModelList.add(new FragmentModel(shopDetailGoodsFragment, "店铺首页"));

        Fragment shopDetailLivingQuarterFragment = Fragment.instantiate(this, ShopDetailLivingQuarterFragment.class.getName());
        mShopDetailLivingQuarterFragment = (ShopDetailLivingQuarterFragment) shopDetailLivingQuarterFragment;
        fragmentList.add(shopDetailLivingQuarterFragment);
        FragmentModelList.add(new FragmentModel(shopDetailLivingQuarterFragment, "本店商品"));

        Fragment shopDetailExpressFragment = Fragment.instantiate(this, ShopDetailExpressFragment.class.getName());
        mShopDetailExpressFragment = (ShopDetailExpressFragment) shopDetailExpressFragment;
        fragmentList.add(shopDetailExpressFragment);
        FragmentModelList.add(new FragmentModel(shopDetailExpressFragment, "星链商品"));

        adapter = new ShopDetailFragmentAdapter(getSupportFragmentManager(), FragmentModelList);
        int page_margin_dp = 4;
        // Converts 4 dp to pixels for the current screen. For example, at density 3.0 this gives
        // 12 px, and the int cast drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, page_margin_dp, getResources().getDisplayMetrics());
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page within reach of the current one. This
        // lets the category/sort callbacks and onLoadedShopHome call into fragments on pages that
        // are not shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(pageMargin);
        mViewPager.setCurrentItem(0, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge from the stored count each time the page comes back to the
        // front, for example after returning from the cart.
        BadgeViewUtil.showBadgeView(sc, MsgNumUtils.getMsgNumInstance().getSPMsgNum(this).getNumInCart());
    }

    @Override
    public void addEvents() {
        mShopDescView.setOnClickedListener(new ShopDescView.ClickedListener() {
            @Override
            public void clickDesc(View v) {
                // Acts only once shop data is loaded. Hides the bottom bar, swaps the search box
                // for the shop name in the header, and hides the cart icon and badge before
                // showing the description container.
                if (mShopHomeModel != null && mShopHomeModel.getShopModel() != null) {
                    cil_view.setVisibility(View.GONE);
                    if(cil_view.getVisibility() == View.GONE) {
                        search_layout.setVisibility(View.GONE);
                        tv_shop_small_title_shop_name.setVisibility(View.VISIBLE);
                    }
                    mDecsFrameLayout.setVisibility(View.VISIBLE);
                    shoppingCartIv.setVisibility(View.GONE);
                    sc.setVisibility(View.GONE);

                    Bundle b = new Bundle();
                    // The description fragment goes into its own container and is tagged with its
                    // simple class name. onBack and onBackPressed use the container's visibility
                    // to tell whether it is showing.
                    FragmentHelper.replaceFragment(SmallShopDetailActivity.this, getSupportFragmentManager(),
                            R.id.supplier_home_desc_framelayout, ShopDetailDescFragment.class, b, ShopDetailDescFragment.class.getSimpleName() );
                }
            }

            @Override
            public void clickCollect(View v, boolean isCollect) {
                // optype is "2" when isCollect is true and "1" otherwise. The request itself is
                // sent by the description view.
                if (mShopHomeModel != null && mShopHomeModel.getShopModel() != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("shopid", mShopHomeModel.getShopModel().getShopId());
                    params.put("optype", isCollect ? "2" : "1");
                    mShopDescView.requestShopCollect(params);
                }
            }
        });

        mHomeChangeTypeView.setOnClikedListener(new HomeChangeTypeView.OnClikedListener() {
            @Override
            public void onClickHome(View v, int flag) {
                // The notice is hidden on every home click, even before data loads. The page
                // switch and typeFlag change happen only once mShopHomeModel is set.
                mRlExpressLayout.setVisibility(View.GONE);
                Log.v("vivi", "店铺首页被点击了" + flag);
                if (mShopHomeModel != null) {
                    typeFlag = flag;
                    mCategoryAndSortView.setVisibility(View.GONE);
                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onClickSelfGoods(View v, int flag) {
                Log.v("vivi", "本店商品被点击了" + flag);
                if (mShopHomeModel != null) {
                    // Shows this page's notice unless the user closed it earlier. It then restores
                    // the bar's visibility and selection saved for this page before switching to
                    // page 1.
                    if(SharePreferenceUtils.getBoolean(SmallShopDetailActivity.this, EXPRESS_FLAG_SELF)){
                        mRlExpressLayout.setVisibility(View.GONE);
                    } else {
                        mRlExpressLayout.setVisibility(View.VISIBLE);
                        mTvExpress.setText(TEXT_SELF);
                    }
                    typeFlag = flag;
                    mCategoryAndSortView.setVisibility(mSelfTypeVisibility == View.GONE ? View.GONE : View.VISIBLE);
                    mCategoryAndSortView.updateLayout(mSelfTagShopModel, mSelfOrderParam, mSelfChanged, mSelfClickId);
                    mViewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onClickEAGoods(View v, int flag) {
                Log.v("vivi", "星链商品被点击了" + flag);
                if (mShopHomeModel != null) {
                    // Same flow as the self-goods tab, but with the express key, text and saved
                    // state, and it moves to page 2.
                    if(SharePreferenceUtils.getBoolean(SmallShopDetailActivity.this, EXPRESS_FLAG_EA)){
                        mRlExpressLayout.setVisibility(View.GONE);
                    } else {
                        mRlExpressLayout.setVisibility(View.VISIBLE);
                        mTvExpress.setText(TEXT_EA);
                    }
                    typeFlag = flag;
                    mCategoryAndSortView.setVisibility(mEATypeVisibility == View.GONE ? View.GONE : View.VISIBLE);
                    mCategoryAndSortView.updateLayout(mEATagShopModel, mEAOrderParam, mEAChanged, mEAClickId);
                    mViewPager.setCurrentItem(2);
                }
            }
        });

        // 分类、排序、布局切换点击，typeFlag 2 为本店商品，3 为星链商品
        mCategoryAndSortView.setOnClickedListener(new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel model) {
                // A category choice sends the tag with a null order to the active page's fragment
                // and remembers the tag for later restoring.
                if (typeFlag == 2) {
                    mSelfTagShopModel = model;
                    mShopDetailLivingQuarterFragment.requestTagIdGoodsList(model, null);
                    mSelfClickId = 1;
                } else if (typeFlag == 3) {
                    mEATagShopModel = model;
                    mShopDetailExpressFragment.requestTagIdGoodsList(model, null);
                    mEAClickId = 1;
                }
            }

            @Override
            public void clickPrice(String price) {
                // Price and sale sorting send a null tag with the order string, and save that
                // string as the page's order parameter so updateLayout can restore it.
                if (typeFlag == 2) {
                    mShopDetailLivingQuarterFragment.requestTagIdGoodsList(null, price);
                    mSelfClickId = 2;
                    mSelfOrderParam = price;
                } else if (typeFlag == 3) {
                    mShopDetailExpressFragment.requestTagIdGoodsList(null, price);
                    mEAClickId = 2;
                    mEAOrderParam = price;
                }
            }

            @Override
            public void clickSale(String sale) {
                if (typeFlag == 2) {
                    mShopDetailLivingQuarterFragment.requestTagIdGoodsList(null, sale);
                    mSelfClickId = 3;
                    mSelfOrderParam = sale;
                } else if (typeFlag == 3) {
                    mShopDetailExpressFragment.requestTagIdGoodsList(null, sale);
                    mEAClickId = 3;
                    mEAOrderParam = sale;
                }
            }

            @Override
            public boolean clickChangeLayout(int type) {
                // Switches the fragment's layout only when getCanChange() allows it. The value
                // read after that step is both stored for restoring and returned to the bar. The
                // result is false when typeFlag is neither 2 nor 3.
                boolean isChanged = false;
                if (typeFlag == 2) {
                    if (mShopDetailLivingQuarterFragment.getCanChange()) {
                        mShopDetailLivingQuarterFragment.changeLayout();
                    }
                    mSelfChanged = mShopDetailLivingQuarterFragment.getCanChange();
                    isChanged = mShopDetailLivingQuarterFragment.getCanChange();

                } else if (typeFlag == 3) {
                    if (mShopDetailExpressFragment.getCanChange()) {
                        mShopDetailExpressFragment.changeLayout();
                    }
                    mEAChanged = mShopDetailExpressFragment.getCanChange();
                    isChanged = mShopDetailExpressFragment.getCanChange();
                }
                return isChanged;
            }
        });

        mIvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the dismissal only for the goods page that is showing, using index 1 or 2.
                // On page 0 the notice is just hidden.
                if(mViewPager.getCurrentItem() == 1){
                    SharePreferenceUtils.setValue(SmallShopDetailActivity.this, EXPRESS_FLAG_SELF, true);
                } else if(mViewPager.getCurrentItem() == 2){
                    SharePreferenceUtils.setValue(SmallShopDetailActivity.this, EXPRESS_FLAG_EA, true);
                }
                mRlExpressLayout.setVisibility(View.GONE);
            }
        });

        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back arrow uses the same layered closing as the system back button,
                // but ends with finish().
                onBack(v);
            }
        });

        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the shop id and its tag list to the presenter for the goods search page,
                // under the key "search.goods.key".
                if (mShopHomeModel != null) {
                    SearchShopGoodsEntity searchShopGoodsEntity = new SearchShopGoodsEntity();
                    searchShopGoodsEntity.setShopid(mShopHomeModel.getShopModel().getShopId());
                    searchShopGoodsEntity.setTagList(mShopHomeModel.getTagList());
                    Bundle b = new Bundle();
                    b.putSerializable("search.goods.key", searchShopGoodsEntity);
                    getPresenter().forwardToSearchGoodsActivity(b);
                }
            }
        });

        tv_title_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and More do nothing until shop data has loaded.
                if (mShopHomeModel != null) {
                    onShare();
                }

            }
        });

        tv_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopHomeModel != null) {
                    onMore(v);
                }

            }
        });

        shoppingCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires login, then picks the cart flag from the visible page: "0" on the
                // express page (index 2), "1" on any other.
                LoginCenter.INSTANCE.forwardWithLogin(SmallShopDetailActivity.this, new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        if (mViewPager.getCurrentItem() == 2) {
                            jumpShoppingCartActivity("0");
                        } else {
                            jumpShoppingCartActivity("1");
                        }
                    }
                });

            }
        });

    }


    /**
     * 跳转购物车
     *
     * @param flag flag
     */
    public void jumpShoppingCartActivity(final String flag) {
        LoginCenter.INSTANCE.forwardWithLogin(this, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sc_key", new ScIndexEntity(flag));
                PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).paramBundle(bundle).build();
                RootComponentJumping.INSTANCES.onJump(SmallShopDetailActivity.this, request);
            }
        });
    }

    /**
     * @param clazz  跳转 activity
     * @param bundle 携带参数
     */
    public void jumpActivity(Class clazz, Bundle bundle) {
        // Generic router jump: the target is named by the class's name, and the bundle is passed
        // along unchanged.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias(clazz.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(SmallShopDetailActivity.this, request);
    }


    @Override
    public void onLoadedShopHome(ShopHomeModel shopHomeModel) {
        // Stored first, so getShopModel() and the click handlers, which check this field, work
        // from here on.
        mShopHomeModel = shopHomeModel;

        //默认将本店主页的排序栏设置为不可见
        mCategoryAndSortView.setShopData(mShopHomeModel, false);

        // The self-goods fragment gets the whole model to start its own request.
        mShopDetailLivingQuarterFragment.requestData(shopHomeModel);
        final ShopModel shopModel = shopHomeModel.getShopModel();
        ShopDescInfo shopDescInfo = new ShopDescInfo();

        // Only the exact string "2" marks the shop as collected. Any other value, including null,
        // counts as not collected, because TextUtils.equals accepts null.
        if (TextUtils.equals(shopHomeModel.getIsCollect(), "2")) {
            shopDescInfo.setCollect(true);
        } else {
            shopDescInfo.setCollect(false);
        }
        shopDescInfo.setShopIcon(shopModel.getShopLogo());
        shopDescInfo.setShopName(shopModel.getShopName());
        shopDescInfo.setShopAddress(shopModel.getShopAddr());
        List<String> list = shopHomeModel.getNotices();
        // Joins the notices with six spaces, adding none after the last one. For example,
        // ["A","B","C"] becomes "A      B      C" and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i) + "      ");
            }
        }
        shopDescInfo.setMsg(sb.toString());
        mShopDescView.setViewData(shopDescInfo);

        // The express fragment gets the model for its goods tags and the home fragment gets the
        // home adapter data, so all three pages are fed from this one result.
        mShopDetailExpressFragment.upDateGoodsTag(shopHomeModel);
        mShopDetailGoodsFragment.upDateFragementData(shopHomeModel.getHomeAdapterInfo());

        Bitmap myBitmap = null;
        // A QR code for the shop URL is drawn at 225 dp converted to pixels. If the URL is empty,
        // or drawing fails with OutOfMemoryError or WriterException, the card keeps whatever image
        // it had.
        if (!TextUtils.isEmpty(shopHomeModel.getShopModel().getShopUrl())) {
            try {
                myBitmap = QRcodeUtils.createQRCode(shopHomeModel.getShopModel().getShopUrl(), Platform.dip2px(this,225));
            } catch (OutOfMemoryError | WriterException e) {
                e.printStackTrace();
            }
            if (myBitmap != null)
                iv_card_shop_qr_code.setImageBitmap(myBitmap);
        }

        tv_card_shop_name.setText(shopModel.getShopName());
        tv_shop_small_title_shop_name.setText(shopModel.getShopName());
        Glide.with(this).load(shopModel.getShopLogo()).into(shopLogo);

        // Refreshes the badge again now that the page content is in place.
        BadgeViewUtil.showBadgeView(sc, MsgNumUtils.getMsgNumInstance().getSPMsgNum(this).getNumInCart());
    }

    @Override
    public void onLoadedShopHomeFail(@StringRes int msg) {
        // The resource-id variant dismisses the progress bar before leaving. The String variant
        // below goes straight to exitFlow.
        showNetProgressBar(false);
        exitFlow(msg);

    }

    @Override
    public void onLoadedShopHomeFail(String msg) {
        exitFlow(msg);
    }

    @Override
    public void showNetProgressBar(boolean isShow) {
        // Uses the NetProgressBar created in initView.
        if (isShow) {
            mNetProgressBar.show();
        } else {
            mNetProgressBar.dismiss();
        }
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public ShopHomeModel getShopModel() {
        return mShopHomeModel;
    }

    @Override
    public void exitFlow(String error) {
        // Shows the message, then finishes the activity 1000 ms later through the Handler created
        // in initView, so the toast is visible before the page closes.
        MyToast.show(this, error);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void exitFlow(int errorID) {
        MyToast.show(this, errorID);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onShopCardQrCode() {

        // Closes the More menu and its toolbar line state if the menu was ever built, then shows
        // the card over the page. The bottom bar is made INVISIBLE here, so it keeps its space,
        // while the description panel uses GONE.
        if (shopDetailMorePopWindow != null) {
            shopDetailMorePopWindow.dismiss();
            showLine();
        }

        cardView.setVisibility(View.VISIBLE);
        shoppingCartIv.setVisibility(View.GONE);
        sc.setVisibility(View.GONE);
        cil_view.setVisibility(View.INVISIBLE);
        if(cil_view.getVisibility() == View.INVISIBLE) {
            search_layout.setVisibility(View.GONE);
            tv_shop_small_title_shop_name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete(int flag) {
        // Flag 1 chains the next load by starting the express fragment. Any other flag ends the
        // loading sequence and hides the progress bar.
        if (flag == 1) {
            mShopDetailExpressFragment.startLoadData();
        } else {
            showNetProgressBar(false);
            loadData = false;
        }
    }

    @Override
    public void requestShopHomeInfo() {
        // Delegates to the presenter, which reports back through onLoadedShopHome or one of the
        // failure callbacks.
        getPresenter().requestShopHomeInfo();
    }

    @Override
    public void setCategoryAndSortViewVisibility(int type, int visibility) {
        // Only stores the value. It takes effect the next time the matching tab is clicked. Types
        // other than 2 and 3 are ignored.
        if (2 == type) {
            mSelfTypeVisibility = visibility;
        } else if (3 == type) {
            mEATypeVisibility = visibility;
        }

    }

    @Override
    public void onBackPressed() {

        // Closes overlays one layer at a time: the card first, then the description panel, and
        // only when neither is showing does default back handling run. If both overlays are open,
        // only the card closes and the description stays.
        if (cardView.getVisibility() == View.VISIBLE) {
            cardView.setVisibility(View.GONE);
            // A hidden container means the description view is not showing, so the normal
            // page comes back. Otherwise the description stays on screen.
            if (mDecsFrameLayout.getVisibility() != View.VISIBLE) {
                cil_view.setVisibility(View.VISIBLE);
                if(cil_view.getVisibility() == View.VISIBLE) {
                    search_layout.setVisibility(View.VISIBLE);
                    tv_shop_small_title_shop_name.setVisibility(View.GONE);
                }
                shoppingCartIv.setVisibility(View.VISIBLE);
                sc.setVisibility(View.VISIBLE);
            } else {
                mDecsFrameLayout.setVisibility(View.VISIBLE);
            }
        } else if (mDecsFrameLayout.getVisibility() == View.VISIBLE) {
            mDecsFrameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            cil_view.setVisibility(View.VISIBLE);
            if(cil_view.getVisibility() == View.VISIBLE) {
                search_layout.setVisibility(View.VISIBLE);
                tv_shop_small_title_shop_name.setVisibility(View.GONE);
            }
            shoppingCartIv.setVisibility(View.VISIBLE);
            sc.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回
     * @param view view
     */
    public void onBack(View view) {

        // Same layered closing as onBackPressed, except that with no overlay showing it calls
        // finish() directly.
        if (cardView.getVisibility() == View.VISIBLE) {//如果显示提货卡
            cardView.setVisibility(View.GONE);
            if (mDecsFrameLayout.getVisibility() != View.VISIBLE) {//并且店铺描述界面并没有显示 则  显示底部店铺首页 本店商品 星链商品
                cil_view.setVisibility(View.VISIBLE);
                if(cil_view.getVisibility() == View.VISIBLE) {
                    search_layout.setVisibility(View.VISIBLE);
                    tv_shop_small_title_shop_name.setVisibility(View.GONE);
                }
                shoppingCartIv.setVisibility(View.VISIBLE);
                sc.setVisibility(View.VISIBLE);
            } else {
                mDecsFrameLayout.setVisibility(View.VISIBLE);
            }
        } else if (mDecsFrameLayout.getVisibility() == View.VISIBLE) {
            mDecsFrameLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            cil_view.setVisibility(View.VISIBLE);
            if(cil_view.getVisibility() == View.VISIBLE) {
                search_layout.setVisibility(View.VISIBLE);
                tv_shop_small_title_shop_name.setVisibility(View.GONE);
            }
            shoppingCartIv.setVisibility(View.VISIBLE);
            sc.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * 更多
     * @param view view
     */
    public void onMore(View view) {

        // The popup and its item listeners are created once. Each time it opens, the plain toolbar
        // line is swapped for the left/right pieces and the triangle. The menu offers "back to
        // goods" while the card is visible and the QR card otherwise.
        if (mShopHomeModel != null) {

            if (shopDetailMorePopWindow == null) {
                shopDetailMorePopWindow = new ShopDetailMorePopWindow(SmallShopDetailActivity.this);

                tv_shop_pop_goods = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_goods);
                tv_shop_pop_qrcode = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_qrcode);
                tv_shop_pop_phone = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_phone);
                tv_shop_pop_go_main = shopDetailMorePopWindow.getContentView().findViewById(R.id.tv_shop_pop_go_main);

                tv_shop_pop_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPopShopGoods(v);
                    }
                });

                tv_shop_pop_qrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShopCardQrCode();
                    }
                });

                tv_shop_pop_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The phone number is read from the model at tap time, so it reflects the
                        // latest loaded data.
                        CommonUtils.INSTANCES.callPhone(SmallShopDetailActivity.this, mShopHomeModel.getShopModel().getContactTel());
                    }
                });

                tv_shop_pop_go_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Routes to the main page with tab index 0 in "jump.main.tab".
                        bundle.putInt("jump.main.tab", 0);
                        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                                .paramBundle(bundle).alias(MainActivity.class.getName()).build();
                        RootComponentJumping.INSTANCES.onJump(SmallShopDetailActivity.this, request);
                    }
                });
            }

            if (!shopDetailMorePopWindow.isShowing()) {
                shopDetailMorePopWindow.showPopupWindow(view);
                toolbar_view_line.setVisibility(View.GONE);
                toolbar_view_line_left.setVisibility(View.VISIBLE);
                toolbar_view_line_right.setVisibility(View.VISIBLE);
                toolbar_view_line_triangle.setVisibility(View.VISIBLE);
                if (cardView.getVisibility() == View.VISIBLE) {
                    tv_shop_pop_goods.setVisibility(View.VISIBLE);
                    tv_shop_pop_qrcode.setVisibility(View.GONE);
                } else {
                    tv_shop_pop_qrcode.setVisibility(View.VISIBLE);
                    tv_shop_pop_goods.setVisibility(View.GONE);
                }
            }
            // Set on every call, so any dismissal, including touches outside the popup, puts the
            // plain toolbar line back.
            shopDetailMorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showLine();
                }
            });

        }


    }

    /**
     * 分享
     */
    public void onShare() {

        // Shares only when the loaded model carries share info; otherwise a toast reports that
        // there is none.
        if (mShopHomeModel != null && mShopHomeModel.getShareInfo() != null) {

              ShareUtils.getInstance().setShareInfo(mShopHomeModel.getShareInfo()).showShare(this);
        } else {
            MyToast.show(SmallShopDetailActivity.this, "无店铺分享信息");
        }
    }

    /**
     * 跳转店铺
     * @param view view
     * */
    public void onPopShopGoods(View view) {
        // Hides the card and brings back the bottom bar, search box, cart icon and badge. The
        // description container is left as it is.
        if (shopDetailMorePopWindow != null) {
            shopDetailMorePopWindow.dismiss();
            showLine();
        }
        cardView.setVisibility(View.GONE);
        cil_view.setVisibility(View.VISIBLE);
        if(cil_view.getVisibility() == View.VISIBLE) {
            search_layout.setVisibility(View.VISIBLE);
            tv_shop_small_title_shop_name.setVisibility(View.GONE);
        }
        shoppingCartIv.setVisibility(View.VISIBLE);
        sc.setVisibility(View.VISIBLE);
    }

    private void showLine(){

        // Reverses the toolbar line change made when the popup opens in onMore.
        toolbar_view_line.setVisibility(View.VISIBLE);
        toolbar_view_line_left.setVisibility(View.GONE);
        toolbar_view_line_right.setVisibility(View.GONE);
        toolbar_view_line_triangle.setVisibility(View.GONE);

    }

}
