/*
 * Lets the user pick one spec of a goods item and a quantity, then add them to the cart, in a
 * dialog at the bottom of the screen. onCreate sizes the window, findViews wires the four
 * clickable views to onClick, and initData shows the logo and name and builds the spec tags.
 * Selecting a tag stores its index and spec, and changeSpec updates the labels. It then calls
 * changeButtonState(0), which shows the price, writes the count into the spec and enables the
 * confirm button. Confirm requires login before calling addToCart with goodsId and storeId, which
 * callers set through the setters. While the dialog is attached it listens on the EventBus, and a
 * store-list or empty-cart event closes it.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsSpecViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.EmptyShopScEvent;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopUpdateCartModel;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerDefaultSubscriber;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopGoodsDetailSpecDialog extends Dialog implements View.OnClickListener {
    private ImageView closeIv;
    private ImageView goodsLogoIv;
    private TextView specPriceTv;
    private TextView goodsNameTv;
    private TextView inventoryTv;
    private TextView selectedSpecNameTv;
    private TagFlowLayout skuFlowlayout;
    /**
     * Builds one tag view per spec; disabled-looking styling is applied to specs with no stock.
     */
    private TagAdapter<ShopGoodsSpecViewObject> specAdapter;
    private LinearLayout reduceLl;
    private ImageView reduceBt;
    private TextView countTv;
    private LinearLayout addLl;
    private ImageView addIv;
    private Button makeSureBt;
    private OnSpecChangeListener listener;
    /**
     * Index of the selected spec tag, -1 until one is selected. onTagClick uses it to refuse a
     * click on the tag that is already selected.
     */
    private int position = -1;
    /**
     * Passed unchanged to addToCart; stays null unless setGoodsId is called.
     */
    private String goodsId;
    private String storeId;
    private SpecDialogViewObject viewObject;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * This constructor supplies viewObject, which initData reads for the logo, the name and the
     * spec list.
     */
    public ShopGoodsDetailSpecDialog(Context context, SpecDialogViewObject viewObject) {
        super(context, R.style.DaveTransparent);
        this.viewObject = viewObject;
    }

    public ShopGoodsDetailSpecDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShopGoodsDetailSpecDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void findViews() {
        closeIv = (ImageView) findViewById(R.id.close_iv);
        goodsLogoIv = (ImageView) findViewById(R.id.goods_logo_iv);
        specPriceTv = (TextView) findViewById(R.id.spec_price_tv);
        goodsNameTv = (TextView) findViewById(R.id.goods_name_tv);
        inventoryTv = (TextView) findViewById(R.id.inventory_tv);
        selectedSpecNameTv = (TextView) findViewById(R.id.selected_spec_name_tv);
        skuFlowlayout = (TagFlowLayout) findViewById(R.id.sku_flowlayout);
        reduceLl = (LinearLayout) findViewById(R.id.reduce_ll);
        reduceBt = (ImageView) findViewById(R.id.reduce_bt);
        countTv = (TextView) findViewById(R.id.count_tv);
        addLl = (LinearLayout) findViewById(R.id.add_ll);
        addIv = (ImageView) findViewById(R.id.add_iv);
        makeSureBt = (Button) findViewById(R.id.make_sure_bt);

        // All four views share this dialog as listener; onClick tells them apart by comparing view
        // identity.
        reduceLl.setOnClickListener(this);
        addLl.setOnClickListener(this);
        makeSureBt.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reduce and add adjust the count by -1 and +1 through the same validation used on spec
        // change.
        if (v == reduceLl) {
            changeButtonState(-1);
        } else if (v == addLl) {
            changeButtonState(1);
        } else if (v == makeSureBt) {
            // Reads the spec and count at click time. The count is the string that
            // changeButtonState last wrote into the selected spec.
            final String specId = specViewObject.getSpecId();
            final String count = specViewObject.getCountIncart();
            // The cart request is sent from the login-finished callback, so the spec and count
            // captured above are the ones used.
            LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(User user) {
                    // On success the cart provider is refreshed and the dialog closes. onError
                    // only delegates to the base subscriber, so the dialog stays open for another
                    // try.
                    shopUpdateCartModel.addToCart(goodsId, storeId, specId, count, "4")
                            .subscribe(new BuyerDefaultSubscriber<ToHomeTabEntity>() {
                                @Override
                                public void onNext(@NonNull ToHomeTabEntity value) {
                                    super.onNext(value);
                                    //告诉购物车增加了一个商品
                                    ScContentProvider.INSTANCE.refresh();
                                    dismiss();
                                }

                                @Override
                                public void onError(int code, String message) {
                                    super.onError(code, message);

                                }
                            });
                }
            });
        } else if (v == closeIv) {
            dismiss();
        }
    }

    public void setListener(OnSpecChangeListener listener) {
        this.listener = listener;
    }

    /**
     * specViewObject is the current selection and stays null until a tag is selected.
     * shopUpdateCartModel exists only between attach and detach.
     */
    private ShopGoodsSpecViewObject specViewObject;
    private ShopUpdateCartModel shopUpdateCartModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_detail_spec_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);  //添加动画
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViews();
        initData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The model is created here and cleared on detach, so the cart call works only while the
        // dialog is attached.
        shopUpdateCartModel = new ShopUpdateCartModel();
        // While attached, the subscribers below close the dialog when a store list or an empty-cart
        // event is posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the bus from holding the dialog or delivering events to it
        // after it closes.
        EventBus.getDefault().unregister(this);
        shopUpdateCartModel = null;
    }


    /**
     * Any posted List<HomeStoreEntity> closes the dialog, whatever its contents.
     */
    @Subscribe
    public void onEvent(List<HomeStoreEntity> entity) {
        dismiss();
    }

    @Subscribe
    public void onEvent(EmptyShopScEvent emptyShopScEvent) {
        dismiss();
    }


    private void initData() {
        Glide.with(getContext()).load(viewObject.getGoodsLogo()).into(goodsLogoIv);
        goodsNameTv.setText(viewObject.getGoodsName());
        // The confirm button stays disabled until a spec is selected and changeButtonState enables
        // it.
        makeSureBt.setEnabled(false);
        setUpSpec(viewObject.getSpecViewObjectList());
    }


    private void setUpSpec(final List<ShopGoodsSpecViewObject> specViewObjectList) {
        // With a null or empty list, no adapter or listeners are set: the tag area stays empty and
        // confirm stays disabled.
        if (specViewObjectList != null && specViewObjectList.size() > 0) {
            skuFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Each index in the set overwrites position and specViewObject, so if the set
                    // holds several indexes the last one iterated wins.
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    while (iterator.hasNext()) {
                        int poistion = iterator.next();
                        position = poistion;
                        specViewObject = specViewObjectList.get(poistion);
                        if (specViewObject != null) {
                            changeSpec(specViewObject);
                        }
                    }
                }
            });
            specAdapter = new TagAdapter<ShopGoodsSpecViewObject>(specViewObjectList) {

                @Override
                public View getView(FlowLayout parent, int position, ShopGoodsSpecViewObject specModel) {
                    TextView textView = (TextView) LayoutInflater.from(skuFlowlayout.getContext()).inflate(R.layout.to_home_sku_item, skuFlowlayout, false);
                    String sku = specModel.getSpecName();
                    if (!TextUtils.isEmpty(sku)) {
                        // A one-character name is padded with four spaces on each side, so "S"
                        // becomes "    S    " and its tag is wider.
                        if (sku.length() == 1) {
                            textView.setText("    " + sku + "    ");
                        } else {
                            textView.setText(sku);
                        }
                    }
                    // A spec whose parsed inventory is zero or less gets the grey background and
                    // text, matching onTagClick, which refuses it.
                    if (Integer.parseInt(specModel.getSpecInventory()) <= 0) {
                        textView.setBackgroundResource(R.drawable.sku_select);
                        textView.setTextColor(getContext().getResources().getColor(R.color.Buyer_D8D8D8));
                    }
                    return textView;
                }

            };
            skuFlowlayout.setAdapter(specAdapter);
            skuFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    ShopGoodsSpecViewObject specModel = specViewObjectList.get(position);
                    boolean canClick = false;
                    if (specModel != null) {
                        // A tag counts as clickable only when its inventory is above zero and it
                        // is not the tag already at position.
                        canClick = (Integer.parseInt(specModel.getSpecInventory()) > 0);

                    }
                    if (ShopGoodsDetailSpecDialog.this.position == position) {
                        canClick = false;
                    }
                    return canClick;
                }
            });
        }
    }

    private void changeSpec(ShopGoodsSpecViewObject specViewObject) {
        // Shows the chosen name and stock, then re-runs the count check with a change of 0 so the
        // price and count apply to the new spec.
        selectedSpecNameTv.setText("已选：" + specViewObject.getSpecName());
        String inventory = specViewObject.getSpecInventory();
        inventoryTv.setText("库存：" + inventory + "件");
        changeButtonState(0);
    }

    /**
     * Reads the current count from countTv and adds the change. For example, a count of 1 with
     * reduce gives 0: a toast is shown and the count stays 1. The count text must parse as an
     * integer.
     */
    private void changeButtonState(int changeCount) {
        String countInCart = countTv.getText().toString();
        Integer countInt = Integer.parseInt(countInCart);
        int newCount = countInt + changeCount;
        if (newCount < 1) {
            MyToast.show(getContext(), "商品数量不能小于1");
        } else {
            countTv.setText(String.valueOf(newCount));
            // Before any spec is selected, the count still changes, but the price, the button
            // state and the stored count are left alone.
            if (specViewObject != null) {
                if (newCount <= 0) {
                    makeSureBt.setEnabled(false);
                } else {
                    makeSureBt.setEnabled(true);
                }
                String specPrice = specViewObject.getSpecPrice();
                specPriceTv.setText("¥" + specPrice);
                // The count is stored in the selected spec, where the confirm click reads it.
                // Switching specs keeps countTv and writes the same count into the new spec.
                specViewObject.setCountIncart(String.valueOf(newCount));
            }
        }
    }

    /**
     * Callback type taking a goods id and a spec id; setListener stores an instance of it in
     * listener.
     */
    public interface OnSpecChangeListener {
        void onSpecChange(String goodsId, String specId);
    }
}
