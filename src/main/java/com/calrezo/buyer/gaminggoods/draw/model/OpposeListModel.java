package com.calrezo.buyer.gaminggoods.draw.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class OpposeListModel extends ParentModel implements Serializable {

    private int types;
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getTypes() {
        return types;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
