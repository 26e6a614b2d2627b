/*
 * Observable view model for one goods category, built from a ClassifyEntity and bound to layouts
 * through Android data binding. Each getter is marked @Bindable, and each setter stores the value
 * and then calls notifyPropertyChanged with the matching BR id, so views bound to that property
 * refresh. Its sub-categories and brands are separate lists of SubClassifyViewModel and
 * BrandViewModel that are filled in after construction.
 */
package com.calrezo.eabuyer.goods.model.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goods.model.entity.ClassifyEntity;

import java.util.List;

public class ClassifyViewModel extends BaseObservable {
    private String cateId;//商品分类标识
    private String cateName;//商品分类名称
    private String cateDesc;//商品分类描述
    /**
     * The S, M and L logo fields each have a paired field with a g suffix; each field of a pair is
     * copied, stored and notified on its own.
     */
    private String logoUrlS;//商品分类logo地址(小)
    private String logoUrlSg;
    private String logoUrlM;//商品分类logo地址（中
    private String logoUrlMg;
    private String logoUrlL;//商品分类logo地址（大
    private String logoUrlLg;
    private String bannerUrl;//轮播图片
    private List<SubClassifyViewModel> subList;//子级分类信息
    private List<BrandViewModel> brandList;//分类的品牌列表

    /**
     * Leaves every field null; callers fill it through the setters, each of which notifies.
     */
    public ClassifyViewModel() {
    }

    /**
     * Copies the ten string fields straight into the fields without notifying, since nothing can
     * be bound during construction. subList and brandList are not read from the entity and stay
     * null until their setters run.
     */
    public ClassifyViewModel(ClassifyEntity classifyEntity) {
        this.cateId = classifyEntity.getCateId();
        this.cateName = classifyEntity.getCateName();
        this.cateDesc = classifyEntity.getCateDesc();
        this.logoUrlS = classifyEntity.getLogoUrlS();
        this.logoUrlSg = classifyEntity.getLogoUrlSg();
        this.logoUrlM = classifyEntity.getLogoUrlM();
        this.logoUrlMg = classifyEntity.getLogoUrlMg();
        this.logoUrlL = classifyEntity.getLogoUrlL();
        this.logoUrlLg = classifyEntity.getLogoUrlLg();
        this.bannerUrl = classifyEntity.getBannerUrl();
    }

    @Bindable
    public String getCateId() {
        return cateId;
    }

    /**
     * The same pattern holds for every setter: it assigns first and then notifies, so a bound view
     * that reads the getter during the callback sees the new value. Assigning a field directly
     * skips the refresh.
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
        notifyPropertyChanged(BR.cateId);
    }

    @Bindable
    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
        notifyPropertyChanged(BR.cateName);
    }

    @Bindable
    public String getCateDesc() {
        return cateDesc;
    }

    public void setCateDesc(String cateDesc) {
        this.cateDesc = cateDesc;
        notifyPropertyChanged(BR.cateDesc);
    }

    @Bindable
    public String getLogoUrlS() {
        return logoUrlS;
    }

    public void setLogoUrlS(String logoUrlS) {
        this.logoUrlS = logoUrlS;
        notifyPropertyChanged(BR.logoUrlS);
    }

    @Bindable
    public String getLogoUrlSg() {
        return logoUrlSg;
    }

    public void setLogoUrlSg(String logoUrlSg) {
        this.logoUrlSg = logoUrlSg;
        notifyPropertyChanged(BR.logoUrlSg);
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
    public String getLogoUrlMg() {
        return logoUrlMg;
    }

    public void setLogoUrlMg(String logoUrlMg) {
        this.logoUrlMg = logoUrlMg;
        notifyPropertyChanged(BR.logoUrlMg);
    }

    @Bindable
    public String getLogoUrlL() {
        return logoUrlL;
    }

    public void setLogoUrlL(String logoUrlL) {
        this.logoUrlL = logoUrlL;
        notifyPropertyChanged(BR.logoUrlL);
    }

    @Bindable
    public String getLogoUrlLg() {
        return logoUrlLg;
    }

    public void setLogoUrlLg(String logoUrlLg) {
        this.logoUrlLg = logoUrlLg;
        notifyPropertyChanged(BR.logoUrlLg);
    }

    @Bindable
    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        notifyPropertyChanged(BR.bannerUrl);
    }

    @Bindable
    public List<SubClassifyViewModel> getSubList() {
        return subList;
    }

    /**
     * Only the list reference is stored. Adding to that list later calls no notifyPropertyChanged,
     * so bound views refresh only when a list is passed in through this setter again.
     */
    public void setSubList(List<SubClassifyViewModel> subList) {
        this.subList = subList;
        notifyPropertyChanged(BR.subList);
    }

    @Bindable
    public List<BrandViewModel> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandViewModel> brandList) {
        this.brandList = brandList;
        notifyPropertyChanged(BR.brandList);
    }
}
