/*
 * Describes one advert or link entry as used by the section view models: ids, two icon URLs, a
 * target mode with its URL and condition, sort and version text, position fields, an optional
 * goods list and two boolean flags. Every value is a plain field with its own getter and setter,
 * and no method depends on another. It is Serializable, so the TargetCondition and GoodsViewModel
 * objects it holds must serialize too.
 */
package com.calrezo.eabuyer.main.model.viewmodel;

import com.calrezo.eabuyer.goods.model.viewmodel.GoodsViewModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.io.Serializable;
import java.util.List;

public class TabIndexAdvertViewModel implements Serializable {
    /**
     * 商品分类广告相关字段
     */
    private String adverId;
    private String iconId;
    /**
     * iconsUrl and iconsUrlg are two separate image links that are stored independently; setting
     * one does not fill the other.
     */
    private String iconsUrl;
    private String iconsUrlg;
    private String paramContent;
    /**
     * The field and accessor names carry the spelling targetConditon, so any name-based mapping
     * must use that exact spelling.
     */
    private TargetCondition targetConditon;
    private String brief;
    private String title;
    /**
     * targetMod and targetURL are stored side by side; this class does not check that they agree.
     */
    private String targetMod;
    private String targetURL;
    /**
     * The sort id is a String, so sorting by it directly compares text, where "10" comes before
     * "9"; parse it to a number for numeric order.
     */
    private String sortid;
    private String version;
    private String locationEnDes;
    private String modulePosition;
    /**
     * Null until set; only entries that carry goods fill this list.
     */
    private List<GoodsViewModel> goodsList;
    /**
     * Starts false explicitly. Under JavaBeans naming, the accessors isSpan and setSpan expose a
     * property called span, not isSpan.
     */
    private boolean isSpan = false;
    /**
     * Defaults to false. Under JavaBeans naming, isNeedLogon and setNeedLogon expose a property
     * called needLogon.
     */
    private boolean isNeedLogon;

    public String getAdverId() {
        return adverId;
    }

    public void setAdverId(String adverId) {
        this.adverId = adverId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconsUrl() {
        return iconsUrl;
    }

    public void setIconsUrl(String iconsUrl) {
        this.iconsUrl = iconsUrl;
    }

    public String getIconsUrlg() {
        return iconsUrlg;
    }

    public void setIconsUrlg(String iconsUrlg) {
        this.iconsUrlg = iconsUrlg;
    }



    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
    }

    public TargetCondition getTargetConditon() {
        return targetConditon;
    }

    public void setTargetConditon(TargetCondition targetConditon) {
        this.targetConditon = targetConditon;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetMod() {
        return targetMod;
    }

    public void setTargetMod(String targetMod) {
        this.targetMod = targetMod;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLocationEnDes() {
        return locationEnDes;
    }

    public void setLocationEnDes(String locationEnDes) {
        this.locationEnDes = locationEnDes;
    }

    public String getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(String modulePosition) {
        this.modulePosition = modulePosition;
    }

    public List<GoodsViewModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsViewModel> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isSpan() {
        return isSpan;
    }

    public void setSpan(boolean span) {
        isSpan = span;
    }

    public boolean isNeedLogon() {
        return isNeedLogon;
    }

    public void setNeedLogon(boolean needLogon) {
        isNeedLogon = needLogon;
    }

    /**
     * Prints every field except the two boolean flags. The target condition and goods list appear
     * through their own toString, and unset values print as null.
     */
    @Override
    public String toString() {
        return "TabIndexAdvertViewModel{" +
                "adverId='" + adverId + '\'' +
                ", iconId='" + iconId + '\'' +
                ", iconsUrl='" + iconsUrl + '\'' +
                ", iconsUrlg='" + iconsUrlg + '\'' +
                ", paramContent='" + paramContent + '\'' +
                ", targetConditon=" + targetConditon +
                ", brief='" + brief + '\'' +
                ", title='" + title + '\'' +
                ", targetMod='" + targetMod + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", sortid='" + sortid + '\'' +
                ", version='" + version + '\'' +
                ", locationEnDes='" + locationEnDes + '\'' +
                ", modulePosition='" + modulePosition + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }
}
