/*
 * Drives the profile screen: it loads the user into the view, then edits avatar, sex, birthday and
 * district through dialogs, pickers and an upload, and opens related pages through the router.
 * Every edit stores its kind in mAction (2 sex, 3 avatar, 4 birthday, 5 district) and its value in
 * a field, then posts to modifyprofiles.do under request id 2003. onSuccess reads mAction again to
 * decide which UserInfo field to update from those stored values, so it acts on whatever edit
 * mAction holds when the response arrives. The avatar path runs from camera or gallery, through
 * onActivityResult and uploadImg to the upload service, and then to changeInfo. EventBus
 * registration spans onCreate to onDestroy, bringing in refresh and home-entity events and sending
 * out refresh and error events.
 */
package com.calrezo.eabuyer.person.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.VolleyErrorUtil;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.view.pickerview.TimePickerView;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.network.api.http.HttpConnection;
import com.cyvirel.baseframework.network.api.http.HttpRequestModel;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.cyvirel.baseframework.network.storage.storage.UploadManager;
import com.cyvirel.baseframework.photo.activity.PhotoSelectActivity;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.UploadFileSchema;
import com.calrezo.eabuyer.common.utils.ImageCompressUtil;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.main.model.entity.MyHomeEntity;
import com.calrezo.eabuyer.main.model.viewmodel.TabPersonRefreshViewModel;
import com.calrezo.eabuyer.order.address.view.AddressManagerActivity;
import com.calrezo.eabuyer.order.address.view.MySelfAddressManagerActivity;
import com.calrezo.eabuyer.person.model.entities.PersonDataReview;
import com.calrezo.eabuyer.person.model.entities.PersonErrorEntity;
import com.calrezo.eabuyer.person.utils.PersonCenterCache;
import com.calrezo.eabuyer.person.view.PersonDataView;
import com.calrezo.eabuyer.person.view.ui.AcountSafeActivity;
import com.calrezo.eabuyer.person.view.ui.ChangeNickNameActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shop.bindshop.BindingShopActivity;
import com.calrezo.eabuyer.shop.bindshop.EditBindingShopActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.base.user.UserInfo;
import com.calrezo.eacommonframework.common.http.HeaderUtils;
import com.calrezo.eacommonframework.common.http.filter.ui.ErrorMsg;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import com.calrezo.eabuyer.persondata.presenter.PersonalDataPresenter;

/**
 * 个人资料下钻
 */
public class PersonDataPresenter extends Presenter<PersonDataView> implements View.OnClickListener, HttpConnectionCallBack {
    /**
     * The attached view; the same object is cast to Activity below, so the view must be an
     * Activity.
     */
    private PersonDataView personDataView;
    private Activity activity;
    /**
     * User on display, taken from the presenter bundle or the login center, and reloaded whenever
     * a PersonDataReview event arrives.
     */
    public User mUser;
    /**
     * Bundle key for the Parcelable user, read in onAttachView and passed on to the nickname page.
     */
    public static final String USER = "user";

    /**
     * Request code for camera capture, matched in onActivityResult.
     */
    public static final int TAKE_REQUEST = 0x2001;
    private Dialog headDialog;
    private Dialog sexDialog;
    /**
     * Path of the newest avatar image, either the camera's target file or the first gallery pick;
     * the camera result carries no path, so onActivityResult reads it from here.
     */
    private String path;

    //性别
    private RadioButton mManRb;
    private RadioButton mFemailRb;
    private RadioButton mSecretRb;
    private TextView mDeleteTv;
    private TextView mMakesureTv;
    /**
     * Label text of the checked sex button, set by OnCheckedChanged and turned into a code by
     * sex2Int.
     */
    private String mSexStr;
    /**
     * Stored sex code, used only to preselect a button when the sex dialog opens.
     */
    private String mSex;

    //头像
    private RadioButton mGraphRb;
    private RadioButton mAlbumRb;
    private TextView mHeadDeleteTv;

    //性别
    private String sexStr;
    //绑定逻辑
    private MyHomeEntity mMyHomeEntity;
    //上传图片获取的ID
    private String materialId;

    //地址选择逻辑
    private ChooseAddressUtil_1 chooseAddress;
    private Address address;
    /**
     * Chosen birthday as yyyy-MM-dd, sent to the server and copied into userInfo on success.
     */
    private String format;

    public UserInfo userInfo;
    /**
     * Region names from the picker are kept here until onSuccess, because the request sends only
     * the area code.
     */
    private String provinceName;
    private String cityName;
    private String areaName;

    private NetProgressBar netProgressBar;
    /**
     * Kind of edit in flight: 2 sex, 3 avatar, 4 birthday, 5 district; changeInfo and
     * changeAddress send it, and onSuccess switches on it.
     */
    private int mAction;
    /**
     * Moment the date picker opened; any later birthday is rejected.
     */
    private Date dateT;
    /**
     * Parsed current birthday, used to preset the picker.
     */
    private Date date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so both onEvent subscribers
        // live for the presenter's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachView(PersonDataView view) {
        super.onAttachView(view);
        personDataView = view;
        activity = (Activity) view;
        netProgressBar = new NetProgressBar(getContext());
        // Show and dismiss both run within this one synchronous method, since the user comes from
        // the bundle or the login cache and needs no request.
        NetProgressUtil.show(netProgressBar);
        mUser = getBundle().getParcelable(USER);
        if (mUser == null)
            mUser = LoginCenter.INSTANCE.getUser();
        userInfo = mUser.getUserInfo();
        personDataView.showData(mUser);
        NetProgressUtil.dismiss(netProgressBar);

        //address
        chooseAddress = new ChooseAddressUtil_1();
        address = new Address();
        // The picker is seeded with the user's current province, city and district codes, so it
        // opens on the region already saved.
        address.setProvinceCode(userInfo.getProvince());
        address.setCityCode(userInfo.getCity());
        address.setAreaCode(userInfo.getDistrict());
        // prepare must have run before selectAddress calls show.
        chooseAddress.prepare(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Subscribe
    public void onEvent(PersonDataReview personDataReview) {
        // The user is reloaded from the login center; the event only signals that the data
        // changed.
        if (personDataReview != null) {
            mUser = LoginCenter.INSTANCE.getUser();
            personDataView.showData(mUser);
        }
    }

    /**
     * Each radio button acts as a one-tap choice: checking it dismisses the dialog and starts its
     * flow at once.
     */
    public void showHeadDialog(Context context) {
        headDialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.head_dialog_selector, null);
        Window window = headDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        mGraphRb = (RadioButton) view.findViewById(R.id.head_dialog_graph_rb);
        mAlbumRb = (RadioButton) view.findViewById(R.id.head_dialog_album_rb);
        mHeadDeleteTv = (TextView) view.findViewById(R.id.head_dialog_delete_tv);
        mHeadDeleteTv.setOnClickListener(this);
        mGraphRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    headDialog.dismiss();
                    // The camera is used only when external storage is mounted; otherwise a toast
                    // asks the user to insert an SD card.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String imgDir = Environment.getExternalStorageDirectory()
                                + "/" + "DCIM" + "/" + "Camera" + "/";
                        File dir = new File(imgDir);
                        if (dir != null) {
                            dir.mkdirs();
                        }
                        // File names come from whole seconds since the epoch, e.g. 1700000000123
                        // ms gives 1700000000.jpg, so two captures in the same second share a
                        // name.
                        path = imgDir + System.currentTimeMillis() / 1000 + ".jpg";
                        File file = new File(path);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the full image to this Uri, and onActivityResult later
                        // reads it back through the path field.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        Context ctx = getContext();
                        // The capture starts only if the context is a BaseCommonActivity;
                        // otherwise nothing is launched.
                        if (ctx != null&&ctx instanceof BaseCommonActivity) {
                            ((BaseCommonActivity) ctx).startActivityForResult(intent, TAKE_REQUEST);
                        }
                    } else {
                        Toast.makeText(getContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mAlbumRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    headDialog.dismiss();
                    Bundle bundle = new Bundle();
                    // The gallery is opened through the router with PHOTO_CODE; the result comes
                    // back as a "data" string list in onActivityResult.
                    PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                            .paramBundle(bundle).requestCode(PersonalDataPresenter.PHOTO_CODE).alias(PhotoSelectActivity.class.getName()).build();
                    RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
                }
            }
        });

        headDialog.setContentView(view);
        headDialog.show();
    }

    /**
     * Listeners are attached before the preselection below, so setChecked fires OnCheckedChanged
     * and fills mSexStr with the current label before the user taps anything.
     */
    public void showSexDialog(Context context) {
        sexDialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.sex_dialog_selector, null);
        Window window = sexDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        mManRb = (RadioButton) view.findViewById(R.id.sex_dialog_man_rb);
        mFemailRb = (RadioButton) view.findViewById(R.id.sex_dialog_femail_rb);
        mSecretRb = (RadioButton) view.findViewById(R.id.sex_dialog_secret_rb);
        mDeleteTv = (TextView) view.findViewById(R.id.sex_dialog_delete_tv);
        mMakesureTv = (TextView) view.findViewById(R.id.sex_dialog_makesure_tv);
        OnCheckedChanged onCheckedChanged = new OnCheckedChanged();
        mManRb.setOnCheckedChangeListener(onCheckedChanged);
        mFemailRb.setOnCheckedChangeListener(onCheckedChanged);
        mSecretRb.setOnCheckedChangeListener(onCheckedChanged);
        mDeleteTv.setOnClickListener(this);
        mMakesureTv.setOnClickListener(this);

        // Without userInfo the dialog defaults to code "1"; a code outside 1 to 3 checks nothing
        // and leaves mSexStr as it was.
        mSex = (userInfo == null ? "1" : userInfo.getSex());
        if ("1".equals(mSex)) {
            mManRb.setChecked(true);
        }
        if ("2".equals(mSex)) {
            mFemailRb.setChecked(true);
        }
        if ("3".equals(mSex)) {
            mSecretRb.setChecked(true);
        }
        sexDialog.setContentView(view);
        sexDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sex_dialog_delete_tv) {
            sexDialog.dismiss();
        } else if (id == R.id.sex_dialog_makesure_tv) {
            sexDialog.dismiss();
            mAction = 2;
            // The blank parameter is ignored for action 2, because changeInfo builds the value
            // from mSexStr.
            changeInfo(" ", mAction);
        } else if (id == R.id.head_dialog_delete_tv) {
            headDialog.dismiss();
        }
    }


    public void seletDate(Context context, String birth) {
        TimePickerView pickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        pickerView.setRange(1900, 2100);
        // A birthday shown as 1990年1月2日 becomes 1990-1-2, which SimpleDateFormat accepts for
        // yyyy-MM-dd because numeric fields may have fewer digits.
        birth = birth.replace("年", "-").replace("月", "-").replace("日", "");
        final SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(birth)) {
            try {
                // When birth is empty or fails to parse, date keeps its earlier value (null at
                // first) and that value is handed to setTime.
                date = sdt.parse(birth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dateT = new Date(System.currentTimeMillis());
        pickerView.setTime(date);
        //时间选择后回调
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is compared with the opening moment, not midnight, so any date
                // after that moment triggers the toast.
                if (dateT.before(date)) {
                    MyToast.show(getContext(),"生日不能设置在今天之后");
                } else {
                    // Formatted value, e.g. 1990-01-02, goes out as action 4 and is kept in format
                    // for onSuccess.
                    format = sdt.format(date);
                    mAction = 4;
                    changeInfo(format, mAction);
                }
            }
        });
        pickerView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera branch trusts the path set when the capture was launched.
        if (requestCode == TAKE_REQUEST && resultCode == Activity.RESULT_OK) {
            personDataView.showImg(path);
            uploadImg(path);
        }
        if (requestCode == PersonalDataPresenter.PHOTO_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra("data");
                // Only the first selected image is used.
                if (pathList != null && pathList.size() > 0) {
                    path = pathList.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        personDataView.showImg(path);
                        ImageCompressUtil.compress(path);
                        uploadImg(path);
                    }
                }
            }
        }
    }

    public void uploadImg(String url) {
        // The progress bar shown here is dismissed in onSuccess, or when the upload does not proceed.
        NetProgressUtil.show(netProgressBar);
        // An empty url counts as a cancelled upload and shows a toast.
        if (!TextUtils.isEmpty(url)) {
            // compress returns the path of the image to upload; an empty result ends the upload
            // quietly with the bar dismissed.
            String outputPath = ImageCompressUtil.compress(url);
            if (!TextUtils.isEmpty(outputPath)) {
                UploadManager uploadManager = new UploadManager();
                uploadManager.put(outputPath, null, new UploadManager.Callback() {
                    @Override
                    public void onFailure(String errorMsg, String data) {

                        NetProgressUtil.dismiss(netProgressBar);
                        MyToast.show(getContext(), errorMsg);

                    }

                    @Override
                    public void onResponse(String result) {
                        // The response is a JSON list of UploadFileSchema, and only the first
                        // entry's material id is used.
                        List<UploadFileSchema> uploadFileSchemaList = (List<UploadFileSchema>) JsonUtils.parseJsonList(result, new TypeToken<List<UploadFileSchema>>() {
                        }.getType());
                        if (uploadFileSchemaList != null && uploadFileSchemaList.size() > 0) {
                              materialId = uploadFileSchemaList.get(0).getMaterialId();
                            mAction = 3;
                            // The chain goes on to the profile request; its onSuccess branch for
                            // action 3 dismisses the progress bar.
                            changeInfo(materialId, mAction);
                        }
                    }
                });
            } else {
                NetProgressUtil.dismiss(netProgressBar);
            }
        } else {
            NetProgressUtil.dismiss(netProgressBar);
            MyToast.show(getContext(), "已取消上传");
        }

    }

    /**
     * The action key comes from the mAction field, so callers set mAction first; the argument only
     * chooses how val is filled. For action 2, val comes from sex2Int(mSexStr), e.g. 女 gives "2";
     * any other action sends only the action key.
     */
    public void changeInfo(String param, int action) {
        HttpRequestModel requestModel = new HttpRequestModel("/buyer/user/modifyprofiles.do");
        HttpConnection httpConnection = new HttpConnection(this, requestModel);
        Map<String, String> map = new HashMap<>();
        map.put("action", String.valueOf(mAction));
        switch (action) {
            case 2:
                String type = sex2Int(mSexStr);
                map.put("val", type);
                break;

            case 3:
                map.put("val", param);
                break;

            case 4:
                map.put("val", param);
                break;
            case 5:
                map.put("val", param);
                break;

        }
        // Id 2003 is the only request id onSuccess handles.
        httpConnection.request(2003, 1, "/buyer/user/modifyprofiles.do", map);
    }

    /**
     * Same endpoint as changeInfo, but the area code is sent under the district key instead of
     * val.
     */
    public void changeAddress(String param, int action) {
        HttpRequestModel requestModel = new HttpRequestModel("/buyer/user/modifyprofiles.do");
        HttpConnection httpConnection = new HttpConnection(this, requestModel);
        Map<String, String> map = new HashMap<>();
        map.put("action", String.valueOf(mAction));
        switch (action) {
            case 5:
                map.put("district", param);
                break;

        }
        httpConnection.request(2003, 1, "/buyer/user/modifyprofiles.do", map);
    }

    @Override
    public void onSuccess(int i, JSONObject jsonObject, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        // Only responses with a header and id 2003 are handled; state 0 counts as success.
        if (headerModel != null) {
            switch (i) {
                case 2003:
                    if (headerModel.getState() == 0) {
                        switch (mAction) {
                            case 2:
                                // The sex code is worked out again from mSexStr, the same label
                                // that was sent.
                                sexStr = sex2Int(mSexStr);
                                userInfo.setSex(sexStr);
                                mUser.setUserInfo(userInfo);
                                personDataView.showData(mUser);
                                break;
                            case 3:
                                userInfo.setIconUrl(materialId);
                                // userInfo keeps the bare material id, while the view gets a full
                                // URL: the buyer.host system property or its default host, then
                                // /upload/ and the id.
                                personDataView.showImg(System.getProperty("buyer.host", "http://203.0.113.10") + "/upload/"+materialId);
                                mUser.setUserInfo(userInfo);
                                break;
                            case 4:
                                userInfo.setBirthday(format);
                                mUser.setUserInfo(userInfo);
                                personDataView.showData(mUser);
                                break;
                            case 5:
                                // Names come from the picker selection stored in selectAddress.
                                userInfo.setProvinceName(provinceName);
                                userInfo.setCityName(cityName);
                                userInfo.setDistrictName(areaName);
                                mUser.setUserInfo(userInfo);
                                personDataView.showData(mUser);
                                break;
                        }
                        NetProgressUtil.dismiss(netProgressBar);
                        MyToast.show(activity, "修改成功");
                        // Announces the change so subscribers of TabPersonRefreshViewModel can
                        // refresh.
                        EventBus.getDefault().post(new TabPersonRefreshViewModel());

                    } else {
                        NetProgressUtil.dismiss(netProgressBar);
                        // HeaderUtils shows the UI for the failing header state with the server's
                        // message.
                        HeaderUtils.INSTANCE.onShowUiForHeaderState(headerModel, new ErrorMsg(headerModel.getMsg()),activity);

                        // Posted as sticky, so subscribers that register later still receive it.
                        EventBus.getDefault().postSticky(new PersonErrorEntity());


                    }

                    break;
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        NetProgressUtil.dismiss(netProgressBar);
        VolleyErrorUtil.showError(ActivityManager.INSTANCE.getCurrentActivity(), volleyError);
    }


    /**
     * Records the label of whichever button became checked and ignores uncheck events, so mSexStr
     * always holds the latest checked label. sex2Int relies on the layout labels being exactly 男,
     * 女 or 保密.
     */
    class OnCheckedChanged implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                mSexStr = compoundButton.getText().toString();
            }
        }
    }

    /**
     * The picker opens on the stored address. A selection shows the full address at once, before
     * the server confirms it, and stores the names for onSuccess.
     */
    public void selectAddress() {
        chooseAddress.show(address, new AddressSelectListener() {
            @Override
            public void onAddressSelected(Address address) {
                if (address != null) {
                    String fullAddress = address.getFullAddress("");
                    personDataView.showAddress(fullAddress);
                    provinceName = address.getProvinceName();
                    cityName = address.getCityName();
                    areaName = address.getAreaName();
                    String areaCode = address.getAreaCode();//选择的地址
                    mAction = 5;
                    changeAddress(areaCode, mAction);
                }
            }
        });
    }


    /**
     * Opens the nickname page with request code 2001 and the current user in the bundle.
     */
    public void jumpChangeNickNameActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER, mUser);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .requestCode(2001).paramBundle(bundle).alias(ChangeNickNameActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void jumpPickupGoodsActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(MySelfAddressManagerActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void jumpAddressManagerActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(AddressManagerActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * Reads the home entity from PersonCenterCache, replacing the value set by the event, and does
     * nothing when it is null. If isBindStore is "1", the edit page opens with both flags true;
     * otherwise the binding page opens with IS_BEFORE_EDIT_KEY false.
     */
    public void jumpBindingShopActivity() {
        mMyHomeEntity = PersonCenterCache.getInstance().getMyHomeEntity();
        if (mMyHomeEntity != null) {
            String targetClassName;
            Bundle bundle = new Bundle();
            if (TextUtils.equals(mMyHomeEntity.getIsBindStore(), "1")) {
                targetClassName = EditBindingShopActivity.class.getName();
                bundle.putBoolean("IS_BEFORE_EDIT_KEY", true);
                bundle.putBoolean("IS_EDIT_KEY", true);
            } else {
                targetClassName = BindingShopActivity.class.getName();
                bundle.putBoolean("IS_BEFORE_EDIT_KEY", false);
            }
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(targetClassName).paramBundle(bundle).build();
            RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        }
    }

    @Subscribe
    public void onEvent(MyHomeEntity myHomeEntity) {
        mMyHomeEntity = myHomeEntity;
    }

    public void jumpAcountSafeActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(AcountSafeActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void jumpAcountCertificationActivity() {
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(PersonCertificationActivity.class.getName()).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * Turns a code into its label, e.g. "2" gives 女, and any other code gives an empty string; the
     * argument must not be null because equals is called on it.
     */
    public String int2Sex(String sexStr) {
        String sex = "";
        if (sexStr.equals("1")) {
            sex = "男";
        }
        if (sexStr.equals("2")) {
            sex = "女";
        }
        if (sexStr.equals("3")) {
            sex = "保密";
        }
        return sex;
    }

    /**
     * Reverse of int2Sex; putting the literal first makes null allowed, and null or an unknown
     * label gives an empty string.
     */
    public String sex2Int(String sexStr) {
        String sex = "";
        if ("男".equals(sexStr)) {
            sex = "1";
        }
        if ("女".equals(sexStr)) {
            sex = "2";
        }
        if ("保密".equals(sexStr)) {
            sex = "3";
        }
        return sex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no more events reach a destroyed presenter.
        EventBus.getDefault().unregister(this);
    }

}
