/*
 * Verifies an SMS code before the pay password can be recovered. The presenter supplies the phone
 * number through callBack, opens a dialog when the get-code button is tapped, and reports a sent
 * message through setCode. setCode disables that button and starts a one-second countdown on a
 * Handler, and smsFail resets it. Next checks that a code was typed and passes it to
 * presenter.goToNet. onDestroy removes the pending countdown so it does not run after the screen
 * is gone.
 */
package com.calrezo.eabuyer.paymentpassword.avtivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.paymentpassword.interfaces.IGetBackPayPwdView;
import com.calrezo.eabuyer.paymentpassword.presenter.GetBackPayPwdPresenter;
import com.calrezo.eabuyer.paymentpassword.utils.PaymentUtils;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;

/**
 * 找回支付密码页面
 */
@RequiresPresenter(GetBackPayPwdPresenter.class)
public class GetBackPayPwdActivity extends BaseCommonActivity<GetBackPayPwdPresenter> implements IGetBackPayPwdView {


    /**
     * Countdown start in seconds; the button shows 60 down to 1 before it is re-enabled.
     */
    private static final int CAPTCHA_TIME = 60;//验证码时间
    private TextView tv_Phone;
    private EditText et_Code;
    private TextView tv_SetCode;
    private TextView tv_Next;
    private GetBackPayPwdPresenter presenter;
    private NetProgressBar netProgressBar;


    private String phone;
    private String code;
    /**
     * Created in addEvents; setCode and smsFail post and remove the countdown on it, so both need
     * addEvents to have run.
     */
    private Handler handler;            //note：这里使用计时器计算数字
    private int mTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // handler is null if addEvents never ran; removing the runnable stops any countdown tick
        // still queued.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_get_back_pay_pwd;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        super.setTooBarVm(toolBarBaseViewModel);
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.pay_getback_paypwd);//回调后，修改标题
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(this);
        tv_Phone = (TextView) findViewById(R.id.tv_phone);
        et_Code = (EditText) findViewById(R.id.et_code);
        tv_SetCode = (TextView) findViewById(R.id.tv_set_code);
        tv_Next = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public void addEvents() {
        handler = new Handler();
        mTime = CAPTCHA_TIME;
        tv_SetCode.setOnClickListener(listener);
        tv_Next.setOnClickListener(listener);
    }

    /**
     * Reads the typed text into the code field for the Next click; only emptiness is checked, not
     * length or digits.
     */
    private boolean judge(){
        boolean flag = true;
        code = et_Code.getText().toString();
        if (TextUtils.isEmpty(code)){
            MyToast.show(GetBackPayPwdActivity.this,"请输入验证码");
            flag = false;
        }
        return  flag;
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == tv_SetCode.getId()){
                presenter.showDialog();
            }
            if (v.getId() == tv_Next.getId()){
                if (judge()) {
                    presenter.goToNet(code);
                }
            }
        }
    };


    //设置手机号
    @Override
    public void callBack(String phone) {
        this.phone = phone;
        // An empty phone leaves the label as laid out; otherwise it shows the value
        // PaymentUtils.getLastFourPhoneNum derives from the number.
        if (!TextUtils.isEmpty (phone)){
            tv_Phone.setText(PaymentUtils.getLastFourPhoneNum(phone));
        }
    }

    //短信发送成功--接口回调
    @Override
    public void setCode() {
        //设置倒计时
        tv_SetCode.setEnabled(false);
        // Starts the countdown at once; the runnable then reschedules itself every second.
        handler.post(runnable);
        //记录短信已经请求过
        presenter.setSms();
    }

    //短信重新发送
    @Override
    public void smsFail() {
        // Resets the counter to 60 so the next countdown starts full, restores the enabled button
        // and its label, and removes any queued tick. The runnable also calls this when the count
        // reaches zero.
        mTime = CAPTCHA_TIME;
        tv_SetCode.setTextColor (getResources().getColor(R.color.Buyer_FA5E71));
        tv_SetCode.setEnabled(true);
        tv_SetCode.setText("获取验证码");
        handler.removeCallbacks(runnable);
    }

    /**
     * 验证码倒计时
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tv_SetCode.setTextColor (getResources ().getColor (R.color.Buyer_B2B2B2));
            // Shows the value before decrementing: the first tick shows 60, and the tick that
            // shows 1 drops mTime to 0 and resets instead of rescheduling, about 60 seconds in
            // all.
            tv_SetCode.setText(mTime + "秒后重新发送");
            mTime --;
            if (mTime == 0) {//重新设置
                smsFail();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    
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
