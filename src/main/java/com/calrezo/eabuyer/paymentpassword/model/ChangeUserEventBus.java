/*
 * Empty event type that carries no data; only its class identifies it.
 */
package com.calrezo.eabuyer.paymentpassword.model;

public class ChangeUserEventBus {
}
