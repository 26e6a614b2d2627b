package com.calrezo.eacommonframework.bindingdata;

/**
 * 基类点击事件
 */

public interface BaseClickListener {
}
