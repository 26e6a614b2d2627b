/*
 * Takes a new pay password twice, on two GridPasswordView fields that share one PassDialog keypad,
 * and sends it to FindPasswordPresenter after local checks. Focus starts on the first field and
 * moves to the second once the first holds six characters; tapping either field also moves focus
 * to it. The commit button runs judge, and only a passing check reaches presenter.networkRequest.
 * The presenter answers through callBackTitle to pick the title, through finishView, and through
 * the loading calls backed by a NetProgressBar.
 */
package com.calrezo.eabuyer.paymentpassword.avtivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyvirel.baseframework.common.passwordkey.dialog.PassDialog;
import com.cyvirel.baseframework.common.passwordkey.interfaces.OnDialogPasswordChangedListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.paymentpassword.interfaces.IFindPasswordView;
import com.calrezo.eabuyer.paymentpassword.presenter.FindPasswordPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;

@RequiresPresenter(FindPasswordPresenter.class)
public class FindPasswordActivity extends BaseCommonActivity<FindPasswordPresenter> implements IFindPasswordView {


    public static final String SK = "sk";
    public static final String WHERE = "where";
    public static final String WHERE_MY_ACCOUNT = "1";
    public static final String WHERE_ORDER = "2";
    public static final String ISFIRSTSET = "isfirstset";

    private GridPasswordView new_pwd;
    private GridPasswordView again_pwd;
    private Button button;
    private FindPasswordPresenter presenter;
    private PassDialog dialog;
    private NetProgressBar netProgressBar;
    private boolean isFirst;
    private String str_new_pwd;
    private String str_again_pwd;
    /**
     * Kept from setTooBarVm so callBackTitle can retitle the page later; callBackTitle needs it to
     * be set first.
     */
    ToolBarBaseViewModel mToolBarBaseViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_find_password;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        super.setTooBarVm(toolBarBaseViewModel);
        mToolBarBaseViewModel = toolBarBaseViewModel;
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        dialog = new PassDialog(this, false);
        netProgressBar = new NetProgressBar(this);
        new_pwd = (GridPasswordView) findViewById(R.id.new_pwd);
        again_pwd = (GridPasswordView) findViewById(R.id.again_pwd);
        button = (Button) findViewById(R.id.commit_btn);
        // The keypad types into the new-password field first.
        dialog.setFocus(new_pwd);

    }

    @Override
    public void addEvents() {
        new_pwd.setOnClickListener(listener);
        again_pwd.setOnClickListener(listener);
        button.setOnClickListener(onClickListener);
        dialog.setOnDialogPasswordChangedListener(mListener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Routes keypad input to whichever of the two grids was tapped.
            if (view.getId() == R.id.new_pwd)
                dialog.setFocus(new_pwd);
            if (view.getId() == R.id.again_pwd)
                dialog.setFocus(again_pwd);

        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //验证数据
            if(judge()){
                //发送网络请求
                presenter.networkRequest(str_new_pwd);
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure with a toast: empty new entry, empty
     * repeat, either under six characters, then mismatch. For example, "123456" and "12345" fail
     * on length, and "123456" and "123457" fail on mismatch. It also stores both entries in
     * str_new_pwd and str_again_pwd, which the commit listener then sends.
     */
    private boolean judge() {
        boolean flag = false;
        str_new_pwd = new_pwd.getPassWord();
        str_again_pwd = again_pwd.getPassWord();
        if (TextUtils.isEmpty(str_new_pwd)) {
            MyToast.show(this, "请输入密码");
        } else if (TextUtils.isEmpty(str_again_pwd)) {
            MyToast.show(this, "请输入重复密码");
        } else if (str_new_pwd.length() < 6 || str_again_pwd.length() < 6) {
            MyToast.show(this, "密码不能少于6位");
        } else {
            if (!TextUtils.equals(str_new_pwd, str_again_pwd)) {
                MyToast.show(this, "两次密码不一致，请重新输入");
             } else {
                flag = true;
            }
        }
        return flag;
    }

    OnDialogPasswordChangedListener mListener = new OnDialogPasswordChangedListener() {
        @Override
        public void onChanged(String pwd) {
            // Advances focus only from the new-password grid, so filling the repeat grid leaves
            // focus where it is.
            if (pwd.length() >= 6) {
                if (dialog.getFocus() == new_pwd){
                    dialog.setFocus(again_pwd);
                }
            }
        }

        @Override
        public void onMaxLength(String date) {

        }
    };

    @Override
    public void callBackTitle(boolean isFirst) {
        this.isFirst = isFirst;
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(isFirst?R.string.pay_find_pwd:R.string.pay_reset_paypwd);//回调后，修改标题
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showLoading() {
        if (netProgressBar != null) {
            netProgressBar.show();
        }
    }

    @Override
    public void hideLoading() {
        if (netProgressBar != null) {
            netProgressBar.dismiss();
        }
    }

}
