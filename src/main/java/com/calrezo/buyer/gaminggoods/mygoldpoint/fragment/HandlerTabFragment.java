/*
 * Base for tab fragments that reload when a time range is chosen: messages sent to the handler
 * built in initView set chooseTime to "1" to "4", reset pagenum to 1 and call the subclass's
 * requestDatas.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrezo.buyer.common.base.BaseFragment;

public abstract class HandlerTabFragment extends BaseFragment {
    public static final int MSG_MONTH = 0x102;
    public static final int MSG_THREE_MONTH = 0x103;
    public static final int MSG_WEEK = 0X101;
    protected static final int MSG_ALL = 0X100;
    //请求的时间段
    protected String chooseTime;
    //请求的页码
    protected int pagenum = 1;
    //是否是最后一页
    protected String isLast;
    protected Handler myHandler;

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Created without a Looper argument, so messages run on the thread that calls initView;
        // getMyHandler returns null before that.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_MONTH:
                        // MSG_ALL maps to "1", MSG_WEEK to "2", MSG_MONTH to "3" and
                        // MSG_THREE_MONTH to "4"; any other code is ignored.
                        chooseTime = "3";
                        pagenum = 1;
                        requestDatas();
                        break;
                    case MSG_THREE_MONTH:
                        chooseTime = "4";
                        pagenum = 1;
                        requestDatas();
                        break;
                    case MSG_WEEK:
                        chooseTime = "2";
                        pagenum = 1;
                        requestDatas();
                        break;
                    case MSG_ALL:
                        chooseTime = "1";
                        pagenum = 1;
                        requestDatas();
                        break;
                }
            }
        };

    }

    public Handler getMyHandler() {
        return myHandler;
    }

    protected abstract void requestDatas();
}
