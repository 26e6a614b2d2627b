package com.calrezo.eabuyer.login.model.entities;

/**
 * Reply of the SMS-code check: the sk token that the password screens send.
 */
public class SkEntity {
    private String sk;

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

}
