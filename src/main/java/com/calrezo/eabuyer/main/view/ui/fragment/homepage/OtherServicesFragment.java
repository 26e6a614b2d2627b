/*
 * Shows the third-party service adverts from the arguments in a horizontal RecyclerView through a
 * ThirdServiceAdapter.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.adapter.ThirdServiceAdapter;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.List;

public class OtherServicesFragment extends BaseCommonFragment {
    private RecyclerView mThirdServiceRecyclerView;
    private List<TabIndexAdvertViewModel> thirdPartServiceList;
    private ThirdServiceAdapter thirdServiceAdapter;
    public static final String OTHER_SERVICE_DATA_KEY = "other_service_data_key";


    @Override
    protected int getViewId() {
        return R.layout.fragment_other_services;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        mThirdServiceRecyclerView = (RecyclerView) view.findViewById(R.id.thirdservice_recyclerview);
        mThirdServiceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter its own
        // size, letting it skip a relayout.
        mThirdServiceRecyclerView.setHasFixedSize(true);
        // The list field is still null here; the adapter gets the real list through setList in
        // getData, so getData must run after the adapter exists.
        thirdServiceAdapter = new ThirdServiceAdapter(thirdPartServiceList, getContext());
        mThirdServiceRecyclerView.setAdapter(thirdServiceAdapter);
        getData();
    }


    private void getData() {
        // Unchecked cast of the bundle entry; the result goes to the adapter as is, with no null
        // check.
        thirdPartServiceList = (List<TabIndexAdvertViewModel>) getArguments().getSerializable(OTHER_SERVICE_DATA_KEY);
        thirdServiceAdapter.setList(thirdPartServiceList);
    }
}
