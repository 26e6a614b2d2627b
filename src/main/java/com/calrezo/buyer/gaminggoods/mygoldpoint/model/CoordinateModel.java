/*
 * Holds an integer rectangle: a top-left x and y plus a width and height. Each has a getter and
 * setter, so the rectangle can be read from server data or filled by code.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.model;

import java.io.Serializable;

/** Server data read by Gson; fields are named as the JSON keys. */
public class CoordinateModel implements Serializable {

    /**
     * Int fields default to 0, so a key missing from the data leaves that value at zero rather
     * than null.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
