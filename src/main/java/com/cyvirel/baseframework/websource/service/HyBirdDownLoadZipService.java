/*
 * Downloads and installs a resource package in a background IntentService. The package descriptor
 * arrives in the intent, and the shared download step from CommonHyBirdControlCenter fetches it.
 * The result comes back to this service's own onDownLoadResult callback. After a successful
 * download, the target content folder under the SD path is emptied and the archive is unzipped
 * into it. The resource model is then converted, merged and converted again. A failed download, a
 * failed unzip or an exception goes to the shared error handler. A missing archive file, or a
 * false folder check, ends the flow silently.
 */
package com.cyvirel.baseframework.websource.service;

import android.app.IntentService;
import android.content.Intent;

import com.cyvirel.baseframework.websource.constant.Constant;
import com.cyvirel.baseframework.websource.interfaces.IDownLoadRes;
import com.cyvirel.baseframework.websource.model.ResPackageInfo;
import com.cyvirel.baseframework.websource.utils.CommonHyBirdControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class HyBirdDownLoadZipService extends IntentService implements IDownLoadRes.IDownLoadResult{
    public HyBirdDownLoadZipService() {
        super(HyBirdDownLoadZipService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                // The extra key "mResPackageInfo" must match the key the sender used, or the cast
                // yields null. The service itself is passed as the result callback.
                ResPackageInfo mResPackageInfo = (ResPackageInfo) intent.getSerializableExtra("mResPackageInfo");
                CommonHyBirdControlCenter.INSTANCE.getIDownLoadRes().onDownLoad(mResPackageInfo, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownLoadResult(boolean result, String localPath) {
        if (result){
            Logger.d("webVieCache 服务器资源包下载成功");
            Logger.d("webVieCache 返回的压缩文件路径："+localPath);
            try {
                if (new File(localPath).exists()) {
                    // Only a true result continues. A false result skips unzipping and does not
                    // call the error handler.
                    boolean isUnZipPath = FileUtils.INSTANCE.isExitsPath(FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_CONTENT_PATH);
                    if (isUnZipPath) {

                        InputStream is = new FileInputStream(localPath);

                        //采用跟原生一致的方式：解压到临时文件夹，然后再将其合并

                        String targetLocalPath = FileUtils.INSTANCE.getSDPath() + Constant.SERVER_FOLDER_ROOT_CONTENT_PATH;
                        //删除目标文件夹的内容(如果存在的话)
                        FileUtils.INSTANCE.delete(new File(targetLocalPath));

                        //为保证目录存在，调用目录判存方法(如果不存在，就新建)
                        FileUtils.INSTANCE.isExitsPath(targetLocalPath);

                        // The archive is unzipped into the folder that was just emptied, so no
                        // files from an earlier package remain there. The boolean result picks
                        // merge or error handling.
                        boolean unZipResult = CommonHyBirdControlCenter.INSTANCE.getIDecompression().unZip(is, targetLocalPath);
                        Logger.d("webVieCache 服务器资源包解压结果::" + unZipResult);
                        Logger.d("webVieCache 服务器资源包解压成功，先解压到临时文件夹::" + targetLocalPath);

                        if (unZipResult) {
                            Logger.d("webVieCache 合并资源包");
                            // Conversion runs once before the merge and again after it, so the
                            // final model reflects the merged files.
                            CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
                            //合并
                            CommonHyBirdControlCenter.INSTANCE.getIMergeResFile().mergeResFile();

                            //合并后重新转换资源模型
                            CommonHyBirdControlCenter.INSTANCE.getIResModelCovert().onResModelCovert();
                            
                        } else {
                            CommonHyBirdControlCenter.INSTANCE.getIFlowErrorHandler().onErrorHandle();
                        }
                    }
                }
            }catch (Exception e){
                // Any exception here, including one from opening the archive, is printed and then
                // reported to the shared error handler.
                e.printStackTrace();
                CommonHyBirdControlCenter.INSTANCE.getIFlowErrorHandler().onErrorHandle();
            }
        }else {
            // The download step reported failure, so localPath is not used.
            CommonHyBirdControlCenter.INSTANCE.getIFlowErrorHandler().onErrorHandle();
        }
    }

}
