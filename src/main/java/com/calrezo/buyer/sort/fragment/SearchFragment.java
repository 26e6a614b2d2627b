/*
 * Search screen with a keyword field and a radio group choosing between goods and shops. Pressing
 * the keyboard's search action reads the trimmed text and, according to the checked radio, opens
 * the goods list with a keyword filter or forwards to the shop search with the name; empty text
 * only shows a toast. Changing the radio swaps the field's hint, and both the back icon and the
 * back key return to the main screen.
 */
package com.calrezo.buyer.sort.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.watchers.LimitMaxWatcher;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.shop.fragment.ShopsSearchFragment;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private RadioButton shopsCheck;
    private RadioButton goodsCheck;
    private ImageView back;
    private EditText message;
    private RadioGroup searchGroup;

    @Override
    protected int getViewId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        back = (ImageView) view.findViewById(R.id.back);
        message = (EditText) view.findViewById(R.id.message);
        //初始化EditText的宽度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        message.measure(w, h);
        message.getMeasuredHeight();
        int width = message.getMeasuredWidth();
        message.setMaxWidth(width);

        LimitMaxWatcher.shieldCopyAndPaste(message);

        searchGroup = (RadioGroup) view.findViewById(R.id.searchGroup);
        goodsCheck = (RadioButton) view.findViewById(R.id.goodsCheck);
        shopsCheck = (RadioButton) view.findViewById(R.id.shopsCheck);

        back.setOnClickListener(this);

        // A keyword from the arguments is prefilled; the hint is set only when arguments exist but
        // hold no keyword, and with no arguments the layout's own hint stays.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String str = bundle.getString(
                    "key.word", "");
            if (!TextUtils.isEmpty(str)) {
                message.setText(str);
            } else {
                message.setHint("  \u8bf7\u8f93\u5165\u5546\u54c1\u5173\u952e\u5b57");
            }
        }

        message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always reported as handled, even after a toast or with
                // neither radio checked; any other action returns false and is left to default
                // handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so input made only of spaces counts as empty and gets the toast.
                    String value = message.getText().toString().trim();

                    if (goodsCheck.isChecked() == true) {
                        Bundle bundle = new Bundle();
                        if (TextUtils.isEmpty(value)) {
                            MyToast.show(getActivity(), "\u8bf7\u8f93\u5165\u5546\u54c1\u5173\u952e\u5b57");
                        } else {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setFilterType("0");
                            filterModel.setWord(value);
                            bundle.putSerializable("key.filter", filterModel);
                            //jump to GoodsList page.
                            startContentFragment(200, GoodsListFragment.class, bundle);
                        }
                    } else if (shopsCheck.isChecked()) {
                        Bundle bundle = new Bundle();
                        if (TextUtils.isEmpty(value)) {
                            MyToast.show(getActivity(), "\u8bf7\u8f93\u5165\u5e97\u94fa\u5173\u952e\u5b57");
                        } else {
                            // The shop search receives a plain string under "shopName", not a
                            // FilterModel.
                            bundle.putString("shopName", value);
                            //jump to ShopsSearch page.
                            ((BaseActivity) getActivity())
                                    .forwardFragment(new ShopsSearchFragment(), bundle);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Only the hint changes; text already typed is kept when switching between goods and
        // shops.
        searchGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.goodsCheck) {
                    message.setHint("  \u8bf7\u8f93\u5165\u5546\u54c1\u5173\u952e\u5b57");
                } else if (checkedId == R.id.shopsCheck) {
                    message.setHint("  \u8bf7\u8f93\u5165\u5e97\u94fa\u5173\u952e\u5b57");
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getOwnerActivity().backToMain();
                break;

        }
    }

    @Override
    public boolean onBackPressed() {
        // Back navigation is done here directly, and false is then returned to the caller.
        getOwnerActivity().backToMain();
        return false;
    }

}
