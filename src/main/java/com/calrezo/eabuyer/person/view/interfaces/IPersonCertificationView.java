/*
 * Contract through which a presenter fills the personal ID certification screen with the photo and
 * user name, the certification and ID-card-sent flags, the ID number, the edit parameters, the
 * front and back ID images and a save result code.
 */
package com.calrezo.eabuyer.person.view.interfaces;

import com.calrezo.eabuyer.person.model.CertificationParams;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface  IPersonCertificationView extends BuyerCommonView{
    void setPhotoUrl(String url);
    void setUserName(String userName);
    void setHadAccreditation(boolean hadAccreditation);//已经认证
    void HadSendIdCard(boolean HadSend);
    /**
     * The full number and its masked form arrive together in one call.
     */
    void setIdCardNo(String idCardNo,String maskedIdCardNo);
    @Override
    void showToast(String info);
    void setPath(String path);
    void setCertificationParams(CertificationParams params);//设置用户编辑参数
    void saveInformationSuccess(int SuccessCode);
    void showFroadID(String ImageUrl);
    void showBackID(String ImageUrl);
}
