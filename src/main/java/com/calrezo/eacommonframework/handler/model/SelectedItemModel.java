/*
 * Wraps one ShowItemParams.Item that is set at construction and can be replaced through the
 * setter; the class holds no other state.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * CustomItem 点击后的数据
 */
public class SelectedItemModel {
    private ShowItemParams.Item selectedItem;

    public SelectedItemModel(ShowItemParams.Item selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ShowItemParams.Item getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(ShowItemParams.Item selectedItem) {
        this.selectedItem = selectedItem;
    }


}
