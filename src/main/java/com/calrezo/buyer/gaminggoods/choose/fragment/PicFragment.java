/*
 * Makes one carousel page from an image URL. newInstance puts the URL in the arguments.
 * onCreateView creates an ImageView and hands it, with the URL, to
 * ImageManager.displayNetworkImage to load.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.buyer.common.image.ImageManager;

/** A carousel page of the game's home: the picture at a URL. */
public class PicFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * Keeping the URL in the arguments lets a re-created fragment load the same picture again.
     */
    public static PicFragment newInstance(String url) {
        PicFragment f = new PicFragment();
        Bundle b = new Bundle();
        b.putString(KEY_URL, url);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(getActivity());
        // CENTER_CROP fills the whole page and cuts off edges when the picture's aspect ratio
        // differs from the page's.
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.displayNetworkImage(getArguments().getString(KEY_URL), iv);
        return iv;
    }
}
