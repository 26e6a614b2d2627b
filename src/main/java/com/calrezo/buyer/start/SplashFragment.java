/*
 * Supplies one of a numbered series of image screens: newInstance stores a position in the
 * arguments, and onCreateView uses it to pick a background and a center image from two parallel
 * four-entry arrays whose length getCount reports. Only the last screen reacts to taps, storing a
 * flag and opening the main screen through the hosting BaseActivity.
 */
package com.calrezo.buyer.start;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.fragment.IndexFragment;

public class SplashFragment extends Fragment {
    private static final String POSITION = "position";
    private ImageView mBackground;
    private ImageView mCenter;
    private BaseActivity mBaseActivity;

    /**
     * background and center must keep the same length and order, since one position indexes both
     * while getCount reads only background.
     */
    private static final int[] background = {R.drawable.app_guide1,
            R.drawable.app_guide2,
            R.drawable.app_guide3,
            R.drawable.app_guide4};

    private static final int[] center = {R.drawable.img_1,
            R.drawable.img_2,
            R.drawable.img_3,
            R.drawable.img_4};

    public static int getCount() {
        return background.length;
    }

    public static Fragment newInstance(int position) {
        Fragment fragment = new SplashFragment();

        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException on attach.
        mBaseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        //init views
        mBackground = (ImageView) view.findViewById(R.id.background_iv);
        mCenter = (ImageView) view.findViewById(R.id.center_iv);

        Bundle args = getArguments();
        if (args != null) {
            // Position must lie in 0..3 or the image lookups throw; without arguments neither
            // images nor listener are set.
            int position = args.getInt(POSITION);

            //set listener
            if (position == background.length - 1) {
                mCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePreferenceUtils.setValue(getActivity(), "isNotFirst", true);
                        mBaseActivity.startMainFragment(IndexFragment.class);
                        mBaseActivity.finish();
                    }
                });
            }

            //set image
            mBackground.setImageResource(background[position]);
            mCenter.setImageResource(center[position]);
        }
        return view;
    }
}
