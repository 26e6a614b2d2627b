/*
 * A single-constant enum holding a private helper that inflates the layout an EmptyPageModel
 * names, with no parent view.
 */
package com.calrezo.eacommonframework.common.emptypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public enum EmptyPageBuilder {
    INSTANCES;

    private View getEmptyPageView(Context context,EmptyPageModel emptyPageModel) {
        return LayoutInflater.from(context).inflate(emptyPageModel.getViewLayoutId(), null);
    }
}
