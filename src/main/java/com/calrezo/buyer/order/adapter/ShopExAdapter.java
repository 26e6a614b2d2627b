/*
 * Adapter for the two-level list on the order-filling screen. Each group is a store
 * (ClearCartModel) showing its logo and name. Each child is a PreOrderItem drawn as an embedded
 * list (OrderExAdapter) whose footer holds a delivery-option spinner. Only the last child of a
 * store shows the message box and the store summary of item count and total. Shared state is the
 * per-store msgs array, filled by EditChangedListener, and index, which records the store whose
 * message box was last touched. A spinner selection writes the chosen delivery sequence back into
 * the PreOrderItem, recomputes the store sum and pushes the all-store total to
 * OrderFillInActivity; getParamJson later serializes those choices together with the messages.
 */
package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.utils.StringUtils;
import com.calrezo.buyer.common.widget.ListViewScrollView;
import com.calrezo.buyer.order.activitys.OrderFillInActivity;
import com.calrezo.buyer.order.model.ClearCartModel;
import com.calrezo.buyer.order.model.DeliveryInfoSchema;
import com.calrezo.buyer.order.model.GoodsSchema;
import com.calrezo.buyer.order.model.PreOrderItem;
import com.calrezo.buyer.order.model.SelectedGoodsSchema;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <p>任务描述：</p>
 * 生成订单界面的 二级列表的 适配器.
 */
public class ShopExAdapter extends BaseExpandableListAdapter {
    /**
     * Log tag shared by the Logger calls in this adapter and its inner classes.
     */
    private static final String TAG = "shopexadapter";
    /**
     * Group whose message field last received ACTION_UP, or -1 before any touch; getChildView uses
     * it to give focus back to that field after views are rebuilt.
     */
    private int index = -1;//选中group位置
    /**
     * 上下文.
     */
    private Activity context;
    /**
     * 是用于展示的 数据集.
     */
    private List<ClearCartModel> cartModelList;
    /**
     * 留言信息 集.
     */
    private String[] msgs;

    /**
     * The list is held by reference, so sums and delivery sequences written later land in the
     * caller's models; msgs gets one slot per store and stays null when the list is null.
     */
    public ShopExAdapter(Activity context, List<ClearCartModel> clearCartModelList) {
        super();
        this.context = context;
        this.cartModelList = clearCartModelList;
        if (cartModelList != null) {
            msgs = new String[cartModelList.size()];
        }
    }

    @Override
    public int getGroupCount() {
        // Yields 0 for both a null and an empty list.
        return cartModelList != null && !cartModelList.isEmpty() ? cartModelList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the store's PreOrderItems, falling back to 0 when the group index is at or past
        // the end or the item list is null or empty.
        int count = 0;
        if (cartModelList != null && !cartModelList.isEmpty() && groupPosition < cartModelList.size()) {
            List<PreOrderItem> preOrderItems = cartModelList.get(groupPosition).getPreOrderItemList();
            if (preOrderItems != null && !preOrderItems.isEmpty()) {
                count = preOrderItems.size();
            }
        }
        return count;
    }

    @Override
    public ClearCartModel getGroup(int groupPosition) {
        // Returns null instead of throwing when groupPosition is at or past the list size.
        ClearCartModel cartModel = null;
        if (cartModelList != null && !cartModelList.isEmpty() && groupPosition < cartModelList.size()) {
            cartModel = cartModelList.get(groupPosition);
        }
        return cartModel;
    }

    @Override
    public PreOrderItem getChild(int groupPosition, int childPosition) {
        // Resolves the group through getGroup, then returns null when the store is missing or
        // childPosition is beyond its PreOrderItem list.
        PreOrderItem clearCartModel = null;
        ClearCartModel cartModel = getGroup(groupPosition);
        if (cartModel != null) {
            List<PreOrderItem> preOrderItems = cartModel.getPreOrderItemList();
            if (preOrderItems != null && !preOrderItems.isEmpty() && childPosition < preOrderItems.size()) {
                clearCartModel = preOrderItems.get(childPosition);
            }
        }
        return clearCartModel;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds reports false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
        // View-holder pattern: item_order_shop is inflated only for a fresh view and its holder
        // cached in the view tag, so recycled rows skip the lookups.
        ParentHolder holder;
        if (contentView == null) {
            holder = new ParentHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_order_shop, null);
            holder.shopLogo = (CircleImageView) contentView.findViewById(R.id.civ_shop_logo);
            holder.shopName = (TextView) contentView.findViewById(R.id.tv_fill_order_shop_name);
            holder.goShop = (RelativeLayout) contentView.findViewById(R.id.rl_go_shop);
            contentView.setTag(holder);
        } else {
            holder = (ParentHolder) contentView.getTag();
        }
        ClearCartModel cartModel = getGroup(groupPosition);
        setShop(cartModel, holder);

        return contentView;
    }

    /**
     * define 设置 商店信息.
     */
    private void setShop(ClearCartModel cartModel, ParentHolder holder) {
        // With a null model nothing is bound and the row keeps whatever it showed before.
        if (cartModel != null) {
            // The logo URL is loaded asynchronously with the application-wide display options.
            ImageLoader.getInstance().displayImage(cartModel.getStoreLogo(), holder.shopLogo, BuyerApplication.getDisplayImageOptions());
            String shopName = cartModel.getStoreName();
            if (!TextUtils.isEmpty(shopName)) {
                holder.shopName.setText(shopName);
            } else {
                // An empty store name is replaced by the shop_name_null resource string.
                holder.shopName.setText(context.getString(R.string.shop_name_null));
            }
        }
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View contentView, ViewGroup parent) {
        Logger.i("myfee", "getChildView~~~~~~~~~getGroup:" + getGroup(groupPosition).getStoreName() + ",child:" + childPosition);
        // Each child row embeds an order list plus a footer spinner; the message and summary block
        // is shown for the last child only.
        OrderHolder holder;
        if (contentView == null) {
            holder = new OrderHolder();

            contentView = LayoutInflater.from(context).inflate(R.layout.item_order_order_last, null);
            holder.father = contentView.findViewById(R.id.rl_root);
            holder.saveWord = (EditText) contentView.findViewById(R.id.et_save_word);
            holder.restNum = (TextView) contentView.findViewById(R.id.tv_fill_order_save_word_length);
            holder.total = (TextView) contentView.findViewById(R.id.tv_fill_order_total_money);
            // One watcher is created per inflated row and kept in the EditText tag, so a recycled
            // row retargets it with setPosition instead of stacking another watcher.
            EditChangedListener editChangedListener = new EditChangedListener(holder.restNum, holder.saveWord, groupPosition);
            holder.saveWord.addTextChangedListener(editChangedListener);
            holder.saveWord.setTag(editChangedListener);
            holder.exlistView = (ListViewScrollView) contentView.findViewById(R.id.el_order);
            // The footer is inflated once per row; its own tag later caches the DeliveryAdapter.
            holder.footView = LayoutInflater.from(context).inflate(R.layout.foot_order, null);
            holder.exlistView.addFooterView(holder.footView);
            contentView.setTag(holder);
        } else {
            holder = (OrderHolder) contentView.getTag();
        }
        if (holder.saveWord != null) {
            EditChangedListener editChangedListener = (EditChangedListener) holder.saveWord.getTag();
            // Retargets the watcher so typing in a recycled row writes into msgs for the store now
            // displayed.
            editChangedListener.setPosition(groupPosition);
        }
        setOrder(holder, isLastChild, groupPosition, childPosition);
        if (holder.saveWord != null) {
            // A new listener is installed on every bind and captures the current groupPosition; it
            // returns false so the EditText still handles the touch itself (focus, cursor).
            holder.saveWord.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index = groupPosition;
                    }
                    return false;
                }
            });
            // Focus is cleared first so a recycled row never keeps focus from another store; only
            // the last-touched store regains it, with the cursor moved to the end of any existing
            // text.
            holder.saveWord.clearFocus();
            if (childPosition != -1 && index == groupPosition) {
                holder.saveWord.requestFocus();

                if (!TextUtils.isEmpty(holder.saveWord.getText().toString())) {
                    holder.saveWord.setSelection(holder.saveWord.getText().length());
                }
            }
        }
        return contentView;
    }

    /**
     * define 设置 订单.
     *
     * @param orderHolder 持有 订单展示view的集.
     * @param isLastChild 是否是当前 组元素的最后一个子元素.
     */
    private void setOrder(OrderHolder orderHolder, boolean isLastChild, int curGroupPosition, int childPosition) {
        // The inner list and footer are bound before the summary so the delivery choice they apply
        // is in place when the total is computed.
        setOrderListFoot(orderHolder, curGroupPosition, childPosition);

        if (isLastChild) {
            orderHolder.father.setVisibility(View.VISIBLE);
            ClearCartModel model = getGroup(curGroupPosition);
            // Restores the store's message; the setText call runs the watcher, which stores the
            // same text back in msgs and refreshes the character counter.
            orderHolder.saveWord.setText(msgs[curGroupPosition]);
            // The store total is formatted to two decimals (12.5 becomes "12.50") and saved into
            // the model's sum before being displayed.
            String all_fee = String.format("%1$.2f", getAllFee(model));
            model.setSum(all_fee);
            Logger.i(TAG, "all_fee:" + all_fee);
            if (model != null) {
                setTotalFee(orderHolder.total, model.getTotalCount(), model.getSum());
            }
        } else {
            // Non-last children hide the block, so each store shows one message box and one
            // summary.
            orderHolder.father.setVisibility(View.GONE);

        }
    }

    /**
     * define 设置 订单 列表 脚视图.
     */
    private void setOrderListFoot(OrderHolder orderHolder, int curGroupPosition, int childPosition) {
        // The inner OrderExAdapter is created once per row and cached in the list's tag; later
        // binds only swap in the current PreOrderItem through setDatas.
        if (orderHolder.exlistView.getTag() == null) {
            OrderExAdapter orderExAdapter = new OrderExAdapter(context, getChild(curGroupPosition, childPosition));
            orderHolder.exlistView.setAdapter(orderExAdapter);
            orderHolder.exlistView.setTag(orderExAdapter);
        } else {
            OrderExAdapter orderExAdapter = (OrderExAdapter) orderHolder.exlistView.getTag();
            orderExAdapter.setDatas(getChild(curGroupPosition, childPosition));
        }

        Logger.i("myfee", "setOrderListFoot~~~~~~~curGroup:" + getGroup(curGroupPosition).getStoreName() + ",curchildPosition:" + childPosition);
        Spinner spinner = (Spinner) orderHolder.footView.findViewById(R.id.sp_delivery_fee);
        List<DeliveryInfoSchema> deliveryInfoSchemaList = getChild(curGroupPosition, childPosition).getDeliveryInfoSchemaList();

        // Same caching for the delivery spinner's adapter, kept in the footer view's tag.
        if (orderHolder.footView.getTag() == null) {
            DeliveryAdapter deliveryAdapter = new DeliveryAdapter(context, deliveryInfoSchemaList, R.layout.text_item);
            orderHolder.footView.setTag(deliveryAdapter);
            spinner.setAdapter(deliveryAdapter);
        } else {
            DeliveryAdapter deliveryAdapter = (DeliveryAdapter) orderHolder.footView.getTag();
            deliveryAdapter.setDatas(deliveryInfoSchemaList);
        }
        log(deliveryInfoSchemaList, curGroupPosition, childPosition);
        // A fresh listener is set on every bind so a selection updates the PreOrderItem this row
        // now shows, not the one it showed before recycling.
        spinner.setOnItemSelectedListener(new MyOnItemSelectedListener(orderHolder.total, curGroupPosition, childPosition));
        if (orderHolder.exlistView != null) {
            // Preselects the option matching the item's default delivery sequence;
            // getPositionBySeq falls back to 0, so an unknown or empty sequence selects the first
            // option.
            String seq = getChild(curGroupPosition, childPosition).getDefaultDeliverySeq();

            int position = getPositionBySeq(seq, getChild(curGroupPosition, childPosition));
            spinner.setSelection(position, true);
        }
    }

    /**
     * Writes the delivery options for debugging as "[a,b,c]": each entry is appended with a
     * trailing comma, and the last character is cut off; this runs only for a non-empty list, so
     * the cut never reaches the "[".
     */
    private void log(List<DeliveryInfoSchema> deliveryInfoSchemaList, int curGroupPosition, int childPosition) {
        Logger.i("myfee", "group:" + getGroup(curGroupPosition).getStoreName() + ",childPosition:" + childPosition);
        if (deliveryInfoSchemaList != null && !deliveryInfoSchemaList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (DeliveryInfoSchema schema : deliveryInfoSchemaList) {
                builder.append(schema.toString() + ",");
            }
            String result = builder.substring(0, builder.length() - 1) + "]";
            Logger.i("myfee", result);
        }
    }

    /**
     * define 获得 总 费用 根据当前的的 组 位置.
     *
     * @return the total money 总费用.
     */
    private float getAllFee(int curGroupPosition) {
        // Looks up the store by position and delegates to the model-based overload.
        ClearCartModel model = getGroup(curGroupPosition);
        return getAllFee(model);
    }

    /**
     * define 获得 总 费用 根据当前的 商店信息.
     *
     * @param curCartModel 当前的 商店信息.
     * @return the total money 总费用.
     */
    private float getAllFee(ClearCartModel curCartModel) {
        // Adds storePrice × count for every selected goods of every PreOrderItem in the store,
        // plus each item's delivery fee for its current sequence; e.g. goods "10.5"×2 and "3"×1
        // with delivery "5.00" give 21 + 3 + 5 = 29.0. A null model yields 0.
        float sum = 0f;
        if (curCartModel == null) {
            return 0f;
        }
        List<PreOrderItem> children = curCartModel.getPreOrderItemList();
        if (children != null && !children.isEmpty()) {
            for (PreOrderItem preOrderItem : children) {
                if (preOrderItem != null) {
                    List<SelectedGoodsSchema> selectedGoodsSchemas = preOrderItem.getSelectedGoodsSchemaList();
                    if (selectedGoodsSchemas != null && !selectedGoodsSchemas.isEmpty()) {
                        for (SelectedGoodsSchema selectedGoodsSchema : selectedGoodsSchemas) {
                            if (selectedGoodsSchema != null) {
                                GoodsSchema goodsSchema = selectedGoodsSchema.getGoods();
                                if (goodsSchema != null) {
                                    sum += (StringUtils.string2Float(goodsSchema.getStorePrice()) * selectedGoodsSchema.getCount());
                                }
                            }
                        }
                    }
                }
                // The delivery fee is added once per PreOrderItem, outside the goods loop; a
                // missing option contributes "0.00".
                sum += StringUtils.string2Float(getDeliveryFeeByPosition(getPositionBySeq(preOrderItem.getDefaultDeliverySeq(), preOrderItem), preOrderItem));
            }
        }
        Logger.i(TAG, "sum~~~~" + sum);
        return sum;
    }

    /**
     * define 获得 所有的店铺 总价格.
     */
    private float getAllShopFee() {
        // Sums getAllFee over every store; the result is the figure passed to the activity when a
        // delivery option changes.
        float sum = 0f;
        for (ClearCartModel model : cartModelList) {
            sum += getAllFee(model);
        }
        return sum;
    }

    /**
     * define 获得 当前子元素对应的 的 运费.
     *
     * @param position     配送信息列表中的位置.
     * @param preOrderItem the PreOrderItem 当前的子元素的 数据实体.
     * @return string the fee of delivery 快递费用.
     */
    private String getDeliveryFeeByPosition(int position, PreOrderItem preOrderItem) {
        // Returns the fee string of the option at position, or "0.00" when the item, the list or
        // the entry is missing or position is past the end.
        if (preOrderItem != null) {
            List<DeliveryInfoSchema> deliveryInfoSchemaList = preOrderItem.getDeliveryInfoSchemaList();
            if (deliveryInfoSchemaList != null && !deliveryInfoSchemaList.isEmpty() && position < deliveryInfoSchemaList.size()) {
                DeliveryInfoSchema deliveryInfoSchema = deliveryInfoSchemaList.get(position);
                if (deliveryInfoSchema != null) {
                    return deliveryInfoSchema.getDelieveryFee();
                }
            }
        }
        return "0.00";
    }

    /**
     * define 获得 配送编号的位置.
     *
     * @param seq          配送编号.
     * @param preOrderItem the PreOrderItem 当前的子元素的 数据实体.
     * @return int the position of the deliverySequence in the deliveryInfoSchemaList
     */
    private int getPositionBySeq(String seq, PreOrderItem preOrderItem) {
        // Linear search for the first option whose sequence equals seq; e.g. seq "B" among
        // ["A","B"] gives 1, while "C" or an empty seq gives 0, the same as a match at index 0.
        int position = 0;
        if (preOrderItem != null && !TextUtils.isEmpty(seq)) {
            List<DeliveryInfoSchema> deliveryInfoSchemaList = preOrderItem.getDeliveryInfoSchemaList();
            if (deliveryInfoSchemaList != null && deliveryInfoSchemaList.size() > 0) {
                for (int i = 0; i < deliveryInfoSchemaList.size(); i++) {
                    if (deliveryInfoSchemaList.get(i) != null) {
                        String sequence = deliveryInfoSchemaList.get(i).getDeliverySeq();
                        if (!TextUtils.isEmpty(sequence) && seq.equals(sequence)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * define 获得 位置对应的 配送编号.
     *
     * @param position     配送信息列表中的位置.
     * @param preOrderItem the PreOrderItem 当前的子元素的 数据实体.
     * @return string the deliverySequence 配送编号
     */
    private String getSeqByPosition(int position, PreOrderItem preOrderItem) {
        // Inverse of getPositionBySeq: the sequence at position, or null when position is negative
        // or past the end.
        if (position >= 0 && preOrderItem != null
                && preOrderItem.getDeliveryInfoSchemaList() != null
                && position < preOrderItem.getDeliveryInfoSchemaList().size()) {
            return preOrderItem.getDeliveryInfoSchemaList().get(position).getDeliverySeq();
        }
        return null;
    }

    /**
     * define 设置 应付 总金额 到商店的下方汇总栏中.
     *
     * @param total       需要设置的 总金额所在的 控件.
     * @param totalGoods  商品 总数量.
     * @param curAllMoney 当前所有商品的总金额.
     */
    private void setTotalFee(TextView total, String totalGoods, String curAllMoney) {
        // Builds HTML text with the item count and the amount; the amount sits in a colored font
        // tag, which Html.fromHtml renders as styled text.
        String totalString = String.format("共%1$s件商品\t\t合计：<font color='#C54646'>\uffe5%2$s</font>", totalGoods, curAllMoney);
        if (total != null) {
            total.setText(Html.fromHtml(totalString));
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable.
        return true;
    }

    /**
     * Emits one object per PreOrderItem in every store, holding its preOrderSN, the delivery
     * sequence currently chosen and the store's message; all items of a store therefore share one
     * comment. The array is stored under "preOrders" as a string, giving e.g.
     * {"preOrders":"[{...}]"} rather than a nested array.
     */
    public String getParamJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        int len = getGroupCount();
        for (int i = 0; i < len; i++) {
            ClearCartModel clearCartModel = getGroup(i);
            int childLen = clearCartModel.getPreOrderItemList().size();
            for (int j = 0; j < childLen; j++) {
                PreOrderItem preOrderItem = clearCartModel.getPreOrderItemList().get(j);
                JSONObject preOrderJson = new JSONObject();
                try {
                    preOrderJson.put("preOrderSN", preOrderItem.getPreOrderSN());
                    preOrderJson.put("deliverySeq", preOrderItem.getDefaultDeliverySeq());
                    // When no message was typed, msgs[i] is null and org.json's put drops the key,
                    // so the object has no comment field.
                    preOrderJson.put("comment", msgs[i]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(preOrderJson);
            }
        }
        try {
            jsonObject.put("preOrders", jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * 父元素(组元素) 的 view 持有者.
     */
    class ParentHolder {
        CircleImageView shopLogo;//店铺logo视图.
        TextView shopName;//店铺名字.
        RelativeLayout goShop;//进入店铺按钮.
    }

    /**
     * 子元素View 持有者.
     */
    class OrderHolder {
        ListViewScrollView exlistView;//订单 列表.
        TextView restNum;// 可以输入的留言字数.
        TextView total;// 应付 总金额.
        EditText saveWord;//留言.
        /**
         * father wraps the message and summary block toggled in setOrder; footView is the inner
         * list's footer that holds the delivery spinner.
         */
        View father;
        View footView;
    }

    /**
     * 自定义编辑内容的 改变监听器.
     */
    class EditChangedListener implements TextWatcher {
        /**
         * Rejects edits containing disallowed characters by restoring the previous text; temp and
         * lastCur hold a snapshot taken before each change, and reset swallows the callback caused
         * by its own setText.
         */
        private TextView textView;
        private EditText editText;
        private String temp;//输入的字符串.
        private int editStart;//编辑开始位置.
        private int editEnd;//编辑结束位置.
        private int pos;
        /**
         * Used here only as the denominator of the counter text; no truncation is applied in this
         * class.
         */
        private final int charMaxNum = 50;//最大输入长度.
        private int lastCur = 0;
        private boolean reset = false;

        public EditChangedListener(TextView textView, EditText editText, int position) {
            this.textView = textView;
            this.editText = editText;
            this.pos = position;
        }

        public void setPosition(int pos) {
            this.pos = pos;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The snapshot is skipped during a revert, so temp keeps the last accepted text.
            if (!reset) {
                temp = s.toString();
                lastCur = editText.getSelectionStart();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!reset) {
                // reset is raised before setText(temp) so the nested onTextChanged only clears it;
                // e.g. typing "@" into "ab" with the cursor at 2 restores "ab" with the cursor at
                // 2, and the cursor is left alone when temp is empty.
                if (!checkSpecialSymbol(s.toString())) {
                    reset = true;
                    editText.setText(temp);
                    if (!TextUtils.isEmpty(temp) && lastCur > -1 && lastCur <= temp.length()) {
                        editText.setSelection(lastCur);
                    }
                } else {
                    // Produces a counter such as "(12/50)" with the current length colored.
                    String num = String.format("(<font color='#C54646'>%1$d</font>/%2$d)", s.length(), charMaxNum);
                    if (!TextUtils.isEmpty(num)) {
                        textView.setText(Html.fromHtml(num));
                    }
                    String newStr = s.toString();
                    // Only accepted text reaches msgs, at the slot of the store this watcher
                    // currently serves.
                    msgs[pos] = newStr;
                }
            } else {
                reset = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * define 检测 是否是特殊字符.
         *
         * @param str the curString 需要检测的 字符串.
         * @return boolean true if the string contains no special symbols 不包含特殊字符时返回 true.
         */
        public boolean checkSpecialSymbol(String str) {
            // The whole string must consist of the listed Chinese and ASCII punctuation, digits,
            // Latin letters, CJK ideographs, underscore and hyphen; an empty string matches, while
            // spaces and other symbols fail.
            String regEx = "[，,？?.。;；！!0-9a-zA-Z\\u4e00-\\u9fa5_-]*";
            Pattern pattern = Pattern.compile(regEx);
            return pattern.matcher(str).matches();
        }

    }

    /**
     * Bound to one group and child per spinner bind; applies the user's delivery choice and
     * refreshes the totals.
     */
    class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        private TextView textView;
        private int group;
        private int child;

        public MyOnItemSelectedListener(TextView viewBoard, int curGroupPosition, int childPosition) {
            textView = viewBoard;
            group = curGroupPosition;
            child = childPosition;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Logger.i(TAG, "onItemClick~~~~~position:" + position);
            // Stores the chosen sequence in the PreOrderItem so later getAllFee and getParamJson
            // calls use it.
            String deliverySequence = getSeqByPosition(position, getChild(group, child));
            getChild(group, child).setDefaultDeliverySeq(deliverySequence);
            String allFee = String.format("%1$.2f", getAllFee(getGroup(group)));
            // Updates the store sum and summary, then the all-store total on the activity; the
            // cast requires the adapter's Activity to be an OrderFillInActivity.
            if (getGroup(group) != null && textView != null) {
                getGroup(group).setSum(allFee);
                setTotalFee(textView, getGroup(group).getTotalCount(), allFee);
                ((OrderFillInActivity) context).setAllFee(getAllShopFee());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }


}
