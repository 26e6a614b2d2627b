/*
 * Re-checks the button after every edit of the phone field. The other two callbacks do nothing.
 */
package com.calrezo.eabuyer.login.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the "get code" button only while the phone field holds 11 digits.
 */
public class CodeTextWatcher implements TextWatcher {

    private final EditText phone;
    private final View getCode;

    public CodeTextWatcher(EditText phone, View getCode) {
        this.phone = phone;
        this.getCode = getCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s, and trims it, so 11 digits surrounded by spaces
        // still pass. Only the length is checked, so any 11 characters enable the button.
        getCode.setEnabled(phone.getText().toString().trim().length() == 11);
    }
}
