/*
 * Decides whether the package bundled in the app's assets should replace the local copy, then goes
 * on to ask the server for a newer one. It reads the preset resource.json from assets and compares
 * the local version from CheckLocalResAction with the preset version. When the comparison returns
 * true, it copies the whole preset asset folder into the local content folder and reads the local
 * config again. In every case the finally block calls checkNewRes.
 */
package com.cyvirel.baseframework.websource.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.ICheckLocalResAction;
import com.cyvirel.baseframework.websource.interfaces.ICheckNewResAction;
import com.cyvirel.baseframework.websource.interfaces.ICheckPresetResAction;
import com.cyvirel.baseframework.websource.interfaces.ICompareResVersion;
import com.cyvirel.baseframework.websource.model.ResourceInfo;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.cyvirel.baseframework.websource.utils.HyBirdUtils;
import com.orhanobut.logger.Logger;

/**
 * 资源包版本比较的逻辑
 */
public class CheckPresetResAction implements ICheckPresetResAction {
    private ICheckLocalResAction mICheckLocalResAction;
    private ICheckNewResAction mICheckNewResAction;
    private ICompareResVersion mICompareResVersion;

    @Override
    public void checkPresetRes(Context mContext) {
        mICompareResVersion = CommonHyBirdControlCenter.INSTANCE.getICompareResVersion();
        mICheckLocalResAction = CommonHyBirdControlCenter.INSTANCE.getICheckLocalResAction();
        mICheckNewResAction = CommonHyBirdControlCenter.INSTANCE.getICheckNewResAction();

        try {
            String result = HyBirdUtils.INSTANCE.parseJsonStr(mContext.getAssets().open(Constant.PRESET_FOLDER_CONFIGURE_PATH));
            Logger.d("webVieCache 获取Assets文件json::" + result);
            if (!TextUtils.isEmpty(result)) {
                ResourceInfo mPresetResourceInfo = JsonUtils.parseJson(result, ResourceInfo.class);
                //压缩包版本大于本地加版本，直接使用
                boolean compareResult = mPresetResourceInfo != null && mICompareResVersion.onResultCompare(mICheckLocalResAction.checkLocalRes(), mPresetResourceInfo.getVersion());
                // This log reads the local file again, which calls checkLocalRes a second time.
                Logger.d("webVieCache 本地包信息::version" + mICheckLocalResAction.checkLocalRes());
                Logger.d("webVieCache 预置包信息::version" + (mPresetResourceInfo != null ? mPresetResourceInfo.getVersion() : null));
                if (mPresetResourceInfo != null && compareResult) {
                    Logger.d("webVieCache 版本比较后，预置包更高");
                    //如果APP版本比配置文件版本高，则拷贝预置包到本地目录
                    String path = FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_PATH;
                    String assetsPath = Constant.PRESET_FOLDER_ROOT_PATH;
                    FileUtils.INSTANCE.copyFilesAssets(mContext, assetsPath, path);
                    CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
                    // Reading again after the copy stores the preset's config as the shared local
                    // info, so checkNewRes sends the new version.
                    mICheckLocalResAction.checkLocalRes();
                } else {
                    Logger.d("webVieCache 版本比较后，本地包更高");
                    CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
                }
            } else {
                // With no preset config, onResModelCovert is not called here, and this method does
                // not read the local config.
                Logger.d("webVieCache 无预置包，本地包更高");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally, so a missing asset or a failed copy still leads to the server
            // check.
            mICheckNewResAction.checkNewRes();
        }
    }
}
