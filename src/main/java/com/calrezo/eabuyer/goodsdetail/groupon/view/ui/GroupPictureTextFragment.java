/*
 * Fragment holding a web view that loads whatever URL it is given. It can also hook a scroll view
 * so that an upward scroll asks the host activity to switch to the fragment tagged with
 * GrouponIntroductFragment's class name.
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

public class GroupPictureTextFragment extends Fragment{
    private String url;
    private GroupGoodsPicTxtWebView webView;
    private GrouponDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to GrouponDetailActivity; attaching it to any other host
        // throws ClassCastException.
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
     * Only valid after onCreateView has run; before that webView is null and this throws
     * NullPointerException.
     */
    public void loadUrl(String url) {
        this.url = url;
        webView.loadUrl(url);
    }

    /**
     * 向上滑动时切换到GrouponIntroductFragment
     * @param scrollView
     * @param activity
     */
    void handleEvent(GroupScrollView scrollView, final GrouponDetailActivity activity) {
        // Both arguments must be non-null, otherwise no listener is installed and upward scrolls
        // do nothing.
        if (scrollView != null && activity != null) {
            scrollView.setUpListener(new GroupScrollView.UpListener() {
                @Override
                public void goUp() {
                    // The target is looked up when the scroll fires, not at setup time; if no
                    // fragment carries that tag, null is passed to switchFragment.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(GrouponIntroductFragment.class.getName());
                    activity.switchFragment(fragment);
                }
            });
        }
    }
}
