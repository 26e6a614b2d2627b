/*
 * Screen that shows an example ID card photo. It extends the base activity without a presenter
 * type or annotation, sets the toolbar title after the base setup, and binds the example image
 * view from its layout.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.widget.ImageView;

import com.calrezo.eabuyer.R;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;

public class IDCardExampleActivity extends BaseCommonActivity{


    private ImageView mPhotoExample;

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcard;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        super.setTooBarVm(mToolBarBaseViewModel);
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("身份证照片示例");
    }

    @Override
    public void initView() {
        super.initView();
        mPhotoExample = (ImageView) findViewById(R.id.photo_example);
    }

}
