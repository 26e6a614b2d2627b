/*
 * Builds a guide page from just a drawable resource id. newInstance stores the id in the arguments
 * bundle, and onCreateView creates an ImageView that shows it fitted and centered.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** A picture page of the game guide (a drawable resource). */
public class PagerFragment extends Fragment {

    private static final String KEY_RES = "res";

    /**
     * The id travels in the arguments, not in a field, so it survives when the system re-creates
     * the fragment with the no-argument constructor.
     */
    public static PagerFragment newInstance(int res) {
        PagerFragment f = new PagerFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_RES, res);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView iv = new ImageView(getActivity());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Relies on newInstance having set the arguments; a fragment made with the plain
        // constructor has none.
        iv.setImageResource(getArguments().getInt(KEY_RES));
        return iv;
    }
}
