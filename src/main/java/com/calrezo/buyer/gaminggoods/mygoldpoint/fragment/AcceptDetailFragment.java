/*
 * Shows the details of one won prize by reading optional draw or history models from the fragment
 * arguments, requesting the prize detail from the server by action id, and rendering the reply.
 * initView runs first: it binds views and listeners, takes productId and prizeGoodsType from the
 * arguments, then fires getAcceptDetail. onSuccess parses the reply into fields that setMessage
 * reads next to fill the header and to pick either the receiver-and-delivery block or the top-up
 * phone block. Tapping the goods row opens the goods detail screen, the delivery label or arrow
 * opens logistics for the order number, and share uses the share info from the reply.
 */
package com.calrezo.buyer.gaminggoods.mygoldpoint.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.DateUtils;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.gaminggoods.choose.activity.ChooseGoodsDetailActivity;
import com.calrezo.buyer.gaminggoods.common.untils.ShareUtils;
import com.calrezo.buyer.gaminggoods.draw.model.DrawModel;
import com.calrezo.buyer.gaminggoods.history.model.BetGoodsInfoModel;
import com.calrezo.buyer.gaminggoods.history.model.HistoryModel;
import com.calrezo.buyer.gaminggoods.mygoldpoint.model.GoodsReceiverModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.onekeyshare.ShareInfo;
import com.calrezo.buyer.order.activitys.OrderLogisticsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own click listener for the back and share buttons only; the goods row and delivery
 * views get anonymous listeners instead.
 */
public class AcceptDetailFragment extends BaseFragment implements View.OnClickListener {

    private ImageView back;
    private ImageView pic;
    private TextView name;
    private TextView pricetv;
    private TextView number;
    private TextView time;
    private TextView order_num;
    private TextView person;
    private TextView tel;
    private TextView address;
    private TextView delivery_type;
    private TextView delivery_num;
    private TextView mobile;
    private TextView delivery_lin_none;
    private LinearLayout delivery_lin;
    private LinearLayout nomal_lin;
    private LinearLayout mobile_lin;
    /**
     * Comes from the arguments and is the only request parameter; it is left out of the request
     * when empty.
     */
    private String actionid;
    private Bundle bundle;
    private ImageView mShare;
    private LinearLayout goodsInfoLayout;
    /**
     * Set from the arguments in initView but overwritten in setMessage from the reply's goods
     * info, so the block shown depends on the reply alone.
     */
    private String prizeGoodsType;
    /**
     * Set by the server reply and read both for display and by the logistics listener at tap time.
     */
    private String orderSN;
    private String prizeOpenTime;
    private String luckyBetSeq;
    private String companyName;
    private String billSN;
    private String phone;
    private String orderTime;
    /**
     * These start as empty models so setMessage still has objects to read when the reply lacks
     * goodsInfo or receiverInfo.
     */
    private BetGoodsInfoModel betGood = new BetGoodsInfoModel();
    private GoodsReceiverModel receiverGood = new GoodsReceiverModel();
    /**
     * Stays null until a reply carries shareInfo, and while it is null the share button does
     * nothing.
     */
    private ShareInfo mShareInfo;
    private TextView mDeliveryLabel;
    private ImageView mDeliveryArrow;

    private String webUrl;
    private DrawModel drawModel;
    private HistoryModel historyModel;
    /**
     * Taken from the argument models, never from the reply, and passed on to the goods detail
     * screen.
     */
    private String productId;

    public static final int REFRESH_LAST_PAGE_RESULT_CODE = 1000;

    @Override
    protected int getViewId() {
        return R.layout.fragment_accept_detail;
    }

    @Override
    protected void initView(View view) {
        back = (ImageView) view.findViewById(R.id.back);
        pic = (ImageView) view.findViewById(R.id.pic);
        name = (TextView) view.findViewById(R.id.name);
        pricetv = (TextView) view.findViewById(R.id.pricetv);
        number = (TextView) view.findViewById(R.id.number);

        mDeliveryArrow = (ImageView) view.findViewById(R.id.delivery_go);
        mDeliveryLabel = (TextView) view.findViewById(R.id.delivery_label);
        // One listener serves both the label and the arrow; it reads orderSN when tapped, so a tap
        // before the reply arrives passes a null order number.
        View.OnClickListener deliveryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getOwnerActivity(), OrderLogisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("logistics_order_sn", orderSN);
                intent.putExtras(bundle);
                getOwnerActivity().startActivity(intent);
            }
        };
        mDeliveryArrow.setOnClickListener(deliveryClickListener);
        mDeliveryLabel.setOnClickListener(deliveryClickListener);

        time = (TextView) view.findViewById(R.id.time);
        person = (TextView) view.findViewById(R.id.person);
        tel = (TextView) view.findViewById(R.id.tel);
        address = (TextView) view.findViewById(R.id.address);
        order_num = (TextView) view.findViewById(R.id.order_num);
        delivery_lin = (LinearLayout) view.findViewById(R.id.delivery_lin);
        delivery_type = (TextView) view.findViewById(R.id.delivery_type);
        delivery_num = (TextView) view.findViewById(R.id.delivery_num);
        delivery_lin_none = (TextView) view.findViewById(R.id.delivery_lin_none);
        mobile = (TextView) view.findViewById(R.id.mobile);

        nomal_lin = (LinearLayout) view.findViewById(R.id.nomal_lin);
        mobile_lin = (LinearLayout) view.findViewById(R.id.mobile_lin);

        mShare = (ImageView) view.findViewById(R.id.share);
        mShare.setOnClickListener(this);

        back.setOnClickListener(this);

        goodsInfoLayout = (LinearLayout) view.findViewById(R.id.goods_info_layout);
        goodsInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", productId);
                // Without a history model the detail screen receives an empty qcode rather than no
                // extra.
                String qCode = "";
                if (historyModel != null) {
                    qCode = historyModel.getQcode();
                }
                bundle.putString("qcode", qCode);
                Intent intent = new Intent(getOwnerActivity(), ChooseGoodsDetailActivity.class);
                intent.putExtras(bundle);
                // The result comes back to the owner activity's onActivityResult under request
                // code 200, not to this fragment.
                getOwnerActivity().startActivityForResult(intent, 200);
            }
        });

        // Arguments are optional; without them actionid stays null and the request is sent with no
        // parameters.
        if ((bundle = getArguments()) != null) {
            actionid = bundle.getString("actionid");
            drawModel = (DrawModel) bundle.getSerializable("drawmodel_key");
            historyModel = (HistoryModel) bundle.getSerializable("historyModel_key");
            BetGoodsInfoModel betGoodsInfoModel = null;
            if (drawModel != null) {
                betGoodsInfoModel = drawModel.getBetGoodsInfoModel();
                if (betGoodsInfoModel != null) {
                    prizeGoodsType = betGoodsInfoModel.getPrizeGoodsType();//(1-实物;2-充值)
                    productId = betGoodsInfoModel.getProductId();
                }
            }
            // This branch runs after the draw model branch, so when both models carry goods info
            // the history model's type and product id win.
            if (historyModel != null) {
                betGoodsInfoModel = historyModel.getBetGoodsInfoModel();
                if (betGoodsInfoModel != null) {
                    prizeGoodsType = betGoodsInfoModel.getPrizeGoodsType();//(1-实物;2-充值)
                    productId = betGoodsInfoModel.getProductId();
                }
            }

        }

        // The request is sent only after the arguments are read, so actionid is already set when
        // getAcceptDetail builds its parameters.
        getAcceptDetail();
    }

    //request
    private void getAcceptDetail() {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        // Tag 100 matches the request id that onSuccess checks before it parses anything.
        httpRequestModel.setRequestTag(100);
        HttpConnection connection = new HttpConnection(AcceptDetailFragment.this, httpRequestModel);
        Map<String, String> content = new HashMap<String, String>();
        if (!TextUtils.isEmpty(actionid))
            content.put("actionid", actionid);
        connection.request(getOwnerActivity(), 100, 1, "/buyer/bet/prizedetail.do", content);
    }

    //加载并显示数据
    private void setMessage() {
        // Each value is written only when non-empty, so a missing value leaves the layout's
        // default text in place.
        if (!TextUtils.isEmpty(betGood.getSmallLogoUrl())) {
            // These options show the default goods background if loading fails and decode with
            // RGB_565, using two bytes per pixel instead of four for ARGB_8888.
            ImageManager.displayNetworkImage(betGood.getSmallLogoUrl(), pic, NORMAL_IMAGE_OPTIONS);
        }
        if (!TextUtils.isEmpty(betGood.getName())) {
            name.setText(betGood.getName());
        }
        if (!TextUtils.isEmpty(betGood.getPrice())) {
            pricetv.setText("￥ " + betGood.getPrice());
        }
        if (!TextUtils.isEmpty(luckyBetSeq)) {
            number.setText("中奖号: " + luckyBetSeq);
        }
        if (!TextUtils.isEmpty(prizeOpenTime)) {
            SimpleDateFormat format = null;
            // The server time is parsed as yyyyMMddHHmmss and reformatted as yyyy.MM.dd HH:mm,
            // dropping the seconds; if parsing returns null, the time text is left unchanged.
            Date date = DateUtils.parseString(prizeOpenTime, "yyyyMMddHHmmss");
            if (null != date) {
                format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                String dateStr = format.format(date);
                time.setText("中奖时间: " + dateStr);
            }
        }
        if (!TextUtils.isEmpty(orderSN)) {
            order_num.setText("订单编号: " + orderSN);
        }
        // This replaces the type read from the arguments with the type in the reply's goods info.
        prizeGoodsType = betGood.getPrizeGoodsType();
        if (prizeGoodsType.equals("1")) {//1-实物
            if (!TextUtils.isEmpty(receiverGood.getName())) {
                person.setText(receiverGood.getName());
            }
            if (!TextUtils.isEmpty(receiverGood.getPhone())) {
                tel.setText(receiverGood.getPhone());
            }
            if (!TextUtils.isEmpty(receiverGood.getAreaName())) {
                address.setText(receiverGood.getAreaName());
            }

            // A tracking number shows the delivery row, with the company name added only if
            // present; without a tracking number the "no delivery" view is shown instead, even if
            // a company name arrived.
            if (!TextUtils.isEmpty(billSN)) {
                delivery_num.setText("快递单号 " + billSN);
                if (!TextUtils.isEmpty(companyName)) {
                    delivery_type.setText(companyName);
                }
                delivery_lin.setVisibility(View.VISIBLE);
            } else {
                delivery_lin_none.setVisibility(View.VISIBLE);
            }

            // The receiver block is shown for type "1" whether or not a tracking number exists.
            nomal_lin.setVisibility(View.VISIBLE);
        } else if (prizeGoodsType.equals("2")) { //2-充值
            // Type "2" shows only the top-up phone block; for any other type neither block is made
            // visible.
            mobile.setText("充值号码: " + phone);
            mobile_lin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(int requestId, JSONObject content, HeaderModel model, HttpRequestModel httpRequestModel) {
        // A null header model ends handling with no message, and a non-zero state shows the
        // server's message instead of parsing the content.
        if (model != null) {
            if (model.getState() == 0) {
                if (requestId == 100) {
                    try {
                        // Each key is read only when present and non-null, so an absent key keeps
                        // the field's earlier value, which is the empty model or null on the first
                        // reply.
                        if (!content.isNull("goodsInfo")) {
                            String result_betgood = content.getJSONObject("goodsInfo").toString();
                            betGood = (BetGoodsInfoModel) JsonUtils.parseJsonList(result_betgood, BetGoodsInfoModel.class);
                        }
                        if (!content.isNull("receiverInfo")) {
                            String result_receiver = content.getJSONObject("receiverInfo").toString();
                            receiverGood = (GoodsReceiverModel) JsonUtils.parseJsonList(result_receiver, GoodsReceiverModel.class);
                        }
                        if (!content.isNull("luckyBetSeq"))
                            luckyBetSeq = content.getString("luckyBetSeq");
                        if (!content.isNull("prizeOpenTime"))
                            prizeOpenTime = content.getString("prizeOpenTime");
                        if (!content.isNull("orderSN"))
                            orderSN = content.getString("orderSN");
                        if (!content.isNull("companyName"))
                            companyName = content.getString("companyName");
                        if (!content.isNull("billSN"))
                            billSN = content.getString("billSN");
                        if (!content.isNull("phone"))
                            phone = content.getString("phone");
                        if (!content.isNull("orderTime"))
                            orderTime = content.getString("orderTime");
                        if (!content.isNull("shareInfo")) {
                            String shareInfo = content.getString("shareInfo");
                            // shareInfo is read as a string and then parsed into a ShareInfo, so a
                            // reply without it leaves sharing disabled.
                            mShareInfo = JsonUtils.parseJson(shareInfo, ShareInfo.class);
                        }

                        // The display is filled only after every field is parsed. Any exception
                        // above skips the whole display and shows a load-failure message.
                        setMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.show(getOwnerActivity(), "数据加载失败");
                    }
                }
            } else {
                MyToast.show(getOwnerActivity(), model.getMsg());
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError, HttpRequestModel httpRequestModel) {
        // Failures are handled entirely by the base fragment; no field changes here, so the view
        // keeps its layout defaults.
        super.onFailure(volleyError, httpRequestModel);
    }

    @Override
    public void onClick(View v) {
        // Only the back and share views are registered with this listener, so no other ids reach
        // this switch.
        switch (v.getId()) {
            case R.id.back:
                // Back closes the whole owner activity, not just this fragment.
                getOwnerActivity().finish();
                break;
            case R.id.share:
                if (mShareInfo != null) {
                    ShareUtils.getInstance().setShareInfo(mShareInfo).showShare(getOwnerActivity());
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back-press handling is left entirely to the base fragment.
        return super.onBackPressed();
    }

    /** 获取一般显示图片的参数 */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(null).showImageOnFail(R.drawable.new_goods_item_default_bg).cacheOnDisk(true)
            .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .build();
}
