/*
 * Runs a QR scanning screen. initView checks the camera permission and embeds a CaptureFragment
 * whose analyzeCallback URL-decodes each decoded frame as UTF-8 and passes it to the presenter's
 * queryCode. An empty result, a failed analysis, a decode exception or the presenter calling
 * error() each restart the preview after 300 ms through the fragment's handler. The photo button
 * asks the presenter for an image, and onActivityResult runs the same decode-and-query path on the
 * first picked file. initCameraFragment assigns mSelectPhoto, so it must run before initView and
 * addEvents use that field.
 */
package com.calrezo.eabuyer.richscan.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.richscan.presenter.ScanPresenter;
import com.calrezo.eabuyer.richscan.view.interfaces.QRCodeView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

@RequiresPresenter(ScanPresenter.class)
public class ScanActivity extends BaseCommonActivity<ScanPresenter> implements QRCodeView {


    public static final String TAG = "ScanActivity";
    private TextView mSelectPhoto;
    private CaptureFragment captureFragment;

    private ToolBarBaseViewModel mToolBarBaseViewModel;
    private NetProgressBar progressBar;
    private static final int REQUEST_CAMERA = 0;     //向用户请求允许启用相机的请求码
    private View mLayout;
    /**
     * Receives the capture fragment's result for each analyzed live frame and either queries it or
     * resumes scanning.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // An empty string means nothing usable was decoded, so scanning resumes instead of
            // querying.
            if (result.equals("")) {
                restartPreviewAfterDelay(300);
            } else {
                try {
                    // Keeps the text after the first "reason=" marker, so "a?reason=x%20y" gives
                    // "x%20y". The query below still uses the whole result.
                    String resultString = result.indexOf("reason=") < 0 ? result
                            : result.substring(result.indexOf("reason=") + "reason=".length(), result.length());
                    // URLDecoder turns %XX escapes and '+' into characters, so "a%20b+c" becomes
                    // "a b c". A malformed escape throws, and the catch then restarts the preview.
                    getPresenter().queryCode(URLDecoder.decode(result, "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    restartPreviewAfterDelay(300);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            restartPreviewAfterDelay(300);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_richscan;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel toolBarBaseViewModel) {
        toolBarBaseViewModel.getToolBarLeftViewModel().setDrawableID(R.drawable.scan_nav_btn_back_white);
        toolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_FFFFFF);
        toolBarBaseViewModel.getToolBarCenterViewModel().setContentResId(R.string.rich_scan_title);
        mToolBarBaseViewModel = toolBarBaseViewModel;
    }

    @Override
    protected void onLeftToolBarViewClick(View view) {
        // Finishes only once setTooBarVm has stored the toolbar view model.
        if (mToolBarBaseViewModel != null)
            finish();
    }

    @Override
    public void initView() {
        super.initView();

        getToolbar().setBackgroundColor(getResources().getColor(R.color.base_333333));
        // The scanner fragment is built with or without the permission. A denial also shows a
        // toast and marks the photo button as not clickable.
        boolean hasCameraPermission = selfPermissionGranted(Manifest.permission.CAMERA);
        if (hasCameraPermission) {
            initCameraFragment();
        } else {
            MyToast.show(this,"相机权限被禁止",5000);
            initCameraFragment();
            mSelectPhoto.setClickable(false);
        }
    }

    /**
     * Probes the camera by opening it and writing its own parameters back. Any exception,
     * including the null that Camera.open returns when there is no back camera, yields false. The
     * camera is released afterwards so it is not left held, and a failed release only logs and
     * keeps the earlier answer.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
       return isCanUse;
    }



    //动态监测Camera权限


    private int targetSdkVersion=0;   //monitoring  Camera Permission
    /**
     * Reads the app's targetSdkVersion into the field and then picks a check. Only on API 23 or
     * higher with a target of 23 or higher does it use Context.checkSelfPermission. Otherwise
     * PermissionChecker is used, which also accounts for app-ops for older targets. If the package
     * lookup fails, the field keeps its previous value (0 at first), which leads to the
     * PermissionChecker branch.
     */
    public boolean selfPermissionGranted(String permission) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);

            targetSdkVersion = info.applicationInfo.targetSdkVersion;
            Log.d("vivi","当前的系统版本是:===="+targetSdkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean result=false;

        if (Build.VERSION.SDK_INT >= 23) {
            // 如果targetSdkVersion >= 23，使用系统接口检查权限
            if (targetSdkVersion >= 23) {
                result = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // 如果targetSdkVersion < 23, 调用以下方法进行低版本的权限处理
                result = PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }else{
            result = PermissionChecker.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }


    /**
     * Creates a fresh CaptureFragment with the custom scan layout and replaces whatever sits in
     * fl_my_container. Calling this again after a permission grant therefore swaps in a new
     * scanner. Because commit is asynchronous, the fragment's handler may not exist yet right
     * after this returns.
     */
    private void initCameraFragment() {
        captureFragment = new CaptureFragment();
        // for 自定义布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_rich_scan_camera);

        // Both the live path and presenter errors depend on this callback and on captureFragment
        // staying assigned.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_my_container, captureFragment).commit();
        mSelectPhoto = (TextView) findViewById(R.id.rich_scan_btn_photo);

    }

    @Override
    public void addEvents() {
        super.addEvents();
        mSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().toActivityResult();
            }
        });
    }

    /**
     * Requires captureFragment to be assigned. If the fragment has no handler yet, the restart
     * request is silently dropped.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        Handler handler = captureFragment.getHandler();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    @Override
    public void firstPublish() {

    }

    @Override
    public void notMatch() {

    }

    @Override
    public void error() {
        // Failed queries resume live scanning after the same 300 ms delay used elsewhere.
        restartPreviewAfterDelay(300);
    }

    @Override
    public void scanSuccess(String msg) {
        // Shows the message only when it is neither null nor empty.
        if(!TextUtils.isEmpty(msg)){
            MyToast.show(ScanActivity.this, msg);
        }

    }

    @Override
    public void showLoading() {
        // The progress bar is created on first use and reused afterwards. hideLoading does nothing
        // if it was never created.
        if (progressBar == null) {
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.hide();
        }
    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ScanPresenter presenter = getPresenter();
        // Only the result code and the presence of data are checked, not resultCode, so any return
        // carrying data is processed.
        if (requestCode == ScanPresenter.REQUEST_IMAGE && data != null) {
            // Expects a serializable list of PhotoViewObj under "return_data". Only the first
            // entry is used, and a null or empty list leaves path as "".
            List<PhotoViewObj> list = (List<PhotoViewObj>) data.getSerializableExtra("return_data");
            String path = "";
            if (list != null && list.size() > 0) {
                path = list.get(0).getPath();
            }
            { //解析所选图片中的二维码
                try {
                    // Decodes the image file at path with the same empty-check and UTF-8 decoding
                    // as the live callback. A failure here additionally shows a toast, and
                    // exceptions thrown by analyzeBitmap itself are only logged.
                    CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(final Bitmap mBitmap, final String result) {
                            if (result.equals("")) {
                                restartPreviewAfterDelay(300);
                            } else {
                                try {
                                    getPresenter().queryCode(URLDecoder.decode(result, "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            restartPreviewAfterDelay(300);
                            MyToast.show(ScanActivity.this, "检测不到二维码");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * Both branches send the identical request with REQUEST_CAMERA, so either way the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        Log.i(TAG, "相机权限未被授予，需要申请！");
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Log.i(TAG, "申请权限说明！");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            //对权限进行申请
            //参数1=当前activity，参数2=权限申请字符串数组，参数3=本次请求requestCode, 设置onRequestPermissionsResult的回调使用
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }

    }

    /**
     * 对请求权限的结果进行处理。
     * 参数1 = 本次请求的requestCode 例如：REQUEST_CAMERA
     * 参数2 = 允许权限的字符串集合
     * 参数3=  权限集合的返回状态数值，PackageManager.PERMISSION_GRANTED 表示允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //如果权限被允许，执行相机操作
        if (mLayout == null) {
            // The root view is looked up lazily because it is only needed as the Snackbar anchor.
            mLayout = findViewById(R.id.rl_scan_root);
        }
        if (requestCode == REQUEST_CAMERA) {
            // Counts as granted only with exactly one result that is PERMISSION_GRANTED, and then
            // the scanner fragment is rebuilt. Other request codes fall through to super.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(mLayout, "已授予相机权限，相机可以正常打开了。", Snackbar.LENGTH_SHORT).show();
                initCameraFragment();
            } else {
                Snackbar.make(this.mLayout, "申请权限被拒绝", Snackbar.LENGTH_SHORT).show();
            }
        } else {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }

}
