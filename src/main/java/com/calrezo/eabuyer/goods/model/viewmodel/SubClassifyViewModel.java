/*
 * Observable view model for one sub-category, built from a SubClassifyEntity and bound through
 * Android data binding. As in ClassifyViewModel, each getter is @Bindable and each setter assigns
 * and then notifies with the BR id of its field. It has only one set of logos in three sizes and
 * no child lists.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goods.model.entity.SubClassifyEntity;

public class SubClassifyViewModel extends BaseObservable {
    private String subCateId;//子级分类标识
    private String subCateName;//子级分类名称
    private String logoUrlS;//子类分类logo地址-小图
    private String logoUrlM;//子类分类logo地址-中图
    private String logoUrlL;//子类分类logo地址-大图

    public SubClassifyViewModel() {
    }

    /**
     * Copies all five fields directly without notifying; a null entity throws NullPointerException
     * on the first getter call.
     */
    public SubClassifyViewModel(SubClassifyEntity subClassifyEntity) {
        this.subCateId = subClassifyEntity.getSubCateId();
        this.subCateName = subClassifyEntity.getSubCateName();
        this.logoUrlS = subClassifyEntity.getLogoUrlS();
        this.logoUrlM = subClassifyEntity.getLogoUrlM();
        this.logoUrlL = subClassifyEntity.getLogoUrlL();
    }

    @Bindable
    public String getSubCateId() {
        return subCateId;
    }

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
        notifyPropertyChanged(BR.subCateId);
    }

    @Bindable
    public String getSubCateName() {
        return subCateName;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
        notifyPropertyChanged(BR.subCateName);
    }

    @Bindable
    public String getLogoUrlS() {
        return logoUrlS;
    }

    /**
     * Notifies with BR.logoUrlS, the same generated id that ClassifyViewModel uses, because data
     * binding gives each property name one id across the module.
     */
    public void setLogoUrlS(String logoUrlS) {
        this.logoUrlS = logoUrlS;
        notifyPropertyChanged(BR.logoUrlS);
    }

    @Bindable
    public String getLogoUrlM() {
        return logoUrlM;
    }

    public void setLogoUrlM(String logoUrlM) {
        this.logoUrlM = logoUrlM;
        notifyPropertyChanged(BR.logoUrlM);
    }

    @Bindable
    public String getLogoUrlL() {
        return logoUrlL;
    }

    public void setLogoUrlL(String logoUrlL) {
        this.logoUrlL = logoUrlL;
        notifyPropertyChanged(BR.logoUrlL);
    }
}
