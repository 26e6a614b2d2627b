/*
 * Plain holder of a chosen region's codes and names, filled field by field by the address pickers.
 * getFullAddress is the only method that does more than get or set a field: it builds a display
 * string from the three names.
 */
package com.cyvirel.baseframework.address;

import android.text.TextUtils;

/** A province / city / area choice, by code and name. */
public class Address {

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /** Province, city and area names joined with the separator; empty names are left out. */
    public String getFullAddress(String separator) {
        StringBuilder sb = new StringBuilder();
        // Parts go in the fixed order province, city, area, and the separator is added only before
        // a part that follows an earlier one. With separator "-" and names P, empty, A the result
        // is "P-A". A null separator joins the parts with nothing between them, and all names
        // empty gives "".
        for (String part : new String[]{provinceName, cityName, areaName}) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0 && separator != null) sb.append(separator);
            sb.append(part);
        }
        return sb.toString();
    }
}
