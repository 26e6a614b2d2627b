/*
 * Holds a single int type, set by the constructor or setter; the no-argument constructor leaves it
 * 0.
 */
package com.calrezo.eabuyer.goods.event;

public class SearchGoodsEmptyEvent {

    private int type;

    public SearchGoodsEmptyEvent(int type){
        this.type = type;
    }

    public SearchGoodsEmptyEvent(){

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
