/*
 * Data holder for one sub-category: id, name and three logo URL fields, with getters, setters and
 * a toString that lists every field. HotClassifyFunction wraps each instance in a
 * SubClassifyViewModel.
 */
package com.calrezo.eabuyer.goods.model.entity;

/**
 * 子分类实体类
 *
 */

public class SubClassifyEntity {

    private String subCateId;
    private String subCateName;
    private String logoUrlS;
    private String logoUrlM;
    private String logoUrlL;

    public String getSubCateId() {
        return subCateId;
    }

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }

    public String getLogoUrlS() {
        return logoUrlS;
    }

    public void setLogoUrlS(String logoUrlS) {
        this.logoUrlS = logoUrlS;
    }

    public String getLogoUrlM() {
        return logoUrlM;
    }

    public void setLogoUrlM(String logoUrlM) {
        this.logoUrlM = logoUrlM;
    }

    public String getLogoUrlL() {
        return logoUrlL;
    }

    public void setLogoUrlL(String logoUrlL) {
        this.logoUrlL = logoUrlL;
    }

    /**
     * Each field is wrapped in single quotes, so a null field prints as 'null', which reads the
     * same as the literal text null.
     */
    @Override
    public String toString() {
        return "SubClassifyEntity{" +
                "subCateId='" + subCateId + '\'' +
                ", subCateName='" + subCateName + '\'' +
                ", logoUrlS='" + logoUrlS + '\'' +
                ", logoUrlM='" + logoUrlM + '\'' +
                ", logoUrlL='" + logoUrlL + '\'' +
                '}';
    }
}
