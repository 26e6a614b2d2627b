/*
 * Searches locations by keyword and lists the results. Each non-empty edit of the search field,
 * and the keyboard search action, starts a search. A search clears the shown list, reads the
 * device coordinate from LocationUtils and passes it with the keyword to
 * SearchCurrentLocationPresenter. Results return through locationSuccess into the adapter, and
 * failures show a toast. onCreate finds the views before attaching listeners and building the
 * list.
 */
package com.calrezo.buyer.nearby.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.nearby.adapter.SearchAddressLocationAdapter;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;
import com.calrezo.buyer.nearby.presenter.SearchCurrentLocationPresenter;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewSearchAddressLocation;
import com.calrezo.buyer.shoppingcart.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressLocationActivity extends BaseActivity implements View.OnClickListener,
    TextWatcher, TextView.OnEditorActionListener, IViewSearchAddressLocation {

  private View goback_iv;
  private EditText et_search;
  private View tv_cancel;
  private RecyclerView rv;
  private SearchAddressLocationAdapter adapter;
  /**
   * Given to the adapter at creation and cleared at the start of every search.
   */
  private List<HistoryLocationModel> list = new ArrayList<>();
  private SearchCurrentLocationPresenter mSearchCurrentLocationPresenter;
  /**
   * Last field text recorded by onTextChanged; searchCurrentLocation checks it before sending a
   * request.
   */
  private String keyword_;

  protected void initView() {

    et_search = (EditText) findViewById(R.id.et_search);
    tv_cancel = findViewById(R.id.tv_cancel);
    rv = (RecyclerView) findViewById(R.id.rv);
    goback_iv = findViewById(R.id.goback_iv);
  }

  private void setListeners() {

    goback_iv.setOnClickListener(this);
    et_search.addTextChangedListener(this);
    tv_cancel.setOnClickListener(this);
    et_search.setOnEditorActionListener(this);
  }

  /**
   * Also runs again when the base class asks for a reload after a server or timeout error.
   */
  protected void initData() {
    rv.addItemDecoration(new DividerItemDecoration(this , 1));
    mSearchCurrentLocationPresenter = new SearchCurrentLocationPresenter(this);
    adapter = new SearchAddressLocationAdapter(list, this);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setAdapter(adapter);
    this.adapter.notifyDataSetChanged();
  }

  private void initErrorLayout() {
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_address_location);
    // Views must be found before setListeners and initData use them.
    initView();
    setListeners();
    initData();
    initErrorLayout();
  }

  @Override protected void onReloadForServerError() {
    initData();
  }

  @Override protected void onReloadForTimeOutError() {
    initData();
  }

  /**
   * Hides both error overlays and reports msg as a toast instead.
   */
  private void noData(String msg) {
    layoutServerError.setVisibility(View.INVISIBLE);
    layoutTimeOutError.setVisibility(View.INVISIBLE);
    MyToast.show(this, msg);
  }

  private void noData() {
    noData("系统出错");
  }

  private void searchCurrentLocation(String keyword) {
    // Checks keyword_, which onTextChanged keeps equal to the field text, while the request sends
    // the keyword argument.
    if (!TextUtils.isEmpty(keyword_)) {
      list.clear();
      adapter.notifyDataSetChanged();
      // coordinate array: [0] longitude, [1] latitude
      String logitude =
          LocationUtils.getIntance().getCoordinate(this)[0];
      String latitude =
          LocationUtils.getIntance().getCoordinate(this)[1];
      // The answer comes back through locationSuccess or locationFail.
      mSearchCurrentLocationPresenter.requestGetCurrentLocation(this, keyword, logitude, latitude);
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.goback_iv:
        finish();
        break;
      case R.id.tv_cancel:
        finish();
        break;
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Runs before afterTextChanged, so keyword_ is current when the search checks it.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.keyword_ = s.toString();
  }

  @Override public void afterTextChanged(Editable editable) {
    // Starts a search on every keystroke that leaves the field non-empty.
    if (!TextUtils.isEmpty(editable.toString())) {
      searchCurrentLocation(editable.toString());
    }
  }

  /**
   * Returns true for the search action even when the field is empty, consuming it. Other actions
   * return false and keep their default handling.
   */
  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      // 搜索代码
      if (!TextUtils.isEmpty(et_search.getText().toString())) {
        searchCurrentLocation(et_search.getText().toString());
        Platform.closeKeyBoard(this, et_search);
      }

      return true;
    }
    return false;
  }

  @Override public void locationSuccess(List<HistoryLocationModel> list) {
    adapter.setList(list);
  }

  @Override public void locationFail(String msg) {
    // msg is not used; the fixed system-error text is shown instead.
    noData();
  }
}
