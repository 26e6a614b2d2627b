/*
 * Profile screen that binds a UserViewObject to a data-binding layout, shows the avatar, and sends
 * taps on each profile row to a matching presenter method. The presenter is cached in onCreate and
 * used by onClick. filledPersonData takes the user data, keeps it, loads the avatar with Glide or
 * a bundled default, and rebinds the layout. The error-page and normal-view callbacks do nothing
 * here.
 */
package com.calrezo.eabuyer.persondata.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivityPersonalDataBinding;
import com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject;
import com.calrezo.eabuyer.persondata.presenter.PersonalDataPresenter;
import com.calrezo.eabuyer.persondata.view.interfaces.PersonalDataView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import de.hdodenhof.circleimageview.CircleImageView;

@RequiresPresenter(PersonalDataPresenter.class)
public class PersonalDataActivity extends BaseCommonActivity<PersonalDataPresenter> implements PersonalDataView, View.OnClickListener {
    private CircleImageView headIconCircleIv;
    private ActivityPersonalDataBinding binding;
    private UserViewObject userViewObject;
    /**
     * Set once in onCreate from getPresenter(), after super.onCreate. onClick calls through this
     * field.
     */
    private PersonalDataPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();

    }


    @Override
    public int getLayoutId() {
        // This screen's content view comes from DataBindingUtil.setContentView in initView, not
        // from an id returned here.
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // binding holds the generated view references that addEvents and onClick use, so initView
        // must come before both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_data);
        binding.swipeBackLayout.setEnableSwipe(true);//设置滑动退出
        headIconCircleIv = binding.headIconCircleIv;
        // Binds whatever userViewObject holds at this point. filledPersonData binds again once
        // data is delivered.
        binding.setViewModel(userViewObject);
    }

    @Override
    public void addEvents() {
        // Eleven views get this listener, and each one has its own branch in onClick.
        super.addEvents();
        binding.ivBackPerson.setOnClickListener(this);
        binding.rlIcon.setOnClickListener(this);
        binding.llNickname.setOnClickListener(this);
        binding.llArea.setOnClickListener(this);
        binding.llSex.setOnClickListener(this);
        binding.llBirth.setOnClickListener(this);
        binding.rlAddress.setOnClickListener(this);
        binding.rlConsigneeContact.setOnClickListener(this);
        binding.rlBindingShop.setOnClickListener(this);
        binding.rlAccountSafe.setOnClickListener(this);
        binding.rlRealIdentification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding fields. Ten rows each map to one
        // presenter setting method, and the back icon finishes the activity.
        if (v == binding.rlIcon) {
            presenter.settingIcon();
        } else if (v == binding.llNickname) {
            presenter.settingNickname();
        } else if (v == binding.llArea) {
            presenter.settingArea();
        } else if (v == binding.llSex) {
            presenter.settingSex();
        } else if (v == binding.llBirth) {
            presenter.settingBirth();
        } else if (v == binding.rlAddress) {
            presenter.settingAddress();
        } else if (v == binding.rlConsigneeContact) {
            presenter.settingConsigneeContact();
        } else if (v == binding.rlBindingShop) {
            presenter.settingBindingShop();
        } else if (v == binding.rlAccountSafe) {
            presenter.settingAccountSafe();
        } else if (v == binding.rlRealIdentification) {
            presenter.settingRealIdentification();
        } else if (v == binding.ivBackPerson) {
            finish();
        }
    }

    @Override
    public void filledPersonData(UserViewObject userViewObject) {
        // A null argument is ignored, so the previous data, avatar and binding stay as they are.
        if (userViewObject != null) {
            this.userViewObject = userViewObject;
            String iconUrl = userViewObject.getIconUrl();
            // A null or empty URL shows the bundled icon_favicon_rest_1 drawable. Any other URL is
            // loaded by Glide into the circular view.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(this).load(iconUrl).into(headIconCircleIv);
            } else {
                headIconCircleIv.setImageResource(R.drawable.icon_favicon_rest_1);
            }
            // Rebinding pushes the new values into the layout's bound fields.
            binding.setViewModel(userViewObject);
        }
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }


}
