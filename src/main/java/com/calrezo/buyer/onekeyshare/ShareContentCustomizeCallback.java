package com.calrezo.buyer.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Implementations may edit shareParams separately for each platform passed in.
 */
public interface ShareContentCustomizeCallback {
    /**
     * 回调方式，设置自定义分享内容
     *
     * @param platform:  分享平台对象
     * @param shareParams：该平台的分享内容参数对象
     * */
    void onShare(Platform platform, Platform.ShareParams shareParams);
}
