/*
 * Shows one advertisement image taken from the arguments bundle and forwards to that advert's
 * target when the image is tapped. initView hides the toolbar, finds the image view and then calls
 * getData, which stores the model in a field that the click listener from addEvents later reads.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

public class HomePageBannerFragment extends BaseCommonFragment {

    private ImageView iv_advertisement;

    public static final String HOME_PAGE_BANNER_DATA_KEY = "home_page_banner_data_key";

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_page_banner;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        iv_advertisement = (ImageView) view.findViewById(R.id.iv_advertisement);
        getData();
    }

    private TabIndexAdvertViewModel mTabIndexViewModel;

    private void getData() {
        // The fragment must be created with an arguments bundle, since getArguments() is
        // dereferenced directly; a missing key leaves the model null.
        mTabIndexViewModel = (TabIndexAdvertViewModel) getArguments().getSerializable(HOME_PAGE_BANNER_DATA_KEY);
        if (mTabIndexViewModel != null && !TextUtils.isEmpty(mTabIndexViewModel.getIconsUrl())) {
            Glide.with(getActivity()).load(mTabIndexViewModel.getIconsUrl()).into(iv_advertisement);
        }
    }

    @Override
    public void addEvents() {
        iv_advertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no model the tap is ignored; the listener reads the field at click time,
                // not when it is attached.
                if (mTabIndexViewModel != null) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), mTabIndexViewModel.getTargetConditon());
                }
            }


        });
    }
}
