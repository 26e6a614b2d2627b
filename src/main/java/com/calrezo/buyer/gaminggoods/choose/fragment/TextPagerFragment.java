/*
 * Shows one guide text on a page. newInstance stores the string under the key text in the
 * arguments, and onCreateView creates a TextView with that text centered both ways.
 */
package com.calrezo.buyer.gaminggoods.choose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A text page of the game guide: one line of introduction. */
public class TextPagerFragment extends Fragment {

    private static final String KEY_TEXT = "text";

    /**
     * Keeping the text in the arguments lets a re-created fragment rebuild the same page.
     */
    public static TextPagerFragment newInstance(String text) {
        TextPagerFragment f = new TextPagerFragment();
        Bundle b = new Bundle();
        b.putString(KEY_TEXT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        // A null text passed to newInstance shows an empty view.
        tv.setText(getArguments().getString(KEY_TEXT));
        return tv;
    }
}
