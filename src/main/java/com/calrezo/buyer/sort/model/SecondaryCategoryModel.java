/*
 * Describes a child category parsed by Gson, with an id, a name and small, medium and large logo
 * URLs; it is the element type of FirstCategoryModel's subList.
 */
package com.calrezo.buyer.sort.model;

import com.google.gson.annotations.SerializedName;

public class SecondaryCategoryModel {
    /**
     * Id and name use "sub"-prefixed keys, while the three logo keys match the parent's; this
     * level has no "g" reversed logo fields.
     */
    @SerializedName("subCategoryId")
    private String subCategoryId;
    @SerializedName("subCateName")
    private String subCateName;
    @SerializedName("logoUrlS")
    private String logoUrlS;
    @SerializedName("logoUrlM")
    private String logoUrlM;
    @SerializedName("logoUrlL")
    private String logoUrlL;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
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
}
