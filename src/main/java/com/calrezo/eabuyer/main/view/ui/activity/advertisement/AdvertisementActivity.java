/*
 * Full-screen advertisement page driven by AdvertisementPresenter, which passes in the AdEntity
 * through setAdImage and closes the page through closeCurrentPage. setAdImage loads the image and
 * starts a countdown whose end finishes the page, while an image load failure finishes it at once.
 * The back key is ignored, and onDestroy cancels the timer.
 */
package com.calrezo.eabuyer.main.view.ui.activity.advertisement;

import android.databinding.ViewDataBinding;
import android.os.CountDownTimer;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ActivityAdvertisementBinding;
import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonActivity;

@RequiresPresenter(AdvertisementPresenter.class)
public class AdvertisementActivity extends BuyerCommonActivity<AdvertisementPresenter> implements AdvertisementView {

    public static String KEY_ADVERTISEMENT_DATA = "key_advertisement_data";
    private ActivityAdvertisementBinding mBinding;
    private CountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView(ViewDataBinding contentViewBinding) {
        // Full screen with no action bar, so the ad covers the whole display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mBinding = (ActivityAdvertisementBinding) contentViewBinding;
        // The presenter becomes the binding's event handler, so the layout's events reach it.
        mBinding.setEventHandler(getPresenter());
    }

    @Override
    public void setAdImage(AdEntity adEntity) {
        // into() binds the request to the view, which keeps the drawable for as long as it is shown;
        // a load failure closes the page at once.
        Glide.with(this).load(adEntity.contentUrl)
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                            isFirstResource) {
                        // Returning false after closing still lets Glide pass the failure on to
                        // the target.
                        closeCurrentPage();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
                            target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mBinding.ivAd.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(mBinding.ivAd);

        // 根据传入的duration来控制显示秒数。
        int totalSe = (int) (adEntity.duration / 1000);
        mBinding.setCountDownTimer(String.valueOf(totalSe));
        // Whole seconds are truncated, e.g. 3500 ms gives 3; the extra 480 ms makes the ticks at
        // about 3480, 2480 and 1480 ms left round to 3, 2 and 1 before onFinish.
        mCountDownTimer = new CountDownTimer((totalSe) * 1000 + 480, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips binding updates once the page is finishing.
                if (!isFinishing()) {
                    mBinding.setCountDownTimer(String.valueOf(Math.round(millisUntilFinished / 1000f)));
                }
            }

            @Override
            public void onFinish() {
                closeCurrentPage();
            }
        }.start();
    }

    @Override
    public void closeCurrentPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // 广告页不响应返回键
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling finish after the page is
        // destroyed.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
