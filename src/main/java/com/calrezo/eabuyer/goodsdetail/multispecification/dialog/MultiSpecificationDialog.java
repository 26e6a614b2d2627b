/*
 * Shows a bottom sheet where the shopper picks a product specification from one or two rows of
 * tags, sets a quantity and confirms. A FlowListEntity reaches processingData in one of three
 * ways: from the cache read in findViews, through the EventBus onEvent handler, or through
 * setFlowListEntity. processingData builds the tag lists and their states ("0" selected, "1"
 * selectable, "2" disabled). Each tag click updates those lists, the chosen SKU in showBean, and
 * the shown price and stock. Confirm either dismisses or asks SpecificationModel to update the
 * cart. Every dismissal reports showBean to the OnSpecDismissListener and persists the entity and
 * the tag lists under fixed keys, so the next opening can restore them.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.utils.NetProgressUtil;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.entity.FlowListEntity;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.repository.SpecificationModel;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.AllBean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.Bean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.ShowBean;
import com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel.SkuItem;
import com.calrezo.eabuyer.goodsdetail.multispecification.multiutil.DataUtils;
import com.calrezo.eabuyer.goodsdetail.multispecification.multiutil.MultiiShare;
import com.calrezo.eabuyer.goodsdetail.multispecification.multiutil.RoundCornersImageView;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles its own clicks by comparing view ids against the close icon, minus, plus and confirm
 * views, so addEvents registers this instance on exactly those four views.
 */
public class MultiSpecificationDialog extends Dialog implements View.OnClickListener {
    /**
     * Public key that findViews reads the cached entity from and the dismiss listener writes it
     * back under, carrying the last entity from one opening to the next.
     */
    public static final String SHAREPREFERENCE_DATAENTITY_KEY = "sharepreference_dataEntity_key";
    private String goodsid;
    private String specid;
    private ImageView ivClose;
    private TextView tvMoney;
    private TextView tvStock;
    private TextView tvSpecifications;
    private RoundCornersImageView ivImage;
    private TextView tvLimitedQuantity;
    private TextView tvReduce;
    private EditText etNum;
    private TextView tvPlus;
    private TextView tvComfirm;
    private ShowBean showBean; //当前选中的货品数据
    private String title; //标题（"型号"、"类型"...）
    private TextView tvTitle;
    private TagFlowLayout tagFlowLayout;
    private List<Bean> beanList; // 判断状态之后的属性实体  style
    private List<SkuItem> skuItemList; //sku 列实体 （解析前）
    private TagAdapter tagAdapter; //第一排的  style列表
    /**
     * stock starts at 0. firstExhibition replaces it with the entity's inventory, and a tag
     * selection replaces it with that SKU's stock. It bounds the plus button and networkHelper.
     */
    private int stock = 0;
    /**
     * Quantity shown in etNum. It never drops below 1 through the minus button and is reset to 1
     * by showEdittextNum.
     */
    private int goodsNum = 1;
    private String firstGoodsLogo;
    private String firstGoodsPrice;
    private String firstGoodsStock;
    private FlowListEntity dataEntity;
    /**
     * Set by show(goodsid, specid, action) and read only by judge, which copies it into
     * clickAction.
     */
    private int action;//1 请求加入购物车   0、2 直接关闭并回传
    private SpecificationModel specificationModel;
    private NetProgressBar netProgressBar;
    private String strLimitedQuantity;
    private String PLEASESELECT = "请选择商品规格";
    /**
     * Storage keys for the three tag lists. They are written on every dismiss and read back by
     * processingData when no SKU is preselected.
     */
    private String COLORLIST_KEY = "colorList_key";
    private String SIZELIST_KEY = "sizeList_key";
    private String BEANLIST_KEY = "beanList_key";
    private TextView tvTitleOne; //颜色标题
    private TextView tvTitleTwo; //尺寸标题
    private TagFlowLayout flowlayoutOne; //颜色流式布局
    private TagFlowLayout flowlayoutTwo;//尺寸流式布局
    private TagAdapter skuColorAdapter;//颜色流式adapter
    private TagAdapter skuSizeAdapter;//尺寸流式adapter
    private List<Bean> colorList; //颜色列表
    private List<Bean> sizeLiset; //尺寸列表
    private String colorTitle;
    private String sizeTitle;
    /**
     * color_2 and size hold the selected value of row one and row two. Null or empty means nothing
     * is selected in that row, and the tag handlers test exactly that.
     */
    private String color_2;
    private String size;
    private String tagStr;
    /**
     * tagOne is the selected value for the single-row layout. It is copied into dataEntity so
     * firstExhibition can restore the label later.
     */
    private String tagOne;
    /**
     * Stamped into showBean by transferData. show() resets it to 0, so closing without confirming
     * reports 0.
     */
    private int clickAction = 0;
    private LinearLayout flow_item_one_layout;
    private LinearLayout flow_item_two_layout;
    /**
     * Upper bound for the quantity. restrictionJudgment recomputes it before each plus click.
     */
    int maxSelectNum = 1;
    private String type = "";//行为标识
    private String activeid = "";//优惠标识
    private boolean isGroup = false;
    private String refertogoodsid = "";
    private String refertospecid = "";
    private String groupText;
    /**
     * True only when confirm closed the dialog with action 0 or 2. In that case the dismiss
     * listener resets the quantity controls.
     */
    private boolean isClickBtn;


    /**
     * Group variant. It does not call clearData. findViews disables the plus button and replaces
     * the confirm text with the given text. The spec request sends "1" instead of type.
     */
    public MultiSpecificationDialog(Context context, boolean isGroup, String text) {
        super(context, R.style.DialogStyle);
        this.isGroup = isGroup;
        this.groupText = text;

    }

    public void setOnSpecDismissListener(OnSpecDismissListener onSpecDismissListener) {
        this.onSpecDismissListener = onSpecDismissListener;
    }

    private OnSpecDismissListener onSpecDismissListener;

    public interface OnSpecDismissListener {
        void specDismissListener(ShowBean bean);
    }

    /**
     * Clears stored data through clearData at construction, before findViews can read any cached
     * entity or list.
     */
    public MultiSpecificationDialog(Context context) {
        super(context, R.style.DialogStyle);
        clearData();
    }

    //type:行为标志  activeid:活动id  refertogoodsid:商品id  refertospecid:规格id
    public MultiSpecificationDialog(Context context, String type, String activeid, String refertogoodsid, String refertospecid) {
        // Chaining to the one-argument constructor means clearData also runs here. A type of "2"
        // hides the quantity row in findViews, and type is sent with the spec request.
        this(context);
        this.type = type;
        this.activeid = activeid;
        this.refertogoodsid = refertogoodsid;
        this.refertospecid = refertospecid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs once per instance, on the first show. So initView and the first
        // data load happen once, and they use the goodsid and specid set by the first
        // show(goodsid, specid, action).
        setContentView(R.layout.dialog_multi_specification);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so onEvent receives entities only while the
        // dialog is on screen.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Anchors the window to the bottom, stretches it to full width with wrapped height, and
        // removes decor padding so the sheet touches the screen edges.
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(com.cyvirel.baseframework.R.style.mystyle);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViews();
        addEvents();
    }

    private void findViews() {

        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvStock = (TextView) findViewById(R.id.tv_stock);
        tvSpecifications = (TextView) findViewById(R.id.tv_specifications);
        ivImage = (RoundCornersImageView) findViewById(R.id.iv_image);
        tvLimitedQuantity = (TextView) findViewById(R.id.tv_limitedQuantity);
        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        etNum = (EditText) findViewById(R.id.et_num);
        tvPlus = (TextView) findViewById(R.id.tv_plus);
        tvComfirm = (TextView) findViewById(R.id.tv_comfirm);
        tvTitleOne = (TextView) findViewById(R.id.tv_titleOne);
        tvTitleTwo = (TextView) findViewById(R.id.tv_titleTwo);
        flowlayoutOne = (TagFlowLayout) findViewById(R.id.flowlayout_one);
        flowlayoutTwo = (TagFlowLayout) findViewById(R.id.flowlayout_two);
        flow_item_one_layout = (LinearLayout) findViewById(R.id.flow_item_one_layout);
        flow_item_two_layout = (LinearLayout) findViewById(R.id.flow_item_two_layout);
        View quantityLayout = findViewById(R.id.ll_dialog_multi_specification_count);
        // Hides the quantity row when type is "2".
        quantityLayout.setVisibility(TextUtils.equals(type, "2") ? View.GONE : View.VISIBLE);

        // Disabled at start because goodsNum starts at 1 and cannot go lower.
        tvSetEnabled(tvReduce, false);//一进来就设置减号为不可点状态
        if (isGroup) {
            tvSetEnabled(tvPlus, false);
            tvComfirm.setText(groupText);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tagflowlayout);
        netProgressBar = new NetProgressBar(getContext());
        specificationModel = new SpecificationModel(getContext(), this);
        // The cached entity is consulted only when no specid was given. Otherwise dataEntity stays
        // as it is, and if it is null a fresh request is made.
        if (TextUtils.isEmpty(specid)) {
            dataEntity = (FlowListEntity) DataUtils.getBean(getContext(), SHAREPREFERENCE_DATAENTITY_KEY); //在预加载的情况下可能存在数据
        }
        // Without an entity, the progress bar is shown and a request is sent. Nothing here
        // consumes the result; an entity reaches processingData only through onEvent or
        // setFlowListEntity.
        if (dataEntity == null) {
            NetProgressUtil.show(netProgressBar);
            specificationModel.getSpeciHelper(goodsid, specid, isGroup ? "1" : type, activeid, refertogoodsid, refertospecid);
        } else {
            processingData(dataEntity);
        }
    }

    private void addEvents() {
        ivClose.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
        tvComfirm.setOnClickListener(this);
        // Runs on every dismissal path: the close icon, an outside touch, back, confirm and
        // closeDialog. So reporting and persistence happen however the dialog closes.
        this.setOnDismissListener(dismissListener);//关闭时向上个页面传递所需的数据
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ivClose.getId()) {
            dismiss();
        } else if (view.getId() == tvReduce.getId()) { //-
            // Any decrement leaves room below the maximum, so plus is re-enabled first. For
            // example, goodsNum 2 becomes 1, and the minus button is then disabled.
            tvSetEnabled(tvPlus, true);
            if (goodsNum > 1) {
                goodsNum -= 1;
                etNum.setText(goodsNum + "");
                if (goodsNum <= 1) { //判断减号是否要设为不可点
                    tvSetEnabled(tvReduce, false);
                }
            } else {
                tvSetEnabled(tvReduce, false);
            }

        } else if (view.getId() == tvPlus.getId()) { //+
            // Refreshes maxSelectNum from the current stock and limit before comparing. For
            // example, with limit "3" and stock 10, a press at goodsNum 3 disables plus and shows
            // the purchase-limit toast. With limit "0" and stock 5, a press at 5 shows the stock
            // toast.
            tvSetEnabled(tvReduce, true);
            restrictionJudgment();
            if (goodsNum < maxSelectNum) {
                goodsNum = goodsNum + 1;
                etNum.setText(goodsNum + "");
            } else {
                tvSetEnabled(tvPlus, false);
                MyToast.show(getContext(), !TextUtils.isEmpty(strLimitedQuantity) && Integer.valueOf(strLimitedQuantity) != 0 ? "数量不能大于限购数量" : "数量不能大于库存");
            }

        } else if (view.getId() == tvComfirm.getId()) { //确定
            judge();

        }
    }

    /**
     * Stores the ids and action for this opening. It clears isClickBtn and clickAction so an
     * earlier confirm does not carry into this session's dismissal.
     */
    public void show(String goodsid, String specid, int action) {
        this.goodsid = goodsid;
        this.specid = specid;
        this.action = action;
        isClickBtn = false;
        clickAction = 0;
        show();
    }

    @Subscribe
    public void onEvent(FlowListEntity dataEntity) {
        // Null entities are ignored. Otherwise the entity replaces the current one, and the tags
        // and labels are rebuilt.
        if (dataEntity != null) {
            this.dataEntity = dataEntity;
            processingData(dataEntity);
        }
    }

    public void setFlowListEntity(FlowListEntity dataEntity) {
        // Direct-call counterpart of onEvent, with the same null check and rebuild.
        if (dataEntity != null) {
            this.dataEntity = dataEntity;
            processingData(dataEntity);
        }
    }

    public void dismissNetProgress() {
        // This method, closeDialog and showSuccssToast are public, so the SpecificationModel built
        // with this dialog in findViews can reach them.
        NetProgressUtil.dismiss(netProgressBar);
    }

    public void closeDialog() {
        dismiss();
    }

    public void showSuccssToast() {
        // Resets the quantity to 1 before the toast, so the next cart request starts from one
        // item.
        showEdittextNum();
        MyToast.show(getContext(), "加入购物车成功");
    }

    /**
     * @Description list 每个子项的实体中都会有一个前端需要控制点击状态的数据
     */
    private void processingData(FlowListEntity dataEntity) {
        // Rebuilds all tag rows from the entity. The size of allBeanList picks the layout: one
        // row, two rows, or neither when the size is anything else or the list is null.
        if (dataEntity == null) {
            return;
        }
        String selectedSku = dataEntity.getSelectedSku();//预选的路径
        allBeanList = DataUtils.beanList(dataEntity);
        // Runs before the branches, so the entity's default logo, price and stock appear first. A
        // preselected SKU below then overwrites them.
        firstExhibition(dataEntity); //金额和库存展示
        /*
        *  allBeanList
        *   1.size == 1 (normal)
        *   2.size == 2 (style and color)
        * */
        if (null != allBeanList) {
            if (allBeanList.size() == 1) {
                flow_item_one_layout.setVisibility(View.VISIBLE);
                beanList = allBeanList.get(0).getList();
                title = allBeanList.get(0).getTitle();
                tvTitle.setText(title);
                skuItemList = DataUtils.skuItemList(dataEntity, title, ""); //因为只有一个子项  所以参3为空    解析sku 转成skuItemList
                // Initial states come from the first of these that applies: a preselected SKU path
                // in the entity, the list cached at the last dismissal, or states computed from
                // the SKU list.
                if (!TextUtils.isEmpty(selectedSku)) { //存在预选数据
                    showBean = DataUtils.getSelectedBean(skuItemList, selectedSku); //获取预选的bean
                    beanList = new ArrayList<>();
                    for (Bean bean : allBeanList.get(0).getList()) {
                        // Only the value equal to the preselected SKU's name becomes "0", and
                        // every other value becomes "1". getOneList and setOneListStates may then
                        // adjust these states again.
                        bean.setState(TextUtils.equals(bean.getValues(), showBean.getName()) ? "0" : "1");
                        beanList.add(bean);
                    }
                    List<String> oneList = DataUtils.getOneList(skuItemList, beanList);
                    if (null != oneList && oneList.size() > 0) {
                        beanList = DataUtils.setOneListStates(beanList, oneList);
                    }

                    // The preselected SKU's stock replaces the entity inventory as the plus and
                    // cart bound. The stock text is rewritten only when that stock is positive.
                    stock = showBean.getStock();
                    exhibition(showBean);
                    tvSpecifications.setText("已选: " + showBean.getName());
                    if (stock > 0) {
                        tvStock.setText("库存：" + stock + "件");
                    }

                } else if (MultiiShare.getList(getContext(), BEANLIST_KEY).size() > 0) {// 上次关闭时缓存的列表状态
                    // The cached list is used as stored, so a selection made before the last
                    // dismissal can reappear.
                    beanList = MultiiShare.getList(getContext(), BEANLIST_KEY);//用上次记录的集合进行初始化，可能带有选中状态
                } else { //否则用sku列表进行状态判断，然后展示
                    beanList = DataUtils.getNoSeleckSkuOne(skuItemList, beanList); //将最初的list传入进行状态判断返回新的list
                }
                // A new adapter is built on every processingData call, so later entities replace
                // the previous tags completely.
                showOneFlowLayout(); //展示一个数据的情况
            } else if (allBeanList.size() == 2) { //[{title,List},{title,List}]
                // Row one is held in the color fields and row two in the size fields. The titles
                // shown come from the data.
                colorList = allBeanList.get(0).getList(); //颜色列表
                colorTitle = allBeanList.get(0).getTitle(); //颜色标题
                tvTitleOne.setText(colorTitle); //设置颜色标题

                sizeLiset = allBeanList.get(1).getList();//尺寸列表
                sizeTitle = allBeanList.get(1).getTitle();//尺寸标题
                tvTitleTwo.setText(sizeTitle);//设置尺寸标题

                skuItemList = DataUtils.skuItemList(dataEntity, colorTitle, sizeTitle); //传入两个子项，返回skuList
                flow_item_two_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(selectedSku)) {  //有预选项商品的路径
                    showBean = DataUtils.getSelectedBean(skuItemList, selectedSku);
                    colorList = new ArrayList<>();
                    for (Bean bean : allBeanList.get(0).getList()) { //颜色集合
                        // Row-one values are matched against showBean's name, and row-two values
                        // against its value. The matches are remembered in color_2 and size for
                        // the narrowing that follows.
                        if (TextUtils.equals(bean.getValues(), showBean.getName())) {
                            bean.setState("0");
                            color_2 = bean.getValues(); //选中颜色
                        } else {
                            bean.setState("1");
                        }
                        colorList.add(bean);
                    }

                    sizeLiset = new ArrayList<>();
                    for (Bean bean : allBeanList.get(1).getList()) { //尺寸集合
                        if (TextUtils.equals(bean.getValues(), showBean.getValue())) {
                            bean.setState("0");
                            size = bean.getValues(); //选中尺寸
                        } else {
                            bean.setState("1");
                        }
                        sizeLiset.add(bean);
                    }

                    // Each row is narrowed to the values that have a SKU combined with the other
                    // row's selection. The row's own selected value is passed as the third
                    // argument.
                    List<String> colorListBySize = DataUtils.getColorListBySize(skuItemList, size); //通过预选的尺寸获取与之匹配的颜色集合，并据此重新设置colorList的状态
                    if (null != colorListBySize && colorListBySize.size() > 0) {
                        colorList = DataUtils.setSizeOrColorListStates(colorList, colorListBySize, color_2);
                    }


                    List<String> sizeListByColor = DataUtils.getSizeListByColor(skuItemList, color_2); // 通过预选的颜色获取与之匹配的尺寸集合 （同上）
                    if (null != sizeListByColor && sizeListByColor.size() > 0) {
                        sizeLiset = DataUtils.setSizeOrColorListStates(sizeLiset, sizeListByColor, size);
                    }

                    stock = showBean.getStock();
                    exhibition(showBean);
                    tvSpecifications.setText("已选: " + showBean.getName() + " " + showBean.getValue());
                    if (stock > 0) {
                        tvStock.setText("库存：" + stock + "件");
                    }

                } else { //没有预选项
                    // Each row is restored from its own cached list independently. If one row has
                    // no cache entry, only that row is recomputed from the SKUs.
                    if (MultiiShare.getList(getContext(), COLORLIST_KEY).size() > 0) {//存在最后一次的记录
                        colorList = MultiiShare.getList(getContext(), COLORLIST_KEY); //颜色存储
                    } else {
                        colorList = DataUtils.getNoSeleckSkuColor(skuItemList, colorList);
                    }

                    if (MultiiShare.getList(getContext(), SIZELIST_KEY).size() > 0) { //尺寸存储
                        sizeLiset = MultiiShare.getList(getContext(), SIZELIST_KEY);
                    } else {
                        sizeLiset = DataUtils.getNoSeleckSkuSize(skuItemList, sizeLiset);
                    }
                }

                showTwoFlowLayout();
            }
        }
    }


    /**
     * Builds the single-row tag adapter. Its select listener forwards taps on any tag not in state
     * "2" to tagOperation.
     */
    private void showOneFlowLayout() {
        tagAdapter = new TagAdapter<Bean>(beanList) {
            @Override
            public View getView(FlowLayout parent, int position, Bean t) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_item_tv, tagFlowLayout, false);
                // The styling follows the state of the element at this position in the current
                // beanList field, while the text comes from the item the adapter was built with.
                Bean bean = beanList.get(position);
                adapterSwicth(bean, tv);
                tv.setText(t.getValues());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (int poistion : selectPosSet) {
                    Bean bean = beanList.get(poistion);
                    if (!TextUtils.equals(bean.getState(), "2")) {
                        tagOperation(bean, poistion);
                    }
                }
            }
        });
    }


    /**
     * Toggles the tapped tag. Tapping a selected tag clears the selection and restores the default
     * display. Tapping a selectable tag selects it, looks up its SKU, shows its price and stock,
     * and records tagOne in the entity. Disabled tags do nothing.
     */
    private void tagOperation(Bean bean, int poistion) {
        tagStr = bean.getValues();
        switch (bean.getState()) {
            case "0": //选中状态下成为非选中
                beanList = DataUtils.clearTagAdapterStates(beanList); //重置除下架之外所有数据的状态
                tagAdapter.notifyDataChanged();
                // showAllStock restores the entity's default logo, price and stock text, and asks
                // the shopper to choose again.
                showAllStock();
                showBean = DataUtils.cleanBean(skuItemList); //清除所有选项
                break;
            case "1": //非选中成为选中状态
                beanList = DataUtils.updateAdapterStates(beanList, "0", poistion);
                tagAdapter.notifyDataChanged(); //notify
                showBean = DataUtils.getColorBean(skuItemList, tagStr);
                tagOne = showBean.getName();
                stock = showBean.getStock();
                exhibition(showBean);//展示金额和库存
                // Saved into the entity so firstExhibition can restore the "selected" label after
                // the entity is persisted and reloaded.
                dataEntity.setTagOne(tagOne);
                // A zero-stock SKU leaves the previous stock text on screen.
                if (stock > 0) {
                    tvStock.setText("库存：" + stock);
                }
                tvSpecifications.setText("已选：" + tagOne);
                break;
            default: //下架
                break;
        }
    }

    /**
     * Builds the adapters and select listeners for both rows. Taps on disabled tags (state "2")
     * are dropped before colorOperation or sizeOperation runs.
     */
    private void showTwoFlowLayout() {
        skuColorAdapter = new TagAdapter<Bean>(colorList) { // 颜色adapter
            @Override
            public View getView(FlowLayout parent, int position, Bean t) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_item_tv, flowlayoutOne, false);
                Bean bean = colorList.get(position);
                adapterSwicth(bean, tv);
                tv.setText(t.getValues());
                return tv;
            }
        };
        flowlayoutOne.setAdapter(skuColorAdapter);

        flowlayoutOne.setOnSelectListener(new TagFlowLayout.OnSelectListener() { //颜色点击事件
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (int poistion : selectPosSet) {
                    Bean bean = colorList.get(poistion);
                    String stateFrom1 = bean.getState(); //颜色选中状态
                    if (!TextUtils.equals(stateFrom1, "2")) { //禁用
                        colorOperation(bean, poistion);
                    }
                }
            }
        });

        skuSizeAdapter = new TagAdapter<Bean>(sizeLiset) { // 尺寸adapter
            @Override
            public View getView(FlowLayout parent, int position, Bean t) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_item_tv, flowlayoutTwo, false);
                Bean bean = sizeLiset.get(position);
                adapterSwicth(bean, tv);
                tv.setText(t.getValues());
                return tv;
            }
        };
        flowlayoutTwo.setAdapter(skuSizeAdapter);
        flowlayoutTwo.setOnSelectListener(new TagFlowLayout.OnSelectListener() {// 尺寸点击事件
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (int poistion : selectPosSet) {
                    Bean bean = sizeLiset.get(poistion);
                    String stateFrom2 = bean.getState(); //尺寸选中状态
                    if (!TextUtils.equals(stateFrom2, "2")) { //禁用
                        sizeOperation(bean, poistion);
                    }
                }
            }
        });
    }

    /**
     * size takes the tapped value before the switch, so the select branch can use it. The deselect
     * branch clears it to "" after cleanTwo.
     */
    private void sizeOperation(Bean bean, int poistion) {
        size = bean.getValues(); //选中的尺寸
        switch (bean.getState()) {
            case "0": //选中状态的尺寸点击  则取消选中
                // Deselecting a size first clears both rows. If a color is still chosen, the sizes
                // are narrowed to that color, showBean is rebuilt with an empty size, and the
                // color is marked selected again.
                cleanTwo();
                size = "";
                if (!TextUtils.isEmpty(color_2)) { //有选中颜色
                    // 1.去除所选中的sizeList中的尺寸
                    // 2.按已选颜色重新设置尺寸的状态
                    // 3.设置showbean     此时参3为空
                    showAllStock();
                    List<String> sizeList = DataUtils.getSizeListByColor(skuItemList, color_2);
                    if (null != sizeList && sizeList.size() > 0) {
                        sizeLiset = DataUtils.setSizeOrColorListStates(sizeLiset, sizeList, size);
                        skuSizeAdapter.notifyDataChanged();
                    }
                    showBean = DataUtils.cleanColorAndSizeBean(skuItemList, color_2, size);
                    colorList = DataUtils.setAdapterStates(colorList, color_2);
                    skuColorAdapter.notifyDataChanged();
                } else {
                    showAllStock();
                }
                break;
            case "1": //非选中状态的尺寸点击  将状态设为选中
                // Selecting a size marks it in the row. The colors that have a SKU in this size
                // are then computed for narrowing row one.
                sizeLiset = DataUtils.updateAdapterStates(sizeLiset, "0", poistion); //设置尺寸选中状态
                skuSizeAdapter.notifyDataChanged(); //notify
                // 取出与该尺寸匹配的颜色集合
                List<String> colorlist = DataUtils.getColorListBySize(skuItemList, size);
                // With a color already chosen, the full SKU for that color and size drives the
                // price, stock and label. The colors are narrowed while color_2 stays selected.
                if (!TextUtils.isEmpty(color_2)) {//有选中颜色
                    showBean = DataUtils.getStockMatckBean(skuItemList, color_2, size); //获取该颜色尺寸在sku集合中对应的货品数据
                    stock = showBean.getStock();
                    exhibition(showBean); //赋值
                    tvSpecifications.setText("已选: " + color_2 + " " + size);
                    if (stock > 0) {
                        tvStock.setText("库存: " + stock + "件");
                    }

                    if (null != colorlist && colorlist.size() > 0) {
                        colorList = DataUtils.setSizeOrColorListStates(colorList, colorlist, color_2);
                        skuColorAdapter.notifyDataChanged();
                    }

                } else {   //没有选中颜色
                    // With no color chosen, the size alone picks showBean and is saved into the
                    // entity. The colors are narrowed with no selected value.
                    showBean = DataUtils.getSizeBean(skuItemList, size); //通过所选尺寸 获取该项sku
                    dataEntity.setSize(size);
                    if (!TextUtils.isEmpty(color_2)) {
                        stock = showBean.getStock();
                        exhibition(showBean);
                        if (stock > 0) {
                            tvStock.setText("库存：" + stock + "件");
                        }
                    }

                    tvSpecifications.setText("已选: " + size);
                    //将所有可用颜色设置合法
                    if (null != colorlist && colorlist.size() > 0) {
                        colorList = DataUtils.setSizeOrColorListStates(colorList, colorlist, "");
                        skuColorAdapter.notifyDataChanged();
                    }

                }
                break;

            default: //下架
                break;
        }
    }

    /**
     * Mirror of sizeOperation with the rows swapped. color_2 takes the tapped value, and a
     * deselect clears both rows before restoring the size selection.
     */
    private void colorOperation(Bean bean, int poistion) {
        color_2 = bean.getValues(); //选中的颜色
        switch (bean.getState()) { //获取状态
            case "0": //被选中状态的颜色点击  则取消选中
                cleanTwo();
                color_2 = "";
                if (!TextUtils.isEmpty(size)) { //有选中尺寸
                    showAllStock();
                    // 1.去除所选中的colorList中的颜色
                    // 2.按已选尺寸重新设置颜色的状态
                    // 3.设置showbean     此时参2为空
                    List<String> colorList2 = DataUtils.getColorListBySize(skuItemList, size); //拿到符合所选尺寸的颜色集合
                    if (null != colorList2 && colorList2.size() > 0) {
                        colorList = DataUtils.setSizeOrColorListStates(colorList, colorList2, color_2);
                        skuColorAdapter.notifyDataChanged();
                    }
                    showBean = DataUtils.cleanColorAndSizeBean(skuItemList, color_2, size);
                    sizeLiset = DataUtils.setAdapterStates(sizeLiset, size);
                    skuSizeAdapter.notifyDataChanged();
                } else { //没有选中尺寸
                    showAllStock();
                }
                break;
            case "1": //非选中状态的颜色点击  将状态设为选中
                // Selecting a color marks it, then computes the sizes that have a SKU in this
                // color.
                colorList = DataUtils.updateAdapterStates(colorList, "0", poistion); //设置颜色选中状态
                skuColorAdapter.notifyDataChanged(); //notify
                List<String> sizeList = DataUtils.getSizeListByColor(skuItemList, color_2);
                // With a size already chosen, the full SKU drives the display and the sizes are
                // narrowed while size stays selected. Otherwise the color alone picks showBean and
                // sizes are narrowed with no selected value.
                if (!TextUtils.isEmpty(size)) { //有选中尺寸
                    showBean = DataUtils.getStockMatckBean(skuItemList, color_2, size); //获取该颜色尺寸在sku集合中对应的货品数据
                    stock = showBean.getStock();
                    exhibition(showBean); //赋值
                    tvSpecifications.setText("已选: " + color_2 + " " + size);
                    if (stock > 0) {
                        tvStock.setText("库存: " + stock + "件");
                    }
                    if (null != sizeList && sizeList.size() > 0) {
                        sizeLiset = DataUtils.setSizeOrColorListStates(sizeLiset, sizeList, size);
                        skuSizeAdapter.notifyDataChanged();
                    }
                } else { //没有选中尺寸
                    showBean = DataUtils.getColorBean(skuItemList, color_2); //获取颜色货品对象
                    if (!TextUtils.isEmpty(size)) {
                        stock = showBean.getStock();
                        exhibition(showBean);
                        if (stock > 0) {
                            tvStock.setText("库存：" + stock + "件");
                        }
                    }
                    tvSpecifications.setText("已选: " + color_2);

                    if (null != sizeList && sizeList.size() > 0) {
                        sizeLiset = DataUtils.setSizeOrColorListStates(sizeLiset, sizeList, "");
                        skuSizeAdapter.notifyDataChanged();
                    }
                }
                break;
            default: //下架
                break;
        }
    }

    private void cleanTwo() {
        // Resets both rows' states and redraws them. Callers then re-apply whatever selection
        // survives the deselect.
        sizeLiset = DataUtils.clearAdapterStates(sizeLiset);
        skuSizeAdapter.notifyDataChanged();
        colorList = DataUtils.clearAdapterStates(colorList);
        skuColorAdapter.notifyDataChanged();
    }

    private void exhibition(ShowBean showBean) {
        // Outside group mode, plus is enabled only while goodsNum is below stock. For example,
        // with goodsNum 1 and stock 1, plus is disabled.
        if (!isGroup) {
            tvSetEnabled(tvPlus, goodsNum < stock ? true : false); //设置增加号 为可点 或者不可点
        }
        // Copies the SKU's logo, price, stock and the current selections into dataEntity. The
        // entity persisted on dismissal therefore reflects the last choice.
        if (showBean != null) {
            showGoodsLogoAndMoney(showBean.getLogo(), showBean.getPrice());
            dataEntity.setGoodsLogo(showBean.getLogo());
            dataEntity.setPrice(showBean.getPrice());
            dataEntity.setInventory(String.valueOf(showBean.getStock()));
            dataEntity.setColor(color_2);
            dataEntity.setSize(size);
            dataEntity.setTagOne(tagOne);
        }
    }


    private void firstExhibition(FlowListEntity dataEntity) {
        // Keeps the entity's default logo, price and stock so showAllStock can restore them
        // whenever a selection is cleared.
        firstGoodsLogo = dataEntity.getGoodsLogo();
        firstGoodsPrice = dataEntity.getPrice();
        firstGoodsStock = dataEntity.getInventory();
        strLimitedQuantity = dataEntity.getLimitedQuantity();
        // The limit label shows only for a non-empty, non-zero limit. For example, "5" shows
        // "(限购5件)", while for "0" the text is set but the label stays hidden.
        tvLimitedQuantity.setVisibility(!TextUtils.isEmpty(strLimitedQuantity) && Integer.valueOf(strLimitedQuantity) != 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(strLimitedQuantity)) {
            tvLimitedQuantity.setText("(限购" + strLimitedQuantity + "件)");
        }
        showGoodsLogoAndMoney(firstGoodsLogo, firstGoodsPrice);
        tvStock.setText("库存: " + firstGoodsStock + "件");
        stock = Integer.valueOf(dataEntity.getInventory());

        // Restores selections saved into the entity by an earlier session. The single-row label is
        // written last, so tagOne wins when it is present.
        if (!TextUtils.isEmpty(dataEntity.getColor())) {
            color_2 = dataEntity.getColor();
        }
        if (!TextUtils.isEmpty(dataEntity.getSize())) {
            size = dataEntity.getSize();
        }
        if (!TextUtils.isEmpty(color_2) && !TextUtils.isEmpty(size)) {
            tvSpecifications.setText("已选: " + color_2 + " " + size);
        }

        if (!TextUtils.isEmpty(dataEntity.getTagOne())) {
            tagOne = dataEntity.getTagOne();
        }
        if (!TextUtils.isEmpty(tagOne)) {
            tvSpecifications.setText("已选: " + tagOne);
        }
    }

    private void showAllStock() {
        // Resets only the displayed logo, price, stock text and label. The selection fields and
        // showBean are left as they are.
        showGoodsLogoAndMoney(firstGoodsLogo, firstGoodsPrice);
        tvStock.setText("库存: " + firstGoodsStock + "件");
        tvSpecifications.setText("请选择规格");
    }

    private void showGoodsLogoAndMoney(String goodsLogo, String goodsPrice) {
        // Loads through the application context, so the image request is tied to the application
        // lifecycle rather than the dialog's context.
        Glide.with(getContext().getApplicationContext())
                .load(goodsLogo)
                .placeholder(R.drawable.goods_item_default_bg)
                .centerCrop()
                .crossFade()
                .into(ivImage);
        tvMoney.setText("¥ " + goodsPrice);
    }

    private void controlFont(TextView tv, int res, int color) {
        tv.setBackgroundResource(res);
        tv.setTextColor(color);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Set by processingData. judge and transferData branch on its size of 1 or 2.
     */
    private List<AllBean> allBeanList; //所有的展示属性


    /**
     * 设置控件的可用与禁用
     */
    private void tvSetEnabled(TextView textView, boolean enabled) {
        // Disabled controls also get the light grey text color and enabled ones the dark color.
        // This is the only visual cue, since the buttons are plain TextViews.
        textView.setEnabled(enabled);
        textView.setTextColor(enabled ? getContext().getResources().getColor(R.color.Buyer_333333) : getContext().getResources().getColor(R.color.Buyer_D8D8D8));
    }

    /**
     * @Description 用于数据传输   返回到前一页
     */
    private void transferData() {
        // Reports only a complete choice. Two rows need both a name and a value, and one row needs
        // a name. clickAction and the current quantity are stamped in before the row titles are
        // attached.
        if (showBean != null) {
            showBean.setAction(clickAction);
            showBean.setSelectGoodsNum(String.valueOf(goodsNum));
            //颜色和尺寸
            if (allBeanList.size() == 2) {
                if (!TextUtils.isEmpty(showBean.getName()) && !TextUtils.isEmpty(showBean.getValue()) && onSpecDismissListener != null) {
                    showBean.setNameTitle(colorTitle);
                    showBean.setValueTitle(sizeTitle);
                    onSpecDismissListener.specDismissListener(showBean);
                }
            }
            //normal
            else if (allBeanList.size() == 1) {
                if (!TextUtils.isEmpty(showBean.getName()) && onSpecDismissListener != null) {
                    showBean.setNameTitle(title);
                    onSpecDismissListener.specDismissListener(showBean);
                }
            }
        }
    }


    private void restrictionJudgment() {
        // The limit applies only when it is non-zero and no larger than the stock. For example,
        // limit "0" with stock 7 gives 7, limit "9" with stock 4 gives 4, and limit "2" with stock
        // 4 gives 2.
        if (!TextUtils.isEmpty(strLimitedQuantity)) {
            /**
             如果 限购==0，取库存的值，
             如果 限购>库存，取库存的值，
             否则取限购的值
             */
            if (Integer.valueOf(strLimitedQuantity) == 0) {
                maxSelectNum = stock;
            } else if (Integer.valueOf(strLimitedQuantity) > stock) {
                maxSelectNum = stock;
            } else {
                maxSelectNum = Integer.valueOf(strLimitedQuantity);
            }
        } else {
            maxSelectNum = stock;
        }
    }

    private void judge() {
        // Rejects an incomplete choice with a toast. For a complete one, action 2 or 0 marks
        // isClickBtn and dismisses, so the listener receives that action. Action 1 starts a cart
        // request and leaves the dialog open. Any other action does nothing.
        if (showBean == null) {
            MyToast.show(getContext(), PLEASESELECT);
        } else {
            //颜色和尺寸
            if (allBeanList.size() == 2) {
                if (!TextUtils.isEmpty(showBean.getName()) && !TextUtils.isEmpty(showBean.getValue())) {
                    if (action == 2) {
                        clickAction = 2;
                        isClickBtn = true;
                        this.dismiss();
                    } else if (action == 1) {
                        clickAction = 1;
                        networkHelper();
                    } else if (action == 0) {
                        clickAction = 0;
                        isClickBtn = true;
                        this.dismiss();
                    }
                } else {
                    MyToast.show(getContext(), PLEASESELECT);
                }
            }
            //normal
            else if (allBeanList.size() == 1) {
                if (!TextUtils.isEmpty(showBean.getName())) {
                    if (action == 2) {
                        clickAction = 2;
                        isClickBtn = true;
                        this.dismiss();
                    } else if (action == 1) {
                        clickAction = 1;
                        networkHelper();
                    } else if (action == 0) {
                        clickAction = 0;
                        isClickBtn = true;
                        this.dismiss();
                    }
                } else {
                    MyToast.show(getContext(), PLEASESELECT);
                }
            }
        }
    }

    /**
     * 关闭dialog后 控制控件的状态
     */
    private void showEdittextNum() {
        // Returns the quantity controls to their initial state: count 1 and minus disabled.
        goodsNum = 1;
        tvSetEnabled(tvReduce, false);//设置减号为不可点状态
        etNum.setText(goodsNum + "");
    }

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // transferData runs before the quantity reset, so the listener receives the quantity
            // the shopper chose. The entity and the three tag lists are then saved for the next
            // opening.
            transferData();
            if (isClickBtn) {
                showEdittextNum(); //点击按钮关闭时重置数量控件的状态
            }
            DataUtils.putBean(getContext(), SHAREPREFERENCE_DATAENTITY_KEY, dataEntity); //存储数据     FlowListEntity
            MultiiShare.setList(getContext(), COLORLIST_KEY, colorList);
            MultiiShare.setList(getContext(), SIZELIST_KEY, sizeLiset);
            MultiiShare.setList(getContext(), BEANLIST_KEY, beanList);
            dismissNetProgress();
        }
    };

    private void networkHelper() {
        // Blocks a request above the current stock. For example, goodsNum 3 with stock 2 shows a
        // toast. Otherwise the progress bar is shown and the chosen SKU id and count are sent.
        if (goodsNum > stock) {
            MyToast.show(getContext(), "数量不能大于库存");
        } else {
            NetProgressUtil.show(netProgressBar);
            specificationModel.getUpdatecartHelper(goodsid, showBean.getSpaceId(), goodsNum + "");
        }
    }

    private void adapterSwicth(Bean bean, TextView tv) {
        // Maps state to style: "0" gets the highlighted background and text, "1" normal, "2"
        // greyed. Any other state leaves the inflated default style.
        switch (bean.getState()) {
            case "0"://（选中）
                controlFont(tv, R.drawable.bg_fa5e71_5555, Color.parseColor("#FA5E71"));
                break;
            case "1"://（可选）
                controlFont(tv, R.drawable.bg_888888_5555, Color.parseColor("#333333"));
                break;
            case "2"://（不可选）
                controlFont(tv, R.drawable.bg_d8d8d8_5555, Color.parseColor("#D8D8D8"));
                break;

        }
    }

    /**
     * to clean data
     */
    public void clearData() {
        // Public so callers can also clear stored data. The one-argument constructor calls it at
        // construction.
        DataUtils.removes(getContext());
    }

}
