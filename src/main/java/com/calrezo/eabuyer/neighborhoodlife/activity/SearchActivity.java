/*
 * Search screen where the user picks a city and types a community keyword into a CascadeEdittext.
 * The city label opens the province picker through goToProvince, and callBack writes the chosen
 * city back into it. Saved entries reach the editor through cakkBackList, which attaches the main
 * layout and the data. Pressing search with a non-empty trimmed keyword passes it to
 * presenter.goBack.
 */
package com.calrezo.eabuyer.neighborhoodlife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.neighborhoodlife.interfaces.ISearchView;
import com.calrezo.eabuyer.neighborhoodlife.model.SearchModel;
import com.calrezo.eabuyer.neighborhoodlife.presenter.SearchPresenter;
import com.calrezo.eabuyer.neighborhoodlife.utils.CascadeEdittext;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import java.util.List;

@RequiresPresenter(SearchPresenter.class)
public class SearchActivity extends BaseCommonActivity<SearchPresenter> implements ISearchView,View.OnClickListener{
    private CascadeEdittext edittext;
    private LinearLayout mianLayout;
    private TextView tv_city;
    private SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is assigned only in initView, so this call needs initView to have
        // already run during super.onCreate.
        presenter.networkRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_neighborhood_search;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.neighb);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        tv_city = (TextView) findViewById(R.id.tv_city);
        edittext = (CascadeEdittext) findViewById(R.id.edittext);
        mianLayout = (LinearLayout) findViewById(R.id.mainlayout);
        // Hands the editor and its container to the presenter. The same call repeats on every tap
        // of the editor in onClick.
        presenter.getEdittext(edittext, mianLayout);
    }

    @Override
    public void addEvents() {
        tv_city.setOnClickListener(this);
        edittext.setOnClickListener(this);
        edittext.setOnEditorActionListener(listener);
    }

    @Override
    public void onClick(View v) {
       final int id = v.getId();
       if (id == tv_city.getId()){
           presenter.goToProvince();
       }
       if (id == edittext.getId()){
           presenter.getEdittext( edittext, mianLayout);
       }
    }

    @Override
    public void callBack(String cityName) {
        tv_city.setText(cityName);
    }

    /**
     * Assigned when the activity is constructed, so it already exists when addEvents attaches it.
     */
    TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isFalse = false;
            // KEYCODE_UNKNOWN is 0, so an actionId of 0 is accepted as well as the search action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == KeyEvent.KEYCODE_UNKNOWN) {
                // Trimming means input of only spaces counts as empty and gets the toast.
                String key = edittext.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    Toast.makeText(SearchActivity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                    return false;
                }
                presenter.goBack(key);
                // Returning true marks the editor action as handled. The empty-keyword path and
                // other actions return false.
                isFalse = true;
            }
            return isFalse;
        }
    };
    @Override
    public void cakkBackList(List<SearchModel> list) {
         edittext.setFatherLinearLayout(mianLayout);
         edittext.setMemoryData(list);
    }

    @Override
    public void finishView() {
        SearchActivity.this.finish();
    }
}
