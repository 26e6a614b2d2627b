/*
 * Holds the cross-border section's visibility, name, send area, link and name icon as bindable
 * properties for Android data binding. Each setter stores its value and then calls the private
 * notifyChange with the BR id generated for the matching @Bindable getter. notifyChange pushes
 * that id to callbacks kept in this class's own PropertyChangeRegistry. Because add and remove are
 * overridden to use that registry, bound views are reached only through these setters.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;

public class CrossBorderViewModel extends BaseObservable implements Observable{
    /**
     * Defaults to 0, which is View.VISIBLE, so the section shows until a caller sets another
     * value.
     */
    private int crossBorderVisibility;
    private String crossBorderName;
    private String sendArea;
    private String crossBorderUrl;
    /**
     * Starts as the overseas store icon resource id, which a layout reads through the getter until
     * the setter replaces it.
     */
    private int crossBorderNameDrawable = R.drawable.store_icon_overseas;

    @Bindable
    public int getCrossBorderVisibility() {
        return crossBorderVisibility;
    }

    public void setCrossBorderVisibility(int visibility){
        this.crossBorderVisibility = visibility;
        notifyChange(BR.crossBorderVisibility);
    }

    @Bindable
    public String getCrossBorderName() {
        return crossBorderName;
    }

    public void setCrossBorderName(String name){
        this.crossBorderName = name;
        notifyChange(BR.crossBorderName);
    }
    @Bindable
    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String area){
        this.sendArea = area;
        notifyChange(BR.sendArea);
    }

    @Bindable
    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String url){
        this.crossBorderUrl = url;
        notifyChange(BR.crossBorderUrl);
    }
    @Bindable
    public int getCrossBorderNameDrawable() {
        return crossBorderNameDrawable;
    }

    public void setCrossBorderNameDrawable(int drawable) {
        crossBorderNameDrawable = drawable;
        notifyChange(BR.crossBorderNameDrawable);
    }

    /**
     * Transient keeps the registry out of Java serialization. notifyChange and
     * addOnPropertyChangedCallback recreate it when it is null, so neither hits a null registry.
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
        // With no registry nothing can have been registered, so removal does nothing and does not
        // create one.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
