package com.calrezo.eacommonframework.photo.view.viewobject;

import java.io.Serializable;

/**
 * An image of the preview pager: the full-size source and the thumbnail shown first.
 */
public class PreviewViewObj implements Serializable {

    private String sourceUrl;
    private String thumbnailUrl;

    public PreviewViewObj(String sourceUrl, String thumbnailUrl) {
        this.sourceUrl = sourceUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
