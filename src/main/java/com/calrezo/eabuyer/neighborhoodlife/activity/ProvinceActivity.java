/*
 * First step of the address picker. It reads province entries, each with a name, code and nested
 * cities, from the address.json asset and shows them in a ListView. Tapping a row passes that
 * province's cities, name and code to ProvincePresenter.goToCity. Delivery of a
 * NeighborhoodEventBus event closes this screen. In initView the asset is loaded before the
 * adapter is filled, so the list field is set by the time it is inserted.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.adapter.ProvinceAdapter;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.IProvinceView;
import com.calrezo.eabuyer.neighborhoodlife.model.NeighborhoodEventBus;
import com.calrezo.eabuyer.neighborhoodlife.presenter.ProvincePresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ProvincePresenter.class)
public class ProvinceActivity extends BaseCommonActivity<ProvincePresenter> implements IProvinceView, AdapterView.OnItemClickListener {
    private ListView lv;
    private ProvinceAdapter adapter;
    /**
     * Parsed from the asset in getAddassets. onItemClick uses it to map a row position back to its
     * province.
     */
    private List<AddressModel> list;
    ProvincePresenter presenter;
    private Object addassets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_neighborhood_province;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.neighb_province);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        lv = (ListView) findViewById(R.id.listview);
        // Must run before insertList below, since it assigns the list that is inserted.
        getAddassets();
        adapter = new ProvinceAdapter(getApplicationContext(), this);
        adapter.insertList(0, list);
        lv.setAdapter(adapter);
    }

    @Override
    public void addEvents() {
        lv.setOnItemClickListener(this);
    }

    /** Loads the province/city list from the bundled address.json asset. */
    private void getAddassets() {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream input = getResources().getAssets().open("address.json")) {
            // The buffer is sized from available(), and the whole content is taken from a single
            // read before UTF-8 decoding.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            String jsondata = new String(buffer, "utf-8");
            // Gson needs the anonymous TypeToken subclass to keep the generic List<AddressModel>
            // type for parsing.
            list = JsonUtils.parseJsonList(jsondata, new TypeToken<List<AddressModel>>() {
            }.getType());
        } catch (IOException e) {
            // On IOException the trace is printed and list keeps its earlier value, which is null
            // on the first load.
            e.printStackTrace();
        }
    }
    /**
     * EventBus handler. Any NeighborhoodEventBus event delivered here finishes this activity,
     * whatever the event contains.
     */
    @Subscribe
    public void onEvent(NeighborhoodEventBus eventBus){
        ProvinceActivity.this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String provinceName = list.get(position).getName();
        String provinceId = list.get(position).getCode();
        List<AddressModel> citys = list.get(position).getCities();
        presenter.goToCity(citys, provinceName, provinceId);
    }

    @Override
    public void finishView() {
        ProvinceActivity.this.finish();
    }


}
