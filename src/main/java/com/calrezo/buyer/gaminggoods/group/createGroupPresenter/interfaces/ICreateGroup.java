/*
 * Contract for sending a create-group request with the digit values, their image ids and a
 * callback for the reply.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces;

import android.content.Context;

import com.calrezo.buyer.http.HttpConnectionCallBack;

public interface ICreateGroup {
    void requestCreateGroup(Context mContext, int[] pwds,
                            int[] pwdIds, HttpConnectionCallBack callBack);
}
