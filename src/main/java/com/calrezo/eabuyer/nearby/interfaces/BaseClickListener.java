/*
 * Has no methods; BindingAdapter binds an instance as eventHandler.
 */
package com.calrezo.eabuyer.nearby.interfaces;

public interface BaseClickListener {

}
