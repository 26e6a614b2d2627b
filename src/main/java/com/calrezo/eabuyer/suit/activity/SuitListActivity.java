/*
 * Shows a scrollable list of bundle packages, each with two goods, and turns row clicks into buy,
 * expand, spec-choice and detail actions. initView wires the RecyclerView to a SuitListAdapter
 * that shares the mData list, so any change to mData is shown once the adapter is notified. The
 * presenter fills the list through loadDataSuccess and replaces a single package through
 * updateSuccess. Choosing a spec takes two steps: chooseSpec stores the package and goods
 * positions and opens the dialog, and specDismissListener later reads those same positions to
 * request the refreshed package.
 */
package com.calrezo.eabuyer.suit.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivitySuitlistBinding;
import com.calrezo.eabuyer.databinding.ToolbarSuitlistactivityBinding;
import com.calrezo.eabuyer.goodsdetail.multispecification.dialog.MultiSpecificationDialog;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.suit.adapter.MyItemDecoration;
import com.calrezo.eabuyer.suit.adapter.SuitListAdapter;
import com.calrezo.eabuyer.suit.handler.ISuitListToolBarHandler;
import com.calrezo.eabuyer.suit.model.SuitGoodsModel;
import com.calrezo.eabuyer.suit.model.SuitListModel;
import com.calrezo.eabuyer.suit.model.SuitPackageModel;
import com.calrezo.eabuyer.suit.present.SuitListActivityPresent;
import com.calrezo.eabuyer.suit.view.ISuitListActivityView;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives toolbar clicks, row clicks forwarded by the adapter, and the spec dialog's dismissal,
 * and answers the presenter's load and update results.
 */
@RequiresPresenter(SuitListActivityPresent.class)
public class SuitListActivity extends BuyerCommonActivity<SuitListActivityPresent> implements ISuitListActivityView, ISuitListToolBarHandler, SuitListAdapter.ButtonClickInAdapter, MultiSpecificationDialog.OnSpecDismissListener {
    public static final String ACTIVITYID = "activityid";
    public static final String SHOPID = "shopid";
    /**
     * Also serves as the goods id key in the JSON built by parseToGoodsList.
     */
    public static final String GOODSID = "goodsid";
    private MultiSpecificationDialog mMultiSpecificationDialog;
    private ActivitySuitlistBinding mDataBinding;
    /**
     * Handed by reference to the adapter, so every change made here is what the adapter renders on
     * its next bind.
     */
    private List<SuitPackageModel> mData = new ArrayList<>();
    private SuitListAdapter mAdapter;
    /**
     * Set by chooseSpec and read by specDismissListener, so together they name the goods whose
     * dialog is open; a later chooseSpec overwrites them.
     */
    private int mPackagePosition;
    private int mGoodsPosition;

    @Override
    public void initView(ViewDataBinding dataBinding) {
        mDataBinding = (ActivitySuitlistBinding) dataBinding;
        mDataBinding.rvSuitList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvSuitList.addItemDecoration(new MyItemDecoration(0, 0, 0, Platform.dip2px(this, 11.2f)));
        // The adapter gets the same list instance, not a copy, so later addAll, remove and add
        // calls on mData need only a notify to show.
        mAdapter = new SuitListAdapter(this, mData);
        mAdapter.setIButtonClick(this);
        mDataBinding.rvSuitList.setAdapter(mAdapter);
        showNormalView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suitlist;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.toolbar_suitlistactivity;
    }

    @Override
    protected <T extends ViewDataBinding> void setupToolbar(T t) {
        ToolbarSuitlistactivityBinding binding = (ToolbarSuitlistactivityBinding) t;
        binding.setEventHandler(this);
    }

    @Override
    public void onClickComeBack(View view) {
        finish();
    }

    @Override
    public void buyNowClick(View view) {
        // The adapter stores the package position under the button's own id as key, so the view's
        // id retrieves it.
        int position = (int) view.getTag(view.getId());

        // Any goods that has a spec id but no chosen spec stops the purchase with a toast; goods
        // with an empty spec id need no choice.
        for (SuitGoodsModel suitGoodsModel : mData.get(position).getGoodsList()) {
            if (!suitGoodsModel.isHasSelectSpec() && !TextUtils.isEmpty(suitGoodsModel.getSpecId())){
                showToast("请选择商品规格");
                return;
            }
        }
        // A limit of "0" blocks the order; an empty or any other value lets it go on.
        if (TextUtils.equals("0", mData.get(position).getLimitBuy())) {
            showToast("商品超过限购数量");
            return;
        }
        // If building the JSON fails, the trace is printed and no check request is sent.
        try {
            String goodsList = parseToGoodsList(position);
            getPresenter().checkOrder(goodsList, "1", mData.get(position).getCombineInfoId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON object per goods in list order, adding specid only when present; for
     * example, goods A with spec S and goods B without a spec give
     * [{"goodsid":"A","specid":"S"},{"goodsid":"B"}].
     */
    private String parseToGoodsList(int position) throws JSONException {
        JSONArray goodsarray = new JSONArray();
        JSONObject goodsobj;
        for (SuitGoodsModel suitGoodsModel : mData.get(position).getGoodsList()) {
            goodsobj = new JSONObject();
            goodsobj.put(GOODSID, suitGoodsModel.getGoodsId());
            if (!TextUtils.isEmpty(suitGoodsModel.getSpecId())) {
                goodsobj.put("specid", suitGoodsModel.getSpecId());
            }
            goodsarray.put(goodsobj);
        }
        return goodsarray.toString();
    }

    /**
     * 对于套装标题部分的点击回掉，伸缩显示
     *
     * @param view
     */
    @Override
    public void titleClick(View view) {
        int position = (int) view.getTag(view.getId());
        // Only the flag changes here; the adapter picks the expanded or collapsed layout from it
        // on the next bind.
        mData.get(position).setExpand(!mData.get(position).isExpand());
        // RecyclerView throws when notified while computing layout, so the refresh is skipped then
        // and also while scrolling; the toggled flag is kept and shows when the row is next bound.
        if (mDataBinding.rvSuitList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mDataBinding.rvSuitList.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择规格
     *
     * @param view
     */
    @Override
    public void chooseSpec(View view) {
        // The tag has the form "package#goods", so "2#1" gives package 2, goods 1.
        String tag = (String) view.getTag(R.id.rl_item_suitlist_goodsspec);
        String[] split = tag.split("#");
        mPackagePosition = Integer.parseInt(split[0]);
        mGoodsPosition = Integer.parseInt(split[1]);
        if (mData.get(mPackagePosition).getGoodsList() == null || mData.get(mPackagePosition).getGoodsList().get(mGoodsPosition) == null) {
            return;
        }
        String activeid = mData.get(mPackagePosition).getActivityId();
        // Picks the other goods of a two-goods package: index 0 gives 1 and 1 gives 0. The
        // package's goods list must hold at least two entries.
        int refertoPosition = (mGoodsPosition + 1) % 2;
        String refertogoodsid = mData.get(mPackagePosition).getGoodsList().get(refertoPosition).getGoodsId();
        String refertospecid = mData.get(mPackagePosition).getGoodsList().get(refertoPosition).getSpecId();
        // The other goods' spec is passed to the dialog only if it has one and the user already
        // chose it; otherwise an empty string is sent.
        if (TextUtils.isEmpty(refertospecid)) {
            refertospecid = "";
        } else {
            if (!mData.get(mPackagePosition).getGoodsList().get(refertoPosition).isHasSelectSpec()) {
                refertospecid = "";
            }
        }
        // The listener is set before show so that the dismissal reaches specDismissListener.
        mMultiSpecificationDialog = new MultiSpecificationDialog(this, "2", activeid, refertogoodsid, refertospecid);
        mMultiSpecificationDialog.setOnSpecDismissListener(this);
        mMultiSpecificationDialog.show(mData.get(mPackagePosition).getGoodsList().get(mGoodsPosition).getGoodsId(), "", 0);
    }

    /**
     * 商品项的点击事件，跳转到商品详情
     *
     * @param view
     */
    @Override
    public void goodsOnclick(View view) {
        // Expanded and collapsed goods rows carry the same "package#goods" tag under TAG_GOODS, so
        // either one opens the same goods.
        String tag = (String) view.getTag(SuitListAdapter.TAG_GOODS);
        String[] split = tag.split("#");
        int packagePostion = Integer.parseInt(split[0]);
        int goodsPostion = Integer.parseInt(split[1]);
        String goodsId = mData.get(packagePostion).getGoodsList().get(goodsPostion).getGoodsId();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        // The detail page is reached through the router by class name, with the goods id in the
        // bundle under goods_id.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias
                (SelfGoodsDetailActivityNew.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getApplicationContext(), pageRouterRequest);
    }

    @Override
    public void loadDataSuccess(SuitListModel model) {
        loading(false);
        // A null model or an empty pack list leaves the list unchanged; otherwise the first
        // received package is expanded and the packs are appended after any existing ones.
        if (null != model && null != model.getGoodsPackList() && model.getGoodsPackList().size() > 0) {
            model.getGoodsPackList().get(0).setExpand(true);
            mData.addAll(model.getGoodsPackList());
            if (mDataBinding.rvSuitList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mDataBinding.rvSuitList.isComputingLayout()) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadDataError() {
        loading(false);
    }

    @Override
    public void updateSuccess(SuitListModel model) {
        loading(false);
        // Only the first package of the response is used, and its activity id selects the package
        // to replace.
        String activityid = model.getGoodsPackList().get(0).getActivityId();
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(activityid, mData.get(i).getActivityId())) {
                // Copies the old expand state and, goods by goods at the same index, the
                // chosen-spec flags onto the new package, so the user's expansion and choices
                // survive the swap; the old goods list must be at least as long as the new one.
                model.getGoodsPackList().get(0).setExpand(mData.get(i).isExpand());
                for (int j = 0; j < model.getGoodsPackList().get(0).getGoodsList().size(); j++) {
                    model.getGoodsPackList().get(0).getGoodsList().get(j).setHasSelectSpec(mData.get(i).getGoodsList().get(j).isHasSelectSpec());
                }
                // Replacing at index i keeps the package in its place, so its title number does
                // not change.
                mData.remove(mData.get(i));
                mData.add(i, model.getGoodsPackList().get(0));
                if (mDataBinding.rvSuitList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mDataBinding.rvSuitList.isComputingLayout()) {
                    mAdapter.notifyDataSetChanged();
                }
                // Stops at the first match; if no package matches, the response is dropped and the
                // list stays as it was.
                break;
            }
        }
    }

    @Override
    public void updateError() {
        loading(false);
    }

    /**
     * 选择规格的回调，使用选择好的规格刷新列表
     *
     * @param showBean
     */
    @Override
    public void specDismissListener(ShowBean showBean) {
        // Relies on the positions stored by chooseSpec, so this must follow that call for the same
        // dialog.
        String goodsid = mData.get(mPackagePosition).getGoodsList().get(mGoodsPosition).getGoodsId();
        String specid = showBean.getSpaceId();
        String activityid = mData.get(mPackagePosition).getActivityId();
        int refertoPosition = (mGoodsPosition + 1) % 2;
        String refertogoodsid = mData.get(mPackagePosition).getGoodsList().get(refertoPosition).getGoodsId();
        String refertospecid = mData.get(mPackagePosition).getGoodsList().get(refertoPosition).getSpecId();
        // The other goods' spec and the combine info id are sent only when the other goods already
        // has a chosen spec; otherwise both go as empty strings.
        if (!mData.get(mPackagePosition).getGoodsList().get(refertoPosition).isHasSelectSpec()) {
            refertospecid = "";
        }
        String combineInfoId = mData.get(mPackagePosition).getCombineInfoId();
        if (!mData.get(mPackagePosition).getGoodsList().get(refertoPosition).isHasSelectSpec()) {
            combineInfoId = "";
        }
        getPresenter().updataSuitList(goodsid, specid, activityid, refertogoodsid, refertospecid, combineInfoId);
        // The flag is set as soon as the request is sent, before the response; updateSuccess then
        // copies it onto the new package.
        mData.get(mPackagePosition).getGoodsList().get(mGoodsPosition).setHasSelectSpec(true);
        // Loading stays on until updateSuccess or updateError turns it off.
        loading(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog exists only after a first chooseSpec, which is why onStop and onDestroy check
        // for null.
        if (null != mMultiSpecificationDialog) {
            mMultiSpecificationDialog.clearData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMultiSpecificationDialog) {
            mMultiSpecificationDialog.dismiss();
        }
    }
}
