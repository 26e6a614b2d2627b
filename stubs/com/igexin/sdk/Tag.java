// Stand-in for the Getui push SDK's Tag, which no registry serves: a named topic for setTag.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
