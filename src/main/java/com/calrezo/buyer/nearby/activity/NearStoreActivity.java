/*
 * Shows nearby stores in a two-page ViewPager, one NearStoreFragment per entry of TITLES, with the
 * tab strip tied to the pager. which_part holds the current page index. It comes from the
 * launching intent, is updated on every page selection, and picks which fragment reloads when the
 * address screen returns a new address. Fragments report a located address through updateAddress,
 * which replaces the header text only while it still shows a placeholder string. Server and
 * timeout error overlays inherited from the base class are added below the title bar and switched
 * by showErrorLayout.
 */
package com.calrezo.buyer.nearby.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.nearby.fragment.NearStoreFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class NearStoreActivity extends BaseActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener, NearStoreFragment.IUpdateAddress {

  /**
   * Page index into fragmentList. ALL_STORE (0) and DOOR_TO_DOOR (1) line up with the pages
   * because init creates fragment i with newInstance(i).
   */
  public int which_part = ALL_STORE;
  /**
   * The length of this array sets the number of fragments created in init and the page count of
   * MyPagerAdapter.
   */
  private final String[] TITLES = { "全部店铺", "小区到家" };

  /**
   * Uses the same default drawable for loading, empty URI and failure. RGB_565 stores 2 bytes per
   * pixel instead of 4, halving bitmap memory.
   */
  public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder().
      showImageOnLoading(R.drawable.ic_loading_img_default).
      showImageForEmptyUri(R.drawable.ic_loading_img_default).
      showImageOnFail(R.drawable.ic_loading_img_default).
      resetViewBeforeLoading(true).
      cacheOnDisk(true).
      cacheInMemory(true).
      bitmapConfig(Bitmap.Config.RGB_565).
      build();

  private int tabTextColor = 0xFF666666;
  private int redColor;
  private View ivBack;
  private ViewPager mViewPager;
  private TabLayout mTabLayout;
  /**
   * Used only to hand tab titles to the TabLayout; the pager itself is driven by adapter. Both
   * read the same fragmentList.
   */
  private ViewPagerAdapter mAdpater;
  /**
   * Indexed by page position by both adapters, by onPageSelected and by onActivityResult.
   */
  List<Fragment> fragmentList = new ArrayList<>();
  MyPagerAdapter adapter;

  // 错误界面跳转
  private final int TAG_TIME_OUT_ERROR = 1;
  private final int TAG_SERVER_ERROR = 2;
  private final int TAG_HIDE_ERROR = -1;
  private TextView tv_grs_address;
  private TextView tv_change_location;
  private RelativeLayout rl_parent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_near_store);
    // Falls back to ALL_STORE when the intent carries no extra.
    which_part = getIntent().getIntExtra(WHICH_PART, ALL_STORE);
    redColor = getResources().getColor(R.color.red);
    ivBack = findViewById(R.id.goback_iv);
    ivBack.setOnClickListener(this);
    tv_grs_address = (TextView) findViewById(R.id.tv_grs_address);
    rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);

    mTabLayout = (TabLayout) findViewById(R.id.tabs);
    mViewPager = (ViewPager) findViewById(R.id.pager);
    // Must run before setCurrentItem, so that the pager has an adapter and pages to move to.
    init();
    // Converts 4 dp to pixels; on a screen with density 2.0 this gives 8 px.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,getResources().getDisplayMetrics());
    mViewPager.setPageMargin(pageMargin);
    // Moving to page 1 here fires onPageSelected through the listener added in init, which loads
    // that page's data.
    mViewPager.setCurrentItem(which_part,true);
    initErrorLayout();
  }


  private void init() {
    // Clearing first keeps the list from growing past one fragment per title if init runs again.
    fragmentList.clear();
    for (int i = 0; i < TITLES.length; i++) {
      NearStoreFragment mNearStoreFragment = NearStoreFragment.newInstance(i);
      // Registering the activity lets each fragment call updateAddress.
      mNearStoreFragment.registerIUpdateAddress(this);
      fragmentList.add(mNearStoreFragment);
    }
    tv_change_location = (TextView) findViewById(R.id.tv_change_location);
    tv_change_location.setOnClickListener(this);
    tv_change_location.setClickable(true);
    adapter = new MyPagerAdapter(getSupportFragmentManager());
    mViewPager.addOnPageChangeListener(this);
    mViewPager.setAdapter(adapter);
    mAdpater = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, TITLES);
    // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
    mViewPager.setOffscreenPageLimit(2);
    mTabLayout.setupWithViewPager(mViewPager); // 请在setupWithViewPager(mViewPager)以后再setTabsFromPagerAdapter(mAdpater)
    mTabLayout.setTabsFromPagerAdapter(mAdpater);
  }

  /**
   * layoutServerError and layoutTimeOutError are inherited. Both fill the space below the title
   * bar, share one params object and start hidden.
   */
  private void initErrorLayout() {
    RelativeLayout.LayoutParams lp1 =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    lp1.addRule(RelativeLayout.BELOW, R.id.iv_title_bar_wave);
    rl_parent.addView(layoutServerError, lp1);
    rl_parent.addView(layoutTimeOutError, lp1);
    layoutServerError.setVisibility(View.INVISIBLE);
    layoutTimeOutError.setVisibility(View.INVISIBLE);
  }

  /**
   * A timeout or server code shows exactly one overlay. TAG_HIDE_ERROR and any other value hide
   * both.
   */
  private void showErrorLayout(int action) {
    switch (action) {
      case TAG_HIDE_ERROR:
        layoutServerError.setVisibility(View.INVISIBLE);
        layoutTimeOutError.setVisibility(View.INVISIBLE);
        break;
      case TAG_TIME_OUT_ERROR:
        layoutTimeOutError.setVisibility(View.VISIBLE);
        layoutServerError.setVisibility(View.INVISIBLE);
        break;
      case TAG_SERVER_ERROR:
        layoutServerError.setVisibility(View.VISIBLE);
        layoutTimeOutError.setVisibility(View.INVISIBLE);
        break;
      default:
        layoutServerError.setVisibility(View.INVISIBLE);
        layoutTimeOutError.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Count comes from the fragment list and titles are indexed by position, so titles needs at
   * least as many entries as fragments.
   */
  public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
      super(fm);
      mFragments = fragments;
      mTitles = titles;
    }

    @Override public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override public int getCount() {
      return mFragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return mTitles[position];
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.goback_iv:
        finish();
        break;
      //修改地址
      case R.id.tv_change_location:
        Intent intent = new Intent(this, ChangeAddressLocationActivity.class);
        // The matching request code is checked in onActivityResult.
        startActivityForResult(intent, ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_REQUEST_CODE);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the request code and the result code must match; any other result is ignored.
    if (requestCode == ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_REQUEST_CODE && resultCode == ChangeAddressLocationActivity.ACTIVITY_FOR_RESULT_GET_CURRENT_LOCATION_RESULT_CODE) {
      String address = data.getStringExtra("address");
      // An empty address or the literal text "null" leaves the header and the data unchanged.
      if (!TextUtils.isEmpty(address) && !TextUtils.equals(address, "null")) {
        tv_grs_address.setText(address);
        // Only the selected page's fragment gets its loaded flag cleared and reloads; the other
        // page is left alone.
        NearStoreFragment fragment = (NearStoreFragment) fragmentList.get(which_part);
        fragment.setIsLoadedData(false);
        fragment.initData();// 重新获取数据
      }
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    // Keeps which_part in step with the visible page so onActivityResult reloads the right
    // fragment.
    which_part = position;
    NearStoreFragment fragment = (NearStoreFragment) fragmentList.get(position);
    fragment.initData();
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void updateAddress(String content) {
    String tvContent = tv_grs_address.getText().toString();
    boolean flag = false;
    // Only placeholder text is overwritten. If the header reads the getting-address string, it
    // becomes content; once a real address shows, later calls keep it.
    if (tvContent.equals(getString(R.string.getting_address)) ||
       tvContent.equals(getString(R.string.cant_get_location))) {
     flag = true;
    }
    if (flag) {
      tv_grs_address.setText(content);
      Log.e("261", "地址更新");

    }else{
      Log.e("259", "已经获取到地址不用更新/" );
    }
    // Re-checked after the possible update, because content may itself be a placeholder. In that
    // case the disabled icon is kept.
    flag = false;
    if (tv_grs_address.getText().toString().equals(getString(R.string.getting_address)) ||
       tv_grs_address.getText().toString().equals(getString(R.string.cant_get_location))) {
      flag = true;
    }
    Drawable drawable ;
    if (flag) {
      drawable = getResources().getDrawable(R.drawable.ic_location_disable);
    }else{
      drawable = getResources().getDrawable(R.drawable.ic_location_enable);
    }
    // Puts the icon at the left of the text.
    tv_grs_address.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  /**
   * The pager's adapter. Its count comes from TITLES while items come from fragmentList; these
   * agree because init adds one fragment per title.
   */
  public class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public CharSequence getPageTitle(int position) {
      return TITLES[position];
    }

    @Override public int getCount() {
      return TITLES.length;
    }

    @Override public Fragment getItem(int position) {
      return fragmentList.get(position);
    }
  }

  /**
   * These values are page indices as well as intent values.
   */
  public static final int ALL_STORE = 0;
  public static final int DOOR_TO_DOOR = 1;
  public static final String WHICH_PART = "which_part";
  public static final String CANT_GET_LOCATION = "";
}
