package com.calrezo.eacommonframework.common.base.user;

/**
 * One entry of the order-status list in the user-centre reply. No caller reads its members.
 */
public class OrderStatus {
}
