package com.calrezo.eabuyer.goods.event;

/**
 * 退出搜索界面
 */
public class ExitSearchEvent {

}
