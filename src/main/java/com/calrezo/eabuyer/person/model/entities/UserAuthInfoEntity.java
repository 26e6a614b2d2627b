/*
 * Plain data holder for the identity details sent for verification: name, ID number and two
 * ID-card image references. saveUserInformation fills idcariconfirst from its front-card URL
 * argument and idcariconsecond from its back-card argument, using the same names as keys.
 */
package com.calrezo.eabuyer.person.model.entities;

public class UserAuthInfoEntity {

    private String username;
    private String idcarno;
    private String idcariconfirst;
    private String idcariconsecond;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdcarno() {
        return idcarno;
    }

    public void setIdcarno(String idcarno) {
        this.idcarno = idcarno;
    }

    public String getIdcariconfirst() {
        return idcariconfirst;
    }

    public void setIdcariconfirst(String idcariconfirst) {
        this.idcariconfirst = idcariconfirst;
    }

    public String getIdcariconsecond() {
        return idcariconsecond;
    }

    public void setIdcariconsecond(String idcariconsecond) {
        this.idcariconsecond = idcariconsecond;
    }
}
