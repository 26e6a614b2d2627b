package com.calrezo.eabuyer.paymentpassword.model;

/**
 * 找回密码，修改成功后发消息通知父页面finish
 * */
public class FindPwdEventBus {
}
