/*
 * An about screen that shows the app version and reacts to four taps. BaseFragment supplies the
 * layout through getViewId, binds views with bindView and routes clicks to onClick. initView sets
 * the title and version text and registers this fragment as the click listener for back, update
 * check, terms and share. onClick goes back, runs AutoUpdateManager's check, opens the terms page
 * in a WebFragment, or opens the share sheet.
 */
package com.calrezo.buyer.personal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.updateManager.AutoUpdateManager;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.onekeyshare.ShareUtils;

public class AboutUsFragment extends BaseFragment {

    private TextView mTitle;
    private ImageView mBack;
    private TextView mVersion;
    private TextView mCheckUpdate;
    private TextView mService;
    private TextView mShare;


    @Override
    protected int getViewId() {
        return R.layout.fragmemt_about_us;
    }

    @Override
    protected void initView(View view) {
        mTitle = (TextView) bindView(R.id.title_tv);
        mBack = (ImageView) bindView(R.id.goback_iv);
        mVersion = (TextView) bindView(R.id.version_info_tv);
        mCheckUpdate = (TextView) bindView(R.id.check_update_tv);
        mService = (TextView) bindView(R.id.service_tv);
        mShare = (TextView) bindView(R.id.share_tv);
        mShare.setOnClickListener(this);


        mTitle.setText("关于云帆");
        // The version text is "Android_" followed by the version name that Platform reads for the
        // owning activity.
        mVersion.setText("Android_" + Platform.getVersionName(mOwnerActivity));
        mCheckUpdate.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then this switch handles this screen's
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goback_iv:
                mOwnerActivity.backFragment();
                break;
            case R.id.check_update_tv:
                AutoUpdateManager manager = new AutoUpdateManager(mOwnerActivity, false);//调用自动升级
                manager.checkUpdate();
                break;
            case R.id.service_tv:
                Bundle bundle = new Bundle();
                // The WebFragment gets the label's current text as its title and a terms page URL
                // built on Constants.HOST_WAP.
                bundle.putString("title", mService.getText().toString());
                bundle.putString("url", Constants.HOST_WAP + "/by/serviceterm.html");
                mOwnerActivity.forwardFragment(new WebFragment(), bundle);
                break;
            case R.id.share_tv:
                // The share carries a fixed title, text and download page URL, with an empty image
                // URL.
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle("云帆生活");
                shareInfo.setTitleUrl(Constants.HOST_WAP + "/appdownload/app4buyer.html");
                shareInfo.setText("云帆改变生活，正品云货源，支持送货到家。");
                shareInfo.setImgUrl("");
                ShareUtils.getInstance().setShareInfo(shareInfo).showShare(mOwnerActivity, true);
                break;
        }
    }
}
