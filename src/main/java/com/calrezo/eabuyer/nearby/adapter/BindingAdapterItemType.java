/*
 * Lets an item report which int view type it uses.
 */
package com.calrezo.eabuyer.nearby.adapter;

public interface BindingAdapterItemType {

    int getViewType();
}
