/*
 * Second step of a province, city and district picker. It lists the cities handed over by the
 * province step and records the chosen city into the shared Address. It then either returns that
 * Address to a caller fragment or hands the city's districts on to DistrictFragment. Arguments
 * carry the list, the Address, the accumulated label, the return fragment class, the level count
 * and whether a leading 全部 (all) entry is offered.
 */
package com.calrezo.buyer.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.AddressAdapter;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.Address;
import com.calrezo.buyer.common.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends BaseFragment {

    private ListView mListView;

    private List<AddressModel> mCities;

    private AddressAdapter mAddressAdapter;

    private TextView mTitle;

    private ImageView mBack;

    private String mAddressName;

    private Bundle mArgument;

    /**
     * 实现二级或三级联动的时候 ，省市区的列表列表显示  ’全部‘  true 显示 false 不显示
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
            // This must be read before the list is built below, since it decides whether the all
            // entry is inserted at index 0.
            isCascadeAll = mArgument.getBoolean("key.cascade.all", false);
        }

        mListView = (ListView) view.findViewById(R.id.listview);
        mBack = (ImageView) view.findViewById(R.id.goback_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) bindView(R.id.title_tv);
        mTitle.setText("选择市");

        Bundle bundle = getArguments();
        // Arguments are required here. The cities list arrives wrapped as element 0 of a one-item
        // ArrayList so a List can travel through putParcelableArrayList, and the Address is the
        // one filled in by the province step.
        final ArrayList list = bundle.getParcelableArrayList("citys");
        final Address address = (Address) bundle.getSerializable("address");
        mCities = (List<AddressModel>) list.get(0);
        mAddressName = bundle.getString("addressName");

        mAddressAdapter = new AddressAdapter(getOwnerActivity(), this);
        if (isCascadeAll) {
            AddressModel mAddress = new AddressModel();
            mAddress.setName("全部");
            mAddress.setCode("0");
            // Inserting into the received list shifts every real city by one, so click positions
            // match list indexes that include this entry.
            mCities.add(0, mAddress);
        }

        mListView.setAdapter(mAddressAdapter);
        mAddressAdapter.append(mCities);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();

                //当是选择三级中全部的时候跳转到前一页
                if (isCascadeAll && position == 0) {
                    address.setCityCode("0");
                    address.setCityName("全部");
                    bundle.putSerializable("address", address);
                    if (CityFragment.this.getArguments() != null) {
                        Class<?> backFragment = (Class<?>) CityFragment.this.getArguments().getSerializable("key.back.fragment.class");
                        if (backFragment != null) {
                            BaseActivity mOwnerActivity = CityFragment.this.getOwnerActivity();
                            mOwnerActivity.backFragmentByClass(backFragment, bundle);
                        }
                    }
                    return;
                }
                List<AddressModel> districts = mCities.get(position).getCities();
                ArrayList list = new ArrayList<>();
                list.add(districts);

                address.setCityCode(mCities.get(position).getCode());
                address.setCityName(mCities.get(position).getName());

                bundle.putParcelableArrayList("districts", list);
                // The label grows by one space and the city name, e.g. province label A and city B
                // give A B.
                bundle.putString("addressName", mAddressName + " " + mCities.get(position).getName());
                bundle.putSerializable("address", address);

                if (mArgument != null) {
                    /** 这个fragment是要返回的fragment */
                    Class<?> backFragment = (Class<?>) mArgument.getSerializable("key.back.fragment.class");

                    /** level=2,动态表述是省市 level=3,动态表述是省市区*/
                    int levels = mArgument.getInt("key.levels", 3);

                    // Two levels stop at the city and return to the caller, and three levels
                    // continue to districts. Any other value, or missing arguments, leaves the
                    // click with no effect.
                    if (levels == 2) {
                        if (backFragment != null) {
                            BaseActivity mOwnerActivity = CityFragment.this.getOwnerActivity();
                            mOwnerActivity.backFragmentByClass(backFragment, bundle);
                        }


                    } else if (levels == 3) {
                        // Only the return class is carried on. key.cascade.all and key.levels are
                        // not put in this bundle, so DistrictFragment reads its defaults.
                        bundle.putSerializable("key.back.fragment.class", backFragment);
                        CityFragment.this.getOwnerActivity().forwardFragment(new DistrictFragment(), bundle);
                    }
                }
            }
        });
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

}
