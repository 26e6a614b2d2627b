/*
 * Holds the promotion texts and lists shown in a shop promotion dialog as a data binding
 * observable. Each setter stores its value, then reports the change under the BR id generated for
 * the matching @Bindable getter. The report goes through a registry this class keeps itself.
 * Listener registration is overridden to use that same registry, so bound views hear only changes
 * sent through the private notifyChange here.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import java.util.List;

public class ShopPromotionDialogViewObject extends BaseObservable implements Observable {
    private String  epTag;
    private String discountTag;
    private  String  limitBuyTag;     //限量购买的标签
    private String  fullReduceTag;
    private String epTitle;
    private String discountTitle;
    private String winEpTitle;
    private String winDiscountTitle;
    private String fullReduceTitle;
    private String fullReduceInfo;
    private String winFullReduceTime;
    private List<String> fullReduceDesc;
    private List<String> secKillDesTitle;  //秒杀的描述 可能有多个
    private String limitBuyTitle;
    private List<String> limitBuyDesc;       //限量购集合
    private String discountDesc;       //折扣的描述
    /**
     * Transient marks the registry as not part of the object's serialized state. notifyChange and
     * addOnPropertyChangedCallback recreate it whenever it is null, so callers never need to check
     * it.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    @Bindable
    public String getEpTag() {
        return epTag;
    }

    /**
     * The value is stored first and the change sent second, so a callback that reads getEpTag sees
     * the new value; the other setters keep the same order. A change is sent even when the new
     * value equals the old one.
     */
    public void setEpTag(String epTag) {
        this.epTag = epTag;
        notifyChange(com.calrezo.eabuyer.BR.epTag);
    }
    @Bindable
    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
        notifyChange(com.calrezo.eabuyer.BR.discountTag);
    }

    @Bindable
    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
        notifyChange(com.calrezo.eabuyer.BR.limitBuyTag);
    }

    @Bindable
    public String getFullReduceTag() {
        return fullReduceTag;
    }

    public void setFullReduceTag(String fullReduceTag) {
        this.fullReduceTag = fullReduceTag;
        notifyChange(com.calrezo.eabuyer.BR.fullReduceTag);
    }

    @Bindable
    public String getEpTitle() {
        return epTitle;
    }

    public void setEpTitle(String epTitle) {
        this.epTitle = epTitle;
        notifyChange(com.calrezo.eabuyer.BR.epTitle);
    }


    @Bindable
    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
        notifyChange(com.calrezo.eabuyer.BR.discountTitle);
    }

    @Bindable
    public String getWinEpTitle() {
        return winEpTitle;
    }

    public void setWinEpTitle(String winEpTitle) {
        this.winEpTitle = winEpTitle;
        notifyChange(com.calrezo.eabuyer.BR.winEpTitle);
    }

    @Bindable
    public String getWinDiscountTitle() {
        return winDiscountTitle;
    }

    public void setWinDiscountTitle(String winDiscountTitle) {
        this.winDiscountTitle = winDiscountTitle;
        notifyChange(com.calrezo.eabuyer.BR.winDiscountTitle);
    }
    @Bindable
    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
        notifyChange(com.calrezo.eabuyer.BR.fullReduceTitle);
    }
    @Bindable
    public String getFullReduceInfo() {
        return fullReduceInfo;
    }

    public void setFullReduceInfo(String fullReduceInfo) {
        this.fullReduceInfo = fullReduceInfo;
        notifyChange(com.calrezo.eabuyer.BR.fullReduceInfo);
    }
    @Bindable
    public String getWinFullReduceTime() {
        return winFullReduceTime;
    }

    public void setWinFullReduceTime(String winFullReduceTime) {
        this.winFullReduceTime = winFullReduceTime;
        notifyChange(com.calrezo.eabuyer.BR.winFullReduceTime);
    }
    @Bindable
    public List<String> getFullReduceDesc() {
        return fullReduceDesc;
    }

    /**
     * Only replacing the list sends a change. Adding to or removing from the stored list in place
     * notifies nobody, so call the setter again after editing it; the other list setters behave
     * the same way.
     */
    public void setFullReduceDesc(List<String> fullReduceDesc) {
        this.fullReduceDesc = fullReduceDesc;
        notifyChange(com.calrezo.eabuyer.BR.fullReduceDesc);
    }

    @Bindable
    public List<String> getSecKillDesTitle() {
        return secKillDesTitle;
    }

    public void setSecKillDesTitle(List<String> secKillDesTitle) {
        this.secKillDesTitle = secKillDesTitle;
        notifyChange(com.calrezo.eabuyer.BR.secKillDesTitle);
    }

    @Bindable
    public String getLimitBuyTitle() {
        return limitBuyTitle;
    }

    public void setLimitBuyTitle(String limitBuyTitle) {
        this.limitBuyTitle = limitBuyTitle;
        notifyChange(com.calrezo.eabuyer.BR.limitBuyTitle);
    }

    @Bindable
    public List<String> getLimitBuyDesc() {
        return limitBuyDesc;
    }

    public void setLimitBuyDesc(List<String> limitBuyDesc) {
        this.limitBuyDesc = limitBuyDesc;
        notifyChange(com.calrezo.eabuyer.BR.limitBuyDesc);
    }

    @Bindable
    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
        notifyChange(com.calrezo.eabuyer.BR.discountDesc);
    }

    /**
     * Passes this object and the BR id to each callback in this class's registry. Callbacks are
     * added only to that registry, so changes must go through this method. BaseObservable's
     * notifyChange() and notifyPropertyChanged(int) use the base class's own list and would reach
     * none of them.
     */
    private void notifyChange(int brId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, brId);
    }

    /**
     * Creates the registry first if it is null, so the callback is always kept.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * With no registry nothing can be registered, so removal is skipped rather than creating an
     * empty registry.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
