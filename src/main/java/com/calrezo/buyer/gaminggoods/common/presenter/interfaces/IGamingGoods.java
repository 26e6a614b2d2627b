/*
 * Request layer for renaming a group and checking it for play again; replies go to the
 * HttpConnectionCallBack passed in.
 */
package com.calrezo.buyer.gaminggoods.common.presenter.interfaces;

import android.content.Context;

import com.calrezo.buyer.http.HttpConnectionCallBack;

public interface IGamingGoods {

    public void requestChangeNameOfGroup(Context context, String newGroupName, String groupID
            , HttpConnectionCallBack mHttpConnectionCallBack);

    public void checkActionForPlayAgain(Context context, String groupID, HttpConnectionCallBack mHttpConnectionCallBack);
}
