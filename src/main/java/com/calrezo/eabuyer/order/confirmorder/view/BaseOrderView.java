/*
 * Shared base for order section views: it holds the host activity and a content layout, looks
 * views up through the activity, and gives subclasses a result hook to override.
 */
package com.calrezo.eabuyer.order.confirmorder.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.LinearLayout;

public class BaseOrderView {
    public Activity activity;
    public LinearLayout root;
    public boolean isMultiOrder;

    public BaseOrderView(Activity activity, LinearLayout root) {
        this.activity = activity;
        this.root = root;
    }

    public boolean isMultiOrder() {
        return isMultiOrder;
    }

    /**
     * Searches the whole activity layout, not only root.
     */
    public View findViewById(@IdRes int resId) {
        return activity.findViewById(resId);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
