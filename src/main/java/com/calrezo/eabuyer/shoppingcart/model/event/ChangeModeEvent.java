/*
 * An event carrying one edit-mode flag, which is given at construction and can be changed later by
 * the setter.
 */
package com.calrezo.eabuyer.shoppingcart.model.event;

public class ChangeModeEvent {
    private boolean isEditMode;
    public ChangeModeEvent(boolean check){
        this.isEditMode = check;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }
}
