/*
 * Callback given the clicked button of an inflated empty page.
 */
package com.calrezo.eacommonframework.common.emptypage;

import android.view.View;

public interface OnEmptyPageClick {

    void onClick(View v);
}
