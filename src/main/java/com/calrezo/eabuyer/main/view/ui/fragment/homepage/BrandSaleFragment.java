/*
 * Builds a home-page block from a BrandMonopolyViewModel passed in the fragment arguments: a
 * titled brand promotion above a grid of advert images. initView fills the title row from the
 * title advert. It then slices the advert list into rows of columnSize items and hands each slice
 * to addRow, along with the items' positions in the full list. addRow inflates one image cell per
 * item, pads the cell by its grid position, loads its picture with Glide and wires a click that
 * either opens goods search or forwards through PageForwardUtils. The list field is read by both
 * methods, so it must be set before any row is built.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.BrandMonopolyViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

public class BrandSaleFragment extends BaseCommonFragment {
    public static final String BRAND_SALE_DATA_KEY = "brand_sale_data_key";
    private TableLayout tableLayout;
    /**
     * Cells per row; both the row count in initView and the edge padding rules in addRow depend on
     * it.
     */
    private int columnSize = 3;
    private TextView tv_more;
    private TextView tv_title;
    private ImageView iv_title_img;
    private List<TabIndexAdvertViewModel> list = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_page_brand_sale;
    }

    @Override
    public void initView(View view) {
        tableLayout = (TableLayout) view.findViewById(R.id.table_layout);
        getToolbar().setVisibility(View.GONE);

        // The caller must put a BrandMonopolyViewModel under BRAND_SALE_DATA_KEY; without
        // arguments or that value, the calls below throw NullPointerException.
        final BrandMonopolyViewModel brandMonopolyViewModel = (BrandMonopolyViewModel)getArguments().getSerializable(BRAND_SALE_DATA_KEY);

        brandMonopolyViewModel.getMonopolyTitleAd().setSpan(true);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_title_img = (ImageView) view.findViewById(R.id.iv_img);

        list = brandMonopolyViewModel.getMonopolyAd();
        // INVISIBLE rather than GONE keeps the button's space in the layout when the title advert
        // has no target to open.
        tv_more.setVisibility(brandMonopolyViewModel.getMonopolyTitleAd().getTargetConditon() == null
                ? View.INVISIBLE : View.VISIBLE);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageForwardUtils.INSTANCES.forward(getActivity(),brandMonopolyViewModel.getMonopolyTitleAd().getTargetConditon());
            }
        });

        tv_title.setText(brandMonopolyViewModel.getMonopolyTitleAd().getTitle());

        Glide.with(getActivity())
                .load(brandMonopolyViewModel.getMonopolyTitleAd().getIconsUrl())
                .asBitmap()
                .into(new BitmapImageViewTarget(iv_title_img));

        // Rounds up so a partial last row still gets built: 7 adverts give 7 % 3 = 1, so 7 / 3 + 1
        // = 3 rows, while 6 give exactly 2 and an empty list gives 0.
        int num = list.size() % columnSize == 0 ? list.size() / columnSize : list.size() / columnSize + 1;
        int padding = Platform.dip2px(getActivity(),11);
        // index is the first list position of each row, stepping 0, 3, 6 with three columns.
        for (int i = 0,index = 0; i < num; i++,index += columnSize) {
            List<Integer> integers = new ArrayList<>();
            List<TabIndexAdvertViewModel> stringList = new ArrayList<>();
            // 最后一行可能不足 columnSize 个
            for (int j = index; j < columnSize + index && j < list.size(); j++) {
                integers.add(j);
                stringList.add(list.get(j));
            }
            addRow(stringList, integers, padding);
        }

    }

    /**
     * strs and integers are parallel: integers holds each item's position in the full list, which
     * the padding rules need because a row slice alone cannot tell where it sits.
     */
    private void addRow(List<TabIndexAdvertViewModel> strs, List<Integer> integers, int padding) {

        TableRow row = new TableRow(getActivity());

        for (int i = 0; i < strs.size(); i++) {
            final TabIndexAdvertViewModel model = strs.get(i);

            int right, bottom;

            // Only the last column gets right padding; with three columns, positions 2, 5 and 8
            // qualify.
            if ((integers.get(i)+1) % columnSize == 0) {
                right = padding;
            } else {
                right = 0;
            }

            // Items among the last columnSize entries of the whole list get bottom padding; with 7
            // adverts, positions 4, 5 and 6 satisfy 7 - (i + 1) < 3, while position 3 gives 3 and
            // does not.
            if (list.size()-(integers.get(i)+1) < columnSize) {
                bottom = padding;
            } else {
                bottom = 0;
            }

            // Every cell gets left and top padding, so neighbouring cells are one padding width
            // apart.
            int left = padding;
            int top = padding;

            View view = getActivity().getLayoutInflater().inflate(R.layout.item_home_page_brand_sale, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetCondition targetCondition =model.getTargetConditon();
                    if(targetCondition!=null){
                        // When getTm() returns "20707", getTp() is parsed as JSON into a
                        // SearchShopGoodsEntity, its tag list is cleared and goods search opens
                        // with it; any other value is forwarded generically, and a null target
                        // does nothing.
                        if(TextUtils.equals(targetCondition.getTm(),"20707")){
                            SearchShopGoodsEntity searchShopGoodsEntity=JsonUtils.parseJson(targetCondition.getTp(),SearchShopGoodsEntity.class);
                            searchShopGoodsEntity.setTagList(null);
                            jumpSearchGoodsActivity(searchShopGoodsEntity);
                        }else{
                            PageForwardUtils.INSTANCES.forward(getActivity(),model.getTargetConditon());
                        }
                    }

                }
            });
            iv.setAdjustViewBounds(true);
            iv.setPadding(left, top, right, bottom);

            Glide.with(getActivity())
                    .load(model.getIconsUrl())
                    .asBitmap()
                    .into(new BitmapImageViewTarget(iv));

            row.addView(view);
        }

        tableLayout.addView(row);
    }

    /**
     * Wraps the entity in a Bundle under "search.goods.key" and routes to SearchGoodsActivity by
     * class name through the root router.
     */
    private void jumpSearchGoodsActivity(SearchShopGoodsEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("search.goods.key", entity);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SearchGoodsActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getActivity(), pageRouterRequest);
    }
}
