/*
 * Entry screen for the gaming goods flow: an auto-scrolling image carousel, an agreement checkbox
 * with a link to the agreement page, a share icon and a continue button. initView wires the views,
 * restores whether the agreement was accepted earlier, and requests the home index. onSuccess
 * stores the resulting HomeModel and fills the carousel through the inner adapter. The continue,
 * agreement and share actions all wait for that model. Continuing needs acceptance, saves it, then
 * opens GuideActivity until the guide has been completed, and GamingGoodsActivity directly after
 * that.
 */
package com.calrezo.buyer.gaminggoods.choose.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.AutoScrollViewPager;
import com.calrezo.buyer.common.view.CirclePageIndicator;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.choose.fragment.PicFragment;
import com.calrezo.buyer.gaminggoods.choose.model.HomeModel;
import com.calrezo.buyer.gaminggoods.choose.model.PicModel;
import com.calrezo.buyer.gaminggoods.common.activity.GamingGoodsActivity;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.gaminggoods.group.fragment.CreateGroupFragment;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.personal.fragment.WebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GamingFirstActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, HttpConnectionCallBack {
    private AutoScrollViewPager mAutoScrollViewPager;
    private CirclePageIndicator mIndicator;
    private TextView mTitle;
    private TextView mCommit;
    private TextView mArguments;
    private CheckBox mAgree;
    private ImageView mBack;
    private TopCarouselImageAdapter mTopCarouselImageAdapter;
    private LinearLayout mCheckBoxLL;
    private ImageView mShare;

    /**
     * Preference key for acceptance of the agreement. mHasAgress is loaded from it at start and
     * written back when the user continues.
     */
    private static final String AGREEED = "hasAgree";
    /**
     * Kept equal to the checkbox through onCheckedChanged. Apart from the loaded home model, it is
     * the only condition the continue button checks.
     */
    private boolean mHasAgress;

    /**
     * Null until the home request succeeds. While it is null, the continue, agreement and share
     * clicks only show a toast.
     */
    private HomeModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaming_first);
        initView();
    }

    //初始化view
    private void initView() {
        mTitle = (TextView) findViewById(R.id.title_tv);
        mTitle.setText("点石成金");
        mCommit = (TextView) findViewById(R.id.commit_tv);
        mCommit.setOnClickListener(this);
        mArguments = (TextView) findViewById(R.id.arguments_tv);
        mArguments.setOnClickListener(this);
        mAgree = (CheckBox) findViewById(R.id.agree_cb);
        mAgree.setOnCheckedChangeListener(this);
        mBack = (ImageView) findViewById(R.id.goback_iv);
        mBack.setOnClickListener(this);
        // 分享
        mShare = (ImageView) findViewById(R.id.right_icon_iv);
        mShare.setImageResource(R.drawable.qqj_btn_common_share);
        mShare.setOnClickListener(this);
        mCheckBoxLL = (LinearLayout) findViewById(R.id.checkbox_ll);
        mCheckBoxLL.setOnClickListener(this);

        // 初始化是否已经同意，若已同意，则不显示复选框和协议
        mHasAgress = SharePreferenceUtils.getBoolean(this, AGREEED);
        if(mHasAgress){
            mAgree.setVisibility(View.GONE);
            mArguments.setVisibility(View.GONE);
        }
        mAutoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.auto_scrollview_pager);
        mAutoScrollViewPager.setFocusable(true);
        mAutoScrollViewPager.setFocusableInTouchMode(true);
        mAutoScrollViewPager.requestFocus();
        // Auto-scroll pauses while touched and pages every 3000 ms. Scrolling is started before
        // the adapter is attached, and the pages appear once onSuccess fills the adapter.
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mAutoScrollViewPager.setCycle(true);
        mAutoScrollViewPager.setInterval(3000);
        mAutoScrollViewPager.setBorderAnimation(false);
        mAutoScrollViewPager.startAutoScroll();
        mTopCarouselImageAdapter = new TopCarouselImageAdapter(getSupportFragmentManager());
        mAutoScrollViewPager.setAdapter(mTopCarouselImageAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        mIndicator.setPageColorAlpha(127);
        mIndicator.setViewPager(mAutoScrollViewPager, 0);
        requestData();
    }

    private void requestData() {
        HttpRequestModel hRModel = new HttpRequestModel();
        // Tag 4000 is the request code that onSuccess matches. The home index call sends an empty
        // parameter map.
        hRModel.setRequestTag(4000);
        hRModel.setShowProgress(true);
        HttpConnection connection = new HttpConnection(this, hRModel);
        Map<String, String> params = new HashMap<>();
        connection.request(this, 4000, 1, "/buyer/bet/homeindex.do", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback_iv:
                finish();
                break;
            case R.id.commit_tv:
                if(mModel == null){
                    MyToast.show(this, "首页信息尚未获取");
                }
                else{
                    // 若已同意
                    if(mHasAgress){
                        // Acceptance is saved only when the user actually continues, so ticking
                        // the box and then leaving does not store it.
                        SharePreferenceUtils.setValue(GamingFirstActivity.this, AGREEED, mHasAgress);
                        // GuideActivity sets ISNOT_FIRST when its enter button is tapped, so the
                        // guide keeps appearing until it has been completed once. After that,
                        // continuing goes straight to GamingGoodsActivity with CreateGroupFragment
                        // and process 0.
                        if (SharePreferenceUtils.getBoolean(GamingFirstActivity.this, GuideActivity.ISNOT_FIRST)) {
                            Intent intent = new Intent(GamingFirstActivity.this, GamingGoodsActivity.class);
                            intent.putExtra("class_id_key", CreateGroupFragment.class);
                            intent.putExtra("current_process_key", 0);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(GamingFirstActivity.this, GuideActivity.class));
                        }
                        // The screen finishes on both branches, so it is removed from the back
                        // stack.
                        finish();
                    }
                    else {
                        MyToast.show(this, "请阅读并同意协议");
                    }
                }
                break;
            case R.id.checkbox_ll:
                // Tapping the row flips the checkbox, which fires onCheckedChanged and so updates
                // mHasAgress.
                mAgree.setChecked(!mAgree.isChecked());
                break;
            case R.id.arguments_tv:
                if(mModel == null){
                    MyToast.show(this, "首页信息尚未获取");
                }
                else {
                    String url = mModel.getAgreeUrl();
                    if (url != null) {
                        Bundle bundle = new Bundle();
                        // The agreement link's own text becomes the page title and the URL comes
                        // from the home model. A null URL shows a toast instead.
                        bundle.putString("title", mArguments.getText().toString());
                        bundle.putString("url", url);
                        startContentFragment(0, WebFragment.class, bundle);
                    } else {
                        MyToast.show(this, "协议信息获取失败");
                    }
                }
                break;
            case R.id.right_icon_iv:
                if(mModel == null){
                    MyToast.show(this, "首页信息尚未获取");
                }
                else {
                    ShareInfo si = mModel.getShareInfo();
                    if (si != null) {
                            ShareUtils.getInstance().setShareInfo(si).showShare(this, true);
                    } else {
                        MyToast.show(this, "分享信息获取失败");
                    }
                }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mHasAgress = isChecked;
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel header, HttpRequestModel model) {
        // A null header is ignored, and a non-zero state shows the server message if it is not
        // empty. Only a successful 4000 response replaces the carousel images.
        if (header != null) {
            if (header.getState() == 0) {
                if(requestCode == 4000){
                    mModel = JsonUtils.parseJson(obj.toString(), HomeModel.class);
                    // Passing the list to add replaces any earlier images rather than appending to
                    // them.
                    List<PicModel> list = mModel.getPicList();
                    mTopCarouselImageAdapter.add(list);
                }

            } else {
                String message = header.getMsg();
                if (!TextUtils.isEmpty(message)) {
                    MyToast.show(this, message);
                }
            }

        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        VolleyErrorUtil.showError(this, error);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Holds its own list of pictures. add clears it first, so each call replaces the contents, and
     * a null list leaves the carousel empty.
     */
    class TopCarouselImageAdapter extends FragmentPagerAdapter {
        private List<PicModel> data = new ArrayList<>();

        public TopCarouselImageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void clear() {
            // notifyDataSetChanged is skipped when nothing is stored, so clearing an empty adapter
            // triggers no refresh.
            if (!data.isEmpty()) {
                data.clear();
                notifyDataSetChanged();
            }
        }

        public void add(List<PicModel> list) {
            clear();
            if (list != null) {
                data.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from the picture's large URL. As a FragmentPagerAdapter, it is
            // asked for a fragment only when the manager has none for that position yet.
            return PicFragment.newInstance(data.get(position).getLargeUrl());
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
}
