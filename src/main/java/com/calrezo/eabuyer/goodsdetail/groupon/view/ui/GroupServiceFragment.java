/*
 * Web-view fragment that behaves like GroupPictureTextFragment and uses the same layout. It loads
 * a given URL and can tie a scroll view's upward gesture to the host activity switching to the
 * introduction fragment.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupGoodsPicTxtWebView;
import com.calrezo.eabuyer.goodsdetail.groupon.view.widget.GroupScrollView;

public class GroupServiceFragment extends Fragment {
    private String url;
    private GroupGoodsPicTxtWebView webView;
    private GrouponDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GrouponDetailActivity, or the cast throws ClassCastException.
        activity = (GrouponDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_group_intro_one, container, false);
        webView = (GroupGoodsPicTxtWebView) inflate.findViewById(R.id.wv_group_intro_one);
        return inflate;
    }

    /**
     * Needs onCreateView to have run first, since webView is assigned there and is null before.
     */
    public void loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
    }

    void handleEvent(GroupScrollView scrollView, final GrouponDetailActivity activity) {
        // Does nothing unless both the scroll view and the activity are non-null.
        if (scrollView != null && activity != null) {
            scrollView.setUpListener(new GroupScrollView.UpListener() {
                @Override
                public void goUp() {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // The tag is the class name, the same convention GrouponDetailActivity uses
                    // when it adds its fragment, so lookups only find fragments added that way.
                    Fragment fragment = fragmentManager.findFragmentByTag(GrouponIntroductFragment.class.getName());
                    activity.switchFragment(fragment);
                }
            });
        }
    }
}
