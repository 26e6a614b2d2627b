/*
 * Supplies the text of the goods discount dialog: tags, titles, full-reduce info and time, plus
 * description lists for the full-reduce, seckill and limit-buy sections. It implements Observable
 * directly rather than extending BaseObservable, and keeps listeners in a private
 * PropertyChangeRegistry. Each setter assigns its field and then calls notifyChange with the BR id
 * of the matching @Bindable getter; the two must stay paired, or bound views refresh the wrong
 * property. No setter validates input, so null strings and lists are stored as given.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;

import java.util.List;

public class GoodsDiscountDialogViewModel implements Observable {
    //主要信息
    private String epTag;
    /**
     * Every field starts null, so a layout bound before the setters run receives null for each
     * property and must tolerate it.
     */
    private String discountTag;
    private String limitBuyTag;
    private String fullReduceTag;
    /**
     * The win-prefixed titles and winFullReduceTime are separate fields from the plain titles,
     * each with its own BR id. Setting one never refreshes views bound to the other.
     */
    private String epTitle;
    private String discountTitle;
    private String winEpTitle;
    private String winDiscountTitle;
    private String fullReduceTitle;
    private String fullReduceInfo;
    private String winFullReduceTime;

    //描述信息
    private List<String> fullReduceDesc;
    private List<String> secKillDesTitle;

    private String limitBuyTitle;
    private List<String> limitBuyDesc;
    private String discountDesc;

    @Bindable
    public String getEpTag() {
        return epTag;
    }

    public void setEpTag(String epTag) {
        this.epTag = epTag;
        notifyChange(BR.epTag);
    }

    @Bindable
    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
        notifyChange(BR.discountTag);
    }

    @Bindable
    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
        notifyChange(BR.limitBuyTag);
    }

    @Bindable
    public String getFullReduceTag() {
        return fullReduceTag;
    }

    public void setFullReduceTag(String fullReduceTag) {
        this.fullReduceTag = fullReduceTag;
        notifyChange(BR.fullReduceTag);
    }

    @Bindable
    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
        notifyChange(BR.epTitle);
    }

    @Bindable
    public String getDiscountTitle() {
        return discountTitle;
    }

    /**
     * The parameter is spelled differently, but the value goes to discountTitle and notifies
     * BR.discountTitle.
     */
    public void setDiscountTitle(String disCountTitle) {
        this.discountTitle = disCountTitle;
        notifyChange(BR.discountTitle);
    }
    @Bindable
    public String getWinEpTitle() {
        return winEpTitle;
    }

    public void setWinEpTitle(String winEpTitle) {
        this.winEpTitle = winEpTitle;
        notifyChange(BR.winEpTitle);
    }

    @Bindable
    public String getWinDiscountTitle() {
        return winDiscountTitle;
    }

    public void setWinDiscountTitle(String winDiscountTitle) {
        this.winDiscountTitle = winDiscountTitle;
        notifyChange(BR.winDiscountTitle);
    }

    @Bindable
    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
        notifyChange(BR.fullReduceTitle);
    }
    @Bindable
    public String getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(String fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
        notifyChange(BR.fullReduceInfo);
    }

    @Bindable
    public String getWinFullReduceTime() {
        return winFullReduceTime;
    }

    public void setWinFullReduceTime(String winFullReduceTime) {
        this.winFullReduceTime = winFullReduceTime;
        notifyChange(BR.winFullReduceTime);
    }

    @Bindable
    public List<String> getFullReduceDesc() {
        return fullReduceDesc;
    }

    /**
     * The list is held by reference, not copied. Editing it after passing it in changes what the
     * getter returns but sends no notification, so call the setter again to refresh bound views.
     * The same holds for secKillDesTitle and limitBuyDesc.
     */
    public void setFullReduceDesc(List<String> list) {
        this.fullReduceDesc = list;
        notifyChange(BR.fullReduceDesc);
    }

    @Bindable
    public List<String> getSecKillDesTitle() {
        return secKillDesTitle;
    }

    public void setSecKillDesTitle(List<String> secKillDesTitle) {
        this.secKillDesTitle = secKillDesTitle;
        notifyChange(BR.secKillDesTitle);
    }

    @Bindable
    public String getLimitBuyTitle() {
        return limitBuyTitle;
    }

    public void setLimitBuyTitle(String limitBuyTitle) {
        this.limitBuyTitle = limitBuyTitle;
        notifyChange(BR.limitBuyTitle);
    }

    @Bindable
    public List<String> getLimitBuyDesc() {
        return limitBuyDesc;
    }

    public void setLimitBuyDesc(List<String> limitBuyDesc) {
        this.limitBuyDesc = limitBuyDesc;
        notifyChange(BR.limitBuyDesc);
    }

    @Bindable
    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
        notifyChange(BR.discountDesc);
    }


    /**
     * Created at construction, although it is declared after the accessors. notifyChange and
     * addOnPropertyChangedCallback recreate it if it is ever null, since the transient marker
     * leaves it out of Java serialization.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        // The registry calls each registered callback's onPropertyChanged with this object and the
        // given id.
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // A remove with no registry has nothing to undo, so it returns without creating one.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
