/*
 * Serializable bundle of arguments for opening the self-pickup address editor: the entry to edit,
 * whether it is new or the default, and which flow launched it, compared against JUMP_ORDER or
 * JUMP_MYSELF. Fields are set only by the constructor and exposed read-only.
 */
package com.calrezo.eabuyer.order.address.model;

import java.io.Serializable;

/**
 * 编辑自提地址跳转参数
 */
public class EditMySelfAddressJumpInfo implements Serializable{
    public static final int JUMP_MYSELF = 0x00000002;
    public static final int JUMP_ORDER = 0x00000001;
    private MySelfAddressReceiverEntity myselfInfo;
    private boolean isNewAddress;
    private boolean isDefault;
    //来源 普通订单跳过去 还是自提订单跳过去
    private int jumpType;

    /**
     * jumpType is stored as given and not checked against the two constants.
     */
    public EditMySelfAddressJumpInfo(MySelfAddressReceiverEntity MySelfAddressReceiverEntity, boolean isNewAddress, boolean aDefault, int jumpType) {
        myselfInfo = MySelfAddressReceiverEntity;
        this.isNewAddress = isNewAddress;
        isDefault = aDefault;
        this.jumpType = jumpType;
    }

    public MySelfAddressReceiverEntity getMyselfInfo() {
        return myselfInfo;
    }

    public boolean isNewAddress() {
        return isNewAddress;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getJumpType() {
        return jumpType;
    }
}
