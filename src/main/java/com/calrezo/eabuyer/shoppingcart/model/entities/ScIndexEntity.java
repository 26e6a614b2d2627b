/*
 * Serializable holder for one string flag, set through the constructor or the setter and read back
 * through the getter.
 */
package com.calrezo.eabuyer.shoppingcart.model.entities;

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
