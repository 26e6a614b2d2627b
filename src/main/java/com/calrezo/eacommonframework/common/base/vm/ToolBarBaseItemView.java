/*
 * Base state for one toolbar item: its slot, visibility, click listener and background drawable,
 * plus an optional IToolbarItemUpdate that setters notify of changes.
 */
package com.calrezo.eacommonframework.common.base.vm;

import android.view.View;

import com.calrezo.eacommonframework.common.base.vm.interfaces.IToolbarItemUpdate;

public class ToolBarBaseItemView {

    protected TooBarItemType currentItemType;

    protected int visibility = View.VISIBLE;

    /**
     * While this is null, setters store their values without notifying anyone.
     */
    protected IToolbarItemUpdate toolbarItemUpdate;

    private View.OnClickListener onClickListener;


    /**
     * Stays -1 until setBgDrawableID is called.
     */
    private int bgDrawableID = -1;

    public ToolBarBaseItemView(TooBarItemType currentItemType) {
        this.currentItemType = currentItemType;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * Stores the value first, then notifies the listener with this item's slot.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Unlike the other setters, this one sends no update to the listener.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TooBarItemType getCurrentItemType() {
        return currentItemType;
    }

    public IToolbarItemUpdate getToolbarItemUpdate() {
        return toolbarItemUpdate;
    }

    public void setToolbarItemUpdate(IToolbarItemUpdate toolbarItemUpdate) {
        this.toolbarItemUpdate = toolbarItemUpdate;
    }

    public int getBgDrawableID() {
        return bgDrawableID;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public ToolBarBaseItemView setBgDrawableID(int bgDrawableID) {
        this.bgDrawableID = bgDrawableID;
        if(toolbarItemUpdate!=null){
            toolbarItemUpdate.onUpdate(currentItemType,this);
        }
        return this;
    }
}
