/*
 * Shows a shop's goods in three swipeable tabs (sales, time, price) that all read one shared
 * FilterModel. Choosing a tab or tapping the price sort writes a sort code into mFilterModel and
 * asks the current tab's GoodsTabContentFragment to load goods. The arguments bundle can replace
 * that filter and set the title, and it schedules the first load. A picked Address from
 * onActivityResult narrows the filter's region fields. The show and hidden methods switch between
 * the tabs with their pager and one of four status views. They use views looked up in initView, so
 * initView must run first.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.model.Address;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.view.SlidingTabLayout;
import com.calrezo.buyer.goods.adapter.GoodsTabAdapter;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

 public class ShopGoodsListFragment extends GoodsListFragment {
	    
	    /**
	     * Thumbnail options use one placeholder for the loading, empty-URI and failure states.
	     * They cache in memory and on disk, and decode as RGB_565, which takes 2 bytes per pixel
	     * instead of 4 and has no alpha channel.
	     */
	    public static final DisplayImageOptions GOODS_IMAGE_OPTIONS = new DisplayImageOptions.Builder()  
	            .showImageOnLoading(R.drawable.goods_item_default_bg)            // 设置图片下载期间显示的图片  
	            .showImageForEmptyUri(R.drawable.goods_item_default_bg)          // 设置图片Uri为空或是错误的时候显示的图片  
	            .showImageOnFail(R.drawable.goods_item_default_bg)               // 设置图片加载或解码过程中发生错误显示的图片            
	            .cacheInMemory(true) 
	            .cacheOnDisk(true)                                               // 设置下载的图片是否缓存在SD卡中  
	            .considerExifParams(true)                                        // 是否考虑JPEG图像EXIF参数（旋转，翻转） 
	            .bitmapConfig(Bitmap.Config.RGB_565)                             // 设置图片的解码类型  
	            .imageScaleType(ImageScaleType.EXACTLY)
	            .build();
	    
        /**
         * Same settings as GOODS_IMAGE_OPTIONS; only the placeholder drawable differs.
         */
        public static final DisplayImageOptions GOODS_BIG_IMAGE_OPTIONS = new DisplayImageOptions.Builder()  
	            .showImageOnLoading(R.drawable.goods_item_big_default_bg)                  // 设置图片下载期间显示的图片  
	            .showImageForEmptyUri(R.drawable.goods_item_big_default_bg)                // 设置图片Uri为空或是错误的时候显示的图片  
	            .showImageOnFail(R.drawable.goods_item_big_default_bg)                     // 设置图片加载或解码过程中发生错误显示的图片
	            .cacheInMemory(true) 
	            .cacheOnDisk(true)                                                         // 设置下载的图片是否缓存在SD卡中  
	            .considerExifParams(true)                                                  // 是否考虑JPEG图像EXIF参数（旋转，翻转） 
	            .bitmapConfig(Bitmap.Config.RGB_565)                                       // 设置图片的解码类型  
	            .imageScaleType(ImageScaleType.EXACTLY)
	            .build();
	    
	    private ViewPager mViewPager;
	    
	    private ImageView mBack;
	    
	    private TextView mTitle;

	    private SlidingTabLayout mSlidingTabLayout;
	    
	    /**
	     * Starts as an empty model so the tab listeners have something to write the sort into.
	     * initView replaces it with the model from the arguments. The listeners read this field at
	     * call time, so they then use the replacement.
	     */
	    private FilterModel mFilterModel = new FilterModel();
	    
	    /**
	     * Index of the selected tab, updated by onPageSelected. It starts at 0, so the first tab
	     * is the target until the user changes tabs.
	     */
	    private int mCurrentItem;
	    
	    private GoodsTabAdapter mGoodsTabAdapter;
	    
	    private int mGoodsTabContentIndex;
	    
	    /* (non-Javadoc)
	     * @see com.calrezo.buyer.goods.fragment.GoodsListFragment#getFilterModel()
	     */
	    @Override
	    public FilterModel getFilterModel() {
	    	// Returns the field as it is now, which may be the instance taken from the arguments.
	    	return mFilterModel;
	    }
	    
	    /* (non-Javadoc)
	     * @see com.calrezo.buyer.goods.fragment.GoodsListFragment#getViewPager()
	     */
	    @Override
	    public ViewPager getViewPager() {
	    	return mViewPager;
	    }
	    
	    @Override
	    protected int getViewId() {
	        return R.layout.shop_goods_list;
	    }

	    @Override
	    protected void initView(View view) {
	        // All views and listeners are wired only when a view was supplied.
	        if(view != null) {
	        	mBack = (ImageView) view.findViewById(R.id.goback_iv);
	        	mBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getOwnerActivity().backFragment();
					}
				});
	        	mTitle = (TextView) view.findViewById(R.id.title);
	        	mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
	        	mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
	            // The title order matters: onPageSelected maps positions 0, 1 and 2 to sort codes
	            // "6", "5" and "3" in this same order.
	            mGoodsTabAdapter = new GoodsTabAdapter(getFragmentManager(),getOwnerActivity(),this,   
	                    new String[]{"销量","时间","价格"});
	            mViewPager.setAdapter(mGoodsTabAdapter);
	            // A limit of 3 keeps every tab page alive. A tab that was already loaded keeps its
	            // list, which is why onPageSelected only fetches for an empty adapter.
	            mViewPager.setOffscreenPageLimit(3);
	            mSlidingTabLayout.setCustomTabView(R.layout.goods_tab_view,R.id.title);
	            mSlidingTabLayout.setViewPager(mViewPager);
	            // 0 is the fully transparent ARGB value, so the dividers do not show.
	            mSlidingTabLayout.setDividerColors(0,0,0);
	            
	            mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {    
	                @Override  
	                public void onPageSelected(int position) {  
	                    mCurrentItem = position;
	                    // For example, selecting position 2 sets sort "3". A position outside 0 to
	                    // 2 leaves sort empty, so nothing changes and nothing is requested.
	                    String sort = "";
	                    if(position == 0){//销量
	                    	sort = "6";
	                    } else if(position == 1){//时间
	                    	sort = "5";
	                    } else if(position == 2){//价格
	                    	sort = "3";
	                    }
	                    if(!TextUtils.isEmpty(sort) && mFilterModel != null){
	                    	mFilterModel.setSort(sort);
	                    	GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
	                    	if(null != fragment){
	                    		DataAdapter<GoodsModel> adapter = fragment.getGoodsItemAdapter();
	                    		// Only an empty tab triggers a request. Returning to a loaded tab
	                    		// still writes its sort into the shared filter but keeps the items
	                    		// already shown.
	                    		if(null != adapter && adapter.isEmpty()) {
		                    		fragment.requestGoodsList(mFilterModel,false);
		                    	}
	                    	}
	                    }
	                    
	                }
	                @Override  
	                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
	                }
	                @Override  
	                public void onPageScrollStateChanged(int state) { 
	                }
	                
	             });
	            
	            mSlidingTabLayout.setOnDisplayClickListener(new SlidingTabLayout.OnDisplayClickListener() {
					@Override
					public void onDisplayClick(View v) {
						// The clicked View itself is posted as the event on the default EventBus,
						// so subscribers must accept a View.
						EventBus.getDefault().post(v);
					}
				});
	            
	            mSlidingTabLayout.setOnPriceSortClickListener(new SlidingTabLayout.OnPriceSortClickListener() {
					@Override
					public void onPriceSortClick(View v) {
						// The tab view's tag picks the direction: "0" gives sort "3" and "1" gives
						// "2". Any other non-empty tag writes an empty sort.
						String data = (String) v.getTag();
						if(!TextUtils.isEmpty(data)){
							String sort = "";
							if(data.equals("0")){
								sort = "3";
							} else if(data.equals("1")){
								sort = "2";
							}
							if(null != mFilterModel) {
								String filterSort =	mFilterModel.getSort();
								if(!TextUtils.isEmpty(filterSort) && filterSort.equals("")){
									
								}
								mFilterModel.setSort(sort);
							}
	                    	GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
	                    	if(null != fragment){
	                    		PageModel pageModel = fragment.getPageModel();
	                    		if(null != pageModel) {
	                    			// Resets paging to page 1 and clears the last-page markers, so
	                    			// the reload starts from the first page of the new order.
	                    			pageModel.setPageNum(1);
		                    		pageModel.setLastPageNum(0);
		                    		pageModel.setLastPageSize(0);
	                    		}
	                    		
	                    		DataAdapter<GoodsModel> goodsItemAdapter = fragment.getGoodsItemAdapter();
	                    		if(null != goodsItemAdapter && !goodsItemAdapter.isEmpty()) {
		                    		// Existing items are cleared before the reload, so results in
		                    		// the new order do not follow the old ones.
		                    		goodsItemAdapter.clear(false);
		                    	}
	                    		// Unlike a tab change, this requests the list even when items were
	                    		// already shown.
	                    		fragment.requestGoodsList(mFilterModel,false);
	                    	}
	                    	
					   }
					}
				});
	            
	            mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {  
	                @Override  
	                public int getIndicatorColor(int position) {  
	                    // Every tab uses the same indicator colour, whatever its position.
	                    return getResources().getColor(R.color.bright_red);  
	                }
	                @Override  
	                public int getDividerColor(int position) {  
	                    return getResources().getColor(R.color.common_white);  
	                }  
	            }); 
	            
	            // Under "key.filter" the arguments may carry a FilterModel. It becomes
	            // mFilterModel, and the title prefers its word over its cateName. When both are
	            // empty the title stays as laid out.
	            final Bundle bundle = getArguments();
	            if(null != bundle) {
	            	final FilterModel filterModel = (FilterModel) bundle.getSerializable("key.filter");
	            	if(null != filterModel) {
	            		this.mFilterModel = filterModel;
	            		String word = filterModel.getWord();
	            		String cateName = filterModel.getCateName();
	            		if(!TextUtils.isEmpty(word)) {
	            			mTitle.setText(word);
	            		} else if(!TextUtils.isEmpty(cateName)) {
	            			mTitle.setText(cateName);
	            		}
	            		 final GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
		            	 if(null != fragment) {
		            		 // Loads the current tab, position 0 at this point, after 500 ms
		            		 // through the view's message queue. filterModel is the same object
		            		 // now held in mFilterModel.
		            		 view.postDelayed(new Runnable() {
								@Override
								public void run() {
									fragment.requestGoodsList(filterModel,false);
								}
							}, 500);
		            	 }
	            	}
	            }
	        
		        // One listener serves all three retry buttons. It hides the tabs, the pager and
		        // every status view, then lets the current tab retry and show the outcome.
		        View.OnClickListener onRetryOnClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GoodsTabContentFragment fragment = (GoodsTabContentFragment) mGoodsTabAdapter.getItem(mCurrentItem);
						if(null != fragment) {
							hiddenNormalViews();
							hiddenErrorViews();
							fragment.onRetry();
						}
					}
				};
				
				mNoNetWork = view.findViewById(R.id.no_network);
				View noNetWorkRetry = mNoNetWork.findViewById(R.id.retry);
				noNetWorkRetry.setOnClickListener(onRetryOnClickListener);
				
				mNetWorkError = view.findViewById(R.id.network_error);
				View netWorkErrorRetry = mNetWorkError.findViewById(R.id.retry);
				netWorkErrorRetry.setOnClickListener(onRetryOnClickListener);
				
				mServerError = view.findViewById(R.id.serve_error);
				View serverErrorretry = mServerError.findViewById(R.id.retry);
				serverErrorretry.setOnClickListener(onRetryOnClickListener);
				
				mNoDataView = view.findViewById(R.id.no_data);
				
				// All status views start hidden.
				hiddenErrorViews();
	        }
	    }
	    
        /**
         * Region codes are copied from the picked Address from the top level down, stopping at the
         * first code equal to "0". For example, province "11" with city "0" gives province "11"
         * and empty city and district. requestCode and resultCode are not checked, and no goods
         * request is made here. Each early return also skips the super call at the end.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        	if(null != data) {
        		Bundle bundle = data.getExtras();
        		if(null != bundle) {
        			Address address = (Address) bundle.getSerializable("address");
        			if(null != address) {
        				address.getProviceName();
        				String filterProvince = address.getProvinceCode();
        				if("0".equals(filterProvince)) {
        					mFilterModel.setFilterProvince("0");
            				mFilterModel.setFilterCity("");
            				mFilterModel.setFilterDistrict("");
            				return ;
        				}
        				
        				address.getCityName();
        				String filterCity = address.getCityCode();
        				if("0".equals(filterCity)) {
        					mFilterModel.setFilterProvince(filterProvince);
            				mFilterModel.setFilterCity("");
            				mFilterModel.setFilterDistrict("");
            				return ;
        				}
        				
        				address.getDistrictName();
        				String filterDistrict = address.getDistrictCode();
        				if("0".equals(filterDistrict)) {
        					mFilterModel.setFilterProvince(filterProvince);
            				mFilterModel.setFilterCity(filterCity);
            				mFilterModel.setFilterDistrict("");
            				return ;
        				}
        				
        				mFilterModel.setFilterProvince(filterProvince);
        				mFilterModel.setFilterCity(filterCity);
        				mFilterModel.setFilterDistrict(filterDistrict);
        			}
        		}
        	}
        	
        	super.onActivityResult(requestCode, resultCode, data);
        }
        
        @Override
        public boolean onBackPressed() {
            // Reports true for every back press.
            return true;
        }
        
        @Override
        public void hiddenNormalViews() {
        	// Views that are not VISIBLE are left as they are.
        	if(mSlidingTabLayout.getVisibility() == View.VISIBLE) {
        		mSlidingTabLayout.setVisibility(View.GONE);
        	}
        	if(mViewPager.getVisibility() == View.VISIBLE) {
        		mViewPager.setVisibility(View.GONE);
        	}
        } 
        
        @Override
        public void hiddenErrorViews() {
        	if(mNoNetWork.getVisibility() == View.VISIBLE) {
        		mNoNetWork.setVisibility(View.GONE);
        	}
        	if(mNetWorkError.getVisibility() == View.VISIBLE) {
        		mNetWorkError.setVisibility(View.GONE);
        	}
        	if(mServerError.getVisibility() == View.VISIBLE) {
        		mServerError.setVisibility(View.GONE);
        	}
        	if(mNoDataView.getVisibility() == View.VISIBLE) {
        		mNoDataView.setVisibility(View.GONE);
        	}
        }
        
        @Override
        public void showNormalViews() {
        	// Only views that are GONE are made visible; an INVISIBLE tab bar or pager stays
        	// hidden.
        	hiddenErrorViews();
        	if(mSlidingTabLayout.getVisibility() == View.GONE) {
        		mSlidingTabLayout.setVisibility(View.VISIBLE);
        	}
        	if(mViewPager.getVisibility() == View.GONE) {
        		mViewPager.setVisibility(View.VISIBLE);
        	}
        }
        
        @Override
        public void showNoNetWork() {
        	// Each show method hides the normal views and all status views first. As a result, at
        	// most one status view is visible after any of them runs.
        	hiddenNormalViews();
        	hiddenErrorViews();
        	if(mNoNetWork.getVisibility() == View.GONE) {
        		mNoNetWork.setVisibility(View.VISIBLE);
        	}
        }
        
        @Override
        public void showNetWorkError() {
        	hiddenNormalViews();
        	hiddenErrorViews();
        	if(mNetWorkError.getVisibility() == View.GONE) {
        		mNetWorkError.setVisibility(View.VISIBLE);
        	}
        }
        
        @Override
        public void showServerError() {
        	hiddenNormalViews();
        	hiddenErrorViews();
        	if(mServerError.getVisibility() == View.GONE) {
        		mServerError.setVisibility(View.VISIBLE);
        	}
        }
        
        @Override
        public void showNoData(String msg) {
        	hiddenNormalViews();
        	hiddenErrorViews();
        	// The label is updated only when the view was GONE and msg is non-empty. Otherwise the
        	// earlier text stays.
        	if(mNoDataView.getVisibility() == View.GONE) {
        		mNoDataView.setVisibility(View.VISIBLE);
        		if(!TextUtils.isEmpty(msg)) {
        			TextView txtNoData = (TextView) mNoDataView.findViewById(R.id.on_data_label);
        			txtNoData.setText(msg);
        		}
        		
        	}
        }
}
