/*
 * Reads a serialized list of preview items under urls_data and a start index under position from a
 * bundle, and passes both to the view. A null bundle or missing list leaves the view untouched.
 */
package com.calrezo.eacommonframework.photo.presenter;

import android.os.Bundle;

import com.calrezo.eacommonframework.photo.view.iview.IPreviewPhotoView;
import com.calrezo.eacommonframework.photo.view.viewobject.PreviewViewObj;

import java.util.List;

public class PreviewPhotoPresenter {
    private IPreviewPhotoView view;
    private List<PreviewViewObj> urls = null;
    private int position = 0;
    public static final String DATA = "urls_data";
    public static final String POS = "position";

    public PreviewPhotoPresenter(IPreviewPhotoView view){
        this.view = view;
    }

    public void handleBundle(Bundle bundle){
        if(bundle != null){
            // Unchecked cast: a value of another type stored under DATA throws ClassCastException.
            // A missing position defaults to 0.
            urls = (List<PreviewViewObj>)bundle.getSerializable(DATA);
            position = bundle.getInt(POS, 0);
            if(urls != null){
                view.setDataList(urls);
                view.setCurrentPosition(position);
            }
        }
    }
}
