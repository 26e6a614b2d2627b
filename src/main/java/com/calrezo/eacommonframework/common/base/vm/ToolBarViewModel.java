/*
 * A full toolbar item model that adds an icon, a text background, text as either a string or a
 * string resource, and a text color to the base item. Each setter stores its value, notifies the
 * bound IToolbarItemUpdate with the item's slot and returns this for chaining. The integer fields
 * stay at -1 until a constructor or setter sets them.
 */
package com.calrezo.eacommonframework.common.base.vm;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.calrezo.eacommonframework.common.base.vm.interfaces.IToolbarItemUpdate;

public class ToolBarViewModel extends ToolBarBaseItemView {

    private int drawableID = -1;
    private int txtBgDrawableID = -1;

    private String content;
    private int contentResId = -1;
    private int txtColorId = -1;

    public ToolBarViewModel(TooBarItemType tooBarItemType) {
        super(tooBarItemType);
    }

    public ToolBarViewModel(TooBarItemType tooBarItemType, @DrawableRes int drawableID) {
        super(tooBarItemType);
        this.drawableID = drawableID;
        contentResId = -1;
    }

    /**
     * Takes text from a resource id; content stays null here, whereas setContentResId sets it to
     * "".
     */
    public ToolBarViewModel(TooBarItemType tooBarItemType, @DrawableRes int txtBgDrawableID, @StringRes int contentResId) {
        super(tooBarItemType);
        this.txtBgDrawableID = txtBgDrawableID;
        this.contentResId = contentResId;
    }

    /**
     * Literal text over a background; contentResId stays at -1.
     */
    public ToolBarViewModel(TooBarItemType tooBarItemType,@DrawableRes int txtBgDrawableID,String content){
        super(tooBarItemType);
        this.txtBgDrawableID=txtBgDrawableID;
        this.content=content;
    }

    public ToolBarViewModel(TooBarItemType tooBarItemType, String content) {
        super(tooBarItemType);
        this.content = content;
        this.drawableID = -1;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public ToolBarViewModel setDrawableID(@DrawableRes int drawableID) {
        this.drawableID = drawableID;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
        return this;
    }

    public String getContent() {
        return content;
    }

    /**
     * contentResId is reset to -1 first, so the literal string replaces any resource text;
     * setContentResId does the reverse, so either setter leaves only one text source set.
     */
    public ToolBarViewModel setContent(String content) {
        this.contentResId = -1;
        this.content = content;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
        return this;
    }

    public int getTxtBgDrawableID() {
        return txtBgDrawableID;
    }

    public ToolBarViewModel setTxtBgDrawableID(@DrawableRes int txtBgDrawableID) {
        this.txtBgDrawableID = txtBgDrawableID;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
        return this;
    }

    public int getContentResId() {
        return contentResId;
    }

    /**
     * content is set to "" rather than null, so getContent returns a non-null empty string after
     * this call.
     */
    public ToolBarViewModel setContentResId(int contentResId) {
        this.content = "";
        this.contentResId = contentResId;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
        return this;
    }

    public int getTxtColorId() {
        return txtColorId;
    }

    public ToolBarViewModel setTxtColorId(@ColorRes int txtColorId) {
        this.txtColorId = txtColorId;
        if (toolbarItemUpdate != null) {
            toolbarItemUpdate.onUpdate(currentItemType, this);
        }
        return this;
    }

    /**
     * These overrides only delegate to the base class and change no behaviour.
     */
    @Override
    public IToolbarItemUpdate getToolbarItemUpdate() {
        return super.getToolbarItemUpdate();
    }

    @Override
    public void setToolbarItemUpdate(IToolbarItemUpdate toolbarItemUpdate) {
        super.setToolbarItemUpdate(toolbarItemUpdate);
    }
}
