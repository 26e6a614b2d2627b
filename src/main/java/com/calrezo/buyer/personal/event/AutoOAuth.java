/*
 * An empty class with no fields or methods, so its instances carry only their type.
 */
package com.calrezo.buyer.personal.event;

public class AutoOAuth {
}
