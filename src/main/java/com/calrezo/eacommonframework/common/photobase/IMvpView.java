/*
 * View contract exposing the Activity that hosts a view.
 */
package com.calrezo.eacommonframework.common.photobase;

import android.app.Activity;

public interface IMvpView {
    Activity getActivity();
}
