/*
 * Holds one integer case code given at construction and returned by getCase.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * 描述：TopBar的自定义的Item数据类型
 */
public class TopBarCustomItem {

    public TopBarCustomItem(int i){
        case_ = i;
    }

    /**
     * This -1 initializer runs before the constructor body, which always overwrites it, so getCase
     * returns -1 only when -1 is passed in.
     */
    private int case_ = -1;

    public int getCase(){
        return case_;
    }

    /**
     * 设置返回键
     */
    public static final int BACK_ICON = 0x000001;

    /**
     * 去购物车页面
     */
    public static final int SHOPPING_CART = 0x000001;

}
