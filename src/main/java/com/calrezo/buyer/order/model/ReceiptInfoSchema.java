/*
 * Serializable holder for one receipt (invoice) choice: type code and name, content, title,
 * receipt ID, and whether a receipt is needed at all.
 */
package com.calrezo.buyer.order.model;

import java.io.Serializable;

public class ReceiptInfoSchema implements Serializable {
    /**
     * 发票类型
     */
    private String type;
    /**
     * 发票类型名称
     */
    private String typeName;
    /**
     * 发票内容
     */
    private String receiptContent;
    /**
     * 发票抬头
     */
    private String title;
    /**
     * 发票ID
     */
    private String receiptId;
    /**
     * 是否需要发票
     */
    private boolean isNeed = false;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getReceiptContent() {
        return receiptContent;
    }

    public void setReceiptContent(String receiptContent) {
        this.receiptContent = receiptContent;
    }

    /**
     * Reads false unless setIsNeed(true) was called, since the field starts at false.
     */
    public boolean isNeed() {
        return isNeed;
    }

    /**
     * Only changes the flag; the type, title and content are kept whatever its value.
     */
    public void setIsNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }


}
