/*
 * Drives the personal-data screen: it fills the view from a User passed in the bundle or from the
 * logged-in user, and turns each edit of avatar, sex, birthday or region into one modify request.
 * Each edit stores an action code in mAction and its pending value in a field, then calls
 * requestData. The success callback of requestData reads those fields to update the
 * UserViewObject, dismisses the shared progress bar, shows a toast and posts a
 * TabPersonRefreshViewModel event. Avatar edits first go through the camera or photo picker, come
 * back through onActivityResult and are uploaded before action 3 is sent. The remaining setting
 * methods only open other activities.
 */
package com.calrezo.eabuyer.persondata.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.view.pickerview.TimePickerView;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.cyvirel.baseframework.photo.activity.PhotoSelectActivity;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.order.address.view.AddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;
import com.calrezo.eabuyer.person.view.ui.AcountSafeActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.persondata.model.PersonalDataModel;
import com.calrezo.eabuyer.persondata.model.entity.PersonalDataReview;
import com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject;
import com.calrezo.eabuyer.persondata.view.activity.ModifyNicknameActivity;
import com.calrezo.eabuyer.persondata.view.dialog.PersonalIconDialog;
import com.calrezo.eabuyer.persondata.view.dialog.PersonalSexDialog;
import com.calrezo.eabuyer.persondata.view.interfaces.PersonalDataView;
import com.calrezo.eabuyer.shop.bindshop.BindingShopActivity;
import com.calrezo.eabuyer.shop.bindshop.EditBindingShopActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.view.NetProgressBar;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields below carry state between dialog callbacks, activity results and the asynchronous request
 * callback, so they are read later than they are written.
 */
public class PersonalDataPresenter extends Presenter<PersonalDataView> {

    /**
     * Bundle key for an optional User parcelable; when the bundle holds none, onAttachView falls
     * back to LoginCenter's user.
     */
    public static final String USER = "user";
    /**
     * Request codes must differ so onActivityResult can tell the album result from the camera
     * result.
     */
    public static final int PHOTO_CODE = 2010; //图片库
    public static final int CAMERA_CODE = 2011; //相机
    private PersonalDataView mView;
    private ChooseAddressUtil_1 chooseAddress;
    private User mUser;
    private UserViewObject userViewObject;
    private String newSex, newDate;
    /**
     * Codes used here are 2 for sex, 3 for avatar, 4 for birthday and 5 for region; requestData
     * sends the code to the server as a string.
     */
    private int mAction; //用做判断是什么操作（性别，头像，生日，地区）
    /**
     * Set from the upload response and sent as val for action 3.
     */
    private String materialId;
    /**
     * Region names are kept at selection time so the success callback can build the area text;
     * fullFilePath becomes the new icon URL.
     */
    private String provinceName, cityName, areaName, fullFilePath;
    /**
     * date holds the parsed current birthday used as the picker's start time; dateT is the moment
     * the picker was opened and is the latest birthday accepted.
     */
    private Date date, dateT;
    private NetProgressBar netProgressBar;
    private Address address;
    /**
     * Written by callCamera before the capture starts, because the camera branch of
     * onActivityResult uploads this field rather than reading the result intent.
     */
    private String path; //图片的拍摄路径
    private MyHomeEntity mMyHomeEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive PersonalDataReview posts until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachView(PersonalDataView view) {
        super.onAttachView(view);
        mView = view;
        netProgressBar = new NetProgressBar(getContext());
        // The bar is dismissed only inside the user-found branch, so the later setting methods
        // assume a user was found and chooseAddress, address and userViewObject were created.
        NetProgressUtil.show(netProgressBar);
        mUser = (User) getBundle().getParcelable(USER);
        if (mUser == null) {
            mUser = LoginCenter.INSTANCE.getUser();
        }
        if (mUser != null) {
            userViewObject = new UserViewObject(mUser);
            view.filledPersonData(userViewObject);
            NetProgressUtil.dismiss(netProgressBar);
            chooseAddress = new ChooseAddressUtil_1();
            address = new Address();
            // Seeding the address with the user's current province, city and district codes lets
            // the chooser start from the current region.
            address.setProvinceCode(userViewObject.getProvince());
            address.setCityCode(userViewObject.getCity());
            address.setAreaCode(userViewObject.getDistrict());
            // prepare runs once here, before any settingArea call shows the chooser.
            chooseAddress.prepare(getContext());
        }
    }

    /**
     * 刷新用户数据
     * @param personalDataReview 刷新用户数据model
     */
    @Subscribe
    public void onEvent(PersonalDataReview personalDataReview){
        // The event's content is not read; the user is always reloaded from LoginCenter, even if
        // the screen started from a bundled user.
        if(personalDataReview != null){
            mUser = LoginCenter.INSTANCE.getUser();
            if (mUser != null) {
                userViewObject = new UserViewObject(mUser);
                mView.filledPersonData(userViewObject);
            }
        }
    }

    //用户头像修改
    public void settingIcon() {
        PersonalIconDialog iconDialog = new PersonalIconDialog(getContext());
        iconDialog.showIconDialog();
        iconDialog.setIconListener(new PersonalIconDialog.ClickIconListener() {
            @Override
            public void clickFlag(String Flag) {
                // Flag "1" starts the camera, "2" opens the album picker, and any other value is
                // ignored.
                if (!TextUtils.isEmpty(Flag)) {
                    if (TextUtils.equals(Flag, "1")) { //拍照
                        callCamera();
                    } else if (TextUtils.equals(Flag, "2")) { //相册
                        // PHOTO_CODE is passed along so the album result matches the album branch
                        // of onActivityResult.
                        JumpUtil.jump(getContext(), PHOTO_CODE, PhotoSelectActivity.class.getName(), null);
                    }
                }
            }
        });
    }

    /**
     * 调用相机
     */
    private void callCamera() {
        // Capture needs mounted external storage, since the photo is written under its DCIM/Camera
        // folder; otherwise only a toast is shown.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            File file;
            // 保存文件夹路径
            String dcimPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
            File dir = new File(dcimPath);
            if (dir != null) {
                dir.mkdirs();
            }
            //保存文件名
            path = dcimPath + System.currentTimeMillis()/1000 + ".jpg";
            file = new File(path);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            Context context = getContext();
            // The capture starts only when the context is a BaseCommonActivity, whose result then
            // reaches onActivityResult with CAMERA_CODE.
            if (context != null && context instanceof BaseCommonActivity) {
                ((BaseCommonActivity) context).startActivityForResult(intent, CAMERA_CODE);
            }
        } else {
            MyToast.show(getContext(), "请确认是否已经插入SD卡");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK) { //相机
            uploadImg(this.path);
        }else if (requestCode == PHOTO_CODE && resultCode == Activity.RESULT_OK && data != null) { //相册
            // The picker returns its selection in the "data" extra; only the first path is
            // uploaded.
            ArrayList<String> selects = data.getStringArrayListExtra("data");
            if (selects != null && selects.size() > 0) {
                String path = selects.get(0);
                if (!TextUtils.isEmpty(path)) {
                    //这里做是否需要压缩图片的处理
                    ImageCompressUtil.compress(path);
                    // uploadImg runs compress on the path again and uploads the path that call
                    // returns.
                    uploadImg(path);
                }
            }
        }
    }

    /**
     * 上传图片
     * @param path 图片路径
     */
    public void uploadImg(String path) {
        // The progress bar shown here is dismissed on every path that does not reach requestData,
        // or in the requestData callbacks once the upload succeeds.
        NetProgressUtil.show(netProgressBar);
        if (!TextUtils.isEmpty(path)) {
            // compress yields the file that is actually uploaded; an empty result ends the flow
            // with no toast.
            String compress = ImageCompressUtil.compress(path);
            if (!TextUtils.isEmpty(compress)) {
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(compress, null, new UploadManager.Callback() {
                    @Override
                    public void onResponse(String response) {
                        // The response is parsed as a list, and its first entry supplies both the
                        // material id and the displayable full path.
                        final List<UploadFileSchema> uploadFileSchema = JsonUtils.parseJsonList(response, new TypeToken<List<UploadFileSchema>>(){}.getType());
                        if (uploadFileSchema != null && uploadFileSchema.size() > 0) {
                            materialId = uploadFileSchema.get(0).getMaterialId();
                            fullFilePath = uploadFileSchema.get(0).getFullFilePath();
                            // mAction is set just before requestData so action "3" goes out with
                            // materialId as val.
                            mAction = 3;
                            requestData(materialId, null);
                        } else {
                            NetProgressUtil.dismiss(netProgressBar);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorInfo) {
                        MyToast.show(getContext(), "图片上传失败");
                        NetProgressUtil.dismiss(netProgressBar);
                    }
                });
            } else {
                NetProgressUtil.dismiss(netProgressBar);
            }
        } else {
            MyToast.show(getContext(), "已取消上传");
            NetProgressUtil.dismiss(netProgressBar);
        }
    }

    //昵称修改
    public void settingNickname() {
        JumpUtil.jump(getContext(), -1, ModifyNicknameActivity.class.getName(), null);
    }

    //地区
    public void settingArea() {
        // The listener's parameter hides the address field, so the field keeps the codes seeded in
        // onAttachView and the chooser reopens on them.
        chooseAddress.show(address, new AddressSelectListener() {
            @Override
            public void onAddressSelected(Address address) {
                if (address != null) {
                    provinceName = address.getProvinceName();
                    cityName = address.getCityName();
                    areaName = address.getAreaName();
                    mAction = 5;
                    // Region changes send the area code as district with a null val.
                    requestData(null, address.getAreaCode());
                }
            }
        });
    }

    //性别
    public void settingSex() {
        PersonalSexDialog sexDialog = new PersonalSexDialog(getContext(), userViewObject);
        sexDialog.showSexDialog();
        sexDialog.setSexListener(new PersonalSexDialog.SexListener() {
            @Override
            public void transmitSex(String sex) {
                // The dialog supplies a code that sexToInt maps to a label, e.g. "2" to "女"; the
                // raw code is sent as val.
                mAction = 2;
                newSex = sex;
                requestData(sex, null);
            }
        });
    }

    //生日
    public void settingBirth() {
        TimePickerView timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        // Selectable years run from 1900 to 2100; later dates are rejected in the listener, not by
        // the range.
        timePickerView.setRange(1900, 2100);
        dateT = new Date(System.currentTimeMillis());
        String birth = userViewObject.getBirth();
        final SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(birth)) {
            try {
                // The stored birthday must be "yyyy-MM-dd"; on a parse failure date keeps its
                // earlier value, which is null the first time.
                date = sdt.parse(birth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerView.setTime(date);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Any selection after dateT is refused with a toast and no request is sent.
                if (dateT.before(date)) {
                    MyToast.show(getContext(), "生日不能设置在今天之后");
                } else {
                    // The chosen date is formatted back to "yyyy-MM-dd", e.g. "1990-05-12", and
                    // sent as val.
                    newDate = sdt.format(date);
                    mAction = 4;
                    requestData(newDate, null);
                }
            }
        });
        timePickerView.show();
    }

    //收货地址
    public void settingAddress() {
        JumpUtil.jump(getContext(), -1, AddressManagerActivity.class.getName(), null);
    }

    //收货联系人
    public void settingConsigneeContact() {
        JumpUtil.jump(getContext(), -1, MySelfAddressManagerActivity.class.getName(), null);
    }

    //绑定实体店
    public void settingBindingShop() {
        // Nothing opens when the cached home entity is null.
        mMyHomeEntity = PersonCenterCache.getInstance().getMyHomeEntity();
        if (mMyHomeEntity != null) {
            Bundle bundle = new Bundle();
            String className = "";
            // "1" means a shop is already bound, so the edit screen opens with both edit flags
            // true; any other value opens the binding screen with IS_BEFORE_EDIT_KEY false.
            if (TextUtils.equals(mMyHomeEntity.getIsBindStore(), "1")) {
                className = EditBindingShopActivity.class.getName();
                bundle.putBoolean("IS_BEFORE_EDIT_KEY", true);
                bundle.putBoolean("IS_EDIT_KEY", true);
            } else {
                className = BindingShopActivity.class.getName();
                bundle.putBoolean("IS_BEFORE_EDIT_KEY", false);
            }
            JumpUtil.jump(getContext(), -1, className, bundle);
        }
    }

    //账号与安全
    public void settingAccountSafe() {
        JumpUtil.jump(getContext(), -1, AcountSafeActivity.class.getName(), null);
    }

    //实名认证
    public void settingRealIdentification() {
        JumpUtil.jump(getContext(), -1,
                PersonCertificationActivity.class.getName(), null);
    }

    /**
     * 请求接口
     * @param val 值
     * @param district 地区
     */
    public void requestData(String val, String district){
        // The server receives the action code as text, with val holding the sex code, birthday or
        // material id and district holding the area code.
        String  action = String.valueOf(mAction);
        final int actionCode = mAction;
        new PersonalDataModel().modifyPersonalData(action, val, district)
                .compose(new BuyerCommonTransformer<>(mView)).subscribe(new BuyerCommonSubscriber<Object>(mView) {
            @Override
            public void onNext(@NonNull Object o) {
                super.onNext(o);
                // onNext uses the action that was set when this request was sent.
                switch (actionCode) {
                    case 2: //性别
                        // sexCount keeps the raw code and sex gets the label from sexToInt, e.g.
                        // "1" gives "男".
                        if (!TextUtils.isEmpty(newSex)) {
                            String newSexString = sexToInt(newSex);
                            userViewObject.setSexCount(newSex);
                            userViewObject.setSex(newSexString);
                        }
                        break;
                    case 3: //头像
                        // Only this case calls filledPersonData; the other cases change
                        // userViewObject without pushing it to the view here.
                        userViewObject.setIconUrl(fullFilePath);
                        mView.filledPersonData(userViewObject);
                        break;
                    case 4: //生日
                        if (!TextUtils.isEmpty(newDate)) {
                            // birthToBirthday turns "1990-05-12" into "1990年05月12日".
                            String newBirthday = birthToBirthday(newDate);
                            userViewObject.setBirthday(newBirthday);
                        }
                        break;
                    case 5: //地区
                        // Names are joined with no separator, and a null name becomes the text
                        // "null".
                        userViewObject.setArea(provinceName + cityName + areaName);
                        break;
                    default:
                        break;
                }
                NetProgressUtil.dismiss(netProgressBar);
                MyToast.show(getContext(), "修改成功");
                // Every successful change posts this refresh event, whatever the action code.
                EventBus.getDefault().post(new TabPersonRefreshViewModel());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the bar is dismissed and the server message is shown only when it is
                // non-empty.
                NetProgressUtil.dismiss(netProgressBar);
                if (!TextUtils.isEmpty(msg)) {
                    MyToast.show(getContext(), msg);
                }
            }
        });
    }


    //出生格式
    public String birthToBirthday(String date) {
        String birthday = "";
        if (!TextUtils.isEmpty(date)) {
            // The input needs at least three dash-separated parts, which the "yyyy-MM-dd" format
            // from settingBirth always gives; empty input returns an empty string.
            String sqd[] = date.split("-");  //["2015", "09", "06"]
            String nian = sqd[0];
            String yue = sqd[1];
            String ri = sqd[2];
            birthday = nian + "年" + yue + "月" + ri + "日";
        }
        return birthday;
    }

    //性别对应
    public String sexToInt(String sex) {
        String newSexString = "";
        if (!TextUtils.isEmpty(sex)) {
            // Only "1", "2" and "3" map to labels; any other or empty code returns an empty
            // string.
            if (sex.equals("1")) {
                newSexString = "男";
            } else if (sex.equals("2")) {
                newSexString = "女";
            } else if (sex.equals("3")) {
                newSexString = "保密";
            }
        }
        return newSexString;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so events stop once the
        // presenter is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
