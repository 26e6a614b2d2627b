/*
 * Runs the page that shows bound-shop search results. It reads the keyword and two edit flags from
 * the launching intent, puts the keyword in the search box, and hosts an EditBindingShopFragment
 * that gets the same values as arguments. A new search typed here does not relaunch the page. It
 * is posted on the default EventBus as a ReloadBindShop carrying the keyword. Tapping the search
 * area opens SearchCommonBindingShopActivity instead. The cart button needs a login through
 * LoginCenter before it routes to ShoppingCartActivity.
 */
package com.calrezo.eabuyer.shop.bindshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.FragmentHelper;
import com.calrezo.eabuyer.shop.bindshop.model.ReloadBindShop;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

import org.greenrobot.eventbus.EventBus;

public class SearchBindingShopActivity extends BaseCommonActivity {

    /**
     * Intent and fragment-argument key for the keyword; SearchCommonBindingShopActivity writes it
     * and updateUi reads it.
     */
    public final static String KEY_WORD = "key_word";
    public final static String IS_SEARCH_RESULT = "isSearchResult";
    /**
     * updateUi overwrites this with getStringExtra, which gives null when the extra is absent,
     * hence the TextUtils.isEmpty checks.
     */
    private String keyword = "";
    private View search_layout;
    private View ll_shop_small_title_right;
    private EditText search_name;
    /**
     * Both flags are only copied from the intent into the fragment bundle; this activity never
     * branches on them.
     */
    private boolean isEdit;
    private boolean isBeforeEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_shop;
    }


    @Override
    public void initView() {
        super.initView();
        search_layout = getCustomView().findViewById(R.id.search_layout);
        ll_shop_small_title_right = getCustomView().findViewById(R.id.ll_shop_small_title_right);
        ll_shop_small_title_right.setVisibility(View.GONE);
        search_name = (EditText) getCustomView().findViewById(R.id.search_name);
        // Must run after the lookups above, since updateUi writes into search_name.
        updateUi();
    }

    @Override
    public void addEvents() {
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchBindingShopActivity.this, SearchCommonBindingShopActivity.class));
            }
        });
        search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyWord = search_name.getText().toString();
                // Only the IME search action is handled. An empty box shows a toast and, like any
                // other action, returns false, so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(keyWord)) {
                        MyToast.show(SearchBindingShopActivity.this, "请输入关键字");
                    } else {
                        // Instead of restarting the page, the keyword goes out as a ReloadBindShop
                        // event, so the list only refreshes if something subscribes to it;
                        // returning true consumes the action.
                        Platform.close(SearchBindingShopActivity.this, search_name);
                        //执行搜索
                        EventBus.getDefault().post(new ReloadBindShop(keyWord));
                        return true;
                    }

                }
                return false;
            }
        });
    }

    public void onBack(View v) {
        Platform.close(this, search_name);
        onBackPressed();
    }

    private void updateUi() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra(KEY_WORD);
            isBeforeEdit = getIntent().getBooleanExtra("IS_BEFORE_EDIT_KEY", false);
            isEdit = getIntent().getBooleanExtra("IS_EDIT_KEY", false);
        }
        // A null or empty keyword gives an empty box; otherwise the cursor goes after the last
        // character, e.g. "tea" gives selection 3.
        search_name.setText(TextUtils.isEmpty(keyword) ? "" : keyword);
        if (!TextUtils.isEmpty(keyword)) {
            //设置光标位于末尾
            search_name.setSelection(keyword.length());
        }
        // The fragment receives the flags and keyword plus a fixed SEARCH_BINDED_SHOP_KEY of "2",
        // tagged with its simple class name in fl_binding_shop.
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_EDIT_KEY", isEdit);
        bundle.putBoolean("IS_BEFORE_EDIT_KEY", isBeforeEdit);
        bundle.putString(KEY_WORD, keyword);
        bundle.putString("SEARCH_BINDED_SHOP_KEY", "2");
        FragmentHelper.replaceFragment(this, getSupportFragmentManager(), R.id.fl_binding_shop, EditBindingShopFragment.class, bundle, EditBindingShopFragment.class.getSimpleName());

    }

    @Override
    protected int getCustomToolBarLayout() {
        return R.layout.header_small_shop_detail;
    }

    /**
     * The id check makes other views sharing this handler do nothing. The route runs only in
     * onLoginFinished, with module "1" wrapped in an ScIndexEntity under "sc_key".
     */
    public void onClickShopCart(View view) {
        // 购物车
        if (view.getId() == R.id.shop_cart) {
            LoginCenter.INSTANCE.forwardWithLogin(this, new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    Bundle bundle = new Bundle();
                    String module = "1";
                    bundle.putSerializable("sc_key", new ScIndexEntity(module));
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).paramBundle(bundle).build();
                    RootComponentJumping.INSTANCES.onJump(SearchBindingShopActivity.this, pageRouterRequest);
                }
            });
        }
    }
}
