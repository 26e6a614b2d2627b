/*
 * Holds one after-sales record as Gson fills it from JSON. It carries a status code with its
 * display text, a serial number, a creation time, the after-sales type, the order number, and a
 * goods list read from the key goodsList. All values stay the strings received, and the accessors
 * do no parsing or checks, so a key absent from the JSON leaves its field null.
 */
package com.calrezo.buyer.customerservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields declared in CustomerServiceModelParent are filled by Gson alongside these. Java
 * serialization of an instance also needs the goods-list elements to be Serializable.
 */
public class CustomerServiceModel extends CustomerServiceModelParent implements Serializable {
    //当前售后单状态对应代码
    private String postsaledStatus;
    //当前售后单状态对应文字描述
    private String postsaledStatusName;
    //售后单流水号
    private String postsaledSN;
    //售后单创建时间
    private String createTime;
    //售后方式
    private String postType;
    //售后订单订单号
    private String orderSN;
    //商品列表
    @SerializedName("goodsList")
    private ArrayList<CustomerServiceListModel> customerListModels;

    /**
     * Returns the stored list itself, so a caller's changes show in this model. It is null when
     * goodsList was absent.
     */
    public ArrayList<CustomerServiceListModel> getCustomerListModels() {
        return customerListModels;
    }

    public void setCustomerListModels(ArrayList<CustomerServiceListModel> customerListModels) {
        this.customerListModels = customerListModels;
    }

    public String getPostsaledSN() {
        return postsaledSN;
    }

    public void setPostsaledSN(String postsaledSN) {
        this.postsaledSN = postsaledSN;
    }

    public String getPostsaledStatus() {
        return postsaledStatus;
    }

    public void setPostsaledStatus(String postsaledStatus) {
        this.postsaledStatus = postsaledStatus;
    }

    public String getPostsaledStatusName() {
        return postsaledStatusName;
    }

    public void setPostsaledStatusName(String postsaledStatusName) {
        this.postsaledStatusName = postsaledStatusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

}
