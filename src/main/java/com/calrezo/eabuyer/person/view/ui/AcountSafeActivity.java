/*
 * Account security screen with a login password row and a payment password row. The login row
 * always opens the login-password change screen. The payment row reads the cached hasPayPwd flag:
 * "1" opens the modify screen and "0" opens the find/set screen marked as a first set, and both
 * pass where="1". The user is read from LoginCenter when events are wired and read again on each
 * ChangeUserEventBus event, so the flag follows user changes.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.paymentpassword.avtivity.FindPasswordActivity;
import com.calrezo.eabuyer.paymentpassword.avtivity.ModifyPasswordActivity;
import com.calrezo.eabuyer.paymentpassword.model.ChangeUserEventBus;
import com.calrezo.eabuyer.person.presenter.AcountSafePresenter;
import com.calrezo.eabuyer.person.view.interfaces.AcountSafeView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.login.LoginCenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 账户安全
 */
@RequiresPresenter(AcountSafePresenter.class)
public class AcountSafeActivity extends BaseCommonActivity<AcountSafePresenter> implements AcountSafeView, View.OnClickListener {
    private RelativeLayout mLoginPasswordRl;
    private RelativeLayout mPayPasswordRl;
    /**
     * Cached by setUser. If LoginCenter has no user, userInfo keeps its previous value, which is
     * null before any user has been read.
     */
    private User user;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_acount_safe;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("账户安全");
    }

    @Override
    public void initView() {
        super.initView();
        mLoginPasswordRl = (RelativeLayout) findViewById(R.id.acount_safe_gologin_password_rl);
        mPayPasswordRl = (RelativeLayout) findViewById(R.id.acount_safe_gopay_password_rl);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        mLoginPasswordRl.setOnClickListener(this);
        mPayPasswordRl.setOnClickListener(this);
        // The user is loaded here so the payment-row branch has userInfo before the first tap.
        setUser();
    }

    private void setUser() {
        user = LoginCenter.INSTANCE.getUser();
        if (user != null) {
            userInfo = user.getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.acount_safe_gologin_password_rl) {
            startActivity(new Intent(AcountSafeActivity.this, ChangeLoginPasswordActivity.class));
        } else if (id == R.id.acount_safe_gopay_password_rl) {
            // Any value other than "1" or "0", null included, opens nothing.
            String hasPayPwd = userInfo.getHasPayPwd();
            Bundle bundle = new Bundle();
            if ("1".equals(hasPayPwd)) {//有支付密码跳转修改支付密码
                Intent intent = new Intent(AcountSafeActivity.this, ModifyPasswordActivity.class);
                bundle.putString("where", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ("0".equals(hasPayPwd)) {//没有支付密码直接设置支付密码
                Intent intent = new Intent(AcountSafeActivity.this, FindPasswordActivity.class);
                bundle.putBoolean("isfirstset", true);
                bundle.putString("where", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Runs when a ChangeUserEventBus event is delivered to this activity, refreshing the hasPayPwd
     * value that onClick reads.
     */
    @Subscribe
    public void onEvent(ChangeUserEventBus exitEvent) {
        // 重新获取user
        setUser();
    }


}
