package com.calrezo.eabuyer.neighborhoodlife.interfaces;

import com.calrezo.eabuyer.paymentpassword.interfaces.IParentView;

/**
 * 这是一个接口页面
 */
public interface INeighborhoodView extends IParentView {
    /**
     * 回调数据
     *
     * @param cdId    居住小区id
     * @param cdNname 居住小区名称
     */
    void callBack(String cdId, String cdNname);

    /**
     * 显示toast
     */
    void showToast();
}
