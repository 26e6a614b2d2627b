/*
 * Shows one page of the first-run splash, using a drawable passed to newInstance. On the last page
 * only, a tap opens the main screen and finishes the host activity.
 */
package com.calrezo.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载Splash的Fragment
 */
public class SplashFragment extends Fragment {

    private static final String RES_INT = "res_int";
    private static final String IS_LAST = "is_last";

    /**
     * Packs the drawable id and the last-page flag into the arguments bundle, which survives
     * fragment recreation. The keys match the ones onCreateView reads.
     */
    public static Fragment newInstance(@DrawableRes int resInt, boolean isLast) {
        SplashFragment fragment = new SplashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RES_INT, resInt);
        bundle.putBoolean(IS_LAST, isLast);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageView bg = ((ImageView) view.findViewById(R.id.image));
        TextView startTv = ((TextView) view.findViewById(R.id.start_tv));
        Bundle bundle = getArguments();
        // The literal keys equal RES_INT and IS_LAST. If only one side changes, the read falls
        // back to 0 and false.
        int res = bundle.getInt("res_int");
        bg.setImageResource(res);
        boolean isLast = bundle.getBoolean("is_last");
        // On the last page the whole image is clickable. Earlier pages hide the start text, so the
        // listener below only takes effect on the last page.
        if (isLast){
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class));
                    getActivity().finish();
                }
            });
        }else {
            startTv.setVisibility(View.GONE);
        }
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), com.calrezo.eabuyer.main.view.ui.activity.MainActivity.class));
                getActivity().finish();
            }
        });
        return view;
    }
}
