package com.calrezo.eabuyer.order.myorder.view;

import com.calrezo.eacommonframework.common.base.WebActivity;

/**
 * The order-list web page ("url" and "paramMap" with the status type, as the personal tab opens
 * it); its router alias is this class's name.
 */
public class MyOrderActivity extends WebActivity {
}
