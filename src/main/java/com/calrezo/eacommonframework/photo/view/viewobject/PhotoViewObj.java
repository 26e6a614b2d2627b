package com.calrezo.eacommonframework.photo.view.viewobject;

import java.io.Serializable;

/**
 * A local photo in the picker: its file path and whether it is selected.
 */
public class PhotoViewObj implements Serializable {

    private String path;
    private boolean selected;

    public PhotoViewObj(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
