/*
 * Main screen for binding a city and community. It shows the chosen city and community in two
 * labels, which the presenter fills through callBack. Tapping the bind label first checks both
 * values with judge and only then starts presenter.networkRequest. Tapping the community row opens
 * the search step. A top button, wired through ScrollViewGoTop, works on the scroll view's
 * content. showLoading and hideLoading toggle a NetProgressBar built in initView, and both guard
 * against it being null.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.INeighborhoodView;
import com.calrezo.eabuyer.neighborhoodlife.presenter.NeighborhoodPresenter;
import com.calrezo.eabuyer.neighborhoodlife.utils.ScrollViewGoTop;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(NeighborhoodPresenter.class)
public class NeighborhoodActivity extends BaseCommonActivity<NeighborhoodPresenter> implements INeighborhoodView,View.OnClickListener {
    /**
     * Cached from getPresenter in initView and used by the click handlers.
     */
    private NeighborhoodPresenter presenter;
    private NetProgressBar netProgressBar;
    private ScrollView scrollView;
    private ImageView iv_top;
    private LinearLayout nei_layout;
    private TextView tv_city,tv_community,tv_bound;
    /**
     * Helper that receives the scroll content, the scroll view and the top button. It is set up in
     * initView and used again on top-button clicks.
     */
    private ScrollViewGoTop goTop;
    /**
     * First child of the scroll view. It is captured only once, so a later initView call keeps the
     * original child.
     */
    private View contentView;
    public final static String COMMUNITY = "community";
    public final static String CITY_NAME = "cityName";
    public final static String CITY_ID = "cityId";
    public final static String PROVINCE_ID= "provinceId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_neighborhood;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.neighb);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(NeighborhoodActivity.this);
        scrollView = (ScrollView) findViewById(R.id.my_scrollView);
        nei_layout = (LinearLayout) findViewById(R.id.nei_layout);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_community = (TextView) findViewById(R.id.tv_community);
        tv_bound = (TextView) findViewById(R.id.tv_bound);
        goTop = new ScrollViewGoTop(NeighborhoodActivity.this);
        // ScrollView holds a single direct child, so index 0 is its whole content.
        if (contentView == null) {
            contentView = scrollView.getChildAt(0);
        }
        goTop.goToTop(contentView, scrollView, iv_top);
    }

    @Override
    public void addEvents() {
        iv_top.setOnClickListener(this);
        tv_bound.setOnClickListener(this);
        nei_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs. A click runs every branch whose id
        // matches, and the three views have distinct ids, so in practice only one runs.
        final int id  = v.getId();
        if (id == iv_top.getId()){
            goTop.post(scrollView, iv_top);
        }
        if ( id == tv_bound.getId()) {
            // The bind request is sent only when judge passes, which means both labels hold text.
            if (judge()) {
                presenter.networkRequest();
            }
        }
        if (id == nei_layout.getId()){
            presenter.goToSearch();
        }
    }

    /**
     * View callback that fills the two labels. judge later reads them back, so they must be set
     * here before binding can succeed.
     */
    @Override
    public void callBack(String cityName, String community) {
         tv_city.setText(cityName);
         tv_community.setText(community);
    }
    @Override
    public void showToast() {
        MyToast.show(NeighborhoodActivity.this, "绑定失败，请重试");
    }

    /**
     * Validates in order, city first and then community, and shows at most one toast. If both
     * labels are empty, only the city prompt appears and the result is false. It returns true only
     * when neither label is empty.
     */
    private boolean judge() {
        boolean isTrue = false;
        String cityName = tv_city.getText().toString();
        String community = tv_community.getText().toString();
        if (TextUtils.isEmpty(cityName)) {
            MyToast.show(NeighborhoodActivity.this, "请选择城市");
        } else if (TextUtils.isEmpty(community)) {
            MyToast.show(NeighborhoodActivity.this, "请输入小区名称");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void showLoading() {
        if (netProgressBar!=null){
            netProgressBar.show();
        }
    }

    @Override
    public void hideLoading() {
        if (netProgressBar!=null){
            netProgressBar.dismiss();
        }
    }

    @Override
    public void finishView() {
        this.finish();
    }

}
