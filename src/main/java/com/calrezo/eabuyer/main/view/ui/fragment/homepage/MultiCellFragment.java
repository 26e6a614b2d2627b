/*
 * Lays out a grid of advert images from a list in the arguments, with the column count also read
 * from the arguments and 4 when absent. getData normalises the list, initView slices it into rows
 * of columnSize, and addRow builds each TableRow, padding cells by their place in the grid and
 * forwarding taps to an advert's target when it has one.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

public class MultiCellFragment extends BaseCommonFragment {

    public static final String MULTI_CELL_DATA_KEY = "multi_cell_data_key";
    public static final String COLUMN_SIZE = "column_size";    //每行显示个数
    private int columnSize = 4;
    private TableLayout tableLayout;

    private List<TabIndexAdvertViewModel> list = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_page_flow_four;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        tableLayout = (TableLayout) view.findViewById(R.id.table_layout);
        // The column count must be positive; 0 makes the modulo below throw ArithmeticException.
        columnSize = getArguments().getInt(COLUMN_SIZE, columnSize);
        getData();
        int row;
        // Rows round up: 10 adverts with 4 columns give 10/4 = 2 plus 1 = 3 rows of 4, 4 and 2
        // cells.
        if (list.size() % columnSize == 0) {
            row = list.size() / columnSize;
        } else {
            row = (list.size() / columnSize) + 1;
        }


        // Gaps of 11 dp between cells, converted to pixels.
        int space = Platform.dip2px(getActivity(), (float) 11);
        int y = 0;
        for (int i = 0; i < row; i++) {
            List<Integer> ints = new ArrayList<>();
            List<TabIndexAdvertViewModel> tabIndexAdvertViewModels = new ArrayList<>();
            // Takes up to columnSize consecutive indexes starting at y, dropping any past the end
            // of the list.
            for (int j = y; j < columnSize + y; j++) {
                if (j < list.size()) {
                    ints.add(j);
                    tabIndexAdvertViewModels.add(list.get(j));
                }
            }
            y = y + columnSize;
            addRow(tabIndexAdvertViewModels, ints, space);
        }
    }

    private void getData() {
        list = (List<TabIndexAdvertViewModel>) getArguments().getSerializable(MULTI_CELL_DATA_KEY);
        // A missing or empty list becomes a new empty list, so row is 0 and no rows are added.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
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
            int bottom = 0, top = space, left = space, right = 0;
            // Right padding closes a row: with 4 columns, positions 3, 7 and so on get it.
            if ((position + 1) % columnSize == 0) {
                right = space;
            }
            // Bottom padding goes to any cell with fewer than columnSize adverts after it; with 8
            // adverts and 4 columns that is positions 4 to 7.
            if ((list.size() - (position + 1)) < columnSize) {
                bottom = space;
            }

            View view = getActivity().getLayoutInflater().inflate(R.layout.item_home_page_brand_sale, null);

            ImageView iv = (ImageView) view.findViewById(R.id.iv_img);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TargetCondition targetCondition = model.getTargetConditon();
                    if (targetCondition != null) {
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
