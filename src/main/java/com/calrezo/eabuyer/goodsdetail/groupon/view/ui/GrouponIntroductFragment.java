/*
 * Tabbed introduction fragment: a TabLayout bound to a ViewPager whose adapter starts with no
 * titles or fragments. A GrouponIntroductPresenter built in onAttach is started once the views are
 * wired, and setTitles and setFragments forward titles and pages to the adapter. getRootPresenter
 * gives access to the host activity's presenter.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.presenter.GrouponIntroductPresenter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.adapter.GroupDetailAdapter;
import com.calrezo.eabuyer.goodsdetail.groupon.view.interfaces.IGrouponIntroductView;

public class GrouponIntroductFragment extends Fragment implements IGrouponIntroductView {


    private GrouponIntroductPresenter presenter;
    private GroupDetailAdapter adapter;
    private GrouponDetailActivity aty;
    private TabLayout tlGrouponItemTitles;
    private ViewPager vpGrouponItemDetail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GrouponDetailActivity, or this cast throws ClassCastException.
        aty = (GrouponDetailActivity) context;
        // Created with null titles and fragments, which arrive later through setTitles and
        // setFragments; it uses the child fragment manager because the pages are nested inside
        // this fragment.
        adapter = new GroupDetailAdapter(getChildFragmentManager(), null, null);
        presenter = new GrouponIntroductPresenter(this);
    }

    @Override
    public GrouponDetailPresenter getRootPresenter() {
        // Returns whatever the host's getPresenter() gives back, which relies on aty having been
        // set in onAttach.
        return aty.getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_groupon_introduct, container, false);
        initView(inflate);
        // init runs after initView, so the tab and pager views already exist when the presenter
        // calls back into this fragment.
        presenter.init();
        return inflate;
    }

    private void initView(View inflate) {
        tlGrouponItemTitles = (TabLayout) inflate.findViewById(R.id.tl_groupon_item_titles);
        vpGrouponItemDetail = (ViewPager) inflate.findViewById(R.id.vp_groupon_item_detail);
        tlGrouponItemTitles.setupWithViewPager(vpGrouponItemDetail);
        vpGrouponItemDetail.setAdapter(adapter);
        // Keeps two pages on each side alive, so with three tabs every page stays created while
        // the user switches between them.
        vpGrouponItemDetail.setOffscreenPageLimit(2);
    }

    @Override
    public void setTitles(String[] titles) {
        adapter.setTitles(titles);
    }

    @Override
    public void setFragments(Fragment[] fragments) {
        adapter.setFragments(fragments);
    }
}
