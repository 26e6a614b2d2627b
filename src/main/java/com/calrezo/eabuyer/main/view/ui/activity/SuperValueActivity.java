/*
 * Lists group-buy goods in a pull-to-refresh list with a sort filter bar, acting as the view for
 * SuperValuePresenter. The presenter supplies pages through fillData, which replaces or appends to
 * the list the adapter shows, and reports empty or failed loads through showEmptyView. Tab clicks
 * on the filter bar store a sort field and direction, pass them to the presenter and then start a
 * refresh, so the presenter holds the new parameters before it loads. Each row binds one
 * GoodsBasicSchema. Tapping a row asks for login before opening the groupon detail page, and
 * tapping the shop name asks the presenter to open the shop.
 */
package com.calrezo.eabuyer.main.view.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.adapter.RecyclerAdapter;
import com.cyvirel.baseframework.common.adapter.RecyclerItemDivider;
import com.cyvirel.baseframework.common.adapter.RecyclerViewHolder;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.model.entity.GrouponDetailParamsEntity;
import com.calrezo.eabuyer.goodsdetail.groupon.view.ui.GrouponDetailActivity;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.presenter.SuperValuePresenter;
import com.calrezo.eabuyer.main.view.interfaces.SuperValueView;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.SelectFilterView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SuperValuePresenter.class)
public class SuperValueActivity extends BaseCommonActivity<SuperValuePresenter> implements SuperValueView {
    private LinearLayout mLlRootView;
    private SelectFilterView mSfvFilterBar;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private RecyclerAdapter<GoodsBasicSchema> recyclerAdapter;
    /**
     * Rows shown by the adapter, which is built on this same list; fillData and tab clicks change
     * it in place and then notify the adapter.
     */
    private List<GoodsBasicSchema> mDataList = new ArrayList<>();
    protected EmptyPageModel mNetWorkErrorPageMode;
    private EmptyPageModel mEmptyContentPageModel;
    //排序字段
    private String sortField = "";
    //排序方式
    private String sortType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_value;
    }

    @Override
    public void initView() {
        mLlRootView = (LinearLayout) findViewById(R.id.ll_root_container);
        mSfvFilterBar = (SelectFilterView) findViewById(R.id.sfv_filter_bar);
        mSfvFilterBar.setTabArrow(SelectFilterView.TAB_TWO, true);
        mSfvFilterBar.setTabArrow(SelectFilterView.TAB_THREE, false);
        mRefreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.rv_super_value);
        // The recycler inside the refresh wrapper is the one that initData configures with a
        // layout manager, adapter and divider.
        mRecyclerView = mRefreshRecyclerView.getContentView();
        // Both empty pages are built once here, then attached to or removed from the root layout
        // by showEmptyView.
        mEmptyContentPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .content(R.string.empty_content)
                .getParentView(mLlRootView)
                .build(this);
        mNetWorkErrorPageMode = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .content(R.string.network_error)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        // Retry from the network-error page asks the presenter to request the data
                        // again.
                        getPresenter().requestData();
                    }
                })
                .getParentView(mLlRootView)
                .build(this);
        // initData runs last because it needs mRecyclerView, found above.
        initData();
    }

    private void initData() {
        // tb_center_tv and tb_right_tv are toolbar text views from the base activity; the right
        // one becomes the share button wired in addEvents.
        tb_center_tv.setVisibility(View.VISIBLE);
        tb_center_tv.setText(getString(R.string.super_value_group));
        tb_right_tv.setVisibility(View.VISIBLE);
        tb_right_tv.setText(getString(R.string.share));
        RecyclerItemDivider mItemDivider = new RecyclerItemDivider(getResources().getDrawable
                (R.drawable.recycler_view_item_divider));
        // Each visible row is bound through fillData(holder, item); the adapter is given
        // mDataList, so later changes to that list followed by notifyDataSetChanged redraw the
        // rows.
        recyclerAdapter = new RecyclerAdapter<GoodsBasicSchema>(this, R.layout.item_super_value_goods,
                mDataList) {
            @Override
            public void convert(RecyclerViewHolder holder, final GoodsBasicSchema superValueGoodsEntity) {
                fillData(holder, superValueGoodsEntity);
            }
        };
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.addItemDecoration(mItemDivider);
    }

    /**
     * Binds one goods row and sets its click handlers; the views are set again on each bind
     * because rows are recycled and would otherwise keep the previous item's content.
     */
    private void fillData(RecyclerViewHolder holder, final GoodsBasicSchema superValueGoodsEntity) {
        TagImageView tagImageView = (TagImageView) holder.getView(R.id.tag_container_view);
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(superValueGoodsEntity.getGoodsLogo());
        tagImageViewModel.setSubjectTitle(superValueGoodsEntity.getSubjectTitle());
        tagImageView.filledDataG(tagImageViewModel);
        DrawableSpanTextView drawableSpanTextView = (DrawableSpanTextView) holder.getView(R.id
                .drawable_span_text_view);
        // A non-empty ship area is wrapped in 【】 and put before the name, e.g. area X and name Y
        // give 【X】Y; an empty or null area adds nothing.
        String sendArea = TextUtils.isEmpty(superValueGoodsEntity.getSendArea()) ? "" : "【" + superValueGoodsEntity
                .getSendArea() + "】";
        drawableSpanTextView.setData(superValueGoodsEntity.getCrossBorderUrl(), sendArea + superValueGoodsEntity
                .getGoodsName());
        holder.setText(R.id.tv_goods_new_price, getString(R.string.super_value_rmb, superValueGoodsEntity
                .getGoodsPrice()));
        holder.setText(R.id.tv_goods_old_price, getString(R.string.super_value_rmb, superValueGoodsEntity
                .getGoodsOrigPrice()));
        TextView tvGoodsoldPrice = (TextView) holder.getView(R.id.tv_goods_old_price);
        // ORing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing.
        tvGoodsoldPrice.getPaint().setFlags(tvGoodsoldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_group_size, getString(R.string.super_value_group_size, superValueGoodsEntity
                .getMinPeople()));
        TextView tvShopName = (TextView) holder.getView(R.id.tv_goods_in_shop);
        tvShopName.setText(superValueGoodsEntity.getShopName());
        String crossBorderShopUrl = superValueGoodsEntity.getCrossBorderShopUrl();
        // The shop badge is loaded only for a non-empty URL; otherwise the view is cleared.
        ImageView ivShopBadge = (ImageView) holder.getView(R.id.iv_shop_haitao);
        if (!TextUtils.isEmpty(crossBorderShopUrl)) {
            Glide.with(this).load(crossBorderShopUrl).into(ivShopBadge);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep the previous shop's badge.
            Glide.clear(ivShopBadge);
        }
        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop tap does not ask for login; the presenter receives only the shop id.
                getPresenter().jumpShopDetailActivity(superValueGoodsEntity.getShopId());
            }
        });
        TagTextView tagTv = (TagTextView) holder.getView(R.id.super_value_tagtextview);
        // A new tag object per bind means the free-shipping tag is left out unless this item's
        // GoodsTransfee is exactly "1".
        final TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setDiscountTitle(superValueGoodsEntity.getDiscountTitle());
        //包邮标签
        if (!TextUtils.isEmpty(superValueGoodsEntity.getGoodsTransfee()) &&
                TextUtils.equals(superValueGoodsEntity.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(superValueGoodsEntity.getFullReduceTitle());
        viewObject.setIsFree(superValueGoodsEntity.getIsFree());
        tagTv.bindTagData(viewObject);
        // The groupon detail page opens only from onLoginFinished, with the goods id in a
        // GrouponDetailParamsEntity stored under "groupon_detail_params".
        holder.getConvertView().setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                LoginCenter.INSTANCE.forwardWithLogin(SuperValueActivity.this, new Bundle(),
                        new LoginFinishListener() {
                            @Override
                            public void onLoginFinished(User user) {
                                Bundle bundle = new Bundle();
                                GrouponDetailParamsEntity grouponDetailParamsEntity = new GrouponDetailParamsEntity();
                                grouponDetailParamsEntity.setGoodsId(superValueGoodsEntity.getGoodsId());
                                bundle.putSerializable("groupon_detail_params", grouponDetailParamsEntity);
                                JumpUtil.jump(SuperValueActivity.this, -1, GrouponDetailActivity.class
                                        .getName(), bundle);
                            }
                        });
            }
        });
    }

    @Override
    public void addEvents() {
        SuperValuePresenter presenter = getPresenter();
        // The presenter itself handles the pull-to-refresh and load-more callbacks.
        mRefreshRecyclerView.setOnLoadListener(presenter);
        mRefreshRecyclerView.setOnRefreshListener(presenter);
        mSfvFilterBar.setOnTabClickListener(new SelectFilterView.OnTabClickedListener() {
            @Override
            public void onTabClicked(int viewId, String sortTypeName) {
                // Rows are cleared before the new sort is requested, so results in the previous
                // order are not left visible while the refresh runs.
                mDataList.clear();
                recyclerAdapter.notifyDataSetChanged();
                // TAB_TWO stores field "2", TAB_THREE field "3" and any other tab field "1"; each
                // case then passes the field and the tab's sort name to the presenter before
                // beginRefresh, so the refresh loads in the new order.
                switch (viewId) {
                    case SelectFilterView.TAB_TWO:
                        sortField = "2";
                        sortType = sortTypeName;
                        getPresenter().setSortParams(sortField, sortType);
                        mRefreshRecyclerView.beginRefresh(true);
                        break;
                    case SelectFilterView.TAB_THREE:
                        sortField = "3";
                        sortType = sortTypeName;
                        getPresenter().setSortParams(sortField, sortType);
                        mRefreshRecyclerView.beginRefresh(true);
                        break;
                    default:
                        sortField = "1";
                        sortType = sortTypeName;
                        getPresenter().setSortParams(sortField, sortType);
                        mRefreshRecyclerView.beginRefresh(true);
                        break;
                }
            }
        });
        // The toolbar's right text acts as the share button; the presenter does the sharing.
        tb_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().gotoShare();
            }
        });
    }

    @Override
    public void fillData(List<GoodsBasicSchema> mDataList, boolean isRefresh) {
        if (isRefresh) {
            this.mDataList.clear();
        }
        this.mDataList.addAll(mDataList);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView(boolean isShow, int emptyPageType) {
        // Both empty pages are removed first, so repeated calls do not add a view that already has
        // a parent, which Android rejects, and hiding leaves only the list.
        mLlRootView.removeView(mNetWorkErrorPageMode.getEmptyPageView());
        mLlRootView.removeView(mEmptyContentPageModel.getEmptyPageView());
        if (isShow) {
            mRefreshRecyclerView.setVisibility(View.GONE);
            // Type 0 shows the empty-content page; any other value shows the network-error page
            // with its retry click.
            if (emptyPageType == 0) {//空内容
                mLlRootView.addView(mEmptyContentPageModel.getEmptyPageView());
            } else {//netWorkError
                mLlRootView.addView(mNetWorkErrorPageMode.getEmptyPageView());
            }
        } else {
            mRefreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNormalView() {
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick doClickOnIfError) {
    }

    @Override
    public void loadComplete() {
        // Ends both the pull-to-refresh and the load-more indicators, whichever was running; the
        // null check covers calls made before initView has found the view.
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.refreshComplete();
            mRefreshRecyclerView.loadComplete();
        }
    }

    @Override
    public void startRefresh() {
        // Resets the sort field to "1" but keeps the last sortType, then refreshes with those
        // parameters.
        sortField = "1";
        getPresenter().setSortParams(sortField, sortType);
        mRefreshRecyclerView.beginRefresh(true);
    }
}
