/*
 * A serializable holder of one string flag, which the cart icon view sends as "0" or "1" through a
 * Bundle to the routed page.
 */
package com.calrezo.eacommonframework.shoppingcart.entity;

import java.io.Serializable;

public class ScIndexEntity implements Serializable {

    private String isToHome;

    public ScIndexEntity(String isToHome) {
        this.isToHome = isToHome;
    }

    public String getIsToHome() {
        return isToHome;
    }

    public void setIsToHome(String isToHome) {
        this.isToHome = isToHome;
    }

}
