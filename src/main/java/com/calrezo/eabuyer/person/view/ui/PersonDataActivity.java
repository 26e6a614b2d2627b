/*
 * Shows the user's profile and sends each row tap to the presenter. initView binds every view by
 * id, and addEvents registers this activity as the click listener on ten rows. onClick maps each
 * row id to one presenter call, such as a dialog, a date picker or opening another screen. The
 * presenter pushes data back through showData, showImg and showAddress. Results from screens
 * started for a result are forwarded to the presenter kept in onCreate.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.person.presenter.PersonDataPresenter;
import com.calrezo.eabuyer.person.view.PersonDataView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @描述： 个人资料界面
 */

@RequiresPresenter(PersonDataPresenter.class)
public class PersonDataActivity extends BaseCommonActivity<PersonDataPresenter> implements PersonDataView, View.OnClickListener {
    private RelativeLayout mHeadRl;//头像设置标签
    private CircleImageView mHeadCIv;//头像
    private TextView mPhoneTv;//获取手机号
    private LinearLayout mNickNameRl;//昵称设置标签

    private TextView mNickNameTv;//设置的昵称
    private LinearLayout mAddressRl;//地址设置标签
    private TextView mAddressTv;//地址
    private RelativeLayout mSexRl;//性别设置
    private TextView mSexTv;//性别
    private RelativeLayout mBirthRl;//生日设置
    private TextView mBirthTv;//生日

    private RelativeLayout mObtainGoodsRl;//收货地址管理标签
    private RelativeLayout mPickupGoodsRl;//自提绑定
    private RelativeLayout mBindingShopRl;//绑定店铺管理
    private RelativeLayout mAcountSafeRl;//账户安全设置标签
    private RelativeLayout mCertificationRl;//商家认证标签

    /**
     * Set in onCreate from getPresenter; only onActivityResult reads this copy, and every other
     * method calls getPresenter directly.
     */
    private PersonDataPresenter personDataPresenter;
    private UserInfo userInfo;
    /**
     * Display text for the sex, produced by the presenter's int2Sex from the raw value stored in
     * UserInfo.
     */
    private String mSexStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personDataPresenter = getPresenter();
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("个人资料");


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initView() {
        super.initView();
        mHeadRl = (RelativeLayout) findViewById(R.id.activity_person_data_gohead_rl);
        mHeadCIv = (CircleImageView) findViewById(R.id.activity_person_data_gohead_civ);
        mPhoneTv = (TextView) findViewById(R.id.activity_person_data_phone_tv);
        mNickNameRl = (LinearLayout) findViewById(R.id.activity_person_data_goname_ll);
        mNickNameTv = (TextView) findViewById(R.id.activity_person_data_goname_tv);
        mAddressRl = (LinearLayout) findViewById(R.id.activity_person_data_goaddress_ll);
        mAddressTv = (TextView) findViewById(R.id.activity_person_data_goaddress_tv);
        mSexRl = (RelativeLayout) findViewById(R.id.activity_person_data_gosex_rl);
        mSexTv = (TextView) findViewById(R.id.activity_person_data_gosex_tv);
        mBirthRl = (RelativeLayout) findViewById(R.id.activity_person_data_gobirth_rl);
        mBirthTv = (TextView) findViewById(R.id.activity_person_data_goboth_tv);

        mObtainGoodsRl = (RelativeLayout) findViewById(R.id.activity_person_data_goobtaingoods_rl);
        mPickupGoodsRl = (RelativeLayout) findViewById(R.id.activity_person_data_pickup_goods_rl);
        mBindingShopRl = (RelativeLayout) findViewById(R.id.activity_person_data_binding_shop_rl);
        mAcountSafeRl = (RelativeLayout) findViewById(R.id.activity_person_data_goacount_safe_rl);

        mCertificationRl = (RelativeLayout) findViewById(R.id.activity_person_data_certification_rl);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        mHeadRl.setOnClickListener(this);
        mNickNameRl.setOnClickListener(this);
        mAddressRl.setOnClickListener(this);
        mSexRl.setOnClickListener(this);
        mBirthRl.setOnClickListener(this);

        mObtainGoodsRl.setOnClickListener(this);
        mPickupGoodsRl.setOnClickListener(this);
        mBindingShopRl.setOnClickListener(this);
        mAcountSafeRl.setOnClickListener(this);
        mCertificationRl.setOnClickListener(this);
    }

    @Override
    public void showData(User user) {
        // A null user changes no view and only shows a failure toast.
        if (user != null) {
            String loginPhone = user.getLoginPhone();
            if (!(TextUtils.isEmpty(loginPhone))) {
                mPhoneTv.setText(loginPhone);
            }
            userInfo = user.getUserInfo();
            if (userInfo != null) {
                String iconUrl = userInfo.getIconUrl();
                // A non-empty icon URL is loaded by Glide; otherwise a bundled default drawable is
                // shown.
                if (!(TextUtils.isEmpty(iconUrl))) {
                    Glide.with(this).load(iconUrl).into(mHeadCIv);
                } else {
                    mHeadCIv.setImageResource(R.drawable.icon_favicon_rest_2);
                }
                String nickName = userInfo.getNickName();
                if (!(TextUtils.isEmpty(nickName))) {
                    mNickNameTv.setText(nickName);
                }
                String provinceName = userInfo.getProvinceName();
                String cityName = userInfo.getCityName();
                String districtName = userInfo.getDistrictName();
                // Only the province is tested, and the three names are joined with no separator;
                // for example "A", "B" and "C" display as "ABC".
                if (!(TextUtils.isEmpty(provinceName))) {
                    mAddressTv.setText(provinceName + cityName + districtName);
                }
                String sex = userInfo.getSex();
                if (!(TextUtils.isEmpty(sex))) {
                    // The raw sex value is converted by the presenter, and the converted text is
                    // kept in mSexStr as well as shown.
                    mSexStr = getPresenter().int2Sex(sex);
                    mSexTv.setText(mSexStr);
                }
                String birthday = userInfo.getBirthday();
                if (!(TextUtils.isEmpty(birthday))) {
                    // The birthday must contain at least two hyphens, because split[1] and
                    // split[2] are read unchecked; for example "1990-05-12" displays as
                    // "1990年05月12日".
                    String[] split = birthday.split("-");
                    String one = split[0];
                    String two = split[1];
                    String three = split[2];
                    mBirthTv.setText(one + "年" + two + "月" + three + "日");
                }
            }
        } else {
            MyToast.show(this, "获取用户信息失败");
        }


    }

    @Override
    public void showImg(String url) {
        Glide.with(this).load(url).into(mHeadCIv);
    }


    @Override
    public void showAddress(String fullAddress) {
        mAddressTv.setText(fullAddress);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_person_data_gohead_rl) {//修改头像
            getPresenter().showHeadDialog(this);
        } else if (id == R.id.activity_person_data_goname_ll) {//修改昵称
            getPresenter().jumpChangeNickNameActivity();
        } else if (id == R.id.activity_person_data_goaddress_ll) {//设置地址
            getPresenter().selectAddress();
        } else if (id == R.id.activity_person_data_gosex_rl) {//设置性别
            getPresenter().showSexDialog(this);
        } else if (id == R.id.activity_person_data_gobirth_rl) {//设置生日
            // Passes the birthday label's current text, in the 年/月/日 form built by showData or the
            // layout's initial text, to seletDate.
            String birth = mBirthTv.getText().toString().trim();
            getPresenter().seletDate(this,birth);
        } else if (id == R.id.activity_person_data_goobtaingoods_rl) {//收货地址管理
            getPresenter().jumpAddressManagerActivity();
        } else if (id == R.id.activity_person_data_pickup_goods_rl) {//自提绑定
            getPresenter().jumpPickupGoodsActivity();
        } else if (id == R.id.activity_person_data_binding_shop_rl) {//绑定店铺管理
            getPresenter().jumpBindingShopActivity();
        } else if (id == R.id.activity_person_data_goacount_safe_rl) {//账户安全管理
            getPresenter().jumpAcountSafeActivity();
        } else if (id == R.id.activity_person_data_certification_rl) {//商家认证
            getPresenter().jumpAcountCertificationActivity();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        personDataPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
