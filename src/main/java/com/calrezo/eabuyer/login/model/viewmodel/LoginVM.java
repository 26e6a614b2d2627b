package com.calrezo.eabuyer.login.model.viewmodel;

/**
 * VM定义（定义View与Model的Bean对象）
 */

public class LoginVM {
}
