package com.calrezo.buyer.gaminggoods.draw.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class ParentModel implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
