package com.calrezo.buyer.push.pushInterface;

/**
 * isOK reports whether the bind or unbind succeeded.
 */
public interface IBindOrUnBindCallBack {
    /**
     * 绑定推送callBack
     *
     * @param isOK
     */
    void bindCallBack(boolean isOK);

    /**
     * 解绑推送callBack
     *
     * @param isOK
     */
    void unBindCallBack(boolean isOK);
}
