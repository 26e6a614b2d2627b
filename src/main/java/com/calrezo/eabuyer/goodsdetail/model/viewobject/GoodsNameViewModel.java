/*
 * Holds the goods name, inventory text and three visibility flags for data binding. It extends
 * BaseObservable but overrides add and remove to use its own PropertyChangeRegistry. Setters
 * therefore announce changes through the private notifyChange, which sends each BR id to the
 * callbacks in that registry.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;

public class GoodsNameViewModel extends BaseObservable implements Observable {
    /**
     * A CharSequence rather than a String, so styled text such as a Spannable can be bound as the
     * name.
     */
    private CharSequence goodsName;
    /**
     * The three visibility ints default to 0, which is View.VISIBLE, so each flagged element shows
     * until a caller sets another value.
     */
    private int inventoryVisibility;
    private int freePostageVisibility;
    private int inventoryLLVisibility;
    private String inventory;
    @Bindable
    public CharSequence getGoodsName() {
        return goodsName;
    }

    /**
     * BR.goodsName is the same id GoodsNamePriceViewModel uses, because BR holds one id per
     * property name for the module. Bindings tell the two apart only by which object the layout
     * variable holds.
     */
    public void setGoodsName(CharSequence goodsName){
        this.goodsName = goodsName;
        notifyChange(BR.goodsName);
    }

    @Bindable
    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory){
        this.inventory = inventory;
        notifyChange(BR.inventory);
    }
    @Bindable
    public int getInventoryVisibility() {
        return inventoryVisibility;
    }

    public void setInventoryVisibility(int inventoryVisibility){
        this.inventoryVisibility = inventoryVisibility;
        notifyChange(BR.inventoryVisibility);
    }

    @Bindable
    public int getInventoryLLVisibility() {
        return inventoryLLVisibility;
    }

    public void setInventoryLLVisibility(int inventoryLLVisibility){
        this.inventoryLLVisibility = inventoryLLVisibility;
        notifyChange(BR.inventoryLLVisibility);
    }
    @Bindable
    public int getFreePostageVisibility() {
        return freePostageVisibility;
    }

    public void setFreePostageVisibility(int freePostageVisibility){
        this.freePostageVisibility = freePostageVisibility;
        notifyChange(BR.freePostageVisibility);
    }

    /**
     * Transient and recreated on demand: notifyChange and addOnPropertyChangedCallback build a new
     * registry if this is null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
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
        // Does nothing when no registry exists.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
