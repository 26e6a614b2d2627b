/*
 * Settings screen with four entries: back, image-cache clearing, about-us and logout, all
 * dispatched in onClick. Cache clearing and logout first ask for confirmation through
 * CustomDialog. The logout entry is hidden when the EventBus holds no sticky UserInfo. doLogout is
 * static and takes a Context so it can run without this fragment: it unbinds the push client id,
 * drops the sticky user events, empties the cart cache and posts "logout". The stored token is
 * cleared later, when the unbind callback fires.
 */
package com.calrezo.buyer.personal.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.push.pushInterface.IBindOrUnBindCallBack;
import com.calrezo.buyer.push.untils.PushUtils;
import com.calrezo.buyer.shoppingcart.cache.ShopCache;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 设置页面
 *
 */
public class SettingFragment extends BaseFragment {
    private ImageView mBack;
    private TextView mClearCache;
    private TextView mLogout;
    private TextView mTitle;
    private TextView mAboutUs;


    @Override
    protected int getViewId() {
        return R.layout.fragment_setting;
    }

    protected void initView(View view) {
        mBack = (ImageView) bindView(R.id.goback_iv);
        mClearCache = (TextView) bindView(R.id.clear_cache_tv);
        mLogout = (TextView) bindView(R.id.logout_tv);
        mTitle = (TextView) bindView(R.id.title_tv);
        mAboutUs = (TextView) bindView(R.id.about_us_tv);
        mTitle.setText("设置");
        // A null result means no sticky UserInfo is present, for example after doLogout removed
        // it, so the logout entry is hidden.
        UserInfo userInfo = EventBus.getDefault().getStickyEvent(UserInfo.class);
        if (userInfo == null) {
            mLogout.setVisibility(View.GONE);
        }
        setListener();
    }

    private void setListener() {
        mBack.setOnClickListener(this);
        mClearCache.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        mAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goback_iv:
                mOwnerActivity.backFragment();
                break;
            case R.id.clear_cache_tv:
                CustomDialog.showDialog(mOwnerActivity, "确定清除本地图片缓存吗?", new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm() {
                        // Both the memory and the disk cache of the image loader are cleared; no
                        // other data is touched.
                        ImageManager.getImageLoader().clearMemoryCache();
                        ImageManager.getImageLoader().clearDiskCache();
                    }
                }, 1);
                break;
            case R.id.about_us_tv:
                mOwnerActivity.forwardFragment(new AboutUsFragment());
                break;
            case R.id.logout_tv:
                CustomDialog.showDialog(mOwnerActivity, "确定退出该账号吗?", new CustomDialog.DialogItemClickListener() {
                    @Override
                    public void confirm() {
                        // The toast and the logout steps run at once, and the fragment is left 500
                        // ms later through a Handler created on the current thread.
                        MyToast.show(mOwnerActivity, "退出成功");
                        requestLogout();
                        doLogout(mOwnerActivity);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mOwnerActivity.backFragment();
                            }
                        }, 500);
                    }
                }, 1);
                break;
        }
    }

    public static void doLogout(final Context context) {
        // Token and "ud" are cleared only when unBindCallBack runs, whatever isSuccess is. The
        // event, cache and broadcast steps below do not wait for that callback.
        PushUtils.getIntance().bindOrUNBind(context, PushUtils.CID, "2");
        PushUtils.getIntance().registerIBindOrUnBindCallBack(new IBindOrUnBindCallBack() {
            @Override
            public void bindCallBack(boolean isSuccess) {

            }

            @Override
            public void unBindCallBack(boolean isSuccess) {
                // An empty string is the logged-out token value, both in memory and in
                // preferences.
                BuyerApplication.token = "";
                SharePreferenceUtils.setValue(context, "token", "");
                SharePreferenceUtils.setValue(context, "ud", "");
            }
        });
        // With the sticky events removed, later readers such as initView see no logged-in user.
        EventBus.getDefault().removeStickyEvent(UserInfo.class);
        EventBus.getDefault().removeStickyEvent(User.class);
        ShopCache.getInstance().clearAll();
        // Any subscriber to String events receives "logout".
        EventBus.getDefault().post("logout");

    }

    private void requestLogout() {
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        // A dialog appears only for a non-zero state with a non-empty message; a success reply
        // shows nothing.
        if (headerModel != null) {
            int state = headerModel.getState();
            if (state != 0) {
                String msg = headerModel.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    CustomDialog.showDialog(mOwnerActivity, msg);
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
    }
}
