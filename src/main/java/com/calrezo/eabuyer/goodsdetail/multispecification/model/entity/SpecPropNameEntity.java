/*
 * A serializable pair of one specification property name and its list of values.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes the list, so it throws NotSerializableException unless the
 * list and every ValuesEntity in it are serializable.
 */
public class SpecPropNameEntity implements Serializable{
    private String name;
    private List<ValuesEntity> valuesList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValuesEntity> getValuesList() {
        return valuesList;
    }

    public void setValuesList(List<ValuesEntity> valuesList) {
        this.valuesList = valuesList;
    }
}
