/*
 * Runs the real-name verification screen, where the user enters a name and ID number and attaches
 * front and back ID-card photos. Loading, photo picking, upload and save are handed to
 * PersonCertificationPresenter, which reports back through the IPersonCertificationView callbacks.
 * At start the screen reads an error code from the launch extras and then asks the presenter for
 * stored details. A camera result is compressed to a new file, previewed and uploaded, and
 * setPhotoUrl later stores the returned URL for the side recorded at upload time. The toolbar's
 * right button switches between a locked, verified state and an editable state, and in the
 * editable state it submits the form.
 */
package com.calrezo.eabuyer.person.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.photo.common.BasePhotoSelect;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.IDCardEncryptUtil;
import com.calrezo.eabuyer.person.model.CertificationParams;
import com.calrezo.eabuyer.person.presenter.PersonCertificationPresenter;
import com.calrezo.eabuyer.person.utils.ImageCompress;
import com.calrezo.eabuyer.person.view.MyEditTextChangeListener;
import com.calrezo.eabuyer.person.view.interfaces.IPersonCertificationView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.handler.model.NotificationPostObserverParams;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names the presenter type that getPresenter hands to onCreate. The activity is
 * also that presenter's view and the single click listener for every control registered in
 * addEvents.
 */
@RequiresPresenter(PersonCertificationPresenter.class)
public class PersonCertificationActivity extends BaseCommonActivity<PersonCertificationPresenter> implements View.OnClickListener, IPersonCertificationView {
    /**
     * onActivityResult acts only on a result carrying this request code together with RESULT_OK.
     */
    public static final int PERSONCODE = 1; // 相机请求码

    private PersonCertificationPresenter certificationPresenter;
    private ToolBarBaseViewModel mToolBarBaseViewModel;

    private LinearLayout mAdd_frond_ID_card_ll;//添加身份证正面布局
    private LinearLayout mAdd_back_ID_card_LL;//添加身份证反面布局
    private TextView mPerson_certification_photo_example_tv;//照片示例
    private RelativeLayout mPerson_certification_show_photo_rl;//显示照片布局
    private RelativeLayout mPerson_certification_finish_send_photo_rl;//完成上传布局
    private ImageView mAdd_frond_ID_card;//添加身份证正面
    private ImageView mPerson_certification_front_ID_card;//身份证正面
    private ImageView mPerson_certification_delete_front_ID_card;//删除身份证正面
    private ImageView mAdd_back_ID_card;//添加身份证反面
    private ImageView mPerson_certification_back_ID_card;//身份证反面
    private ImageView mPerson_certification_delete_back_ID_card;// 删除身份证反面
    private EditText mUserName;//用户名
    private EditText mUserIDCard;//用户身份证号
    /**
     * Captured from the trimmed inputs at each save; saveInformationSuccess later derives the
     * stored full and masked numbers from userIdCard.
     */
    private String uesrName;//用户名
    private String userIdCard;//用户身份证号

    /**
     * The full number is what gets put back in the field when editing starts, and the masked
     * number is what the locked field shows.
     */
    private String decryptIdcarno;//解密的身份证号
    private String EncryptIdcarno;//加密的身份证号

    private BasePhotoSelect photoSelect;//照相机类

    private final int FROND_ID_CARD = 0;//身份证正面
    private final int BACK_ID_CARD = 1;//身份证反面
    /**
     * Holds FROND_ID_CARD or BACK_ID_CARD and is set in onClick before the picker opens, so
     * onActivityResult knows which side the capture is for.
     */
    private int type = 0;
    //照相后图片的路径,如果文件不存在则表明没有照相
    private String path;
    private TextView mPerson_certification_ID_card_tip;//身份证顶部提示
    public static int CROP_REQ = 2;

    private ImageView mClearNameIcon;//清除用户名图标
    private ImageView mClearIdCardIcon;//清除身份证号图标
    /**
     * True means the fields are locked and the right button offers editing; setHadAccreditation,
     * saveInformationSuccess, changeState and the edit branch of the toolbar click all change it.
     */
    private boolean isAccreditation = false;//是否已经认证过

    /**
     * Each holds the local compressed path right after capture, or the server URL once setPhotoUrl
     * overwrites it; an empty string means no photo, and both values go to saveUserInformation.
     */
    private String froadIdCardUrl = "";//正面身份证的Url;
    private String backIdCardUrl = "";//反面身份证的Url;

    /**
     * Set when an upload starts. setPhotoUrl uses it to decide which side gets the returned
     * URL.
     */
    private int PhotoUrlType = 0; //要传送图片的类型,0表示要传正面的照片,1表示要传反面的照片

    /**
     * Stays 0 unless the launch extras or setCertificationParams supply a numeric error code; it
     * is sent along with every save.
     */
    private long code = 0;
    private TextView mId_tip1;
    private TextView mId_tip2;
    private TextView mReason1;
    /**
     * Becomes true when code matches either of the two values checked below, and nothing here sets
     * it back to false. In this mode the fields are not locked, and a successful save returns a
     * result and closes the screen.
     */
    private boolean isFromProdectDeital = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // doTherThing dereferences view fields, so those views must already be bound by initView
        // when it runs.
        doTherThing();
        certificationPresenter = getPresenter();
        photoSelect = new BasePhotoSelect(this);
        certificationPresenter.checkPersonInformation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_certification;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        this.mToolBarBaseViewModel = mToolBarBaseViewModel;
        // The right button starts with the save label; setHadAccreditation and
        // saveInformationSuccess change it to the edit label, and the edit paths change it back.
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent("实名认证");
        mToolBarBaseViewModel.getToolBarRightViewModel().setContent("保存");
        mToolBarBaseViewModel.getToolBarRightViewModel().setTxtColorId(R.color.base_333333);
    }

    @Override
    public void initView() {
        super.initView();
        mPerson_certification_photo_example_tv = (TextView) findViewById(R.id.person_certification_photo_example_tv);
        mUserName = (EditText) findViewById(R.id.user_name);
        mUserIDCard = (EditText) findViewById(R.id.user_ID_card);
        mPerson_certification_finish_send_photo_rl = (RelativeLayout) findViewById(R.id.person_certification_finish_send_photo_rl);
        mPerson_certification_show_photo_rl = (RelativeLayout) findViewById(R.id.person_certification_show_photo_rl);
        mPerson_certification_ID_card_tip = (TextView) findViewById(R.id.person_certification_ID_card_tip);
        mAdd_frond_ID_card_ll = (LinearLayout) findViewById(R.id.add_frond_ID_card_ll);
        mAdd_frond_ID_card = (ImageView) findViewById(R.id.add_frond_ID_card);
        mPerson_certification_front_ID_card = (ImageView) findViewById(R.id.person_certification_front_ID_card);
        mPerson_certification_delete_front_ID_card = (ImageView) findViewById(R.id.person_certification_delete_front_ID_card);
        mId_tip1 = (TextView) findViewById(R.id.id_tip1);
        mAdd_back_ID_card_LL = (LinearLayout) findViewById(R.id.add_back_ID_card_LL);
        mAdd_back_ID_card = (ImageView) findViewById(R.id.add_back_ID_card);
        mPerson_certification_back_ID_card = (ImageView) findViewById(R.id.person_certification_back_ID_card);
        mPerson_certification_delete_back_ID_card = (ImageView) findViewById(R.id.person_certification_delete_back_ID_card);
        mId_tip2 = (TextView) findViewById(R.id.id_tip2);
        mReason1 = (TextView) findViewById(R.id.reason1);
        mClearNameIcon = (ImageView) findViewById(R.id.clear_userName);
        mClearIdCardIcon = (ImageView) findViewById(R.id.clear_user_ID_card);
    }

    @Override
    public void setCertificationParams(CertificationParams params) {
        try{
            // parseLong throws on a null or non-numeric key, and so does a null params. The catch
            // below then skips the rest of the method and leaves code unchanged.
            code = Long.parseLong(params.getErrorCodeKey());
            if (code == 3829012 || code == 3829011) {

                mPerson_certification_ID_card_tip.setText(getResources().getString(R.string.person_certification_photo_2));
                isFromProdectDeital = true;
            }

            // The lock state follows isAccreditation here only outside the isFromProdectDeital
            // mode.
            if (isFromProdectDeital) {
            } else {
                setUserState();
            }

            // These run after either branch, so they hide the clear icons even where setUserState
            // has just made them visible.
            mClearNameIcon.setVisibility(View.GONE);
            mClearIdCardIcon.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Makes the same decision as setCertificationParams but takes the code from the extra
     * error_code_key. With no extras, code stays 0 and setUserState runs. An empty value returns
     * early and skips both setUserState and the icon hiding. A non-numeric value makes parseLong
     * throw, and nothing here catches it.
     */
    private void doTherThing() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String bundCode = bundle.getString("error_code_key");
            if (TextUtils.isEmpty(bundCode)) return;
            code = Long.parseLong(bundCode);
        }

        if (code == 3829012 || code == 3829011) {

            mPerson_certification_ID_card_tip.setText(getResources().getString(R.string.person_certification_photo_2));
            isFromProdectDeital = true;
        }

        if (isFromProdectDeital) {
        } else {
            setUserState();
        }

        mClearNameIcon.setVisibility(View.GONE);
        mClearIdCardIcon.setVisibility(View.GONE);
    }

    /**
     * Applies isAccreditation to both inputs, so callers must set the flag first. Locked means
     * disabled fields, hidden clear icons and grey text; otherwise the fields are enabled, the
     * icons are shown and the text is dark.
     */
    private void setUserState() {
        if (isAccreditation) {
            mUserName.setEnabled(false);
            mUserIDCard.setEnabled(false);
            mClearNameIcon.setVisibility(View.GONE);
            mClearIdCardIcon.setVisibility(View.GONE);
            mUserName.setTextColor(Color.parseColor("#B2B2B2"));
            mUserIDCard.setTextColor(Color.parseColor("#B2B2B2"));
        } else {
            mUserName.setEnabled(true);
            mUserIDCard.setEnabled(true);
            mClearNameIcon.setVisibility(View.VISIBLE);
            mClearIdCardIcon.setVisibility(View.VISIBLE);
            mUserName.setTextColor(Color.parseColor("#333333"));
            mUserIDCard.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();
        mPerson_certification_photo_example_tv.setOnClickListener(this);
        mAdd_frond_ID_card_ll.setOnClickListener(this);
        mAdd_back_ID_card_LL.setOnClickListener(this);
        mPerson_certification_delete_back_ID_card.setOnClickListener(this);
        mPerson_certification_delete_front_ID_card.setOnClickListener(this);
        mClearIdCardIcon.setOnClickListener(this);
        mClearNameIcon.setOnClickListener(this);
        // Each watcher is handed the clear icon of its own field, which links the two.
        mUserName.addTextChangedListener(new MyEditTextChangeListener(mClearNameIcon));
        mUserIDCard.addTextChangedListener(new MyEditTextChangeListener(mClearIdCardIcon));
    }

    @Override
    protected void onRightToolBarViewClick(View view) {
        super.onRightToolBarViewClick(view);
        // The flag decides the button's role. When verified, the button unlocks the form for
        // editing; otherwise it reads the trimmed inputs and submits them with both photo values
        // and code.
        if (isAccreditation) {
            isAccreditation = false;
            setUserState();
            mToolBarBaseViewModel.getToolBarRightViewModel().setContent("保存");
            // Prefers the full number from the server or the last save. Falls back to the last
            // value typed before a save.
            if (!TextUtils.isEmpty(decryptIdcarno)) {
                mUserIDCard.setText(decryptIdcarno);
            } else {
                mUserIDCard.setText(userIdCard);
            }
            // Focuses the name field and puts the cursor after its last character.
            mUserName.requestFocus();
            mUserName.setSelection(mUserName.getText().length());

            // When a front photo exists, the upload-done panel is swapped for the photo panel so
            // the images can be changed again.
            if (!TextUtils.isEmpty(froadIdCardUrl)) {
                mPerson_certification_finish_send_photo_rl.setVisibility(View.GONE);
                mPerson_certification_show_photo_rl.setVisibility(View.VISIBLE);
            }
        } else {
            uesrName = mUserName.getText().toString().trim();
            userIdCard = mUserIDCard.getText().toString().trim();
            // A successful save returns through saveInformationSuccess, which relies on the
            // userIdCard value captured just above.
            certificationPresenter.saveUserInformation(this, uesrName, userIdCard, froadIdCardUrl, backIdCardUrl, code);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Both add-photo branches leave the verified state through
        // changeState before the picker opens. Each delete branch brings back its add placeholder
        // and empties its stored value, so a later save sends no photo for that side.
        int id = v.getId();
        if (id == R.id.person_certification_photo_example_tv) {//照片示例
            certificationPresenter.showIDCardExample();
        } else if (id == R.id.add_frond_ID_card_ll) {//添加身份证正面
            // The marker is set before the picker opens, so the capture result lands on the front
            // side.
            type = FROND_ID_CARD;
            changeState();
            certificationPresenter.showPhot();//选择照片
        } else if (id == R.id.add_back_ID_card_LL) {//添加身份证反面
            type = BACK_ID_CARD;
            changeState();
            certificationPresenter.showPhot();
        } else if (id == R.id.person_certification_delete_front_ID_card) {//删除正面
            mAdd_frond_ID_card_ll.setVisibility(View.VISIBLE);
            mPerson_certification_front_ID_card.setVisibility(View.GONE);
            mPerson_certification_delete_front_ID_card.setVisibility(View.GONE);
            froadIdCardUrl = "";
        } else if (id == R.id.person_certification_delete_back_ID_card) {//删除反面
            mAdd_back_ID_card_LL.setVisibility(View.VISIBLE);
            mPerson_certification_back_ID_card.setVisibility(View.GONE);
            mPerson_certification_delete_back_ID_card.setVisibility(View.GONE);
            backIdCardUrl = "";
        } else if (id == R.id.clear_userName) {//清除用户名
            mUserName.setText("");
            // Clearing a field also moves focus to it and hides its clear icon.
            mUserIDCard.clearFocus();
            mUserName.requestFocus();
            mClearNameIcon.setVisibility(View.GONE);
        } else if (id == R.id.clear_user_ID_card) {//清除用户身份证号
            mUserIDCard.setText("");
            mUserName.clearFocus();
            mUserIDCard.requestFocus();
            mClearIdCardIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 选择照片之前判断如果已经认证过则显示正常输入编辑状态
     */
    private void changeState() {
        if (isAccreditation) {
            mToolBarBaseViewModel.getToolBarRightViewModel().setContent("保存");
            isAccreditation = false;
            setUserState();
            // Unlike the toolbar's edit path, this has no fallback to userIdCard, so the field
            // keeps its current text when decryptIdcarno is empty.
            if (!TextUtils.isEmpty(decryptIdcarno)) {
                mUserIDCard.setText(decryptIdcarno);
            }
        }
    }

    /**
     * 设置正面照片信息
     *
     * @param path
     */
    @Override
    public void showFroadID(String path) {
        // An empty path changes nothing. Otherwise the path becomes the stored front value until
        // setPhotoUrl overwrites it, the placeholder is swapped for the preview, and Glide loads
        // the image into it.
        if (!TextUtils.isEmpty(path)) {
            froadIdCardUrl = path;
            mAdd_frond_ID_card_ll.setVisibility(View.GONE);
            mPerson_certification_front_ID_card.setVisibility(View.VISIBLE);
            mPerson_certification_delete_front_ID_card.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(mPerson_certification_front_ID_card);
        }
    }

    /**
     * 设置反面照片信息
     *
     * @param path
     */
    @Override
    public void showBackID(String path) {
        // Mirrors showFroadID for the back side and its own views.
        if (!TextUtils.isEmpty(path)) {
            backIdCardUrl = path;
            mAdd_back_ID_card_LL.setVisibility(View.GONE);
            mPerson_certification_back_ID_card.setVisibility(View.VISIBLE);
            mPerson_certification_delete_back_ID_card.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(mPerson_certification_back_ID_card);
        }
    }

    //设置姓名
    @Override
    public void setUserName(String username) {
        mUserName.setText(username);
        // The cursor goes after the last character, which reads username.length(), so username
        // must be non-null.
        mUserName.setSelection(username.length());
        if (!isFromProdectDeital){
            mClearNameIcon.setVisibility(View.GONE);
        }
    }

    //设置身份证号码
    @Override
    public void setIdCardNo(String EncryptIdcarno, String decryptIdcarno) {
        this.EncryptIdcarno = EncryptIdcarno;
        this.decryptIdcarno = decryptIdcarno;
        // In the isFromProdectDeital mode the full number is shown so it can be edited. Otherwise
        // the masked form is shown and its clear icon hidden, while the full number is kept for
        // when editing starts.
        if (isFromProdectDeital) {
            mUserIDCard.setText(decryptIdcarno);
        } else {
            mUserIDCard.setText(EncryptIdcarno);
            mClearIdCardIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHadAccreditation(boolean isAccreditation) {
        this.isAccreditation = isAccreditation;
        // In the isFromProdectDeital mode only the flag is stored, and the label and lock state
        // stay as doTherThing left them.
        if (isFromProdectDeital) {

        } else {
            mToolBarBaseViewModel.getToolBarRightViewModel().setContent("编辑");
            setUserState();
        }
    }

    /**
     * 保存成功
     */
    @Override
    public void saveInformationSuccess(int code) {

        MyToast.show(this, "保存成功");
        // In the isFromProdectDeital mode the code is returned to the caller with RESULT_OK, a
        // notification event is posted and the screen closes. Otherwise the screen switches
        // locally to the locked, verified state.
        if (isFromProdectDeital) {
            Intent intent = new Intent();
            intent.putExtra("result", code);
            setResult(RESULT_OK, intent);
            EventBus.getDefault().post(new NotificationPostObserverParams("qyDentityConfirm"));
            finish();
        } else {
            mToolBarBaseViewModel.getToolBarRightViewModel().setContent("编辑");
            isAccreditation = true;
            // The typed number becomes the full value, and getLastFourIdCardNum derives the masked
            // value used in the locked field.
            decryptIdcarno = userIdCard;
            EncryptIdcarno = IDCardEncryptUtil.getLastFourIdCardNum(userIdCard);
            // Shows the masked form of the saved number, derived from the typed number.
            if (!TextUtils.isEmpty(EncryptIdcarno)) {
                mUserIDCard.setText(EncryptIdcarno);

            } else {
                mUserIDCard.setText(IDCardEncryptUtil.getLastFourIdCardNum(userIdCard));
            }
            setUserState();
            // With a front photo present, the upload-done panel replaces the photo panel; the
            // toolbar's edit branch swaps them back.
            if (!TextUtils.isEmpty(froadIdCardUrl)) {
                mPerson_certification_finish_send_photo_rl.setVisibility(View.VISIBLE);
                mPerson_certification_show_photo_rl.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 根据是否已上传身份证切换显示的布局
     */
    @Override
    public void HadSendIdCard(boolean hadSendIdCard) {
        if (hadSendIdCard) {
            mPerson_certification_finish_send_photo_rl.setVisibility(View.VISIBLE);
            mPerson_certification_show_photo_rl.setVisibility(View.GONE);
        } else {
            mPerson_certification_finish_send_photo_rl.setVisibility(View.GONE);
            mPerson_certification_show_photo_rl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置照片的Url
     *
     * @param url
     */
    @Override
    public void setPhotoUrl(String url) {
        // Relies on PhotoUrlType set by the last upload started, not on which upload finished.
        switch (PhotoUrlType) {
            case FROND_ID_CARD:
                froadIdCardUrl = url;
                break;
            case BACK_ID_CARD:
                backIdCardUrl = url;
                break;
            default:
                break;
        }
    }

    /**
     * 上传照片时调用此方法,获得图片的文件路径
     *
     * @param path
     */
    @Override
    public void setPath(String path) {
        // onActivityResult ignores a camera result while this is still null, so it has to be set
        // before the capture returns.
        this.path = path;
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
    public void showToast(final String content) {
        // Posting to the UI thread lets this be called off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.show(PersonCertificationActivity.this, content);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == PERSONCODE && resultCode == RESULT_OK) {
            //文件没有产生直接返回
            if (path == null) {
                return;
            } else {
                //指定压缩后图片的路径
                String target = Environment.getExternalStorageDirectory() + File.separator + "ImageLoaderCache" + File.separator + "myPhoto" + File.separator + System.currentTimeMillis() + ".jpg";
                //压缩
                try {
                    ImageCompress.compress(path, target, 1500, 80);
                } catch (RuntimeException e) {
                    // The compressed copy could not be written, so nothing is shown or uploaded.
                    showToast("图片上传失败，请重新选择");
                    return;
                }
                // From here on, path names the compressed copy, and that copy is what gets
                // previewed, stored and uploaded.
                path = target;
                // type is the side chosen in onClick. PhotoUrlType records it just before the
                // upload starts, so setPhotoUrl can route the returned URL.
                switch (type) {
                    case FROND_ID_CARD:
                        certificationPresenter.showFroadID(path);
                        froadIdCardUrl = path;
                        PhotoUrlType = FROND_ID_CARD;
                        certificationPresenter.uploadIdCard(froadIdCardUrl);
                        break;
                    case BACK_ID_CARD:
                        certificationPresenter.showBackID(path);
                        backIdCardUrl = path;
                        PhotoUrlType = BACK_ID_CARD;
                        certificationPresenter.uploadIdCard(backIdCardUrl);
                        break;
                    default:
                        break;
                }
            }
        }
        // Every result reaches the superclass except the two camera cases that return early above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
