/*
 * Declares an empty class with no fields, methods or state of its own.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel;

public class MultiDismissUpdate {
}
