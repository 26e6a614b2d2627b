/*
 * Builds an advert section from a GoodsTodayViewModel in the arguments: a header from the title
 * advert, one large leading image and a two-column grid of the other adverts. getData must run
 * after the views are found, since it fills the header and binds the large image, and before the
 * row count, since it sets list and may remove its first item. initView then slices the remaining
 * list into rows for addRow, which inflates one tappable cell per advert.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.GoodsTodayViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.ArrayList;
import java.util.List;

public class TodayGoodsFragment extends BaseCommonFragment {

    public static final String TODAY_GOODS_DATA_KEY = "today_goods_data_key";

    private TableLayout tableLayout;
    private ImageView iv_img;
    private ImageView iv_title_img;
    private TextView tv_more;
    private TextView tv_title;
    private int columnSize = 2;//每行显示个数
    private List<TabIndexAdvertViewModel> list = new ArrayList<>();
    private TabIndexAdvertViewModel tabIndexAdvertViewModelFirst;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_page_today_goods;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        tableLayout = (TableLayout) view.findViewById(R.id.table_layout);
        iv_img = (ImageView) view.findViewById(R.id.iv_first_img);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_title_img = (ImageView) view.findViewById(R.id.iv_img);
        // Order matters: getData uses the views found above and shrinks list before the rows below
        // are counted.
        getData();
        int row;
        // Rows round up over what getData left: 5 adverts leave 4 once the first is taken, giving
        // 2 rows of 2.
        if (list.size() % columnSize == 0) {
            row = list.size() / columnSize;
        } else {
            row = (list.size() / columnSize) + 1;
        }
        // A spacing of 0 dp, so every padding computed in addRow comes out 0.
        int space = Platform.dip2px(getActivity(), (float) 0);
        int y = 0;
        for (int i = 0; i < row; i++) {
            List<Integer> ints = new ArrayList<>();
            List<TabIndexAdvertViewModel> tabIndexAdvertViewModels = new ArrayList<>();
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

    /**
     * Nothing to add here; the click listeners are attached in getData and addRow.
     */
    @Override
    public void addEvents() {

    }

    private void getData() {
        // The bundle, the view model and its title advert are dereferenced without checks, so all
        // must be present.
        GoodsTodayViewModel goodsTodayViewModel = (GoodsTodayViewModel) getArguments().getSerializable(TODAY_GOODS_DATA_KEY);

        // The "more" link is kept in the layout but hidden when the title advert has no target; no
        // click listener is attached to it here.
        tv_more.setVisibility(goodsTodayViewModel.getTodayTitleAd().getTargetConditon() != null ? View.VISIBLE : View.INVISIBLE);
        tv_title.setText(goodsTodayViewModel.getTodayTitleAd().getTitle());
        Glide.with(getActivity()).
                load(goodsTodayViewModel.getTodayTitleAd().getIconsUrl()).asBitmap().into(new BitmapImageViewTarget(iv_title_img));
        list = goodsTodayViewModel.getTodayAd();
        if (list == null) {
            list = new ArrayList<>();
        }
        // A missing list is treated as empty, and with no adverts there is no first advert.
        tabIndexAdvertViewModelFirst = list.isEmpty() ? null : list.get(0);
        // The large image forwards to the first advert even when that advert was not moved out of
        // the grid, as with a single advert.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabIndexAdvertViewModelFirst != null) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModelFirst.getTargetConditon());
                }
            }
        });
        if (list != null) {
            // Only with two or more adverts is the first shown in the large image and removed from
            // list, so the grid shows the rest; a single advert stays in the grid and the large
            // image is not loaded here.
            if (list.size() > 1) {
                String url = list.get(0).getIconsUrl();
                // DiskCacheStrategy.SOURCE caches the downloaded source data rather than the
                // resized result.
                Glide.with(getActivity()).
                        load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(iv_img));
                list.remove(0);
            }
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
            if ((position + 1) % columnSize == 0) {
                right = space;
            }
            // Bottom padding uses the list size after the removal, marking any cell with fewer
            // than two adverts after it.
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
