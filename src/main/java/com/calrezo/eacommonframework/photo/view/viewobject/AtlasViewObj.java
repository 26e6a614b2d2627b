package com.calrezo.eacommonframework.photo.view.viewobject;

import java.io.Serializable;
import java.util.List;

/**
 * A photo album in the picker: its name and its photos.
 */
public class AtlasViewObj implements Serializable {

    private String name;
    private List<PhotoViewObj> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PhotoViewObj> getData() {
        return data;
    }

    public void setData(List<PhotoViewObj> data) {
        this.data = data;
    }
}
