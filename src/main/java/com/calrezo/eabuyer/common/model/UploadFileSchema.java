package com.calrezo.eabuyer.common.model;

/**
 * Uploaded file as the server lists it: material id and full path.
 */
public class UploadFileSchema {
    private String materialId;
    private String fullFilePath;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getFullFilePath() {
        return fullFilePath;
    }

    public void setFullFilePath(String fullFilePath) {
        this.fullFilePath = fullFilePath;
    }

}
