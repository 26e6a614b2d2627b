/*
 * Shows one order, loaded by the serial number in the launching intent. initDatas requests the
 * detail, onSuccess routes each response by request code, and handleJson parses orderInfo into
 * orderFullSchema. showUI then spreads that schema over the header, receiver, invoice and goods
 * sections. The order status decides which bottom buttons appear and what they do. Actions that
 * change the order request the detail again and set an OK result carrying REFRESH, so the caller
 * can reload its list. orderFullSchema is saved across recreation so the screen can be redrawn
 * before a new response arrives. The activity stays registered with EventBus from setLayout until
 * onDestroy.
 */
package com.calrezo.buyer.order.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.AppBaseManager;
import com.calrezo.buyer.common.base.ContentActivity;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.widget.ListViewScrollView;
import com.calrezo.buyer.customerservice.fragment.RefundFragment;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.order.adapter.OrderDetailAdapter;
import com.calrezo.buyer.order.model.Address;
import com.calrezo.buyer.order.model.OrderBaseSchema;
import com.calrezo.buyer.order.model.OrderFullSchema;
import com.calrezo.buyer.order.model.PayInfoModel;
import com.calrezo.buyer.order.model.ReceiptInfoSchema;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;
import com.calrezo.buyer.order.net.NetRequest;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.start.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends OrderBaseActivity implements HttpConnectionCallBack{

	private ImageView gobackIv;
	private TextView idTv;
	private TextView timeTv;
	private TextView payTypeTv;
	private TextView deliveryWayTv;
	private TextView orderStateTv;
	private View deliveryRoot;
	private LinearLayout goShop;
	private TextView shopName;
    private ImageView arrow;
    private LinearLayout showAllGoods;
	private TextView goodsNum;
	private ListViewScrollView listView;
	private TextView receiverTv;
	private TextView telTv;
	private TextView addressTv;
	private LinearLayout invoice;
	private TextView billheadTv;
	private TextView sumTv;
	private TextView tranTv;
	private TextView payTv;
	private LinearLayout callPhone;
    private TextView phone;
    private TextView tvLeft;
    private TextView tvRight;
	
	/**
	 * The last parsed order, null until the first detail response or restored state. Every
	 * bottom-button handler reads it, and those handlers are bound only by showUI after it has
	 * been set.
	 */
	private OrderFullSchema orderFullSchema;
	
	/**
	 * Request code used to start the refund screen for status 20; onActivityResult matches it and
	 * reloads the order.
	 */
	private final int REQ_CODE = 0x1002;
	
    /**
     * Store id taken from the last response; tapping goShop does nothing while it is empty.
     */
    private String storeId;
    /**
     * Order serial read from the intent; every detail request and the logistics screen use it.
     */
    private String orderSn;
    private String deliverSN;
    /**
     * Merchant phone from the response; it sets the phone label and decides whether tapping the
     * call row dials or shows a toast.
     */
    private String phoneNum;
    
    /**
     * Extra key that callers must fill with the order serial; without it the activity finishes at
     * once.
     */
    public static final String ORDER_ID_KEY = "order_id_key";
    private final static String ORDERFULLSCHEMA = "order_full_schema";
    /**
     * Result extra set to true whenever the order changed on this screen, telling the caller to
     * refresh.
     */
    public static final String REFRESH = "OrderDetailActivity.refresh";

    /**
     * Once the first response arrives, this becomes the list object the adapter holds, so later
     * updates must change it in place instead of replacing it.
     */
    private List<SelectedGoodsSchema> datas = new ArrayList<>();
    private OrderDetailAdapter adapter;

	@Override
	protected void setTitle(TextView tv) {
		tv.setText("订单详情");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.order_detail);
		// Registration lasts until onDestroy, so User events can trigger a reload even while this
		// screen is in the back stack.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void findViews() {
		// goback_iv already has a finish listener from the base initTitle; addEvents replaces it
		// with this activity, whose onClick also finishes.
		gobackIv = (ImageView) findViewById(R.id.goback_iv);
		idTv = (TextView) findViewById(R.id.order_id_tv);
		timeTv = (TextView) findViewById(R.id.order_time_tv);
		payTypeTv = (TextView) findViewById(R.id.pay_type_tv);
		deliveryWayTv = (TextView) findViewById(R.id.delivery_way_tv);
		orderStateTv = (TextView) findViewById(R.id.order_type_tv);
		deliveryRoot = findViewById(R.id.rl_delivery);
		goShop = (LinearLayout) findViewById(R.id.ll_go_shop);
		shopName = (TextView) findViewById(R.id.my_store_name_tv);
        arrow = (ImageView) findViewById(R.id.more_iv);
        showAllGoods = (LinearLayout) findViewById(R.id.ll_show_all_goods);
		goodsNum = (TextView) findViewById(R.id.tv_goods_num_tip);
		listView = (ListViewScrollView) findViewById(R.id.my_goods_lv);
		receiverTv = (TextView) findViewById(R.id.receiver_user_tv);
		telTv = (TextView) findViewById(R.id.receiver_tel_tv);
		addressTv = (TextView) findViewById(R.id.receiver_address_tv);
		invoice = (LinearLayout) findViewById(R.id.ll_invoice);
		billheadTv = (TextView) findViewById(R.id.bill_head_tv);
		sumTv = (TextView) findViewById(R.id.goods_sum_tv);
		tranTv = (TextView) findViewById(R.id.tran_fee_tv);
		payTv = (TextView) findViewById(R.id.pay_money_tv);
		callPhone = (LinearLayout) findViewById(R.id.ll_call_phone);
        phone = (TextView) findViewById(R.id.tv_service_phone);
        tvLeft = (TextView) findViewById(R.id.tv_bottom_left);
        tvRight = (TextView) findViewById(R.id.tv_bottom_right);
	}

	@Override
	protected void initDatas() {
		// A missing bundle or an empty serial closes the screen, since there is nothing to load. A
		// null intent leaves the screen open and sends no request.
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				orderSn = bundle.getString(ORDER_ID_KEY);
				if(TextUtils.isEmpty(orderSn)){
					finish();
				}else{
					// Passes true as the last argument, unlike the event-driven reload in onEvent,
					// which passes false.
					NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this,this, orderSn,true);
				}
			}else{
				finish();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has already run initDatas, so a detail request has been issued. Meanwhile
		// the saved order is drawn at once, and it is drawn again when the response arrives.
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			orderFullSchema = (OrderFullSchema) savedInstanceState.getSerializable(ORDERFULLSCHEMA);
			if(orderFullSchema != null){
				showUI(orderFullSchema);
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The order may still be null if no response came back; onCreate then skips the redraw.
		outState.putSerializable(ORDERFULLSCHEMA, orderFullSchema);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void addEvents() {
		deliveryRoot.setOnClickListener(this);
		gobackIv.setOnClickListener(this);
		callPhone.setOnClickListener(this);
		goShop.setOnClickListener(this);
        showAllGoods.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // Views are matched by id. The logistics screen receives the order serial under
        // logistics_order_sn.
        if(v.getId() == deliveryRoot.getId()){ //物流信息
            Intent intent = new Intent(OrderDetailActivity.this, OrderLogisticsActivity.class);
            intent.putExtra("logistics_order_sn", orderSn);
            startActivity(intent);
        }else if(v.getId() == gobackIv.getId()){//返回
            finish();
        }else if(v.getId() == callPhone.getId()){//电话客服
            if(!TextUtils.isEmpty(phoneNum)){
                // ACTION_CALL starts the call directly instead of opening the dialer, and it needs
                // the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
                startActivity(intent);
            }else{
                MyToast.show(OrderDetailActivity.this, "暂无客服电话信息");
            }
        }else if(v.getId() == goShop.getId()){//进入店铺
            if(!TextUtils.isEmpty(storeId)){
                // ContentActivity is told which fragment to show by its class name under
                // key.class, with the store id passed alongside.
                Intent intent = new Intent(OrderDetailActivity.this, ContentActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("key.class", new ShopDetailsFragment().getClass().getName());
                startActivity(intent);
            }
        }else if(v.getId() == showAllGoods.getId()){//查看所有商品
            // Toggles the goods list; the arrow image follows its state and shows arrow_down while
            // the list is visible.
            if(listView.getVisibility() == View.GONE){
                listView.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.arrow_down);
            }else{
                listView.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.btn_arrow_cbb_sel);
            }
        }
	}
	
	@Override
	public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
		// A null header counts as a failed fetch. A non-zero state shows the server's message and
		// stops, so only state 0 reaches the request-code switch.
		if(headerModel == null){
			MyToast.show(OrderDetailActivity.this,"获取网络数据失败");
		}else{
			if(headerModel.getState() != 0){
                MyToast.show(OrderDetailActivity.this, headerModel.getMsg());
			}else{
				switch (requestCode) {
				// The detail response is the only case that parses obj.
				case 5002:
					handleJson(obj);
					break;

                // After a cancel or a confirmed receipt, the detail is requested again so the
                // status and buttons update. The OK result tells the caller to refresh as well.
                case 24672: //取消订单
                    NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this, this, orderSn, true);
                    Intent intent = new Intent();
                    intent.putExtra(REFRESH, true);
                    setResult(Activity.RESULT_OK, intent);
                    break;

                case 24673: //确认收货
                    NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this, this, orderSn, true);
                    Intent intent2= new Intent();
                    intent2.putExtra(REFRESH, true);
                    setResult(Activity.RESULT_OK, intent2);
                    break;

                // The order no longer exists, so nothing is reloaded; the result is set and the
                // screen closes.
                case 24674://删除订单记录
                    //通知刷新
                    Intent intent3 = new Intent();
                    intent3.putExtra(REFRESH, true);
                    setResult(Activity.RESULT_OK, intent3);
                    finish();
                    break;

                // Returns to MainActivity through AppBaseManager and calls its onActivityResult2
                // with codes 200 and 4001. The passed bundle holds key.back.to.main.index set to
                // 2.
                case 3124://再次购买
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key.back.to.main.index", 2);
                    data.putExtras(bundle);
                    MainActivity activity = (MainActivity) AppBaseManager.backToActivity(MainActivity.class);
                    activity.onActivityResult2(200, 4001, data);
                    break;
                }
			}
		}
	}
	
	@Override
	public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
		VolleyErrorUtil.showError(OrderDetailActivity.this,error);
	}
	
    /**
     * Only the orderInfo member is parsed. A null parse result overwrites orderFullSchema with
     * null and shows a toast. Exceptions from parsing and from showUI are both caught here, so a
     * drawing failure also ends in the parse-error toast.
     */
    private void handleJson(JSONObject obj) {
        try {
            orderFullSchema = JsonUtils.parseJson(obj.optString("orderInfo"), OrderFullSchema.class);
            if(orderFullSchema == null){
                MyToast.show(OrderDetailActivity.this, "数据解析错误");
            }else{
                 showUI(orderFullSchema);
            }
        } catch (Exception e) {
            Logger.i("handleJson", e.toString());
            MyToast.show(OrderDetailActivity.this, "数据解析异常");
        }
    }
	
    /**
     * Expects the schema to carry delivery info, since getDeliveryInfo is dereferenced directly.
     * The invoice and receiver sections each handle their own nulls.
     */
    private void showUI(OrderFullSchema orderFullSchema) {
        updateOrderBaseInfo(orderFullSchema.getOrderBaseInfo(), orderFullSchema.getPayType(),orderFullSchema.getDeliveryInfo().getDeliveryType());
        updateReceiverInfo(orderFullSchema.getReceiverInfo());
        updateReceiptInfo(orderFullSchema.getReceiptType());
        deliverSN = orderFullSchema.getDeliverSN();
        phoneNum = orderFullSchema.getProviderPhone();
        // An empty or null phone switches the label to the no-phone text, and the call row then
        // shows a toast instead of dialing.
        if(!TextUtils.isEmpty(phoneNum)){
            phone.setText("商家电话：" + phoneNum);
        }else{
            phone.setText("暂无商家电话");
        }
    }

    /**
     * A null receipt hides the invoice row. Types 1 and 2 show the person or company heading, a
     * hyphen and the title, so type 2 with title X shows the company heading, a hyphen, then X. A
     * missing title hides the row. Type 0 shows the no-invoice text, and any other type, including
     * null, hides the row.
     */
    private void updateReceiptInfo(ReceiptInfoSchema receiptType) {
        if(receiptType == null){
            invoice.setVisibility(View.GONE);
        }else{
            //	          - 0:不开发票
            //    		  - 1:普通发票(个人)
            //    		  - 2:普通发票(公司/单位)
            String receiptHead = receiptType.getType();
            if("1".equals(receiptHead) || "2".equals(receiptHead)){
                invoice.setVisibility(View.VISIBLE);
                Resources res = getResources();
                String head = "";
                if("1".equals(receiptHead)){
                    head = res.getString(R.string.invoice_person);
                }else{
                    head = res.getString(R.string.invoice_company);
                }
                String receiptContent = receiptType.getTitle();
                if(!TextUtils.isEmpty(receiptContent)){
                    updateText(billheadTv, head + "-" + receiptContent);
                }else{
                    invoice.setVisibility(View.GONE);
                }
            }else if("0".equals(receiptHead)){
                invoice.setVisibility(View.VISIBLE);
                billheadTv.setText("不开发票");
            }else{
                invoice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null address leaves the earlier values. The address line is the area name followed
     * directly by the post address, with no separator.
     */
    private void updateReceiverInfo(Address receiverSchema) {
        if(receiverSchema != null){
            String name = receiverSchema.getName();
            updateText(receiverTv, name);
            String tel = receiverSchema.getPhone();
            updateText(telTv, tel);
            String province = receiverSchema.getAreaName();
            String postAddr = receiverSchema.getPostAddr();
            updateText(addressTv, province + postAddr);
        }
    }

    /**
     * Fills the header, status, bottom buttons, store, goods count, goods list and totals. A null
     * base info leaves all of them as they were.
     */
    private void updateOrderBaseInfo(OrderBaseSchema orderBaseInfo, String payType, String deliveryWay) {
        if(orderBaseInfo != null){
            String orderSN = orderBaseInfo.getOrderSN();
            updateText(idTv, orderSN);
            String orderTime = StringUtils.getFormatDate(orderBaseInfo.getOrderTime(), "yyyy-MM-dd-HH:mm");
            updateText(timeTv, orderTime);
            updateText(payTypeTv, payType);
            updateText(deliveryWayTv, deliveryWay);
            //状态，底部控制器
            showBottomController(orderBaseInfo.getOrderStatus());
            updateText(orderStateTv, orderBaseInfo.getOrderStatusName());
            //店铺信息
            storeId = orderBaseInfo.getStoreId();
            updateText(shopName, orderBaseInfo.getStoreName());
            // Html.fromHtml lets the quantity, inserted with %s, be drawn in its own colour inside
            // the sentence.
            goodsNum.setText(Html.fromHtml(String.format("你一共有<font color='#B5011C'>%s</font>件商品", orderBaseInfo.getTotalGoodsQuantity())));
            //商品列表
            if(adapter == null){
                datas = orderBaseInfo.getGoodsList();
                adapter = new OrderDetailAdapter(OrderDetailActivity.this, datas, R.layout.goods_detail_list_item);
                adapter.setOrderSn(orderSN);
                listView.setAdapter(adapter);
            }else{
                datas.clear();
                datas.addAll(orderBaseInfo.getGoodsList());
                adapter.notifyDataSetChanged();
            }

            // The totals are shown as the raw strings from the schema; an empty value falls back
            // to the placeholder text.
            updateText(sumTv, orderBaseInfo.getTotalGoodsPrice());
            updateText(tranTv, orderBaseInfo.getDeliveryFee());
            updateText(payTv, orderBaseInfo.getTotalAmount());
        }
    }
	
    /**
     * An empty or null string shows the placeholder text instead of keeping the previous value.
     */
    private void updateText(TextView tv, String str) {
        if(TextUtils.isEmpty(str) || tv == null){
            tv.setText("未知数据");
        }else{
            tv.setText(str);
        }
    }
    
    /**
     * Each listed status sets both buttons' visibility, text and listeners. Listeners are
     * replaced, not added, so drawing the order again after a status change binds them afresh. Any
     * status other than 10, 20, 30, 40 or 50 hides both buttons.
     */
    private void showBottomController(int orderStatus){
        switch (orderStatus) {
            case 10:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("取消订单");
                tvRight.setText("立即支付");
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.confirmDialog(OrderDetailActivity.this, "您确定要取消订单吗？", new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                // Sends the serial from the current order after the user confirms;
                                // the response returns to onSuccess.
                                NetRequest.getInstance().cancelOrder(OrderDetailActivity.this,OrderDetailActivity.this, orderFullSchema.getOrderBaseInfo().getOrderSN(),true);
                            }
                        }).show();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay screen receives a PayInfoModel under pay_key, holding the trade
                        // number and the total amount.
                        OrderBaseSchema obs = orderFullSchema.getOrderBaseInfo();
                        Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                         PayInfoModel model = new PayInfoModel();
                         model.setTradeNo(obs.getTradeNo());
                         model.setTotalFee(obs.getTotalAmount());
                        intent.putExtra("pay_key", model);
                        startActivity(intent);
                    }
                });
                break;

            case 20:
                tvLeft.setVisibility(View.GONE);
                // The refund button is shown only when the flag is 1, but its text and listener
                // are set either way.
                if(orderFullSchema.getIsRefundApply() == 1){//是否允许退款：0不允许退款，1可以退款
                    tvRight.setVisibility(View.VISIBLE);
                }else{
                    tvRight.setVisibility(View.GONE);
                }
                tvRight.setText("申请退款");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordersn",orderFullSchema.getOrderBaseInfo().getOrderSN());
                        bundle.putString("amount", orderFullSchema.getOrderBaseInfo().getTotalAmount());
                        bundle.putSerializable("key.back.activity.class", OrderDetailActivity.class);
                        // Started with REQ_CODE, so onActivityResult reloads the order when the
                        // refund screen returns OK. The bundle names this activity as the one to
                        // go back to.
                        startContentFragment(REQ_CODE, RefundFragment.class,bundle);
                    }
                });

                break;

            case 30:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("确认收货");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.confirmDialog(OrderDetailActivity.this, "您确定要确认收货吗？", new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                NetRequest.getInstance().confirmOrder(OrderDetailActivity.this,OrderDetailActivity.this, orderFullSchema.getOrderBaseInfo().getOrderSN(),true);
                            }
                        }).show();
                    }
                });
                break;

            case 40:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("再次购买");
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyOnceAgain();
                    }
                });
                break;
                
            case 50:
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("删除订单");
                tvRight.setText("再次购买");
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog.confirmDialog(OrderDetailActivity.this, "您确定要删除订单吗？", new CustomDialog.OkLisenter() {
                            @Override
                            public void ok() {
                                NetRequest.getInstance().deleteOrderRecord(OrderDetailActivity.this,OrderDetailActivity.this, orderFullSchema.getOrderBaseInfo().getOrderSN(),true);
                            }
                        }).show();
                    }
                });
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyOnceAgain();
                    }
                });
                break;
                
            default:
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
        }
    }
    
    
    /**
     * Builds one JSON object per goods line, holding the goods id and the quantity as a string.
     * For example, two lines with counts 3 and 1 are sent as two objects whose quantities are "3"
     * and "1". The whole array goes out as a single string.
     */
    private void buyOnceAgain(){
    	OrderBaseSchema schema = orderFullSchema.getOrderBaseInfo();
    	List<SelectedGoodsSchema> selectedGoodsSchemaList = schema.getGoodsList();
    	JSONArray array = new JSONArray();
    	int len = selectedGoodsSchemaList.size();
    	for(int i = 0; i < len; i++){
    		JSONObject obj = new JSONObject();
    		
    		SelectedGoodsSchema sgs = selectedGoodsSchemaList.get(i);
    		try {
				obj.put("goodsId", sgs.getGoods().getGoodsId());
				obj.put("quantity", sgs.getCount() + "");
				array.put(i, obj);
			} catch (JSONException e) {
			}
    	}
    	
    	//提交购物车请求
    	NetRequest.getInstance().buyOnceAgain(this, this, array.toString());
    }

	private static final int REQ_CODE2 = 0x1001;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either request code with RESULT_OK reloads the order and marks the result for refresh.
		// Any other result, such as a cancelled screen, is ignored.
		if(requestCode == REQ_CODE2 && resultCode == RESULT_OK){
	        NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this, this, orderSn, true);
	        Intent intent = new Intent();
	        intent.putExtra(REFRESH, true);
	        setResult(Activity.RESULT_OK, intent);
		}else if(requestCode == REQ_CODE && resultCode == RESULT_OK){
            NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this, this, orderSn, true);
			Intent intent = new Intent();
			intent.putExtra(REFRESH, true);
			setResult(Activity.RESULT_OK, intent);
		}
		
	}
	
	/**
	 * EventBus delivers User events here by method name. A non-null user with a known serial
	 * triggers a reload with the last argument false.
	 */
	public void onEvent(User user){
		if(user != null && !TextUtils.isEmpty(orderSn)){
			NetRequest.getInstance().getOrderDetail(OrderDetailActivity.this, this, orderSn, false);
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setLayout; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
