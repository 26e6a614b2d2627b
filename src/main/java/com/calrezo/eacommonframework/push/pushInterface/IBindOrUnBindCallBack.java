/*
 * Callback that receives a success flag for a bind operation and for an unbind operation.
 */
package com.calrezo.eacommonframework.push.pushInterface;

public interface IBindOrUnBindCallBack {

    void bindCallBack(boolean isSuccess);

    void unBindCallBack(boolean isSuccess);

}
