/*
 * Shows nearby goods grouped by category, with one swipeable page per category under scrollable
 * tabs. Creation finds the views, then requests the category list with tag 6003. onSuccess turns
 * the returned "list" array into NearGoodsFragment pages, while onFailure and noData choose the
 * timeout, server or empty state. goodsType ("0" near-by, "1" same city) is shared state: the two
 * toggle views change it in updateTabLayout, and a page switch, a tab toggle or a returned address
 * reloads mCurrentNearGoodsFragment with it. Pages report a located address back through
 * MyPagerAdapter.updateAddress.
 */
package com.calrezo.buyer.nearby.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.nearby.fragment.NearGoodsFragment;
import com.calrezo.buyer.sort.model.CategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近商品页面
 */
public class NearGoodsActivity extends BaseActivity implements HttpConnectionCallBack, ViewPager.OnPageChangeListener, View.OnClickListener, HttpConnection.ICancelOutSide {

    // 用于标识网络连接为超时错误
    private final int TAG_TIME_OUT_ERROR = 1;
    // 用于标识服务器错误
    private final int TAG_SERVER_ERROR = 2;
    // 用于标识隐藏错误页面
    private final int TAG_HIDE_ERROR = -1;
    // 用于标识商品类型 “0”为主营产品
    private final String OWN_BUSINESS = "0";
    // 用于标识商品类型 “1”为同城产品
    private final String GOODS_OF_SAME_CITY = "1";

    /**
     * Index of the same-city toggle; with TAB_NEAR_BY (0) it is one of the two values currentTab
     * takes.
     */
    private final int TAB_SAME_CITY = 1;

    /**
     * Adapter actually set on the pager, built in onSuccess; its page count and titles come from
     * list.
     */
    private MyPagerAdapter adapter;

    private RelativeLayout rl_parent;
    private View ivBack;
    private TextView tv_grs_address;
    private TextView tv_change_location;
    private ViewPager mViewPager;


    /**
     * Page that tab toggles and address changes reload; set to the first built page in onSuccess
     * and to the selected page in onPageSelected, and null before that, hence the null checks.
     */
    private NearGoodsFragment mCurrentNearGoodsFragment;

    /**
     * Underline drawables loaded in initData and applied by changeUnderLineBg.
     */
    private Drawable nearGoodsTabShapeUnselect;
    private Drawable nearGoodsTabShapeSelected;

    private TextView tv_near_by;
    private TextView tv_same_city;
    private Handler mHandler;

    /**
     * Starts at the near-by tab, so tapping the near-by toggle before any switch changes nothing
     * in updateTabLayout.
     */
    private int currentTab = TAB_NEAR_BY;
    private ViewPagerAdapter mAdpater;
    private TabLayout mTabLayout;

    /**
     * Shared image loader options: one placeholder for loading, empty URI and failure, memory and
     * disk caching, and RGB_565 bitmaps, which use two bytes per pixel and carry no alpha.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS =
            new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_loading_img_default).showImageForEmptyUri(R.drawable.ic_loading_img_default).
                    showImageOnFail(R.drawable.ic_loading_img_default).resetViewBeforeLoading(true).cacheOnDisk(true).
                    cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * 用于标识附近商品类型 0”附近商品 “1”为同城商品
     */
    public String goodsType;
    /**
     * 附近商品的列表
     */
    private ArrayList<CategoryModel> list = new ArrayList<CategoryModel>();

    public static final int TAB_NEAR_BY = 0;
    /**
     * Fragments in the order MyPagerAdapter.getItem created them; onSuccess takes index 0 as the
     * first current page, and ViewPagerAdapter is given this same list.
     */
    List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Only looks views up; setListeners runs afterwards and needs these fields already set.
     */
    protected void initView() {
        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        ivBack = findViewById(R.id.goback_iv);
        tv_change_location = (TextView) findViewById(R.id.tv_change_location);
        tv_change_location.setClickable(true);
        tv_grs_address = (TextView) findViewById(R.id.tv_grs_address);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        tv_near_by = (TextView) findViewById(R.id.tv_near_by);
        tv_same_city = (TextView) findViewById(R.id.tv_same_city);
    }

    private void setListeners() {
        tv_change_location.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_near_by.setOnClickListener(this);
        tv_same_city.setOnClickListener(this);
    }

    /**
     * Also the retry path after an error screen: it recreates mHandler, reloads the drawables and
     * resets goodsType to "0" before requesting the categories again.
     */
    protected void initData() {
        mHandler = new Handler();
        nearGoodsTabShapeUnselect = getResources().getDrawable(R.drawable.near_goods_tab_shape_unselect);
        nearGoodsTabShapeSelected = getResources().getDrawable(R.drawable.near_goods_tab_shape_selected);
        goodsType = OWN_BUSINESS;
        getData();
    }

    /**
     * Places the two error layouts inherited from BaseActivity full size below the title bar wave
     * and hides them; showErrorLayout and noData later switch their visibility.
     */
    private void initErrorLayout() {
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.BELOW, R.id.iv_title_bar_wave);
        rl_parent.addView(layoutServerError, lp1);
        rl_parent.addView(layoutTimeOutError, lp1);

        layoutServerError.setVisibility(View.GONE);
        layoutTimeOutError.setVisibility(View.GONE);
    }

    /**
     * Shows at most one error layout; TAG_HIDE_ERROR and any unknown tag hide both. Hiding here
     * uses INVISIBLE, while initErrorLayout starts them as GONE.
     */
    private void showErrorLayout(int action) {
        switch (action) {
            case TAG_TIME_OUT_ERROR:
                layoutTimeOutError.setVisibility(View.VISIBLE);
                layoutServerError.setVisibility(View.INVISIBLE);
                break;
            case TAG_SERVER_ERROR:
                layoutServerError.setVisibility(View.VISIBLE);
                layoutTimeOutError.setVisibility(View.INVISIBLE);
                break;
            case TAG_HIDE_ERROR:
            default:
                layoutServerError.setVisibility(View.INVISIBLE);
                layoutTimeOutError.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found before listeners are attached, and goodsType is set before initData
        // sends the category request.
        setContentView(R.layout.activity_near_by_goods);
        initView();
        setListeners();
        goodsType = OWN_BUSINESS;
        initData();
        initErrorLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a result from ChangeAddressLocationActivity with its result code; an
        // empty address leaves the label and the page unchanged.
        if (requestCode == ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_REQUEST_CODE && resultCode == ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                tv_grs_address.setText(address);
                if (null != mCurrentNearGoodsFragment) {
                    // Sets the page's loaded flag back to false before asking it to initialise
                    // again with the current goodsType.
                    mCurrentNearGoodsFragment.setIsLoadedData(false);
                    mCurrentNearGoodsFragment.initData(goodsType);
                }
            }
        }
    }

    /**
     * Does nothing when target is already current. Otherwise it swaps the toggle backgrounds and
     * text colours, sets goodsType to the matching "0" or "1" and reloads the current page; e.g.
     * tapping same city from near-by gives currentTab 1 and goodsType "1".
     */
    private void updateTabLayout(int target) {
        if (target != currentTab) {
            if (target == TAB_NEAR_BY) {
                tv_near_by.setBackgroundResource(R.drawable.button_chose_left);
                tv_near_by.setTextColor(getResources().getColor(R.color.button_pressed));
                tv_same_city.setTextColor(Color.WHITE);
                tv_same_city.setBackgroundResource(R.drawable.button_near_right);
                currentTab = TAB_NEAR_BY;
                goodsType = "0";
            } else if (target == TAB_SAME_CITY) {

                tv_same_city.setBackgroundResource(R.drawable.button_chose_right);
                tv_same_city.setTextColor(getResources().getColor(R.color.button_pressed));
                tv_near_by.setTextColor(Color.WHITE);
                tv_near_by.setBackgroundResource(R.drawable.button_near_left);
                currentTab = TAB_SAME_CITY;
                goodsType = "1";
            }
            if (null != mCurrentNearGoodsFragment) {
                mCurrentNearGoodsFragment.initData(goodsType);
            }

        }
    }

    @Override
    protected void onReloadForServerError() {
        initData();
    }

    @Override
    protected void onReloadForTimeOutError() {
        initData();
    }

    /**
     * Requests the category list with tag 6003 and an empty parameter map; onSuccess checks the
     * same tag, and this activity is registered to hear when the progress dialog is cancelled by
     * an outside touch.
     */
    private void getData() {
        // 创建数据模型
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        // 请求码
        httpRequestModel.setRequestTag(6003);
        httpRequestModel.setShowProgress(true);

        Map<String, String> params = new HashMap<String, String>();
        // 创建连接管理器
        HttpConnection connection = new HttpConnection(this, httpRequestModel);
        connection.registerICancelOutSide(this);
        // 提交请求
        connection.request(this, 6003,
                1, "/buyer/goods/goodscatelist.do", params);
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj,
                          HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Any reply that reaches here hides an earlier timeout or server error screen before the
        // header is checked.
        showErrorLayout(TAG_HIDE_ERROR);
        if (null != headerModel) {
            // Only header state 0 with tag 6003 builds the pages; any other state, or a missing
            // header, goes to noData, and other tags are ignored.
            if (headerModel.getState() == 0) {
                if (requestCode == 6003) {
                    try {
                        String json = obj.getJSONArray("list").toString();
                        list = (ArrayList<CategoryModel>) JsonUtils.parseJsonList(json, new TypeToken<List<CategoryModel>>() {
                        }.getType());
                        // An empty category list shows the no-data state but still sets up an
                        // empty pager below.
                        if (null == list || list.size() <= 0) {
                            noData();
                        }
                        mViewPager = (ViewPager) findViewById(R.id.pager);
                        mViewPager.addOnPageChangeListener(this);
                        adapter = new MyPagerAdapter(getSupportFragmentManager());
                        // This limit is replaced by the setOffscreenPageLimit(2) call below, so
                        // with 5 categories the pager ends up keeping 2, not 5.
                        mViewPager.setOffscreenPageLimit(null != list && list.size() > 0 ? list.size() : 2);
                        mViewPager.setAdapter(adapter);
                        // Titles follow the category order, e.g. categories [A, B] give titles [A,
                        // B].
                        String[] title = new String[list.size()];
                        CategoryModel categoryModel;
                        for (int i = 0; i < list.size(); i++) {
                            categoryModel = list.get(i);
                            title[i] = categoryModel.getCateName();
                        }
                        // Built over fragmentList, which holds only the fragments getItem has
                        // created so far, so its count is that number.
                        mAdpater =new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
                        mViewPager.setOffscreenPageLimit(2);
                        // Links tab selection and page swipes; scrollable mode lets many category
                        // titles run off the side of the screen.
                        mTabLayout.setupWithViewPager(mViewPager);
                        // Tabs are built from adapter, whose count and titles come from the
                        // category list.
                        mTabLayout.setTabsFromPagerAdapter(adapter);
                        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        // Converts 4 dp to pixels for this screen, e.g. 8 px at density 2.0, used
                        // as the gap between pages.
                        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                        mViewPager.setPageMargin(margin);

                        // 没有分类时不存在可加载的页面
                        if (!fragmentList.isEmpty()) {
                            // The first created fragment becomes current and loads with the
                            // current goodsType.
                            mCurrentNearGoodsFragment = (NearGoodsFragment) fragmentList.get(0);
                            mCurrentNearGoodsFragment.initData(goodsType);
                        }
                    } catch (JSONException e) {
                        // A missing or non-array "list" field ends here and shows the no-data
                        // state.
                        e.printStackTrace();
                        noData();
                    }
                }
            } else {
                // 处理错误信息
                noData();
            }
        } else {
            noData();
        }
    }

    @Override
    public void onFailure(VolleyError error,
                          HttpRequestModel httpRequestModel) {
        // Timeout, network and no-connection errors share the timeout screen, server errors get
        // their own, and any other error shows the no-data state.
        if (error instanceof TimeoutError
                || error instanceof NetworkError
                || error instanceof NoConnectionError) {
            showErrorLayout(TAG_TIME_OUT_ERROR);
        } else if (error instanceof ServerError) {
            showErrorLayout(TAG_SERVER_ERROR);
        } else {
            noData();
        }
    }

    /**
     * Hides both error screens, puts the cannot-locate text in the address label and shows a
     * network-error toast.
     */
    private void noData() {
        layoutServerError.setVisibility(View.INVISIBLE);
        layoutTimeOutError.setVisibility(View.INVISIBLE);
        tv_grs_address.setText(getString(R.string.cant_get_location));
        MyToast.show(NearGoodsActivity.this, "网络异常，请稍后再试");
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The adapter returns the fragment already attached for this position, or builds it
        // through getItem when none exists yet.
        mCurrentNearGoodsFragment = (NearGoodsFragment) adapter.instantiateItem(mViewPager, position);
        // Every selection reloads the shown page with the current goodsType, so a type chosen on
        // one page carries over to the next.
        mCurrentNearGoodsFragment.initData(goodsType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onClick(View v) {
        // Back closes the screen, the location view opens ChangeAddressLocationActivity for a
        // result handled in onActivityResult, and the two toggles change goodsType through
        // updateTabLayout.
        switch (v.getId()) {
            case R.id.goback_iv:// 返回
                finish();
                break;
            case R.id.tv_change_location:// 切换地址
                Intent intent = new Intent(this, ChangeAddressLocationActivity.class);
                startActivityForResult(intent, ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_REQUEST_CODE);
                break;
            case R.id.tv_near_by:
                updateTabLayout(TAB_NEAR_BY);
                break;
            case R.id.tv_same_city:
                updateTabLayout(TAB_SAME_CITY);
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter over list: one NearGoodsFragment per category, each registered to
     * report its address here and appended to fragmentList when it is created.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter implements
            NearGoodsFragment.IUpdateAddress {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getCateName();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = NearGoodsFragment.newInstance(position, list.get(position));
            NearGoodsFragment mNearGoodsFragment = (NearGoodsFragment) f;
            mNearGoodsFragment.registerIUpdateAddress(this);
            // fragmentList grows in the order pages are created, which need not match their pager
            // positions.
            fragmentList.add(mNearGoodsFragment);
            return mNearGoodsFragment;
        }

        /**
         * 获取到地址之后进行更新UI操作
         */
        @Override
        public void updateAddress(String content, String title) {
            // Replaces the label only while it still shows one of the two placeholder strings, so
            // the first address reported wins and later pages leave it alone.
            String tvContent = tv_grs_address.getText().toString();
            boolean isLoadedAddress = false;
            if (tvContent.equals(getString(R.string.getting_address)) || tvContent.equals(getString(R.string.cant_get_location))) {
                isLoadedAddress = true;
            }
            if (isLoadedAddress) {
                tv_grs_address.setText(content);

                Log.e("261", "地址更新/" + title);
            } else {
                Log.e("259", "已经获取到地址不用更新/" + title);
            }

            // Re-reads the label after the possible update: a placeholder still there gives the
            // disabled location icon, anything else the enabled one; e.g. the cannot-locate text
            // plus a real address in content ends with that address and the enabled icon.
            isLoadedAddress = false;
            if (tv_grs_address.getText().toString().equals(getString(R.string.getting_address)) || tv_grs_address.getText().toString().equals(getString(R.string.cant_get_location))) {
                isLoadedAddress = true;
            }
            Drawable drawable = getResources().getDrawable(isLoadedAddress ? R.drawable.ic_location_disable : R.drawable.ic_location_enable);
            tv_grs_address.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Moves the underline: the unselected view gets the unselected bottom drawable, the selected
     * view the selected one.
     */
    private void changeUnderLineBg(TextView tvSelected, TextView tvUNselect) {
        tvUNselect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, nearGoodsTabShapeUnselect);
        tvSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, nearGoodsTabShapeSelected);
    }

    @Override
    public void onCancelOutSide(DialogInterface dialog) {
        // Closes the screen 500 ms after the progress dialog is cancelled by an outside touch;
        // mHandler is the one created in initData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);


    }

    /**
     * FragmentStatePagerAdapter over a given fragment list and title array; the count comes from
     * the list, while each title is read from the array at the same position.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
            super(fm);
            this.mFragments = list;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }



        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
