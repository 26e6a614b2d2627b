/*
 * Shows name/value property rows parsed from a JSON list. Data can arrive before or after the view
 * exists: setData always stores it, onCreateView draws any stored non-empty data once the row
 * container is found, and if the view already exists, setData redraws at once. When the view is
 * created, the fragment also hooks its scroll view so that scrolling up asks the host activity to
 * switch to the fragment tagged with GrouponIntroductFragment's class name.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupScrollView;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsProperEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GroupSpecificationFragment extends Fragment{
    private GrouponDetailActivity activity;
    private LinearLayout parent;
    private String data;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching this fragment to any host other than GrouponDetailActivity fails on this cast.
        activity = (GrouponDetailActivity) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_group_intro_two, container, false);
        GroupScrollView scrollView = (GroupScrollView) inflate.findViewById(R.id.gsc_goods_intro);
        // activity was set in onAttach, which runs before onCreateView, so the listener gets a
        // non-null host.
        handleEvent(scrollView, activity);
        parent = (LinearLayout) inflate.findViewById(R.id.ll_group_proper_list);
        // Draws data stored by an earlier setData call; null or empty data leaves the container as
        // inflated.
        if (!TextUtils.isEmpty(data)) {
            initData(data);
        }
        return inflate;
    }

    /**
     * Stores the value for onCreateView and draws at once only when the view exists and data is
     * non-empty, so empty input leaves any rows already shown in place.
     */
    public void setData(String data) {
        if (parent != null && !TextUtils.isEmpty(data)) {
            this.data = data;
            initData(data);
        } else {
            this.data = data;
        }
    }

    private void initData(String data) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        parent.removeAllViews();
        Type type = new TypeToken<ArrayList<GoodsProperEntity>>() {}.getType();
        // Each entity becomes one row reading name + ": " + val; for example, two entities named
        // Color and Size give two rows such as "Color: Red" and "Size: L".
        List<GoodsProperEntity> goodsProperModes = JsonUtils.parseJsonList(data,type);

        // If parsing yields null, the container stays empty after the clear above.
        if (goodsProperModes != null) {
            int size = goodsProperModes.size();
            for (int i = 0; i < size; i++) {
                GoodsProperEntity mode = goodsProperModes.get(i);
                // With a null root, the item layout's own layout params are dropped, and addView
                // then gives the row the LinearLayout's default params.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.goods_tab_proper_item, null);
                TextView proper = (TextView) view.findViewById(R.id.goodsProperName);
                // A null entry still gets a row, which keeps the item layout's default text.
                if (mode != null)
                    proper.setText(mode.getName() + ": " + mode.getVal());
                parent.addView(view);
            }
        }
    }

    /**
     * Called from onCreateView; installs the listener only when both arguments are non-null.
     */
    void handleEvent(GroupScrollView scrollView, final GrouponDetailActivity activity) {
        if (scrollView != null && activity != null) {
            scrollView.setUpListener(new GroupScrollView.UpListener() {
                @Override
                public void goUp() {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(GrouponIntroductFragment.class.getName());
                    activity.switchFragment(fragment);
                }
            });
        }
    }
}
