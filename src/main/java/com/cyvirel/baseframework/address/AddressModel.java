package com.cyvirel.baseframework.address;

import java.util.List;

/**
 * One region of the bundled assets/address.json: a province with its cities, a city with its
 * areas (districts), or an area. Shown by its name.
 */
public class AddressModel {

    private String name;
    private String code;
    private List<AddressModel> cities;
    private List<AddressModel> areas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AddressModel> getCities() {
        return cities;
    }

    public List<AddressModel> getAreas() {
        return areas;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
