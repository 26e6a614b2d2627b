package com.cyvirel.baseframework.common.bindingdata;

/**
 * An item of a BindingMoreTypeAdapter; its view type is the layout it is shown with.
 */
public interface BindingAdapterItemType {
    /** The item's layout resource id. */
    int getViewType();
}
