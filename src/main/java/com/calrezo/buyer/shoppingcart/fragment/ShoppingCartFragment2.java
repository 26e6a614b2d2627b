/*
 * Hosts the two cart pages in a ViewPager, OnWebFragment at index 0 and ToHomeFragment at index 1,
 * with radio-button tabs, a sliding underline, a back button and an edit/finish toggle. initView
 * finds the views, then initData wires the cache, the pages, the page listener and the login
 * redirect, and only after that is the underline sized, because that needs the page count. Edit
 * mode lives in the shared ShopCache singleton: this fragment flips it and relabels the toggle,
 * and the pages report changes back through updateEditable. Selecting a page or receiving a
 * fragment result calls updateShops on the page in view.
 */
package com.calrezo.buyer.shoppingcart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.ForwardModel;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.fragment.IndexFragment;
import com.calrezo.buyer.personal.fragment.LoginFragment;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.shoppingcart.adapter.FragmentAdapter;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;
import com.calrezo.buyer.shoppingcart.interfaces.UpdateEditableCallback;
import com.calrezo.buyer.shoppingcart.model.Shop;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/***
 * 购物车父界面
 */
public class ShoppingCartFragment2 extends BaseFragment implements UpdateEditableCallback{
	private static final int TAB1=0;
	private static final int TAB2=1;
	public static final String STATEKEY="editstate";
	private static final String TAG="cart";
	private RadioButton onWebRb,toHomeRb;//标签文本
	private ImageView  gobackIv,mTabLineIv;
	private TextView editTv;//管理/完成
	private ViewPager mPageVp;//viewpager
	private FragmentAdapter mFragmentAdapter;
    private OnWebFragment onWebFragment;
    private ToHomeFragment toHomeFragment;
	private List<Fragment> mFragmentList=new ArrayList<Fragment>();
	/**
	 * Display width in pixels from initTabLineWidth; with tabNum it gives the underline width and
	 * offsets.
	 */
	private int screenWidth;//获取屏幕的宽度
	private int tabNum;//有多少个tab标签
	/**
	 * Index of the last selected page, set in onPageSelected; onPageScrolled measures the
	 * underline position from it.
	 */
	private int currentIndex;
    private View view;
    private ShopCache cache;
    /**
     * Read from the STATEKEY argument; when true the back button is made visible.
     */
    boolean state=false;

    @Override
	protected int getViewId() {
		return R.layout.fragment_cart2;
	}

	@Override
	protected void initView(View view) {
        Logger.i(TAG,"initView~~~~~~~~");
        this.view=view;
		findById(view);
		init(view);
	}
	
	private void init(View view){
		if(view!=null){
			initData(view);
		}
		// Must run after initData, which sets tabNum to the page count used as the divisor in the
		// underline width.
		initTabLineWidth();
		setListener();
	}
	/**
	 * 视图与事件监听
	 */
	private void setListener(){
		onWebRb.setOnClickListener(onClickListener);
		toHomeRb.setOnClickListener(onClickListener);
		gobackIv.setOnClickListener(onClickListener);
		editTv.setOnClickListener(onClickListener);
	}
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the page in view reloads its shops; the other one reloads when it is selected.
        if(this.mPageVp.getCurrentItem()==TAB1){
            onWebFragment.updateShops();
        }else if(mPageVp.getCurrentItem()==TAB2){
            toHomeFragment.updateShops();
        }
    }

    //判断是否已经清除全部的购物车
    private boolean hasNoGoods(){
        boolean flag=true;
        List<Shop> curShop=null;
        if(cache!=null){
            if(mPageVp.getCurrentItem()==TAB1){
                curShop=cache.getShops(ShopCache.ShopType.WEBSHOPTYPE);
            }else if(mPageVp.getCurrentItem()==TAB2){
                curShop=cache.getShops(ShopCache.ShopType.HOMESHOPTYPE);
            }
            if(curShop!=null&&curShop.size()>0){
               flag=false;
            }
        }
        return flag;
    }
	View.OnClickListener onClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.getId()==onWebRb.getId()){
                Logger.i("button","onWebRb is selected");
				mPageVp.setCurrentItem(TAB1);

			}else if(v.getId()==toHomeRb.getId()){
                Logger.i("button","toHomeRb is selected");

				mPageVp.setCurrentItem(TAB2);
			}else if(v.getId()==gobackIv.getId()){//点击回退按钮
                Logger.i(TAG,"goback~~~~~");
				mOwnerActivity.backFragment();
			}else if(v.getId()==editTv.getId()){//点击编辑按钮
               Logger.i(TAG,"~~~~~~editTv  onclick~~~~~~~~~111111111");
               Logger.i(TAG,"current page:"+mPageVp.getCurrentItem());
                String stateStr;
                if(cache!=null){
                    // The flag is toggled first. When this enters edit mode with an empty current
                    // tab, only a toast is shown: the flag is switched back, and neither the label
                    // nor the child view is updated.
                    cache.setEditable(!cache.getEditable());
                    if(hasNoGoods()&&cache.getEditable()){
                        cache.setEditable(false);
                        MyToast.show(getActivity(), getString(R.string.cart_null));
                    }else{
                        // The label uses R.string.finished while editing and R.string.editalbe
                        // otherwise, the same rule initData and updateEditable apply.
                        if(cache.getEditable()){
                            stateStr=getString(R.string.finished);

                        }else{
                            stateStr=getString(R.string.editalbe);

                        }

                        editTv.setText(stateStr);
                        // Only the page in view is told to redraw for the new edit state.
                        if(mPageVp.getCurrentItem()==TAB1){
                            if(onWebFragment!=null){
                                onWebFragment.updateUI();
                            }
                        }else if(mPageVp.getCurrentItem()==TAB2){
                            if(toHomeFragment!=null){
                                toHomeFragment.updateUI();
                            }
                        }
                    }
                }else{
                    Logger.i(TAG,"stateStr is null");
                }
            }
		}
		
	};
	private void findById(View view) {
		onWebRb=(RadioButton) view.findViewById(R.id.id_web_tv);
		toHomeRb=(RadioButton) view.findViewById(R.id.id_home_tv);
		mTabLineIv=(ImageView) view.findViewById(R.id.id_tab_line_iv);
		mPageVp=(ViewPager) view.findViewById(R.id.id_page_vp);
		gobackIv=(ImageView) view.findViewById(R.id.goback_iv);
		editTv=(TextView) view.findViewById(R.id.edit_tv);
	}
	private void initData(View view) {
        Logger.i(TAG,"initDate~~~~~~");
        cache=ShopCache.getInstance();
        String stateStr;
        // The label is taken from the flag held by the singleton, so a recreated fragment shows
        // the edit state already in the cache.
        boolean curState=cache.getEditable();
        if(!curState){
            stateStr=getString(R.string.editalbe);
        }else{
            stateStr=getString(R.string.finished);
        }
        editTv.setText(stateStr);
        Bundle bundle=getArguments();
        //获取父界面传来的state
        if(bundle!=null){
            state=bundle.getBoolean(STATEKEY);
            if(state){
                if(gobackIv!=null){
                    gobackIv.setVisibility(View.VISIBLE);
                }
            }
        }
		// Both pages get this fragment as their callback before entering the adapter; the add
		// order below fixes onWebFragment at TAB1 and toHomeFragment at TAB2.
		toHomeFragment=ToHomeFragment.newInstance(false);
		toHomeFragment.setUpdateEditableCallback(this);
		onWebFragment=OnWebFragment.newInstance(false);
        onWebFragment.setUpdateEditableCallback(this);
		this.mFragmentList.add(onWebFragment);
		this.mFragmentList.add(toHomeFragment);
		// Two pages, so tabNum is 2; initTabLineWidth and onPageScrolled divide the screen width
		// by it.
		tabNum=mFragmentList.size();
		mFragmentAdapter=new FragmentAdapter(getChildFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(TAB1);

        mPageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.i(TAG,"onPageScrolled~~~~~position"+position);
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) mTabLineIv.getLayoutParams();
                Log.e("offset:", positionOffset + "");
                // Moving forward from the current page: with screenWidth 1080, tabNum 2,
                // currentIndex 0 and offset 0.5, the margin is 0.5*540 + 0 = 270.
                if (currentIndex == position) {// 当前页面
                   int pos=(int) (positionOffset * (screenWidth * 1.0 / tabNum) + currentIndex * (screenWidth / tabNum));
                   lp.leftMargin=pos;
                } else if(currentIndex == position + 1){// 下一个页面
                     int pos=  (int) (-(1-positionOffset)*(screenWidth * 1.0 / tabNum) + currentIndex * (screenWidth / tabNum));
                     lp.leftMargin=pos;
                }
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int i) {
                Logger.i(TAG,"onPageSelected~~~~~~");
                // Both labels go back to black first, so only the selected tab keeps the highlight
                // color.
                resetTextView();
                switch (i) {
                    case TAB1:
                        onWebRb.setTextColor(getResources().getColor(R.color.shopping_bar_bg2));
                        onWebFragment.updateShops();
                        break;
                    case TAB2:
                        toHomeRb.setTextColor(getResources().getColor(R.color.shopping_bar_bg2));
                        toHomeFragment.updateShops();

                        break;
                    default:
                        break;
                }
                // Updated after the refresh so the next onPageScrolled measures from the newly
                // selected page.
                currentIndex = i;
                Logger.i(TAG,"------------->currentIndex=="+currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //未登录时跳转到登录界面
        User u=EventBus.getDefault().getStickyEvent(User.class);
        // No sticky User posted on EventBus opens LoginFragment; the bundle carries a ForwardModel
        // for this class under "logined.forward.fragment" and IndexFragment's class under a second
        // key, for LoginFragment to read.
        if(u==null){
            Logger.i(TAG,"onevent~~~~~");
            Bundle noSitckyBundle=new Bundle();
            ForwardModel forwardModel=new ForwardModel(ShoppingCartFragment2.class);
            noSitckyBundle.putSerializable("logined.forward.fragment",forwardModel);
            noSitckyBundle.putSerializable("/buyer/store/createstore.do", IndexFragment.class);
             ((BaseActivity) getActivity()).startContentFragment(0,LoginFragment.class,noSitckyBundle);
        }
	}
	/**
	 * 调整tab的宽度
	 */
	private void initTabLineWidth() {
		// Example: a 1080-pixel-wide screen with two pages gives an underline 540 pixels wide.
		DisplayMetrics dpMetrics=new DisplayMetrics();
		mOwnerActivity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth=dpMetrics.widthPixels;
		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) this.mTabLineIv.getLayoutParams();
		lp.width=screenWidth/tabNum;
        mTabLineIv.setLayoutParams(lp);
	}
    private void resetTextView(){
        onWebRb.setTextColor(getResources().getColor(R.color.black));
        toHomeRb.setTextColor(getResources().getColor(R.color.black));

	}

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG,"onResume~~~~~~~~~~~~~~~~~");

    }

    @Override
    public void updateEditable() {
        Logger.i(TAG,"updateEditable~~~~~~state:"+cache.getEditable());
        String stateStr;
        if(cache!=null&&cache.getEditable()){
                stateStr=getString(R.string.finished);
        }else{
            stateStr=getString(R.string.editalbe);
        }
        editTv.setText(stateStr);
    }
}
