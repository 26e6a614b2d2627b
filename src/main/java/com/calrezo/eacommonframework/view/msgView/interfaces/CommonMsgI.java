/*
 * Contract for a custom view: it takes attributes in, gives a layout id out, then sets up its
 * views and requests data.
 */
package com.calrezo.eacommonframework.view.msgView.interfaces;

import android.util.AttributeSet;

public interface CommonMsgI {
    void setAttrts(AttributeSet attrts);

    int getLayoutId();

    void addView();

    void initView();

    void requestData();
}
