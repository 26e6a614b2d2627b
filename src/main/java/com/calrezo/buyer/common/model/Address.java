/*
 * A serializable record of one region choice, with a code and a name for each of province, city
 * and district.
 */
package com.calrezo.buyer.common.model;

import java.io.Serializable;

/** A region picked in the province / city / district pickers: codes and names. */
public class Address implements Serializable {

    /**
     * Each level keeps its code and name in separate fields. Nothing ties a name to its code, so a
     * caller picking a level must set both.
     */
    private String provinceCode;
    /**
     * Named proviceName; the getter and setter use the same spelling, and the field name is part
     * of the serialized form.
     */
    private String proviceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * The setters store values as given, with no check, so nulls or a city from another province
     * are kept.
     */
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
