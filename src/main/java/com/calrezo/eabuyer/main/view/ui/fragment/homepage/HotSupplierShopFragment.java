/*
 * Builds a titled grid of shop adverts, two per row, from a StarShopViewModel passed in the
 * arguments. initView reads the title advert for the heading, icon and "more" link, then splits
 * the shop advert list into rows of columnSize and hands each row, with the items' positions in
 * the whole list, to addRow. addRow inflates one cell per advert, pads it by its place in the grid
 * and makes a tap forward to that advert's target. The list field is shared so addRow can tell
 * which cells sit near the end of the grid.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.StarShopViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

public class HotSupplierShopFragment extends BaseCommonFragment {

    public static final String HOT_SUPPLIER_SHOP_DATA_KEY = "hot_supplier_shop_data_key";
    private TableLayout tableLayout;
    private ImageView iv_title_img;
    private TextView tv_more;
    private TextView tv_title;
    private int columnSize = 2;//每行显示个数
    private List<TabIndexAdvertViewModel> list = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_page_hot_supplier_shop;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        tableLayout = (TableLayout) view.findViewById(R.id.table_layout);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_title_img = (ImageView) view.findViewById(R.id.iv_img);
        // The bundle, the StarShopViewModel and its title advert are all dereferenced without
        // checks, so each must be present.
        final StarShopViewModel starShopViewModel = (StarShopViewModel) getArguments().getSerializable(HOT_SUPPLIER_SHOP_DATA_KEY);
        list = starShopViewModel.getShopAd();
        // INVISIBLE rather than GONE keeps the link's space in the header when the title advert
        // has no target.
        tv_more.setVisibility(starShopViewModel.getShopTitleAd().getTargetConditon() != null ? View.VISIBLE : View.INVISIBLE);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageForwardUtils.INSTANCES.forward(getActivity(), starShopViewModel.getShopTitleAd().getTargetConditon());
            }
        });
        tv_title.setText(starShopViewModel.getShopTitleAd().getTitle());
        Glide.with(getActivity()).load(starShopViewModel.getShopTitleAd().getIconsUrl()).asBitmap().into(new BitmapImageViewTarget(iv_title_img));
        // Row count rounds up: 5 adverts with 2 columns give 5/2 = 2 plus 1 = 3 rows, the last
        // holding one cell.
        int row;
        if (list.size() % columnSize == 0) {
            row = list.size() / columnSize;
        } else {
            row = (list.size() / columnSize) + 1;
        }

        // Cell spacing of 0.3 dp converted to pixels for this screen's density.
        int space = Platform.dip2px(getActivity(), (float) 0.3);
        // y is the index in list where the current row starts; it advances by columnSize after
        // each row.
        int y = 0;
        for (int i = 0; i < row; i++) {
            List<Integer> ints = new ArrayList<>();
            List<TabIndexAdvertViewModel> tabIndexAdvertViewModels = new ArrayList<>();
            for (int j = y; j < columnSize + y; j++) {
                // Indexes past the end of the list are skipped, so only the final row can be
                // short.
                if (j < list.size()) {
                    ints.add(j);
                    tabIndexAdvertViewModels.add(list.get(j));
                }
            }
            y = y + columnSize;
            addRow(tabIndexAdvertViewModels, ints, space);
        }
 
    }

    /***
     * 添加行
     */
    private void addRow(List<TabIndexAdvertViewModel> tabIndexAdvertViewModels, List<Integer> ints, int space) {
        TableRow tableRow = new TableRow(getActivity());
        for (int i = 0; i < tabIndexAdvertViewModels.size(); i++) {
            final TabIndexAdvertViewModel model = tabIndexAdvertViewModels.get(i);
            int position = ints.get(i);
            // Every cell gets top and left padding; right padding only goes to a cell whose
            // position closes a row, e.g. position 1 with 2 columns, since (1 + 1) % 2 == 0.
            int bottom = 0, top = space, left = space, right = 0;
            if ((position + 1) % columnSize == 0) {
                right = space;
            }
            // Bottom padding goes to any cell with fewer than columnSize adverts after it; with 4
            // adverts, positions 2 and 3 get it.
            if ((list.size() - (position + 1)) < columnSize) {
                bottom = space;
            }


            View view = getActivity().getLayoutInflater().inflate(R.layout.item_home_page_brand_sale, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TargetCondition targetCondition = model.getTargetConditon();
                    if (targetCondition != null && targetCondition != null) {
                        PageForwardUtils.INSTANCES.forward(getActivity(), model.getTargetConditon());
                    }
                }
            });
            iv.setAdjustViewBounds(true);
            iv.setPadding(left, top, right, bottom);
            Glide.with(getActivity()).load(model.getIconsUrl()).asBitmap().into(new BitmapImageViewTarget(iv));
            tableRow.addView(view);
        }

        tableLayout.addView(tableRow);
    }
}
