package com.calrezo.eabuyer.login.model.entities;

/**
 * Reply of the SMS-code request: the key that the later verify or bind call sends back with the code.
 */
public class KeyEntity implements java.io.Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
