/*
 * First step of the address picker: it loads the full province tree from the address.json asset
 * and lists the provinces. On a click it builds a fresh Address with the province code and name,
 * then forwards the province's cities to CityFragment along with the return fragment class,
 * cascade flag and level count. With the cascade flag, a leading all entry returns immediately to
 * the caller instead.
 */
package com.calrezo.buyer.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.AddressAdapter;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.Address;
import com.calrezo.buyer.common.model.AddressModel;
import com.calrezo.buyer.common.utils.JsonUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProvinceFragment extends BaseFragment {

    private ListView mListview;

    private List<AddressModel> mProvinces;

    private AddressAdapter mAddressAdapter;

    private ImageView mBack;

    private TextView mTitle;

    private Bundle mArgument;

    /**
     * 实现二级或三级联动的时候 ，省市区的列表显示  ’全部‘  true 显示 false 不显示
     */
    private boolean isCascadeAll;

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_province;
    }

    @Override
    protected void initView(View view) {
        mArgument = getArguments();
        if (mArgument != null) {
            isCascadeAll = mArgument.getBoolean("key.cascade.all", false);
        }
        // isCascadeAll has to be set before this call, because initAddress inserts the all entry
        // based on it.
        initAddress();
        mBack = (ImageView) bindView(R.id.goback_iv);
        mTitle = (TextView) bindView(R.id.title_tv);
        mTitle.setText("请选择省");
        mListview = (ListView) bindView(R.id.listview);
        mAddressAdapter = new AddressAdapter(mOwnerActivity, this);
        mListview.setAdapter(mAddressAdapter);
        mAddressAdapter.append(mProvinces);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();

                // A new Address is made per click so each selection starts empty, and the later
                // steps fill in city and district on this same object.
                Address address = new Address();

                // 当是选择三级中全部的时候跳转到前一页
                if (isCascadeAll && position == 0) {
                    address.setProvinceCode("0");
                    address.setProviceName("全部");
                    bundle.putSerializable("address", address);
                    if (ProvinceFragment.this.getArguments() != null) {
                        Class<?> backFragment = (Class<?>) ProvinceFragment.this.getArguments()
                                .getSerializable("key.back.fragment.class");
                        if (backFragment != null) {
                            BaseActivity mOwnerActivity = ProvinceFragment.this.getOwnerActivity();
                            mOwnerActivity.backFragmentByClass(backFragment, bundle);
                        }
                    }
                    return;
                }

                String addressName = mProvinces.get(position).getName();
                List<AddressModel> cities = mProvinces.get(position).getCities();
                // The cities list is wrapped as element 0 of a one-item ArrayList for
                // putParcelableArrayList, and CityFragment unwraps it with get(0).
                ArrayList list = new ArrayList<>();
                list.add(cities);

                bundle.putParcelableArrayList("citys", list);

                address.setProvinceCode(mProvinces.get(position).getCode());
                address.setProviceName(mProvinces.get(position).getName());

                // The label starts with the province name alone, and CityFragment appends the
                // city.
                bundle.putString("addressName", mProvinces.get(position).getName());
                bundle.putSerializable("address", address);

                if (mArgument != null) {
                    /** 这个fragment是要返回的fragment */
                    Class<?> backFragment = (Class<?>) mArgument.getSerializable("key.back.fragment.class");

                    /** level=2,动态表述是省市 level=3,动态表述是省市区*/
                    int levels = mArgument.getInt("key.levels", 3);

                    // These settings are passed on only when arguments exist. Without them, the
                    // later steps fall back to three levels and no return class, so the district
                    // step ends in the profile-update request.
                    bundle.putSerializable("key.back.fragment.class", backFragment);
                    bundle.putBoolean("key.cascade.all", isCascadeAll);
                    bundle.putInt("key.levels", levels);
                }

                ProvinceFragment.this.mOwnerActivity.forwardFragment(new CityFragment(), bundle);
            }
        });

        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.goback_iv:
                getOwnerActivity().backFragment();
                break;
        }
    }


    private void initAddress() {
        // available() sizes the buffer for the whole asset and one read fills it. The bytes are
        // decoded as UTF-8 and parsed by Gson, with TypeToken keeping the generic
        // List<AddressModel> type.
        try (InputStream open = getResources().getAssets().open("address.json")) {
            byte[] bys = new byte[open.available()];
            open.read(bys);
            String result = new String(bys, "utf-8");
            Type type = new TypeToken<List<AddressModel>>() {
            }.getType();
            mProvinces = (List<AddressModel>) JsonUtils.parseJsonList(result, type);
            if (isCascadeAll) {
                AddressModel mAddress = new AddressModel();
                mAddress.setName("全部");
                mAddress.setCode("0");
                mProvinces.add(0, mAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
