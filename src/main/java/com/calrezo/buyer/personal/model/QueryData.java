/*
 * Data holder for a single int flag, isRegist; the setter stores any value without checks and
 * toString prints it.
 */
package com.calrezo.buyer.personal.model;

public class QueryData {

    private int isRegist;

    public int getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(int isRegist) {
        this.isRegist = isRegist;
    }

    @Override
    public String toString() {
        return "QueryData{" +
                "isRegist=" + isRegist +
                '}';
    }
}
