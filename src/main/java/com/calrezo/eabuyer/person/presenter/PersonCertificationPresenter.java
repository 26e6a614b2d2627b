/*
 * Runs the personal identity certification screen's presenter: it checks the entered name, ID
 * number and ID photo URLs before saving them through PersonCertificationModel, and loads any
 * existing certification to fill the view. Picking an ID photo starts SelectPhotoActivity with a
 * fresh output path that is also handed to the view. Uploading a photo path goes through
 * UploadManager, and the returned URL is sent back to the view. The model, progress bar and view
 * reference are created in onAttachView, so that must run before any other method. Each network
 * call shows the shared progress bar and dismisses it in both its success and error callbacks.
 */
package com.calrezo.eabuyer.person.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.upload.UploadResult;
import com.calrezo.eabuyer.common.utils.IDCardEncryptUtil;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.person.model.CertificationParams;
import com.calrezo.eabuyer.person.model.PersonCertificationModel;
import com.calrezo.eabuyer.person.model.entities.UserAuthInfoDataEntity;
import com.calrezo.eabuyer.person.model.entities.UserAuthInfoEntity;
import com.calrezo.eabuyer.person.view.interfaces.IPersonCertificationView;
import com.calrezo.eabuyer.person.view.ui.IDCardExampleActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.photo.view.SelectPhotoActivity;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;

/**
 * | +---
 * ==================================================
 * PersonCertificationPresenter
 * 个人身份认证界面Presenter
 * ==================================================
 */

public class PersonCertificationPresenter extends Presenter<IPersonCertificationView> {
    /**
     * Same view passed to the superclass in onAttachView, kept here for direct calls from the
     * callbacks.
     */
    private IPersonCertificationView view;
    private PersonCertificationModel certificationModel;
    /**
     * Folder on external storage where chosen ID photos are written; showPhot creates it on demand
     * and names each file by the current time in milliseconds.
     */
    private final String imgDir = Environment.getExternalStorageDirectory() + File.separator + "ImageLoaderCache" + File.separator + "myPhoto";
    /**
     * Only assigned in showPhot, from getContext(), so it is null until a photo has been picked
     * once.
     */
    private BaseCommonActivity activity;
    /**
     * Rebuilt by every uploadSuccess call to hold exactly one entry, the URL of the last uploaded
     * image (or "" if none came back).
     */
    private ArrayList<String> IdCardUploadUrlList;
    /**
     * One bar shared by all requests; each request shows it before starting and every callback
     * path dismisses it.
     */
    private NetProgressBar netProgressBar;

    @Override
    protected void onAttachView(IPersonCertificationView iPersonCertificationView)
    {
        super.onAttachView(iPersonCertificationView);
        this.view = iPersonCertificationView;
        netProgressBar = new NetProgressBar(getContext());
        certificationModel = new PersonCertificationModel();
        // Screen parameters arrive as a JSON page parameter; when none are given, the view keeps
        // its own defaults.
        CertificationParams params = getParamEntityJsonString(CertificationParams.class);
        if (params != null) {
            view.setCertificationParams(params);
        }


    }


    /**
     * 上传用户信息
     *
     * @param context
     * @param userName   用户名
     * @param idCard     身份证号
     * @param frontIDUrl 身份证正面URL
     * @param backIDUrl  身份证反面URL
     * @param code       类型
     */
    public void saveUserInformation(Context context, String userName, String idCard, final String frontIDUrl, final String backIDUrl, final long code)
    {
        // Checks run in order and only the first failure is shown, so an empty name hides every
        // later problem.
        if (TextUtils.isEmpty(userName)) {
            MyToast.show(context, "请填写您的真实姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            MyToast.show(context, "请填写您的身份证号码");
        } else if (idCard.contains("*")) {
            MyToast.show(context, "请填写正确的身份证号码");
        } else if (TextUtils.isEmpty(frontIDUrl) && !TextUtils.isEmpty(backIDUrl)) {
            MyToast.show(context, "请上传身份证正面照");
        } else if (!TextUtils.isEmpty(frontIDUrl) && TextUtils.isEmpty(backIDUrl)) {
            MyToast.show(context, "请上传身份证反面照");
        } else if (TextUtils.isEmpty(frontIDUrl) && TextUtils.isEmpty(backIDUrl) && (code == 3829012L || code == 3829011L))
        {
            MyToast.show(context, "请上传身份证正面照");
        } else {
            NetProgressUtil.show(netProgressBar);
            // Sends the raw ID number and both URLs; the progress bar is dismissed in onNext or
            // onError, whichever the request ends with.
            certificationModel.saveUserInformation(getContext(), userName, idCard, frontIDUrl, backIDUrl)
                    .compose(new BuyerCommonTransformer<>(view))
                    .subscribe(new BuyerCommonSubscriber<Object>(view) {
                        @Override
                        public void onNext(@NonNull Object o)
                        {
                            super.onNext(o);
                            NetProgressUtil.dismiss(netProgressBar);
                            // Signals a successful save to the view with the fixed value 2005.
                            view.saveInformationSuccess(2005);
                        }

                        @Override
                        public void onError(int code, String error)
                        {
                            super.onError(code, error);
                            NetProgressUtil.dismiss(netProgressBar);
                        }
                    });
        }


    }

    /**
     * Uploads one local image file and passes its remote URL to the view through setPhotoUrl.
     */
    public void uploadIdCard(String path)
    {

        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(path);
        NetProgressUtil.show(netProgressBar);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(pathList, null, new UploadManager.Callback() {
            @Override
            public void onFailure(String code, String message)
            {
                NetProgressUtil.dismiss(netProgressBar);
                // The failure code string itself is what the user sees as the toast text.
                view.showToast(code);

            }

            @Override
            public void onResponse(String result)
            {
                //上传成功之后，返回图片URL
                List<UploadResult> uploadResultList = JsonUtils.parseJsonList(result, new TypeToken<List<UploadResult>>() {
                }.getType());
                if (uploadResultList == null) {
                    NetProgressUtil.dismiss(netProgressBar);
                    view.showToast("图片上传失败，请重新选择");
                } else {
                    NetProgressUtil.dismiss(netProgressBar);
                    // uploadSuccess fills IdCardUploadUrlList, so index 0 is only read after it
                    // has returned true.
                    if (uploadSuccess(getContext(), uploadResultList)) {
                        view.setPhotoUrl(IdCardUploadUrlList.get(0));
                    }
                }
            }
        });
    }

    /**
     * Returns false at the first non-null result whose isSuccess is not "0", after showing a
     * toast, and true otherwise. Null entries are skipped, and an empty result list still returns
     * true, leaving the stored URL as "".
     */
    private boolean uploadSuccess(Context context, List<UploadResult> uploadResultList)
    {
        boolean isOk = false;
        int size = uploadResultList.size();
        IdCardUploadUrlList = new ArrayList<>();
        IdCardUploadUrlList.clear();
        // Index 0 is reserved up front so that set(0, …) below never goes out of range.
        IdCardUploadUrlList.add("");
        for (int i = 0; i < size; i++) {
            UploadResult uploadResult = uploadResultList.get(i);
            if (uploadResult != null) {
                if (!"0".equals(uploadResult.getIsSuccess())) {
                    MyToast.show(context, "图片上传失败，请重新选择");
                    Log.d("upload", "图片上传失败:" + uploadResult.getIsSuccess());
                    return isOk;
                }
                // Each success overwrites slot 0, so with several results the last one's full path
                // is kept.
                IdCardUploadUrlList.set(0, uploadResult.getFullFilePath());
            }

        }
        return true;
    }


    /**
     * 显示身份证示例图
     */
    public void showIDCardExample()
    {
        // Opens the ID card example page through the router, using the activity class name as the
        // route alias.
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(IDCardExampleActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    /**
     * 显示身份证正面
     *
     * @param url
     */
    public void showFroadID(String url)
    {
        view.showFroadID(url);
    }

    /**
     * 显示身份证反面
     *
     * @param url
     */
    public void showBackID(String url)
    {
        view.showBackID(url);
    }

    /**
     * 查看用户信息
     */
    public void checkPersonInformation()
    {
        NetProgressUtil.show(netProgressBar);
        // Loads the saved certification and configures the view by its auth state.
        certificationModel.checkPersonInformation()
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<UserAuthInfoDataEntity>(view) {
                    @Override
                    public void onNext(@NonNull UserAuthInfoDataEntity data)
                    {
                        super.onNext(data);
                        NetProgressUtil.dismiss(netProgressBar);
                        // State 3 skips filling any fields and only marks the photos as not yet
                        // sent.
                        if (3 == data.getUserAuthState()) {
                            view.HadSendIdCard(false);
                        } else {
                            // Other states fill the name and the ID number, which is passed both
                            // as returned by getLastFourIdCardNum and as the full value.
                            view.setHadAccreditation(true);
                            UserAuthInfoEntity userAuthInfoEntity = data.getUserAuthInfo();
                            if (!TextUtils.isEmpty(userAuthInfoEntity.getUsername())) {
                                view.setUserName(userAuthInfoEntity.getUsername());
                            }
                            if (!TextUtils.isEmpty(userAuthInfoEntity.getIdcarno())) {
                                String str = IDCardEncryptUtil.getLastFourIdCardNum(userAuthInfoEntity.getIdcarno());
                                view.setIdCardNo(str, userAuthInfoEntity.getIdcarno());
                            }
                            // State 1 marks the photos as sent and shows them. State 2 marks them
                            // as not sent and returns before any photo is shown. Any other state
                            // shows the photos without calling HadSendIdCard.
                            if (1 == data.getUserAuthState()) {
                                view.HadSendIdCard(true);
                            } else if (2 == data.getUserAuthState()) {
                                view.HadSendIdCard(false);
                                return;
                            }
                            if (!TextUtils.isEmpty(userAuthInfoEntity.getIdcariconfirst())) {
                                view.showFroadID(userAuthInfoEntity.getIdcariconfirst());
                            }
                            if (!TextUtils.isEmpty(userAuthInfoEntity.getIdcariconsecond())) {
                                view.showBackID(userAuthInfoEntity.getIdcariconsecond());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error)
                    {
                        super.onError(code, error);
                        NetProgressUtil.dismiss(netProgressBar);
                        // A failed lookup leaves the form empty and in the not-sent state.
                        view.HadSendIdCard(false);
                    }
                });
    }

    /**
     * 打开照片选择页面选择身份证照片
     */
    public void showPhot()
    {
        // The presenter's context must be a BaseCommonActivity, because startActivityForResult is
        // called on it.
        activity = (BaseCommonActivity) getContext();

        // Photos are written under external storage, so nothing is launched unless it is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            MyToast.show(activity, "请确认已经插入SD卡");
            return;
        }
        File f = new File(imgDir);
        if (!f.exists()) {
            File imgFileDir = new File(imgDir);
            imgFileDir.mkdirs();
        }
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("is_the_cert", true);
        intent.putExtra("the_max_photos_that_you_can_select", 1);
        String fileName = imgDir + File.separator + System.currentTimeMillis() + ".jpg";
        // The view stores the output path before launch, so it knows which file to use when the
        // picker returns under PERSONCODE.
        view.setPath(fileName);
        intent.putExtra("the_output_path", fileName);
        activity.startActivityForResult(intent, PersonCertificationActivity.PERSONCODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final String RESULT = "result";
    public static final String ERROR_CODE_KEY = "error_code_key";
}
