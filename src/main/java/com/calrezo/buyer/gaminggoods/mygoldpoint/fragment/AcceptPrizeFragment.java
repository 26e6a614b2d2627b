/*
 * Shows a prize the user has won and lets them claim it, either by delivery to a saved address or
 * by credit to a phone number. initView reads the HistoryModel from the arguments and requests the
 * address list. onSuccess picks an address and passes it to setMessage, which fills one of two
 * panels and wires its submit button to accept(). accept posts the claim, and a successful reply
 * forwards to AcceptDetailFragment. The address picker and the contact picker can replace the
 * chosen address id or the phone text before submission.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoodsReceiverModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.order.activitys.OrderRecvAdressMangActivity;
import com.calrezo.buyer.order.fragment.AddressModifyFragment;
import com.calrezo.buyer.order.model.Address;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TextWatcher so that edits to the phone field enable or disable the phone submit
 * button.
 */
public class AcceptPrizeFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    private LinearLayout back;


    private RelativeLayout address_message;
    private ImageView pic_nomal;
    private TextView name_nomal;
    private TextView number;
    private TextView time;
    private TextView person;
    private TextView tel;
    private TextView address;
    private Button nomal_btn;

    private ImageView pic_mobile;
    private TextView name_mobile;
    private TextView pricetv;
    private EditText mobile;
    private TextView mobileType;
    private ImageView mobileType_img;
    private Button mobile_btn;
    private LinearLayout lin_nomal;
    private LinearLayout lin_mobile;
    /**
     * Request codes that onActivityResult uses to tell a contact pick from an address pick.
     */
    private int REQUEST_CONTACT = 1;
    private int ADDRESS_REQ = 4097;

    /**
     * Shared image settings for both prize thumbnails. A failed load shows the default item
     * background, and RGB_565 stores two bytes per pixel instead of four.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS =
            new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(null)
                    .showImageOnFail(R.drawable.new_goods_item_default_bg)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
    /**
     * Kept so that the same arguments can be handed on to AddressModifyFragment when no address
     * exists.
     */
    private Bundle bundle;
    private HistoryModel historyModel;
    /**
     * Address id sent with a type "1" claim. It is set from the receiver chosen in onSuccess and
     * replaced by any address picked later.
     */
    private String addrid;
    /**
     * Assigned only in setMessage. accept and the claim-success branch of onSuccess read it, so
     * they depend on setMessage having run first.
     */
    private BetGoodsInfoModel betGoodsInfoModel;


    @Override
    protected int getViewId() {
        return R.layout.fragment_accept;
    }

    @Override
    protected void initView(View view) {
        back = (LinearLayout) view.findViewById(R.id.back);

        lin_nomal = (LinearLayout) view.findViewById(R.id.lin_nomal);
        pic_nomal = (ImageView) view.findViewById(R.id.pic_nomal);
        name_nomal = (TextView) view.findViewById(R.id.name_nomal);
        number = (TextView) view.findViewById(R.id.number);
        time = (TextView) view.findViewById(R.id.time);
        person = (TextView) view.findViewById(R.id.person);
        tel = (TextView) view.findViewById(R.id.tel);
        address = (TextView) view.findViewById(R.id.address);
        nomal_btn = (Button) view.findViewById(R.id.nomal_btn);
        address_message = (RelativeLayout) view.findViewById(R.id.address_message);

        lin_mobile = (LinearLayout) view.findViewById(R.id.lin_mobile);
        pic_mobile = (ImageView) view.findViewById(R.id.pic_mobile);
        name_mobile = (TextView) view.findViewById(R.id.name_mobile);
        pricetv = (TextView) view.findViewById(R.id.pricetv);
        mobile = (EditText) view.findViewById(R.id.mobile);
        // The listener is attached before setMessage can prefill the field, so a prefilled number
        // immediately updates the button state.
        mobile.addTextChangedListener(this);
        mobileType = (TextView) view.findViewById(R.id.mobileType);
        mobileType_img = (ImageView) view.findViewById(R.id.mobileType_img);
        mobile_btn = (Button) view.findViewById(R.id.mobile_btn);


        back.setOnClickListener(this);
        address_message.setOnClickListener(this);

        // historyModel must be set before the address request goes out, because onSuccess reads it
        // as soon as the reply arrives.
        bundle = getArguments();
        if (bundle != null) {
            historyModel = (HistoryModel) bundle.getSerializable("historyModel");
        }
        getReceiveraddres();

    }

    /**
     * Requests the user's list of receiver addresses.
     */
    private void getReceiveraddres() {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        // Tag 100 marks the address-list request, and onSuccess branches on the matching
        // responseCode.
        httpRequestModel.setRequestTag(100);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);

        Map<String, String> map = new HashMap<>();
        httpConnection.request(getOwnerActivity(), 100,
                1, "/buyer/user/receiveraddrlist.do", map);
    }

    /**
     * Submits the prize claim with either the address id or the phone number.
     */
    private void accept() {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        // Tag 200 marks the claim submission, which onSuccess handles separately from the address
        // list.
        httpRequestModel.setRequestTag(200);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);

        Map<String, String> map = new HashMap<>();
        // Only reachable from buttons that setMessage wires up, so historyModel and
        // betGoodsInfoModel are already set here. A prize type other than "1" or "2" sends only
        // the action id.
        map.put("actionid", historyModel.getActionId());
        if (betGoodsInfoModel.getPrizeGoodsType().equals("1")) {
            map.put("addrid", addrid);
        } else if (betGoodsInfoModel.getPrizeGoodsType().equals("2")) {
            map.put("phone", mobile.getText().toString().trim());
        }

        httpConnection.request(getOwnerActivity(), 200,
                1, "/buyer/bet/submitdrawprize.do ", map);
    }

    private void setMessage(HistoryModel historyModel, GoodsReceiverModel goodsReceiverModel) {
        // Non-empty checks leave the layout's default text in place for any field the server left
        // blank.
        betGoodsInfoModel = historyModel.getBetGoodsInfoModel();
        if (betGoodsInfoModel.getPrizeGoodsType().equals("1")) {// prize delivered to an address
            if (!TextUtils.isEmpty(betGoodsInfoModel.getSmallLogoUrl())) {
                ImageManager.displayNetworkImage(betGoodsInfoModel.getSmallLogoUrl(), pic_nomal, NORMAL_IMAGE_OPTIONS);
            }
            if (!TextUtils.isEmpty(betGoodsInfoModel.getName())) {
                name_nomal.setText(betGoodsInfoModel.getName());
            }
            if (!TextUtils.isEmpty(historyModel.getLuckybetSeq())) {
                number.setText("\u4e2d\u5956\u53f7: " + historyModel.getLuckybetSeq());
            }
            if (!TextUtils.isEmpty(historyModel.getDrawTime())) {
                time.setText("\u4e2d\u5956\u65f6\u95f4: " + historyModel.getDrawTime());
            }
            if (!TextUtils.isEmpty(goodsReceiverModel.getName())) {
                person.setText(goodsReceiverModel.getName());
            }
            if (!TextUtils.isEmpty(goodsReceiverModel.getPhone())) {
                tel.setText(goodsReceiverModel.getPhone());
            }
            if (!TextUtils.isEmpty(goodsReceiverModel.getAreaName())) {
                address.setText(goodsReceiverModel.getAreaName());
            }
            // The receiver argument is read only in this branch, so a type "2" prize may be passed
            // a null receiver.
            addrid = goodsReceiverModel.getId();
            nomal_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accept();
                }
            });
            lin_nomal.setVisibility(View.VISIBLE);
        } else if (betGoodsInfoModel.getPrizeGoodsType().equals("2")) {// prize credited to a phone number
            if (!TextUtils.isEmpty(betGoodsInfoModel.getSmallLogoUrl())) {
                ImageManager.displayNetworkImage(betGoodsInfoModel.getSmallLogoUrl(), pic_mobile, NORMAL_IMAGE_OPTIONS);
            }
            if (!TextUtils.isEmpty(betGoodsInfoModel.getName())) {
                name_mobile.setText(betGoodsInfoModel.getName());
            }

            if (!TextUtils.isEmpty(betGoodsInfoModel.getPrice())) {
                pricetv.setText("\uffe5 " + betGoodsInfoModel.getPrice());
            }
            // Setting the text fires afterTextChanged through the listener added in initView.
            if (!TextUtils.isEmpty(historyModel.getPhone())) {
                mobile.setText(historyModel.getPhone());
            }

            // Opens the system contact picker. The result comes back to onActivityResult under
            // REQUEST_CONTACT and is resolved by backContact.
            mobileType_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(intent.ACTION_PICK);
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_CONTACT);
                }
            });

            mobile_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accept();
                }
            });
            // setOnClickListener just above makes the button clickable, and an empty prefill fires
            // no text event. This call therefore restores the grey, unclickable state unless the
            // current text passes StringUtils.isMobileNO.
            afterTextChanged(mobile.getText());
            lin_mobile.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field directly rather than the Editable argument, which lets setMessage call
        // this with any value.
        String mobile_num = mobile.getText().toString().trim();
        if (StringUtils.isMobileNO(mobile_num)) {
            mobile_btn.setBackgroundResource(R.drawable.button_select);
            mobile_btn.setClickable(true);
        } else {
            mobile_btn.setBackgroundResource(R.drawable.btn_grey);
            mobile_btn.setClickable(false);
        }
    }


    /**
     * Looks up the picked contact's _ID, then queries the phone table for rows with that
     * CONTACT_ID. Each inner cursor is closed in its own finally block.
     */
    private void backContact(Intent data) {
        String PhoneNumber = "";
        Uri uri = data.getData();
        ContentResolver cr = getOwnerActivity().getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        try {
            // Each matching row overwrites PhoneNumber, so the last number of the last contact row
            // wins. With no numbers, the field is set to an empty string.
            while (cursor.moveToNext()) {
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
                try {
                    while (phones.moveToNext()) {
                        PhoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                } finally {
                    phones.close();
                }
            }
            mobile.setText(PhoneNumber);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode selects the branch. A pick that returns no Intent ends the handling
        // without changing anything.
        if (requestCode == REQUEST_CONTACT) {

            if (data == null) {
                return;
            }
            backContact(data);
        }

        if (requestCode == ADDRESS_REQ) {
            if (data == null) {
                return;
            }
            // The chosen address replaces addrid and the displayed address; its id is also shown.
            Serializable obj = data.getSerializableExtra("address_key");
            // The address screen is expected to return an Address under "address_key". The person,
            // tel and address views are overwritten with its fields.
            Address mAddress = (Address) obj;

            addrid = mAddress.getId();
            person.setText(mAddress.getName());
            tel.setText(mAddress.getPhone());
            address.setText(mAddress.getAreaName());
            MyToast.show(getOwnerActivity(), mAddress.getId());
        }
    }

    @Override
    public void onSuccess(int responseCode, JSONObject result, HeaderModel header, HttpRequestModel httpRequestModel) {
        // Replies are handled only when the header state is 0. Any other state leaves the screen
        // unchanged.
        if (header != null && header.getState() == 0) {
            if (responseCode == 100) {
                try {
                    // Starts empty so that a reply without a list falls through to the size check
                    // below.
                    List<GoodsReceiverModel> GoodsReceiverModels = new ArrayList<GoodsReceiverModel>();
                    // A missing or null receiverAddrList leaves the list empty, which leads to the
                    // no-address path below.
                    if (!result.isNull("receiverAddrList")) {
                        JSONArray returncoupons = result.getJSONArray("receiverAddrList");
                        String coupons = returncoupons.toString();


                        java.lang.reflect.Type couponType = new TypeToken<List<GoodsReceiverModel>>() {
                        }.getType();
                        GoodsReceiverModels = JsonUtils.parseJsonList(coupons, couponType);
                    }

                    // use the default address, otherwise the first one
                    GoodsReceiverModel goodsReceiverModel = null;
                    // The loop has no break, so when several entries have isDefault "1" the last
                    // one is used. When none does, index 0 is used. For example, with flags
                    // "0","1","1" the third address is chosen.
                    if (GoodsReceiverModels.size() != 0) {
                        for (int i = 0; i < GoodsReceiverModels.size(); i++) {
                            if (GoodsReceiverModels.get(i).getIsDefault().equals("1")) {
                                goodsReceiverModel = GoodsReceiverModels.get(i);
                            }

                        }
                        if (goodsReceiverModel == null) {
                            goodsReceiverModel = GoodsReceiverModels.get(0);
                        }
                        setMessage(historyModel, goodsReceiverModel);
                    } else if (historyModel.getBetGoodsInfoModel().getPrizeGoodsType().equals("2")) {
                        setMessage(historyModel, null);
                    } else {
                        // With no address on file and a prize that needs one, the user is sent to
                        // the address editor with this screen's arguments.
                        MyToast.show(getOwnerActivity(), "\u8bf7\u8bbe\u7f6e\u6536\u8d27\u5730\u5740");
                        getOwnerActivity().forwardFragment(new AddressModifyFragment(), bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (responseCode == 200) {
                // A fresh Bundle, separate from the field of the same name, carrying only the
                // action id and prize type to the detail screen.
                Bundle bundle = new Bundle();
                bundle.putString("actionid", historyModel.getActionId());
                bundle.putString("prizeGoodsType", betGoodsInfoModel.getPrizeGoodsType());
                getOwnerActivity().forwardFragment(new AcceptDetailFragment(), bundle);
                MyToast.show(getOwnerActivity(), "\u9886\u53d6\u5956\u54c1\u6210\u529f");

            }

        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel model) {
        // No handling beyond BaseFragment's own failure path. The screen keeps its current state.
        super.onFailure(error, model);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getOwnerActivity().backFragment();
                break;
            case R.id.address_message:
                Intent adrrsssIntent = new Intent(getOwnerActivity(), OrderRecvAdressMangActivity.class);
                // The extra is passed to OrderRecvAdressMangActivity. The activity is started from
                // the owner activity with ADDRESS_REQ, and its result is handled by the
                // ADDRESS_REQ branch of onActivityResult.
                adrrsssIntent.putExtra("need_click_back", true);
                getOwnerActivity().startActivityForResult(adrrsssIntent, ADDRESS_REQ);
                break;
            default:
                break;
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent intent) {
        // Only the pair 1000/200 triggers a fresh address request, which runs the whole onSuccess
        // selection again.
        if (requestCode == 1000 && resultCode == 200) {
            getReceiveraddres();
        }
    }
}
