/*
 * Collects a six-digit payment password, and optionally an SMS security code, in a dialog pinned
 * to the bottom of the screen. Input comes from an in-layout KeyBoard instead of the system soft
 * keyboard. Key presses go, according to isInputPwd, either into the StringBuilder sb mirrored on
 * the GridPasswordView or into the security-code EditText. Confirm hands sb to InputPwdPresenter,
 * which answers through IInputPwdView methods such as usePwdSuccess, setErrorMsg, clearPwd and
 * showLoading. setNeedSms must be called before the first show, because onCreate reads needSmsCode
 * once to lay out the SMS row and build the countdown timer.
 */
package com.calrezo.eabuyer.order.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.passwordkey.interfaces.DeleteKeyListener;
import com.cyvirel.baseframework.common.passwordkey.interfaces.KeyListener;
import com.cyvirel.baseframework.common.passwordkey.view.GridPasswordView;
import com.cyvirel.baseframework.common.passwordkey.view.KeyBoard;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.EACountDownTimer;
import com.calrezo.eabuyer.order.otherpay.entity.PayInfoModel;
import com.calrezo.eabuyer.order.pay.presenter.InputPwdPresenter;
import com.calrezo.eabuyer.order.pay.view.iview.IInputPwdView;
import com.calrezo.eabuyer.paymentpassword.avtivity.GetBackPayPwdActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.lang.reflect.Method;

/**
 * Acts as its own click listener for the close, get-code, forgot and confirm views, and as the
 * view half of InputPwdPresenter.
 */
public class InputPwdDialog extends Dialog implements View.OnClickListener, IInputPwdView {

    /**
     * Receives exactly one outcome per use: usePwdSuccess nulls it after onPass so the following
     * dismiss does not also report cancel.
     */
    private PwdListener pwdListener;
    private InputPwdPresenter presenter;

    private GridPasswordView gpvInputPwd;
    private LinearLayout smsCheckRoot;
    private EditText etInputSecurityCode;
    private TextView tvGetSecurityCode, tvInputError, tvInputForget, tvInputConfirm;
    private ImageView close;
    private NetProgressBar loading;
    private EACountDownTimer timer;

    /**
     * Holds the typed password digits; GridPasswordView only displays this text, and the key
     * listener caps it at six characters.
     */
    private StringBuilder sb = new StringBuilder();

    private boolean needSmsCode = false;
    /**
     * True routes keyboard presses to the password; tapping the security-code field sets it false
     * and clicking the password grid sets it back.
     */
    private boolean isInputPwd = true;

    public InputPwdDialog(Context context, String tradeNo, String channel) {
        super(context, R.style.DaveTransparent);
        // The presenter exists from construction, so show() can notify it even on the first show.
        presenter = new InputPwdPresenter(this, tradeNo, channel);
    }

    public void setNeedSms(boolean needSmsCode) {
        this.needSmsCode = needSmsCode;
    }

    public void setPwdListener(PwdListener pwdListener) {
        this.pwdListener = pwdListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_input_pwd);
        Window win = getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.rise);
            win.setBackgroundDrawableResource(R.color.color_00000000);
            WindowManager.LayoutParams lp = win.getAttributes();
            // The system keyboard stays hidden because all digits come from the custom KeyBoard
            // below.
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }

        findViews();
        addEvents();
    }

    @SuppressWarnings("all")
    private void findViews() {
        close = (ImageView) findViewById(R.id.iv_input_pwd_close);
        gpvInputPwd = (GridPasswordView) findViewById(R.id.gpv_input_pwd);
        smsCheckRoot = (LinearLayout) findViewById(R.id.ll_sms_root);
        etInputSecurityCode = (EditText) findViewById(R.id.et_input_security_code);
        tvGetSecurityCode = (TextView) findViewById(R.id.tv_get_security_code);
        tvInputError = (TextView) findViewById(R.id.tv_input_error);
        tvInputForget = (TextView) findViewById(R.id.tv_input_forget);
        tvInputConfirm = (TextView) findViewById(R.id.tv_input_confirm);
        View keyboardView = findViewById(R.id.pay_keyboard);

        // Dialog.onCreate runs only on the first show, so changing needSmsCode later does not
        // change this visibility or create the timer.
        smsCheckRoot.setVisibility(needSmsCode ? View.VISIBLE : View.GONE);
        etInputSecurityCode.setCursorVisible(false);

        if (needSmsCode) {
            // Counts down 60 seconds in one-second ticks; a tick at 59500 ms shows 59 because
            // integer division drops the remainder.
            timer = new EACountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvGetSecurityCode.setText(String.format("%s秒后可重发", String.valueOf(millisUntilFinished / 1000L)));
                }

                @Override
                public void onFinish() {
                    tvGetSecurityCode.setText("获取验证码");
                    setGetCodeEnable(true);
                }
            };
        }

        KeyBoard keyBoard = new KeyBoard(false, keyboardView);
        keyBoard.setKeyListener(new KeyListener() {
            @Override
            public void onPressKey(int txt, String content) {
                if (isInputPwd) {
                    // Presses beyond six digits are ignored, so a seventh digit is dropped and the
                    // grid still shows six.
                    if (sb.length() < 6) {
                        sb.append(content);
                        gpvInputPwd.setPassword(sb.toString());
                    }
                } else {
                    // Appends at the end of the code text whatever the cursor position, then moves
                    // the cursor to the end.
                    etInputSecurityCode.setText(String.format("%s%s", etInputSecurityCode.getText(), content));
                    etInputSecurityCode.setSelection(etInputSecurityCode.getText().toString().length());
                }
            }
        });
        keyBoard.setDeleteKeyListener(new DeleteKeyListener() {
            @Override
            public void deleteKeyListener() {
                if (isInputPwd) {
                    // Delete on an empty password or code does nothing.
                    if (sb.length() > 0){
                        sb.deleteCharAt(sb.length()-1);
                        gpvInputPwd.setPassword(sb.toString());
                    }
                } else {
                    String content = etInputSecurityCode.getText().toString();
                    if (content.length() > 0) {
                        etInputSecurityCode.setText(content.substring(0, content.length() - 1));
                        etInputSecurityCode.setSelection(etInputSecurityCode.getText().toString().length());
                    }
                }
            }
        });
    }

    private void addEvents() {
        close.setOnClickListener(this);
        tvGetSecurityCode.setOnClickListener(this);
        tvInputForget.setOnClickListener(this);
        tvInputConfirm.setOnClickListener(this);
        // Keeps the grid's input view from taking focus on touch, so tapping it raises no system
        // keyboard and only the click handler below runs.
        gpvInputPwd.getInputView().setFocusableInTouchMode(false);
        gpvInputPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInputPwd = true;
                etInputSecurityCode.setCursorVisible(false);
            }
        });
        etInputSecurityCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch by returning true skips the EditText's own touch handling;
                // the cursor is shown manually and the input type and selection are restored in
                // case hideSoftInputMethod fell back to TYPE_NULL.
                etInputSecurityCode.setCursorVisible(true);
                int inputType = etInputSecurityCode.getInputType();
                int start = etInputSecurityCode.getSelectionStart();
                hideSoftInputMethod(etInputSecurityCode);
                etInputSecurityCode.setInputType(inputType);//恢复之前的inputType
                etInputSecurityCode.setSelection(start);
                isInputPwd = false;
                return true;
            }
        });
    }

    /**
     * 禁止Edittext 弹出软键盘，光标依然正常显示。  
     */
    private void hideSoftInputMethod(EditText ed) {
        // On API 16 and later, calls TextView.setShowSoftInputOnFocus(false) by reflection so the
        // cursor still works; below that, or if reflection throws, sets TYPE_NULL, which the
        // caller then restores.
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus";
        }
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Class cls = TextView.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (Exception e) {
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvInputConfirm) {
            // Confirm needs exactly six digits and, when SMS is required, a non-empty trimmed
            // code; the progress bar is shown before check, and only showLoading(false) hides it
            // again.
            if (sb.length() == 6) {
                if (presenter != null) {
                    if (needSmsCode && TextUtils.isEmpty(getSmsCode())) {
                        showToast("短信验证码不能为空");
                    } else {
                        showLoading(true);
                        presenter.check(sb.toString(), needSmsCode);
                    }
                }
            } else {
                setErrorMsg("请输入支付密码");
            }
        } else if (v == tvInputForget) {
            // Opens the password-recovery screen with the extra where set to "2"; the dialog stays
            // open.
            Bundle bundle = new Bundle();
            bundle.putString("where", "2");
            Intent intent = new Intent(getContext(), GetBackPayPwdActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if (v == tvGetSecurityCode) {
            // Disables the button and starts the countdown before requesting the code, so repeated
            // taps cannot resend until onFinish re-enables it.
            setGetCodeEnable(false);
            timer.start();
            presenter.getSmsCode();
        } else if (v == close) {
            dismiss();
        }
    }

    @Override
    public String getSmsCode() {
        return etInputSecurityCode.getText().toString().trim();
    }

    @Override
    public void show() {
        // super.show runs first so that, on the first show, onCreate has built the views before
        // the presenter can call back into them.
        super.show();
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    public void clearPwd() {
        // sb is cleared at once; the grid update is posted to the view's UI thread, so this can be
        // called from a background callback.
        sb.delete(0, sb.length());
        gpvInputPwd.post(new Runnable() {
            @Override
            public void run() {
                gpvInputPwd.clearPassword();
            }
        });
    }

    @Override
    public void setErrorMsg(final String msg) {
        tvInputError.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty message hides the error label rather than showing blank text.
                if (!TextUtils.isEmpty(msg)) {
                    tvInputError.setVisibility(View.VISIBLE);
                    tvInputError.setText(msg);
                } else {
                    tvInputError.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setGetCodeEnable(boolean enable) {
        // Both enabled and clickable are toggled, together with the background colour, to block or
        // allow taps.
        tvGetSecurityCode.setEnabled(enable);
        tvGetSecurityCode.setClickable(enable);
        tvGetSecurityCode.setBackgroundColor(enable ? 0xFFFA5E71 : 0xFFB2B2B2);
    }

    @Override
    public Activity getActivity() {
        // Dialog sets its owner activity when built with an Activity context; otherwise this
        // returns null unless setOwnerActivity was called.
        return getOwnerActivity();
    }

    /**
     * The navigation and result methods of the view interface do nothing in this dialog.
     */
    @Override
    public void forward(String router) {}

    @Override
    public void forward(String router, Bundle bundle) {}

    @Override
    public void forwardForResult(String router, Bundle bundle, int requestCode) {}

    @Override
    public void back() {}

    @Override
    public void setResult(int resultCode, Bundle bundle) {}

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops any running countdown and resets the get-code button so the next show starts
        // fresh; timer is null when SMS was not needed.
        if (timer != null) {
            timer.cancel();
            tvGetSecurityCode.setText("获取验证码");
            setGetCodeEnable(true);
        }
        if (presenter != null) {
            presenter.onDismiss();
        }
        // Any dismissal other than after a success reports cancel, because a successful payment
        // clears the listener first.
        if (pwdListener != null) {
            pwdListener.cancel();
        }
    }

    @Override
    public void usePwdSuccess(PayInfoModel payInfoModel) {
        // With no listener set, a successful check leaves the dialog open.
        if (pwdListener != null) {
            pwdListener.onPass(payInfoModel);
            pwdListener = null;
            dismiss();
        }
    }

    /**
     * Unused hook of the view interface; showLoading is the one this dialog drives.
     */
    @Override
    public void loading(boolean show) {}

    @Override
    public void showLoading(boolean show) {
        if (show) {
            if (loading == null) {
                loading = new NetProgressBar(getContext());
            }
            if (!loading.isShowing()) {
                loading.show();
            }
        } else {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    @Override
    public void showToast(String text) {
        MyToast.show(getContext(), text);
    }

    /**
     * Error-page and normal-view hooks of the view interface do nothing in this dialog.
     */
    @Override
    public void showErrorPage(EmptyPageType pageType) {}

    @Override
    public void showErrorPage(EmptyPageType pageType, OnEmptyPageClick onEmptyPageClick) {}

    @Override
    public void showNormalView() {}

    @Override
    public void showNormalDialog(String text) {}

    /**
     * Reports the outcome of one dialog use: onPass with the presenter's payment info after a
     * verified password, or cancel on any other dismissal.
     */
    public interface PwdListener {
        void onPass(PayInfoModel payInfoModel);

        void cancel();
    }

}
