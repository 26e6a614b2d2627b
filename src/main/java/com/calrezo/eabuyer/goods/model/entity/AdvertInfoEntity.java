/*
 * Holds an advert's id and name and the ShareInfo used to share it, as plain properties with no
 * checks. Any of the three stays null until set.
 */
package com.calrezo.eabuyer.goods.model.entity;

import com.calrezo.eacommonframework.common.share.ShareInfo;

/**
 * 广告信息：名称和分享内容
 */
public class AdvertInfoEntity {

    private String adId;
    private String adName;
    private ShareInfo shareInfo;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
