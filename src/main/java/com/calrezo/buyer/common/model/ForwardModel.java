package com.calrezo.buyer.common.model;

import java.io.Serializable;

/** A place in the app to return to after login: the fragment or activity class, and one int extra for an activity. */
public class ForwardModel implements Serializable {

    private String key;
    private int value;
    private Class<?> name;
    private boolean activity;

    public ForwardModel(Class<?> name) {
        this(false, name);
    }

    public ForwardModel(boolean activity, Class<?> name) {
        this.activity = activity;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public Class<?> getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
