/*
 * Renders a service section from a list of at least three adverts passed in the arguments: the
 * first supplies the heading's title, icon and "more" link, and the second and third fill two
 * included cards. loadItemView fills one card, loading a background image and an icon, showing
 * title and brief, and wiring taps to forward. Both the "more" link and the cards go through
 * forward, which puts a login step in front of page forwarding when the advert needs it.
 */
package com.calrezo.eabuyer.main.view.ui.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;
import com.calrezo.eabuyer.main.view.ui.fragment.homepage.view.MoreServiceAdapter;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;

import java.util.ArrayList;
import java.util.List;

public class MoreServicesFragment extends BaseCommonFragment {

    public static final String MORE_SERVICES_DATA_KEY = "more_services_data_key";
    public static final String COLUMN_SIZE = "column_size";    // 每行显示个数
    private int columnSize = 2;
    private List<TabIndexAdvertViewModel> list = new ArrayList<>();

    private TextView title;
    private TextView tvMore;
    private ImageView iv;
    private ImageView iv_1 = null;
    private View ll_content1;
    private TextView tvTitle1;
    private TextView tvSubTitle1;
    private RecyclerView recyclerview;
    private MoreServiceAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.home_page_more_service;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        title = (TextView) view.findViewById(R.id.tv_title);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        iv = (ImageView) view.findViewById(R.id.iv_img);
        // Unchecked cast of the bundle entry; list.get(2) below throws IndexOutOfBoundsException
        // when fewer than three adverts are passed.
        list = (List<TabIndexAdvertViewModel>) getArguments().getSerializable(MORE_SERVICES_DATA_KEY);
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = list.get(0);
        title.setText(tabIndexAdvertViewModel.getTitle());
        // The link is shown only when the first advert has a target; its click listener is
        // attached either way.
        boolean isForwardMore = tabIndexAdvertViewModel.getTargetConditon() != null;
        tvMore.setVisibility(isForwardMore ? View.VISIBLE : View.INVISIBLE);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(tabIndexAdvertViewModel);
            }
        });
        Glide.with(getActivity()).load(tabIndexAdvertViewModel.getIconsUrl()).asBitmap().into(new BitmapImageViewTarget(iv));

        // The cards use the second and third adverts; any further items in the list are not shown.
        final TabIndexAdvertViewModel tabIndexAdvertViewModel_1 = list.get(1);
        final TabIndexAdvertViewModel tabIndexAdvertViewModel_2 = list.get(2);

        loadItemView(view, tabIndexAdvertViewModel_1, R.id.in_1);
        loadItemView(view, tabIndexAdvertViewModel_2, R.id.in_2);
    }

    private void forward(final TabIndexAdvertViewModel tabIndexAdvertViewModel) {
        if (tabIndexAdvertViewModel.isNeedLogon()) {
            // When login is needed, forwarding waits until the login callback delivers a user; an
            // empty Bundle is passed along.
            LoginCenter.INSTANCE.forwardWithLogin(getActivity(), new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        } else {
            PageForwardUtils.INSTANCES.forward(getActivity(), tabIndexAdvertViewModel.getTargetConditon());
        }
    }

    private void loadItemView(View view, final TabIndexAdvertViewModel tabIndexAdvertViewModel, @IdRes int viewId) {
        // Final so the Glide callback below can set this card's background after the image
        // arrives.
        final View in_1 = view.findViewById(viewId);
        // These fields are overwritten on each call, so after initView they point at the second
        // card's views; the listeners here use locals and parameters instead.
        iv_1 = (ImageView) in_1.findViewById(R.id.iv_img);
        View ll_content = in_1.findViewById(R.id.ll_content);
        tvTitle1 = (TextView) in_1.findViewById(R.id.tv_title);
        tvSubTitle1 = (TextView) in_1.findViewById(R.id.tv_sub_title);

        // getIconsUrl feeds the card background and getIconsUrlg the small icon.
        String bgUrl = tabIndexAdvertViewModel.getIconsUrl();
        String iconsUrl = tabIndexAdvertViewModel.getIconsUrlg();

        // A SimpleTarget is used because the image becomes the background of the whole included
        // view, not the content of an ImageView.
        Glide.with(getActivity()).load(bgUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                in_1.setBackground(resource);
            }
        });
        // With no title, the title view is hidden and the brief is centred; otherwise the brief
        // sits at the top under the title.
        if (TextUtils.isEmpty(tabIndexAdvertViewModel.getTitle())) {
            tvTitle1.setVisibility(View.GONE);
            tvSubTitle1.setGravity(Gravity.CENTER);
        } else {
            tvSubTitle1.setGravity(Gravity.TOP);
            tvTitle1.setVisibility(View.VISIBLE);
        }
        tvTitle1.setText(tabIndexAdvertViewModel.getTitle());
        tvSubTitle1.setText(tabIndexAdvertViewModel.getBrief());

        if (TextUtils.isEmpty(tabIndexAdvertViewModel.getBrief())) {
        }

        Glide.with(getActivity()).load(iconsUrl).asBitmap().into(new BitmapImageViewTarget(iv_1));
        tvTitle1.setText(tabIndexAdvertViewModel.getTitle());
        tvSubTitle1.setText(tabIndexAdvertViewModel.getBrief());
        // Taps on the content area, not the icon, trigger forwarding for this card's advert.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(tabIndexAdvertViewModel);
            }
        });
    }


}
