package com.cyvirel.baseframework.common.bindingdata;

/**
 * Click handler bound to a list item's "eventHandler" variable.
 */
public interface BaseClickListener {
}
