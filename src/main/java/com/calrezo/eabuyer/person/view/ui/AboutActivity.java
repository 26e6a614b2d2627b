/*
 * About screen that shows the app version name and wires three rows to actions. The update row
 * starts an update check, the terms row opens a web page through the page forwarder, and the
 * recommend row passes to the presenter. Rows are looked up in initView and listeners attached in
 * addEvents, so initView must have run first, since the listeners use the fields it sets.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.common.updatemanager.AutoUpdateManager;
import com.calrezo.eabuyer.person.presenter.AboutPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.util.WebViewUtils;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.push.model.TargetCondition;

import java.util.HashMap;
import java.util.Map;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

/**
 * The annotation and the generic type both name AboutPresenter, which is what getPresenter()
 * returns in the recommend-row listener.
 */
@RequiresPresenter(AboutPresenter.class)
public class AboutActivity extends BaseCommonActivity<AboutPresenter> {
    private RelativeLayout mCheckUpdate;
    private RelativeLayout mServiceProvision;
    private RelativeLayout mRecommendStar;
    private TextView version;

    @Override
    public int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        // Base toolbar setup runs first, and then the centre title is replaced.
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("关于星链生活");
    }

    @Override
    public void initView() {
        mCheckUpdate = (RelativeLayout) findViewById(R.id.check_update_layout);
        mServiceProvision = (RelativeLayout) findViewById(R.id.service_provision_layout);
        mRecommendStar = (RelativeLayout) findViewById(R.id.recommend_star_layout);
        version = (TextView) findViewById(R.id.version);
        String versionName = Platform.getVersionName(this);
        // The version string resource is used as a format pattern, with the version name as its
        // only argument.
        version.setText(String.format(getString(R.string.version), versionName));
    }

    @Override
    public void addEvents() {
        mCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new update manager is built on every tap.
                new AutoUpdateManager(false).checkUpdate();
            }
        });
        mServiceProvision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page goes through the same forwarding path as push targets: tm selects
                // the web page alias, and tp carries a JSON object whose only key is url, for
                // example {"url": <full terms URL built by WebViewUtils from the relative path>}.
                TargetCondition targetCondition = new TargetCondition();
                targetCondition.setTm(BuyerPageForwardBuilder.WEB_PAGE_ALIAS);
                Map<String, String> params = new HashMap<>();
                String url = WebViewUtils.INSTANCES.webUrl("/life/assets/pages/help/terms.html");
                params.put("url", url);
                String tp = JsonUtils.toJson(params);
                targetCondition.setTp(tp);
                PageForwardUtils.INSTANCES.forward(AboutActivity.this, targetCondition);
            }
        });

        mRecommendStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().recommendStar();
            }
        });
    }
}
