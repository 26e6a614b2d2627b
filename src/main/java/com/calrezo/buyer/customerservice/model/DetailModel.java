/*
 * Maps an after-sales detail response that Gson builds from JSON. It holds the nested postsaleInfo
 * record, store name and id, processing time, reason, audit amount and amount, receiver phone,
 * reship address, toHome, tip text and a serviceLogList of log entries. Several Java names differ
 * from their JSON keys: name comes from storeName, id from storeId, and time from procTime. For
 * each of these the annotation value, not the field name, must match the response.
 */
package com.calrezo.buyer.customerservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailModel implements Serializable {
    /**
     * Parsed with CustomerServiceModel, so the nested status, order and goods fields follow that
     * class's mapping. It stays null when postsaleInfo is missing.
     */
    @SerializedName("postsaleInfo")
    private CustomerServiceModel customerServiceModel;

    public String getTipInfo() {
        return tipInfo;
    }

    public void setTipInfo(String tipInfo) {
        this.tipInfo = tipInfo;
    }

    @SerializedName("receiverPhone")
    private String receiverPhone;
    @SerializedName("reshipAddress")
    private String reshipAddress;
    @SerializedName("toHome")
    private String toHome;
    @SerializedName("tipInfo")
    private String tipInfo;

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReshipAddress() {
        return reshipAddress;
    }

    public void setReshipAddress(String reshipAddress) {
        this.reshipAddress = reshipAddress;
    }

    public String getToHome() {
        return toHome;
    }

    public void setToHome(String toHome) {
        this.toHome = toHome;
    }

    @SerializedName("storeName")
    private String name;
    public CustomerServiceModel getCustomerServiceModel() {
        return customerServiceModel;
    }

    public void setCustomerServiceModel(CustomerServiceModel customerServiceModel) {
        this.customerServiceModel = customerServiceModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the list without copying it. It is null if serviceLogList is missing and empty when
     * that key holds an empty array.
     */
    public List<ServiceLogModel> getList() {
        return list;
    }

    public void setList(List<ServiceLogModel> list) {
        this.list = list;
    }

    @SerializedName("storeId")
    private String id;

    @SerializedName("procTime")
    private String time;

    @SerializedName("reason")
    private String reason;

    @SerializedName("serviceLogList")
    private List<ServiceLogModel> list;

    public String getAuditAmount() {
        return auditAmount;
    }

    public void setAuditAmount(String auditAmount) {
        this.auditAmount = auditAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @SerializedName("auditAmount")
    private String auditAmount;

    @SerializedName("amount")
    private String amount;

    @Override
    public String toString() {
        // Prints only store name, id, time, reason, log list, audit amount and amount. The nested
        // record, receiver phone, reship address, toHome and tip text are left out, and a null
        // field prints as the text null. The log list is printed through its elements' own
        // toString.
        return "DetailModel{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", reason='" + reason + '\'' +
                ", list='" + list + '\'' +
                ", auditAmount='" + auditAmount + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
