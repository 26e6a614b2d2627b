/*
 * Provides a base activity for search screens: it sets a shared layout with a back button and a
 * clearable search field, and subclasses add their own result layout into its root container.
 * initToolbar wires the field's clear, text-change and click events to this class and sends plain
 * field clicks to the abstract onClearEditTextClick. It gives the loading callbacks of
 * SearchResultView a toast and a lazily created progress bar. The text watcher methods and
 * showData are empty, so subclasses override only what they need.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.base.MvpBaseActivity;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.view.interfaces.SearchResultView;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.calrezo.eacommonframework.view.NetProgressBar;

/**
 * P is the presenter type; T is the search result model passed to the SearchResultView callbacks.
 */
public abstract class BaseSearchActivity<P extends Presenter, T> extends
        MvpBaseActivity<P> implements ClearEditText.OnClearClickListener, TextWatcher, SearchResultView<T> {

    private LinearLayout mRootLayout;
    protected ImageView back;
    protected ClearEditText editText;
    private NetProgressBar netProgressBar;

    @Override
    public void setToolbarContainerView() {
        setContentView(R.layout.activity_base_search);
    }

    @Override
    public void initView() {

    }

    /*
    * 需要额外事件,请覆盖父类方法
    * */
    @Override
    public void addEvents() {
    }


    /**
     * Finds views that exist only in activity_base_search, so it depends on
     * setToolbarContainerView having already set that layout.
     */
    @Override
    public void initToolbar() {
        back = (ImageView) findViewById(R.id.back);
        editText = (ClearEditText) findViewById(R.id.search_name);
        editText.setOnClearClickListener(this);
        editText.addTextChangedListener(this);
        // A plain tap on the field, not only a clear, reaches the subclass through
        // onClearEditTextClick.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearEditTextClick();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inflates layoutId and adds it to root_layout, filling both width and height; if root_layout
     * is not found, the inflated view is never attached.
     */
    @Override
    public void convertView(int layoutId) {
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        // This id comes from the common framework's resources, not this module's R.
        mRootLayout = (LinearLayout) findViewById(com.calrezo.eacommonframework.R.id.root_layout);
        if (mRootLayout != null)
            mRootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getApplicationContext(), msg);
    }

    /**
     * The bar is created on first use and reused afterwards, so repeated calls show the same
     * instance.
     */
    @Override
    public void showLoading() {
        if (netProgressBar == null) {
            netProgressBar = new NetProgressBar(this);
        }
        netProgressBar.show();
    }

    @Override
    public void showData(T data) {

    }

    /**
     * Does nothing when showLoading has not yet created the bar.
     */
    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

    /**
     * Called on every tap of the search field; each subclass decides the response.
     */
    public abstract void onClearEditTextClick();
}
