/*
 * Screen for changing the payment password, with three grid PIN fields for the old password, the
 * new one and the repeat. One PassDialog keypad feeds whichever field it currently has in focus.
 * Tapping a field moves the focus there, and filling six characters moves it on from old to new to
 * repeat. Commit runs judge() and then passes the old and new values to the presenter. The
 * presenter's callbacks showLoading, hideLoading, showToast and finishView drive the rest, and a
 * FindPwdEventBus event also closes the screen. addEvents uses the views that initView looks up,
 * so it must run after initView.
 */
package com.calrezo.eabuyer.paymentpassword.avtivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvirel.baseframework.common.passwordkey.dialog.PassDialog;
import com.cyvirel.baseframework.common.passwordkey.interfaces.OnDialogPasswordChangedListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.paymentpassword.interfaces.IModifyPasswordView;
import com.calrezo.eabuyer.paymentpassword.model.FindPwdEventBus;
import com.calrezo.eabuyer.paymentpassword.presenter.ModifyPasswordPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.view.NetProgressBar;

import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(ModifyPasswordPresenter.class)
public class ModifyPasswordActivity extends BaseCommonActivity<ModifyPasswordPresenter> implements IModifyPasswordView {
    private NetProgressBar netProgressBar;
    private GridPasswordView password_Old_Gpv,password_new_Gpv,password_again_Gpv;
    private Button commit_Btn;
    private TextView tv_FindPass;
    private PassDialog dialog;
    /**
     * Taken from getPresenter() in initView and null before that; only the commit and
     * find-password clicks use it.
     */
    private ModifyPasswordPresenter presenter;
    /**
     * Refilled by judge() on every commit tap. Only the old and new values are sent, and the
     * repeat value exists only for the equality check.
     */
    private String old_pws_str;
    private String new_pws_str;
    private String new_pws_again_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_modify_password;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().
                setContentResId(R.string.pay_modeify_pwd);
    }

    @Override
    public void initView() {
        presenter = getPresenter();
        netProgressBar = new NetProgressBar(this);
        // A single dialog serves all three fields, and its focus decides which field receives the
        // typed characters.
        dialog = new PassDialog(this,false);
        password_Old_Gpv = (GridPasswordView)findViewById(R.id.password_old_gpv);
        password_new_Gpv = (GridPasswordView)findViewById(R.id.password_new_gpv);
        password_again_Gpv = (GridPasswordView)findViewById(R.id.password_new2_gpv);
        commit_Btn = (Button)findViewById(R.id.commit_btn);
        tv_FindPass = (TextView)findViewById(R.id.tv_findPass);
        // Start input on the old-password field so that auto-advance in onChanged fills the fields
        // in order.
        dialog.setFocus(password_Old_Gpv);
    }

    @Override
    public void addEvents() {
        password_Old_Gpv.setOnClickListener(listener);
        password_new_Gpv.setOnClickListener(listener);
        password_again_Gpv.setOnClickListener(listener);
        commit_Btn.setOnClickListener(onClickListener);
        tv_FindPass.setOnClickListener(onClickListener);
        dialog.setOnDialogPasswordChangedListener(mListener);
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

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Each FindPwdEventBus that reaches this subscriber closes the screen, so a successful
     * recovery also closes this screen.
     */
    @Subscribe
    public void onEvent(FindPwdEventBus event){
        finish();
    }
    /**
     * The fields are matched by view id, so the three fields need distinct ids in the layout or
     * more than one branch would fire.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == password_Old_Gpv.getId()){
                dialog.setFocus(password_Old_Gpv);
            }
            if(view.getId() == password_new_Gpv.getId()){
                dialog.setFocus(password_new_Gpv);
            }
            if(view.getId() == password_again_Gpv.getId()){
                dialog.setFocus(password_again_Gpv);
            }

        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If judge() fails it has already shown a toast, and no request is made.
            if(view.getId() == commit_Btn.getId()){
                if(judge()){
                    presenter.networkRequest(old_pws_str,new_pws_str);
                }
            }
            if(view.getId() ==  tv_FindPass.getId()){
                presenter.goToFindPassWord();
            }
        }
    };
    /**
     * 判断
     * */
    private boolean judge(){
        // The checks run in order and the first failure shows one toast. Example: old "123456",
        // new "654321", repeat "654320" pass the empty and length checks but fail equality, so the
        // mismatch toast shows and the result is false. A five-character value fails the
        // six-character minimum.
        old_pws_str = password_Old_Gpv.getPassWord();
        new_pws_str = password_new_Gpv.getPassWord();
        new_pws_again_str = password_again_Gpv.getPassWord();
        if(TextUtils.isEmpty(old_pws_str)){
            MyToast.show(this,"请输入原密码");
        }else if(TextUtils.isEmpty(new_pws_str)){
            MyToast.show(this,"请输入新密码");
        }else if(TextUtils.isEmpty(new_pws_again_str)){
            MyToast.show(this,"请输入重复密码");
        }else if(old_pws_str.length()<6||new_pws_str.length()<6||new_pws_again_str.length()<6){
            MyToast.show(this,"密码不能少于6位");
        }else if(!TextUtils.equals(new_pws_str,new_pws_again_str)){
            MyToast.show(this,"两次密码不一致，请重新输入");
        }else{
            return true;
        }

        return false;
    }

    OnDialogPasswordChangedListener mListener = new OnDialogPasswordChangedListener() {
        @Override
        public void onMaxLength(String psw) {

        }

        @Override
        public void onChanged(String psw) {
            //密码框改变
            if(psw.length()>=6){
                if(dialog.getFocus() == password_Old_Gpv){
                    dialog.setFocus(password_new_Gpv);
                }else if(dialog.getFocus() == password_new_Gpv){
                    dialog.setFocus(password_again_Gpv);
                }
            }
        }
    };

    @Override
    public void showToast() {
        MyToast.show(this,"修改成功");
    }
}
