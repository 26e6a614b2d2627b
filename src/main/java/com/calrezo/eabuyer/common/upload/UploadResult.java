package com.calrezo.eabuyer.common.upload;

/**
 * Reply of an upload: "1" in isSuccess and the stored file's full path.
 */
public class UploadResult {
    private String isSuccess;
    private String fullFilePath;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFullFilePath() {
        return fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }

}
