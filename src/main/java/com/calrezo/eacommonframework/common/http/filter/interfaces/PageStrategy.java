/*
 * Action run with a context, an error reason and a display.
 */
package com.calrezo.eacommonframework.common.http.filter.interfaces;

import android.content.Context;

public interface PageStrategy {
    void dos(Context activity,String reason,UiShowErrorCode mUiShowErrorCode);
}
