/*
 * A fragment showing one picture. newInstance puts the url and a zpsize string into the arguments
 * bundle, and onCreateView builds a center-cropped ImageView and has Glide load the url into it.
 */
package com.calrezo.eabuyer.goodsdetail.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of the goods picture pager: the picture at "url", loaded with Glide.
 */
public class ImageDetailFragment extends Fragment {

    private static final String KEY_URL = "url";
    private static final String KEY_ZPSIZE = "zpsize";

    public static ImageDetailFragment newInstance(String url, String zpsize) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_ZPSIZE, zpsize);
        // Arguments survive the system re-creating the fragment, which is why the url is kept here
        // rather than in a field.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A missing bundle yields a null url, which is passed to Glide unchanged.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }
}
