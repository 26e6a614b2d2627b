/*
 * Field-less class whose instances carry no data beyond their type.
 */
package com.calrezo.eabuyer.goods.event;

public class ClearEvent {

}
