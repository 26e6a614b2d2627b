/*
 * Full-width, centred dialog for choosing a sex code, with the current value from UserViewObject
 * preselected. The field sex is the shared state. It starts from getSexCount, is updated by
 * onCheckedChanged through sexToInt using the tapped button's label, and is passed to SexListener
 * when the confirm text is tapped. The cancel text dismisses without reporting anything.
 */
package com.calrezo.eabuyer.persondata.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject;

public class PersonalSexDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RadioButton mManRb;
    private RadioButton mFemailRb;
    private RadioButton mSecretRb;
    private TextView mDeleteTv;
    private TextView mMakesureTv;
    private final UserViewObject userViewObject;
    private SexListener sexListener;
    /**
     * Holds "1", "2" or "3" once a radio is tapped; until then it holds whatever getSexCount
     * returned.
     */
    private String sex;

    public void setSexListener(SexListener sexListener) {
        this.sexListener = sexListener;
    }


    public PersonalSexDialog(Context context, UserViewObject userViewObject) {
        super(context, R.style.Theme_Light_Dialog);
        this.userViewObject = userViewObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //窗口设置
        setContentView(R.layout.sex_dialog_selector);
        setAtrributes();

        //XML初始化
        initView();


    }

    private void initView() {
        mManRb = (RadioButton) findViewById(R.id.sex_dialog_man_rb);
        mFemailRb = (RadioButton) findViewById(R.id.sex_dialog_femail_rb);
        mSecretRb = (RadioButton) findViewById(R.id.sex_dialog_secret_rb);
        mDeleteTv = (TextView) findViewById(R.id.sex_dialog_delete_tv);
        mMakesureTv = (TextView) findViewById(R.id.sex_dialog_makesure_tv);
        sex = userViewObject.getSexCount();
        // Preselection runs before the check listeners are attached, so setting the initial radio
        // does not go through sexToInt.
        showSex(sex);
        mDeleteTv.setOnClickListener(this);
        mMakesureTv.setOnClickListener(this);
        mManRb.setOnCheckedChangeListener(this);
        mFemailRb.setOnCheckedChangeListener(this);
        mSecretRb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The code is derived from the button's visible label, so the layout's labels must
            // match the strings compared in sexToInt.
            String sex = buttonView.getText().toString();
            sexToInt(sex);
        }

    }

    /**
     * Maps a label to a code. For example, tapping the radio labelled 保密 sets sex to "3". A label
     * matching none of the three leaves sex unchanged.
     */
    private void sexToInt(String sex) {
        if (TextUtils.equals(sex, "男")) {
            this.sex = "1";
        } else if (TextUtils.equals(sex, "女")) {
            this.sex = "2";
        } else if (TextUtils.equals(sex, "保密")) {
            this.sex = "3";
        }
    }

    /**
     * A code other than "1", "2" or "3", such as null or empty, checks no radio. Confirming
     * without a tap then sends that value back unchanged.
     */
    private void showSex(String sex) {
        if (TextUtils.equals(sex, "1")) {
            mManRb.setChecked(true);
        } else if (TextUtils.equals(sex, "2")) {
            mFemailRb.setChecked(true);
        } else if (TextUtils.equals(sex, "3")) {
            mSecretRb.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mDeleteTv) {
            dismiss();
        } else if (v == mMakesureTv) {
            dismiss();
            sexListener.transmitSex(sex);
        }
    }

    /**
     * Toggle: hides the dialog if it is showing, otherwise shows it.
     */
    public void showSexDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    private void setAtrributes() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //dialog宽度铺满屏幕，高度自适应
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * transmitSex receives the code held in sex when the confirm text is tapped.
     */
    public interface SexListener {
        void transmitSex(String sex);
    }
}
