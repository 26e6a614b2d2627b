/*
 * Reads the version of the resource package already stored locally and publishes its parsed config
 * to CommonHyBirdControlCenter. It reads resource.json from the local content folder, joins its
 * lines and parses them into a ResourceInfo. It returns that version, or null when the file is
 * missing, empty or unreadable, or when nothing could be parsed.
 */
package com.cyvirel.baseframework.websource.impl;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.ICheckLocalResAction;
import com.cyvirel.baseframework.websource.model.ResourceInfo;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 现实检查配置文件、
 */
public class CheckLocalResAction implements ICheckLocalResAction {
    @Override
    public String checkLocalRes() {
        String mLocalVersion = null;
        File localJsonFile = new File(FileUtils.INSTANCE.getSDPath() + Constant.LOCAL_FOLDER_ROOT_CONTENT_CONFIGURE_PATH);
        Logger.d("webVieCache CheckLocalResAction的localJsonFile::"+localJsonFile.toString());
        if (! localJsonFile.exists()) {
            // A missing file clears the shared info, so later steps see no local package.
            CommonHyBirdControlCenter.INSTANCE.setLocalResourceInfo(null);
        } else {
            try {
                String result = "";
                InputStreamReader inputReader = new InputStreamReader(new FileInputStream(localJsonFile));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                try {
                    // Line breaks are dropped when the lines are joined into one string.
                    while ((line = bufReader.readLine()) != null)
                        result += line;
                } finally {
                    bufReader.close();
                }

                // An empty file leaves the shared info unchanged and returns null.
                if (!TextUtils.isEmpty(result)) {
                    ResourceInfo mLocalResourceInfo = JsonUtils.parseJson(result, ResourceInfo.class);
                    CommonHyBirdControlCenter.INSTANCE.setLocalResourceInfo(mLocalResourceInfo);
                    if (mLocalResourceInfo != null)
                        mLocalVersion = mLocalResourceInfo.getVersion();
                }
            } catch (IOException e) {
                // On a read error the shared info is also left unchanged, and null is returned.
                e.printStackTrace();
            }
        }
        return mLocalVersion;
    }
}
