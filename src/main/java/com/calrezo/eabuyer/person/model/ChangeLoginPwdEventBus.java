/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calrezo.eabuyer.person.model;

public class ChangeLoginPwdEventBus {
}
