/*
 * Shows a refreshable list of shops and handles binding the account to one of them. The presenter
 * comes from @RequiresPresenter and acts as both the refresh and the load-more listener. It gets
 * its keyword and type from the fragment arguments. It reports back through onClearData,
 * onLoadedData, onLoadDataFail, stopRefreshLayout and onBindSuccess. The fragment is also handed
 * to the adapter as the IViewBindingShop callback. onBind chooses between opening the search
 * screen, asking for confirmation before a "2" bind, or binding directly with "1", based on the
 * isBeforeEdit, isEdit and per-item flags.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.vm.NearByShopVM;
import com.calrezo.eabuyer.shop.bindshop.adapter.EditBindingShopAdapter;
import com.calrezo.eabuyer.shop.bindshop.presenter.EditBindingShopPresenter;
import com.calrezo.eabuyer.shop.bindshop.view.IViewEditBindingShop;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(EditBindingShopPresenter.class)
public class EditBindingShopFragment extends BaseCommonFragment<EditBindingShopPresenter> implements
        IViewEditBindingShop, IViewBindingShop,
        View.OnClickListener {
    public static final String IS_EDIT_KEY = "IS_EDIT_KEY";
    public static final String IS_BEFORE_EDIT_KEY = "IS_BEFORE_EDIT_KEY";
    private RecyclerView mRecyclerView;
    private EditBindingShopAdapter mEditBindingShopAdapter;
    /**
     * The same list instance is given to the adapter and grows with each onLoadedData. Only
     * onClearData empties it.
     */
    private List<NearByShopVM> list = new ArrayList<>();
    private NetProgressBar netProgressBar;
    private RefreshRecyclerView mRefreshRecyclerView;
    private EditBindingShopPresenter editBindingShopPresenter;
    /**
     * True when the fragment is opened in edit mode or after a successful bind. It makes later
     * binds ask for confirmation and send "2".
     */
    private boolean isEdit;
    /**
     * Read from the arguments. When true, a bind tap opens the search screen instead of binding.
     */
    private boolean isBeforeEdit;
    private RelativeLayout rl_root;
    private DialogPlus mDialogPlus;

    //空白页
    private EmptyPageModel emptyPageModel;
    private View emptyView;

    @Override
    protected int getViewId() {
        return R.layout.fragment_edit_binding_shop;
    }

    @Override
    public void initView(View view) {
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        emptyPageModel = new EmptyPageModel.Builder()
                .content(R.string.empty_shop)
                .emptyPageType(EmptyPageType.SEARCH_EMPTY)
                .build(getActivity());
        emptyView = emptyPageModel.getEmptyPageView();
        // The empty page built for search results has its button hidden, so it shows only the
        // empty-shop text.
        emptyView.findViewById(R.id.btn_search_empty_data_page).setVisibility(View.INVISIBLE);
        isEdit = false;
        String keyWord = "";
        if (getArguments() != null) {
            isEdit = getArguments().getBoolean(IS_EDIT_KEY, false);
            // Must be read before the adapter is built below, because the adapter receives
            // isBeforeEdit at construction.
            isBeforeEdit = getArguments().getBoolean(IS_BEFORE_EDIT_KEY, false);
        }
        getToolbar().setVisibility(View.GONE);
        netProgressBar = new NetProgressBar(getContext());
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rv);
        mRecyclerView = mRefreshRecyclerView.getContentView();
        editBindingShopPresenter = getPresenter();
        // Passing this gives the adapter the fragment as its onBind callback.
        mEditBindingShopAdapter = new EditBindingShopAdapter(getActivity(), list, isBeforeEdit, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mEditBindingShopAdapter);
        String type = "";
        if (getArguments() != null) {
            keyWord = getArguments().getString("key_word", "");
            // keyWord stays "" when the key is missing. type becomes null if arguments exist
            // without SEARCH_BINDED_SHOP_KEY, and stays "" when there are no arguments.
            type = getArguments().getString("SEARCH_BINDED_SHOP_KEY");
        }

        editBindingShopPresenter.setParam(keyWord, type);
    }

    @Override
    public void addEvents() {
        // The presenter handles both paging and pull-to-refresh, so it must be obtained in
        // initView before addEvents runs.
        mRefreshRecyclerView.setOnLoadListener(editBindingShopPresenter);
        mRefreshRecyclerView.setOnRefreshListener(editBindingShopPresenter);
    }

    @Override
    public void onLoadDataFail(String msg) {
        // The adapter gets a fresh empty list while the fragment's own list keeps its items, so
        // the next onLoadedData appends to those items.
        mEditBindingShopAdapter.setData(new ArrayList<NearByShopVM>());
        MyToast.show(getActivity(), msg);
    }

    @Override
    public void onLoadedData(List<NearByShopVM> listTemp) {
        // Appends rather than replaces, so pages accumulate. For example, 10 items followed by a
        // page of 5 shows 15.
        list.addAll(listTemp);
        mEditBindingShopAdapter.setData(list);
        if (list != null && list.size() > 0) {
            // The empty view is always removed first, so it is never added twice. It is added back
            // at full size (-1 meaning match parent) only when the list is empty.
            rl_root.removeView(emptyPageModel.getEmptyPageView());
        } else {
            rl_root.removeView(emptyPageModel.getEmptyPageView());
            rl_root.addView(emptyPageModel.getEmptyPageView(), new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public void showToast(@StringRes int resID) {
        MyToast.show(getActivity(), resID);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getActivity(), msg);
    }

    @Override
    public void stopRefreshLayout() {
        // Ends every loading indicator at once: the progress dialog, pull-to-refresh and
        // load-more.
        onUpdateLoadingBar(false);
        mRefreshRecyclerView.refreshComplete();
        mRefreshRecyclerView.loadComplete();
    }

    @Override
    public void onBindSuccess(int targetPosition, int boundPosition) {
        // After any successful bind, later taps go through the confirmation dialog and send "2".
        isEdit = true;
        // The newly bound row is marked bound and the previously bound row unbound. -1 for either
        // position skips that row; for example, (3, -1) updates only row 3.
        if (targetPosition != -1) {
            mEditBindingShopAdapter.getList().get(targetPosition).setBind(true);
            mEditBindingShopAdapter.notifyItemChanged(targetPosition);
        }
        if (boundPosition != -1) {
            mEditBindingShopAdapter.getList().get(boundPosition).setBind(false);
            mEditBindingShopAdapter.notifyItemChanged(boundPosition);
        }
        onUpdateLoadingBar(false);
    }

    @Override
    public void onClearData() {
        if (list != null) {
            list.clear();
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onUpdateLoadingBar(boolean isShow) {
        if (isShow) {
            // The isShowing checks stop a second show or a dismiss of a dialog that is not
            // showing.
            if (netProgressBar != null && !netProgressBar.isShowing()) {
                netProgressBar.show();
            }
        } else {
            if (netProgressBar != null && netProgressBar.isShowing()) {
                netProgressBar.dismiss();
            }
        }
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void onBind(final String shopId, final int position, final int boundPosition, boolean isItemEdit) {
        if (isBeforeEdit) {//判断是从编辑之前的页面进入搜索页面的，因为沒有编辑当前页面，可以直接绑定不用提示
            Intent intent = new Intent(getActivity(), SearchCommonBindingShopActivity.class);
            // The search screen opened here gets isBeforeEdit false, so its own taps bind there
            // instead of opening yet another search screen. It also gets the current isEdit.
            intent.putExtra(IS_BEFORE_EDIT_KEY, false);
            intent.putExtra(IS_EDIT_KEY, isEdit);
            startActivity(intent);
        } else if (isEdit) {
            // Replacing an existing binding needs confirmation. "不了" only dismisses the dialog,
            // while "更换" asks the presenter to bind with type "2" and both row positions.
            mDialogPlus = CommonCustomDialog.showDialogWithTwoButtonNoTitle(getActivity(), "确认要更换绑定的店铺吗?\n每个账号只能绑定一个店铺",
                    "不了", "更换", new CommonCustomDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClickListener(View view) {
                            if (mDialogPlus != null) {
                                mDialogPlus.dismiss();
                            }
                        }

                        @Override
                        public void onRightClickListener(View view) {
                            editBindingShopPresenter.bind(shopId, "2", position, boundPosition);
                        }
                    }, false);

        } else if (isItemEdit) {
            mDialogPlus = CommonCustomDialog.showDialogWithTwoButtonNoTitle(getActivity(), "确认要更换绑定的店铺吗?\n每个账号只能绑定一个店铺",
                    "不了", "更换", new CommonCustomDialog.OnDialogClickListener() {
                        @Override
                        public void onLeftClickListener(View view) {
                            if (mDialogPlus != null) {
                                mDialogPlus.dismiss();
                            }
                        }

                        @Override
                        public void onRightClickListener(View view) {
                            editBindingShopPresenter.bind(shopId, "2", position, boundPosition);
                        }
                    }, false);

        } else {
            // With no binding to replace, the presenter binds straight away with type "1" and no
            // dialog.
            editBindingShopPresenter.bind(shopId, "1", position, boundPosition);
        }
    }
}
