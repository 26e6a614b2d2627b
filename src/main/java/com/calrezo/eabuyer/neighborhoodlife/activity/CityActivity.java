/*
 * Shows a list of cities and passes the tapped city's name and code on to the search step through
 * CityPresenter.goToSearch. The list arrives through the ICityView callback getList. getList
 * stores the list for position lookups and inserts it into the CityAdapter built in initView.
 * initView has to run before getList or addEvents, because both use the adapter and ListView it
 * creates.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.adapter.CityAdapter;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.ICityView;
import com.calrezo.eabuyer.neighborhoodlife.presenter.CityPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

@RequiresPresenter(CityPresenter.class)
public class CityActivity extends BaseCommonActivity<CityPresenter> implements ICityView,AdapterView.OnItemClickListener {
    private ListView lv;
    private CityAdapter adapter;
    private List<AddressModel>list;
    private CityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_neighborhood_city;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.neighb_city);
    }

    @Override
    public void initView() {
        // The presenter is cached here, so onItemClick depends on initView having run first.
        presenter = getPresenter();
        lv = (ListView) findViewById(R.id.citylistView);
        adapter = new CityAdapter(getApplicationContext(),this);
        lv.setAdapter(adapter);
    }

    @Override
    public void addEvents() {
           lv.setOnItemClickListener(this);
    }

    @Override
    public void finishView() {
        CityActivity.this.finish();
    }

    /**
     * ICityView callback that receives the cities. It keeps the list as a field because
     * onItemClick maps a row position straight back into it.
     */
    @Override
    public void getList(List<AddressModel> list) {
            this.list = list;
            adapter.insertList(0, list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String cityname = list.get(position).getName();
        String cityId  = list.get(position).getCode();
        presenter.goToSearch(cityname,cityId);
    }
}
