/*
 * AppCompat activity base whose getActivity returns itself, matching the method IMvpView declares.
 */
package com.calrezo.eacommonframework.common.photobase;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public Activity getActivity() {
        return this;
    }
}
