/*
 * Row-click callback that NearbyCouponDialog implements and passes to its list adapter.
 */
package com.calrezo.eacommonframework.dialog.eventhandler;

import com.calrezo.eacommonframework.dialog.viewobject.NearbyCouponSchemaViewObject;

public interface NearbyCouponDialogEventHandler {
    void setOnItemClickListener(NearbyCouponSchemaViewObject viewObject);
}
