/*
 * Shows a search bar as a full-width dialog pinned to the top of the screen. It raises the soft
 * keyboard when the view is created and again whenever the field is tapped. When the keyboard's
 * search action fires, it hides the keyboard, passes the typed text to the listener set through
 * setOnClickSearchListener, and dismisses itself. The top bar's back button finishes the hosting
 * activity instead of only closing the dialog.
 */
package com.calrezo.eabuyer.counpon.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.listener.OnKeyWordListener;
import com.calrezo.eabuyer.counpon.model.GoodsCouponEventHandler;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponSearchViewObject;
import com.calrezo.eabuyer.databinding.CommonTopBarLayout2Binding;

public class GoodsCouponDialogFragment extends DialogFragment implements GoodsCouponEventHandler.OnTopBackClickListener, TextView.OnEditorActionListener{

    /**
     * Assigned in onCreateView; openKeyBoard and onEditorAction both read it, so they depend on
     * the view having been created first.
     */
    private EditText searchName;
    private OnKeyWordListener mOnKeyWordListener;
    /**
     * Fetched at the start of onCreateView because the openKeyBoard call further down posts a
     * runnable that uses it.
     */
    private InputMethodManager mInputMethodManager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final CommonTopBarLayout2Binding commonTopBarLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.common_top_bar_layout2, container, true);
        View view = commonTopBarLayoutBinding.getRoot();
        GoodsCouponSearchViewObject viewObject = new GoodsCouponSearchViewObject();
        searchName = commonTopBarLayoutBinding.searchName;
        // Routes keyboard actions such as the search key to onEditorAction below.
        searchName.setOnEditorActionListener(this);
        searchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyBoard();
            }
        });
        // Asks for the keyboard as soon as the dialog appears, so the user can type without
        // tapping the field first.
        openKeyBoard();
        viewObject.setCenterHintTxt(getString(R.string.from_result_search));
        viewObject.setRightImage(R.drawable.common_nav_icon_shop);
        commonTopBarLayoutBinding.setViewObject(viewObject);
        commonTopBarLayoutBinding.setTopBackEventHandler(this);
        return view;
    }

    private void openKeyBoard() {
        // Posting defers the showSoftInput request to the view's message queue, so it runs after
        // the view has been attached to the dialog window.
        searchName.post(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(searchName, 0);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The width is the full display width in pixels, the height wraps the bar, and the gravity
        // is TOP, so the dialog sits as a strip across the top of the screen.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        // Zero decor padding removes the dialog frame's inset so the bar reaches both screen
        // edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    /**
     * toolbar上左边返回按钮点击事件
     */
    @Override
    public void onTopBackClick() {
        // Closes the whole hosting activity, not only this dialog.
        getActivity().finish();
    }

    /**
     * 软键盘查询字段
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Any other action returns false, which leaves that action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
            if (mInputMethodManager.isActive()){
                mInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
            }
            // With no listener set, the typed text is dropped, but the dialog still dismisses.
            if (mOnKeyWordListener != null){
                mOnKeyWordListener.onSearchResult(searchName.getText().toString());
            }
            dismiss();
            result= true;
        }
        return result;
    }

    /**
     * 点击搜索回调
     */
    public void setOnClickSearchListener(OnKeyWordListener onKeyWordListener) {
        // Replaces any listener set earlier; only the most recent one receives the search text.
        mOnKeyWordListener = onKeyWordListener;
    }
}
