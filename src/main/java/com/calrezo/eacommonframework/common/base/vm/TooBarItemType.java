/*
 * Names the toolbar slot that an item belongs to; it is passed with each update.
 */
package com.calrezo.eacommonframework.common.base.vm;

public enum TooBarItemType {
    LEFT, CENTER, RIGHT,BOTTOM_LINE;
}
