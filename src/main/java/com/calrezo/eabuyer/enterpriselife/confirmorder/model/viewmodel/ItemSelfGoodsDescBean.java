/*
 * Holds the display state of one row in the confirm-order list, and publishes each change to data
 * binding. getViewType picks the layout the row uses. Every setter stores its value and then calls
 * notifyChange with the matching BR id, which forwards to a PropertyChangeRegistry that is created
 * on demand; layouts subscribe through addOnPropertyChangedCallback. No setter compares the old
 * and new values, so setting an equal value still fires a notification. Getters return the stored
 * field with no derived state, and several visibility fields carry fixed defaults until a setter
 * changes them.
 */
package com.calrezo.eabuyer.enterpriselife.confirmorder.model.viewmodel;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.text.SpannableString;
import android.view.View;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shoppingcart.model.entities.DeliveryInfoEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SupplierFetchInfoEntity;

import java.util.List;

/**
 * The type Item self goods desc bean.
 * 自主经营商品类统计信息viewModel
 */
public class ItemSelfGoodsDescBean implements BindingAdapterItemType,Observable{
    /**
     * The adapter uses this layout resource id as the item's view type, so every instance of this
     * class inflates the same row layout.
     */
    @Override
    public int getViewType() {
        return R.layout.item_confirm_order_self_goods_desc;
    }

    /**
     * Kept as a SpannableString so that spans applied by the caller reach the bound TextView
     * intact.
     */
    private SpannableString statisticsGoodsInfo;
    /**
     * The Order count.
     */
    private String orderCount;

    private int positionInViewObject;

    /**
     * The Order amount.
     */
    private String orderAmount;

    private String leaveMsg;

    private String defaultDeliverySeq;

    private String deliveryInfoText;

    /**
     * 0 is the value of View.VISIBLE, so the delivery arrow shows until a setter hides it.
     */
    private int ivDeliveryArrowVisibility = 0;

    /**
     * Starts true, so the delivery-way control accepts clicks until
     * setIvDeliveryWayClickable(false) is called.
     */
    private boolean ivDeliveryWayClickable = true;

    private String selfGetAddress;

    /**
     * The self-pickup address text and the self-pickup info block both start as View.GONE, while
     * the item-level self-pickup row below starts visible; callers switch them through the
     * setters.
     */
    private int tvSelfGetAddressVisibility = View.GONE;

    private int blockSelfGetInfoVisibility = View.GONE;

    private int itemSelfGetInfoVisibility = View.VISIBLE;

    private String selfGetTitle;

    private String selfGetName;

    private String selfGetPhone;

    private SupplierFetchInfoEntity supplierSelfgetInfo;

    /**
     * Holds the caller's list reference, not a copy; changing the list's contents in place fires
     * no notification, and only setDeliveryList does.
     */
    private List<DeliveryInfoEntity> deliveryList;

    private int positionInRecyclerView;


    @Bindable
    public int getIvDeliveryArrowVisibility() {
        return ivDeliveryArrowVisibility;
    }

    public void setIvDeliveryArrowVisibility(int ivDeliveryArrowVisibility) {
        this.ivDeliveryArrowVisibility = ivDeliveryArrowVisibility;
        notifyChange(BR.ivDeliveryArrowVisibility);
    }
    /**
     * The field is transient, so notifyChange and addOnPropertyChangedCallback null-check it and
     * recreate it rather than assuming this initializer ran.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();


    /**
     * Notify change.
     * Notifies listeners that the given property of this instance has changed.
     *
     * @param propertyId the property id
     */
    private void notifyChange(int propertyId) {
        // Creating the registry here lets any setter run at any time; with no callbacks registered
        // the notification reaches no one and has no effect.
        if (propertyChangeRegistry == null)propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this,propertyId);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Recreating before adding ensures the callback is kept and receives the next
        // notifyChange.
        if (propertyChangeRegistry == null)propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Removal does not create a registry, because with none present no callback can be
        // registered and there is nothing to remove.
        if (propertyChangeRegistry != null)propertyChangeRegistry.remove(callback);
    }

    @Bindable
    public boolean getIvDeliveryWayClickable() {
        return ivDeliveryWayClickable;
    }

    public void setIvDeliveryWayClickable(boolean ivDeliveryWayClickable) {
        this.ivDeliveryWayClickable = ivDeliveryWayClickable;
        notifyChange(BR.ivDeliveryWayClickable);
    }

    @Bindable
    public String getDeliveryInfoText() {
        return deliveryInfoText;
    }

    public void setDeliveryInfoText(String deliveryInfoText) {
        this.deliveryInfoText = deliveryInfoText;
        notifyChange(BR.deliveryInfoText);
    }

    @Bindable
    public String getSelfGetAddress() {
        return selfGetAddress;
    }

    public void setSelfGetAddress(String selfGetAddress) {
        this.selfGetAddress = selfGetAddress;
        notifyChange(BR.selfGetAddress);
    }

    @Bindable
    public int getTvSelfGetAddressVisibility() {
        return tvSelfGetAddressVisibility;
    }

    public void setTvSelfGetAddressVisibility(int tvSelfGetAddressVisibility) {
        this.tvSelfGetAddressVisibility = tvSelfGetAddressVisibility;
        notifyChange(BR.tvSelfGetAddressVisibility);
    }

    @Bindable
    public int getBlockSelfGetInfoVisibility() {
        return blockSelfGetInfoVisibility;
    }

    public void setBlockSelfGetInfoVisibility(int blockSelfGetInfoVisibility) {
        this.blockSelfGetInfoVisibility = blockSelfGetInfoVisibility;
        notifyChange(BR.blockSelfGetInfoVisibility);
    }

    @Bindable
    public int getItemSelfGetInfoVisibility() {
        return itemSelfGetInfoVisibility;
    }

    public void setItemSelfGetInfoVisibility(int itemSelfGetInfoVisibility) {
        this.itemSelfGetInfoVisibility = itemSelfGetInfoVisibility;
        notifyChange(BR.itemSelfGetInfoVisibility);
    }

    @Bindable
    public String getSelfGetName() {
        return selfGetName;
    }

    public void setSelfGetName(String selfGetName) {
        this.selfGetName = selfGetName;
        notifyChange(BR.selfGetName);
    }

    @Bindable
    public String getSelfGetPhone() {
        return selfGetPhone;
    }

    public void setSelfGetPhone(String selfGetPhone) {
        this.selfGetPhone = selfGetPhone;
        notifyChange(BR.selfGetPhone);
    }

    @Bindable
    public String getSelfGetTitle() {
        return selfGetTitle;
    }

    public void setSelfGetTitle(String selfGetTitle) {
        this.selfGetTitle = selfGetTitle;
        notifyChange(BR.selfGetTitle);
    }

    @Bindable
    public SpannableString getStatisticsGoodsInfo() {
        return statisticsGoodsInfo;
    }

    public void setStatisticsGoodsInfo(SpannableString statisticsGoodsInfo) {
        this.statisticsGoodsInfo = statisticsGoodsInfo;
        notifyChange(BR.statisticsGoodsInfo);
    }

    @Bindable
    public SupplierFetchInfoEntity getSupplierSelfgetInfo() {
        return supplierSelfgetInfo;
    }

    public void setSupplierSelfgetInfo(SupplierFetchInfoEntity supplierSelfgetInfo) {
        this.supplierSelfgetInfo = supplierSelfgetInfo;
        notifyChange(BR.supplierSelfgetInfo);
    }

    @Bindable
    public List<DeliveryInfoEntity> getDeliveryList() {
        return deliveryList;
    }

    /**
     * Replacing the whole list is the only way to notify bound views about a different delivery
     * list.
     */
    public void setDeliveryList(List<DeliveryInfoEntity> deliveryList) {
        this.deliveryList = deliveryList;
        notifyChange(BR.deliveryList);
    }

    @Bindable
    public String getDefaultDeliverySeq() {
        return defaultDeliverySeq;
    }

    public void setDefaultDeliverySeq(String defaultDeliverySeq) {
        this.defaultDeliverySeq = defaultDeliverySeq;
        notifyChange(BR.defaultDeliverySeq);
    }

    @Bindable
    public int getPositionInRecyclerView() {
        return positionInRecyclerView;
    }

    /**
     * Nothing in this class recomputes the index, so the caller must set it again whenever the row
     * moves in the list.
     */
    public void setPositionInRecyclerView(int positionInRecyclerView) {
        this.positionInRecyclerView = positionInRecyclerView;
        notifyChange(BR.positionInRecyclerView);
    }

    @Bindable
    public String getLeaveMsg() {
        return leaveMsg;
    }

    public void setLeaveMsg(String leaveMsg) {
        this.leaveMsg = leaveMsg;
        notifyChange(BR.leaveMsg);
    }

    /**
     * Gets order count.
     *
     * @return the order count
     */
    @Bindable
    public String getOrderCount() {
        return orderCount;
    }

    /**
     * Sets order count.
     *
     * @param orderCount the order count
     */
    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
        notifyChange(BR.orderCount);
    }

    /**
     * Gets order amount.
     *
     * @return the order amount
     */
    @Bindable
    public String getOrderAmount() {
        return orderAmount;
    }

    /**
     * Sets order amount.
     *
     * @param orderAmount the order amount
     */
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
        notifyChange(BR.orderAmount);
    }


    @Bindable
    public int getPositionInViewObject() {
        return positionInViewObject;
    }

    /**
     * Like positionInRecyclerView, this value is only what the caller last stored, and each set
     * notifies BR.positionInViewObject.
     */
    public void setPositionInViewObject(int positionInViewObject) {
        this.positionInViewObject = positionInViewObject;
        notifyChange(BR.positionInViewObject);
    }
}
