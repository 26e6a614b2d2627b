/*
 * Gson-mapped holder for one error code key, read from the JSON field error_code_key.
 */
package com.calrezo.eabuyer.person.model;

import com.google.gson.annotations.SerializedName;

public class CertificationParams {

    @SerializedName("error_code_key")
    private String errorCodeKey;

    public String getErrorCodeKey() {
        return errorCodeKey;
    }

    public void setErrorCodeKey(String errorCodeKey) {
        this.errorCodeKey = errorCodeKey;
    }
}
