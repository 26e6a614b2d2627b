/*
 * Runs the entry page where a bound-shop search is typed. It reads the two edit flags from its
 * intent. When the keyboard's search action fires with a non-empty keyword, it opens
 * SearchBindingShopActivity with that keyword and both flags. It finishes when a
 * BoundShopExitEvent reaches its @Subscribe handler. It calls Platform.close on the input field on
 * back, on the toolbar's left click and in onDestroy.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shop.bindshop.model.BoundShopExitEvent;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;

import org.greenrobot.eventbus.Subscribe;

public class SearchCommonBindingShopActivity extends BaseCommonActivity {

    private EditText star_shop_more_search_et;
    private Handler handler;
    private boolean isEdit;
    private boolean isBeforeEdit;


    @Override
    public int getLayoutId() {
        // Same layout as SearchBindingShopActivity; only the toolbar from getCustomToolBarLayout
        // differs.
        return R.layout.activity_binding_shop;
    }

    @Override
    public void initView() {
        super.initView();
        handler = new Handler();
        // Both flags default to false when absent and are only relayed to the result page.
        if (getIntent() != null) {
            isBeforeEdit = getIntent().getBooleanExtra("IS_BEFORE_EDIT_KEY", false);
            isEdit = getIntent().getBooleanExtra("IS_EDIT_KEY", false);
        }
        star_shop_more_search_et = (EditText) getCustomView().findViewById(R.id.star_shop_more_search_et);
        star_shop_more_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Stays false for an empty keyword or a non-search action, so those events are
                // left unconsumed.
                boolean resultReturn = false;
                String keyWord = star_shop_more_search_et.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keyWord)) {
                        MyToast.show(SearchCommonBindingShopActivity.this, "请输入关键字");
                    } else {
                        Platform.close(SearchCommonBindingShopActivity.this, star_shop_more_search_et);
                        // 搜索逻辑
                        Intent intent = new Intent(SearchCommonBindingShopActivity.this, SearchBindingShopActivity.class);
                        intent.putExtra(SearchBindingShopActivity.KEY_WORD, keyWord);
                        intent.putExtra("IS_BEFORE_EDIT_KEY", isBeforeEdit);
                        intent.putExtra("IS_EDIT_KEY", isEdit);
                        // This page is not finished here, so it stays below the result page until
                        // back is pressed or a BoundShopExitEvent arrives.
                        startActivity(intent);
                        resultReturn = true;
                    }
                }
                return resultReturn;
            }
        });

        updateUi();
    }

    @Override
    public void addEvents() {

    }

    private void updateUi() {

    }

    public void onBack(View v) {
        Platform.close(this, star_shop_more_search_et);
        finish();
    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_searcher_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from the result page, so the field
        // regains focus.
        star_shop_more_search_et.requestFocus();
    }

    @Subscribe
    public void onEvent(final BoundShopExitEvent model) {
        finish();
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        super.onLeftToolBarViewClick(view);
        Platform.close(this, star_shop_more_search_et);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Platform.close(this, star_shop_more_search_et);

    }

}
