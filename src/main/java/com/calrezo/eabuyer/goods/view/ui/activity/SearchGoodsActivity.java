/*
 * Search entry screen: the keyboard is opened for the search field, and each text change passes
 * the typed text to SearchTypeAdapter, showing its list only while the text is not blank. It
 * reacts to the results screen over EventBus, finishing on ExitSearchEvent and emptying its field
 * on ClearEvent. The keyboard is closed on back and again shortly after onStop.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.CommonUtils;
import com.calrezo.eabuyer.goods.adapter.SearchTypeAdapter;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.goods.presenter.SearchGoodsPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.view.ClearEditText;

import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页
 */
@RequiresPresenter(SearchGoodsPresenter.class)
public class SearchGoodsActivity extends BaseCommonActivity<SearchGoodsPresenter> {
    private ImageView mBack;
    private ClearEditText mSearchName;
    private View mView1;
    private View mView2;
    private RecyclerView searchTypeRecyclerView;
    private SearchTypeAdapter adapter;

    public static final int SEARCH_FROM_INDEX = 0;
    public static final int SEARCH_FROM_NEARBY = 1;
    public static final int SEARCH_FROM_GOOD_GOODS = 2;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted 500ms later on the field's own queue, in addition to the opening in initView;
        // setting the selection to the text length puts the cursor after any kept keyword, e.g. at
        // 5 for "shoes".
        mSearchName.postDelayed(new Runnable() {
            @Override
            public void run() {
                Platform.openKeyBoard(SearchGoodsActivity.this, mSearchName);
                mSearchName.setSelection(mSearchName.getText().length());
            }
        }, 500);
    }

    @Subscribe
    public void onEvent(ExitSearchEvent exitSearchEvent) {
        finish();
    }

    @Subscribe
    public void onEvent(ClearEvent event) {
        // Setting empty text fires onTextChanged, which hides the list and passes "" to the
        // adapter.
        mSearchName.setText("");
    }

    @Override
    public void initView() {
        getToolbar().setVisibility(View.GONE);
        mBack = (ImageView) findViewById(R.id.back);
        mSearchName = (ClearEditText) findViewById(R.id.search_name);
        mView1 = findViewById(R.id.layout1);
        mView2 = findViewById(R.id.layout2);

        // The adapter is built once from the search types and afterwards receives only the typed
        // text.
        adapter=new SearchTypeAdapter(this, CommonUtils.INSTANCES.getSearchTypes());
        searchTypeRecyclerView= (RecyclerView) findViewById(R.id.search_type_recycler_view);
        searchTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchTypeRecyclerView.setHasFixedSize(true);
        searchTypeRecyclerView.setAdapter(adapter);

        Platform.openKeyBoard(this, mSearchName);
    }


    @Override
    public void addEvents() {
        // Hidden at start; after that, only the text watcher changes its visibility.
        searchTypeRecyclerView.setVisibility(View.GONE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform.close(SearchGoodsActivity.this, mSearchName);
                finish();
            }
        });

        mSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as blank and hides the list, yet the adapter still
                // receives the untrimmed text, e.g. "  " is passed as two spaces.
                if(s.toString().trim().length()==0){
                    searchTypeRecyclerView.setVisibility(View.GONE);
                }else{
                    searchTypeRecyclerView.setVisibility(View.VISIBLE);
                }
                adapter.setSearchContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing is delayed by 300ms and posted on the field, so it runs after the screen has
        // already stopped.
        mSearchName.postDelayed(new Runnable() {
            @Override
            public void run() {
                Platform.close(SearchGoodsActivity.this, mSearchName);
            }
        }, 300);
    }
}
