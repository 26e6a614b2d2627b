/*
 * Binds the self-operated shopping cart goods into a RecyclerView and keeps the cart totals in
 * step with the user's checkbox choices. Selection lives in two goodsId-to-Boolean maps supplied
 * through setMap, one for normal mode and one for edit mode, and getMap picks between them by
 * editMode. Every change of list, mode or checkbox reruns traverseList. traverseList walks the
 * goods held by ScContentProvider, sums the selected count and price, and posts a
 * SelfScTraverseResult on the default EventBus. Quantity and row taps are only forwarded to the
 * registered listeners; the adapter itself changes no counts.
 */
package com.calrezo.eabuyer.shoppingcart.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfSupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfScTraverseResult;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfShoppingCartViewObject;
import com.calrezo.eabuyer.shoppingcart.view.CountPickerView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelfShoppingCartListAdapter extends RecyclerView.Adapter<SelfShoppingCartListAdapter.ViewHolder> {

    private final Context context;

    private List<SelfShoppingCartViewObject> selfShoppingCartViewObjectList;
    /**
     * Chooses both the row layout and the selection map in use; change it through setEditMode so
     * that rows and totals follow.
     */
    private boolean editMode;

    private OnAddOrReduceClickListener onAddOrReduceClickListener;
    private OnItemClickListener onItemClickListener;
    //数据改变
    private CountPickerView.OnCountSelectedListener listener;


    /**
     * Kept apart so that ticking goods in one mode leaves the other mode's choices as they were.
     * Both stay null until setMap is called, and binding, traversal and checkbox changes all read
     * them, so setMap must come first.
     */
    private HashMap<String,Boolean> normalMap;
    private HashMap<String, Boolean> editMap;

    /**
     * Redraws all rows, then recomputes totals against the map of the new mode, so the posted
     * result reflects that mode's selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
        traverseList(editMode);
    }

    public void setOnAddOrReduceClickListener(OnAddOrReduceClickListener onAddOrReduceClickListener) {
        this.onAddOrReduceClickListener = onAddOrReduceClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelfShoppingCartListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(CountPickerView.OnCountSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelfShoppingCartViewObjectList(List<SelfShoppingCartViewObject> selfShoppingCartViewObjectList) {
        this.selfShoppingCartViewObjectList = selfShoppingCartViewObjectList;
        // Totals for the current mode are posted as soon as new rows arrive, before the rows are
        // redrawn.
        traverseList(editMode);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_sc_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SelfShoppingCartViewObject viewObject = selfShoppingCartViewObjectList.get(position);
        String goodsId = viewObject.getGoodsId();
        // Goods missing from the map, such as newly added ones, count as unchecked.
        Boolean isCheck = getMap(editMode).get(goodsId);
        if(isCheck == null) {
            isCheck = false;
        }

        if(editMode) {
            // In edit mode every row is selectable, even goods that cannot be bought, and the
            // edit-mode count replaces the add/reduce buttons and the price. INVISIBLE keeps the
            // price's space, so the row does not shift.
            holder.selfGoodsCheckedCb.setEnabled(true);
            holder.editModeCount.setVisibility(View.VISIBLE);
            holder.editModeCount.setText(viewObject.getEditModeCount());
            holder.addCutLl.setVisibility(View.GONE);
            holder.selfGoodsPriceTv.setVisibility(View.INVISIBLE);
            holder.rootLl.setBackgroundColor(Color.WHITE);
            holder.selfGoodsNameTv.setTextColor(0xFF333333);
        } else {

            holder.addCutLl.setVisibility(viewObject.getCountVisibility());
            holder.editModeCount.setVisibility(View.GONE);
            // In normal mode the checkbox is enabled only when isCanBuy is true, and colors and
            // visibilities come from the view object.
            holder.selfGoodsCheckedCb.setEnabled(viewObject.isCanBuy());
            holder.rootLl.setBackgroundColor(viewObject.getRlBackgroundColor());
            holder.selfGoodsNameTv.setTextColor(viewObject.getGoodsNameColor());
            holder.selfGoodsPriceTv.setVisibility(viewObject.getPriceVisibility());
            holder.selfGoodsPriceTv.setText(viewObject.getGoodsPrice());
        }

        // setChecked runs the holder's onCheckedChanged whenever the box's shown state changes.
        // That listener writes to the map and reruns traverseList, so binding a recycled row can
        // post a new result.
        holder.selfGoodsCheckedCb.setChecked(isCheck);
        Glide.with(holder.rootView.getContext())
                .load(viewObject.getGoodsUrl())
                .into(holder.selfGoodsImageIv);
        holder.selfGoodsNameTv.setText(viewObject.getGoodsName());
        holder.countTv.setText(String.valueOf(viewObject.getCountInCart()));
        holder.goodsStatusTv.setVisibility(viewObject.getGoodsStatusVisibility());
        holder.goodsStatusTv.setText(viewObject.getStatusContent());
        // The tap area and its icon are enabled or disabled together, both from isReduceEnable.
        holder.reduceLl.setEnabled(viewObject.isReduceEnable());
        holder.reduceBt.setEnabled(viewObject.isReduceEnable());

        addListener(holder,viewObject);
    }

    /**
     * 监听设置
     *
     * @param holder
     * @param viewObject
     */
    private void addListener(ViewHolder holder, final SelfShoppingCartViewObject viewObject) {
        // Listeners are set anew on every bind, so each closure captures the view object of the
        // row's current item and a recycled holder never reports an earlier item.
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(viewObject.getGoodsId(), viewObject.isGroup());
                }
            }
        });

        holder.addLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddOrReduceClickListener != null) {
                    // Sends the target quantity, not a delta: a count of 3 sends "4".
                    onAddOrReduceClickListener.onAddClick(viewObject.getGoodsId(),String.valueOf(viewObject.getCountInCart() + 1)); //点击加数量
                }
            }
        });

        holder.reduceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddOrReduceClickListener != null) {
                    // Also sends a target quantity, count minus one, so 3 sends "2"; with the
                    // reduce row enabled, a count of 1 sends "0".
                    onAddOrReduceClickListener.onReduceClick(viewObject.getGoodsId(),String.valueOf(viewObject.getCountInCart() - 1)); //点击减数量
                }
            }
        });

        holder.countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddOrReduceClickListener != null) {
                    // Passes the current count unchanged.
                    onAddOrReduceClickListener.onCountClick(viewObject.getGoodsId(),String.valueOf(viewObject.getCountInCart())); //点击数量
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before a list has been set, no rows are shown.
        return selfShoppingCartViewObjectList == null ? 0 : selfShoppingCartViewObjectList.size();
    }

    /**
     * Handles checkbox changes here, where the holder can look up its item by position at the
     * moment of the change.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{
        public final CheckBox selfGoodsCheckedCb;
        public final ImageView selfGoodsImageIv;
        public final TextView selfGoodsNameTv;
        public final TextView selfGoodsPriceTv;
        public final LinearLayout addCutLl;
        public final LinearLayout reduceLl;
        public final ImageView reduceBt;
        public final TextView countTv;
        public final LinearLayout addLl;
        public final ImageView addIv;
        private final LinearLayout rootLl;
        public final TextView goodsStatusTv;
        public final View rootView;
        private final TextView editModeCount;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            selfGoodsCheckedCb = (CheckBox) rootView.findViewById(R.id.self_goods_checked_cb);
            selfGoodsImageIv = (ImageView) rootView.findViewById(R.id.self_goods_image_iv);
            selfGoodsNameTv = (TextView) rootView.findViewById(R.id.self_goods_name_tv);
            selfGoodsPriceTv = (TextView) rootView.findViewById(R.id.self_goods_price_tv);
            addCutLl = (LinearLayout) rootView.findViewById(R.id.add_cut_ll);
            reduceLl = (LinearLayout) rootView.findViewById(R.id.reduce_ll);
            reduceBt = (ImageView) rootView.findViewById(R.id.reduce_bt);
            countTv = (TextView) rootView.findViewById(R.id.count_tv);
            addLl = (LinearLayout) rootView.findViewById(R.id.add_ll);
            addIv = (ImageView) rootView.findViewById(R.id.add_iv);
            rootLl = (LinearLayout) rootView.findViewById(R.id.root_rl);
            goodsStatusTv = (TextView) rootView.findViewById(R.id.goods_status_tv);
            editModeCount = (TextView) rootView.findViewById(R.id.edit_mode_count_tv);

            selfGoodsCheckedCb.setOnCheckedChangeListener(this);
            countTv.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getLayoutPosition picks the item this row shows now, so the choice is stored under
            // that item's goodsId in the current mode's map.
            SelfShoppingCartViewObject viewObject = selfShoppingCartViewObjectList.get(getLayoutPosition());
            String goodsId = viewObject.getGoodsId();
            getMap(editMode).put(goodsId,isChecked);
            // Recomputes totals right away so the total bar follows each tick.
            traverseList(editMode);
        }

        @Override
        public void onClick(View v) {
            if (v == countTv) {
                CountPickerView pickerView = new CountPickerView(listener);
                pickerView.showPickerView(context, Integer.parseInt(countTv.getText().toString()));
            } else if (v == rootLl) {
                //handled by OnItemClickListener
            }
        }
    }

    /**
     * 全选或取消全选
     *
     * @param checked
     */
    public void selectAll(boolean checked) {
        // traverseList runs inside the loop, so subscribers get one result per item; with three
        // goods they get three results, and only the last reflects the full selection. The single
        // notifyDataSetChanged afterwards redraws all checkboxes.
        for (SelfShoppingCartViewObject viewObject : selfShoppingCartViewObjectList) {
            String goodsId = viewObject.getGoodsId();
            getMap(editMode).put(goodsId,checked);
            traverseList(editMode);
        }

        notifyDataSetChanged();
    }

    public void setMap(HashMap<String, Boolean> normalMap, HashMap<String, Boolean> editMap) {
        this.normalMap = normalMap;
        this.editMap = editMap;
    }

    private Map<String,Boolean> getMap(boolean editMode) {
        // Returns the field as stored, so the result is null until setMap has supplied the maps.
        return editMode ? editMap : normalMap;
    }

    /**
     * 遍历自营购物车，获取选中商品总数，总价，是否是全选状态，是否有可结算商品等
     */
    public void traverseList(boolean editMode) {
        // The counters cover only goods that take part in selection in this mode. The price is
        // summed as a BigDecimal and turned into a double only when posted.
        int selectGoodsCount = 0;
        int totalGoodsCount = 0;

        BigDecimal totalPrice = new BigDecimal(0);

        Map<String, Boolean> map = getMap(editMode);

        // An empty or null store list posts zero totals.
        if(ScContentProvider.INSTANCE.getSelfStoreEntityList() == null || ScContentProvider.INSTANCE.getSelfStoreEntityList().size() == 0) { //空判断
            EventBus.getDefault().post(new SelfScTraverseResult(false, 0, 0d));
            return;
        }
        // Only the first store entity is read, and its suppliers' goods are all that the totals
        // cover. The selection maps are keyed by goodsId, so these totals match the adapter's rows
        // only when both hold the same ids.
        SelfStoreEntity selfStoreEntity = ScContentProvider.INSTANCE.getSelfStoreEntityList().get(0);
        List<SelfSupplierEntity> supplierList = selfStoreEntity.getSupplierList();
        for(SelfSupplierEntity supplierEntity : supplierList) {
            List<SelfGoodsEntity> goodsList = supplierEntity.getGoodsList();

            for(SelfGoodsEntity goodsEntity : goodsList) {
                String goodsId = goodsEntity.getGoodsId();
                BigDecimal price = new BigDecimal(goodsEntity.getPrice());
                BigDecimal num = new BigDecimal(goodsEntity.getNumInCart());

                // Goods absent from the map count as unchecked, the same as in onBindViewHolder.
                Boolean isChecked = map.get(goodsId);
                if(isChecked == null) {
                    isChecked = false;
                }

                if(editMode) {
                    // In edit mode all goods count toward the total, whatever their status.
                    ++totalGoodsCount;
                    if(isChecked) {
                        ++selectGoodsCount;

                        // Adds price times quantity; for example, a price of 12.5 with 2 in the
                        // cart adds 25.0.
                        totalPrice = totalPrice.add(price.multiply(num));
                    }
                } else {
                    // In normal mode, goods with any status text are skipped entirely, counted
                    // neither as selected nor in the total. For example, with three goods, one
                    // carrying a status and the other two ticked, the total is 2 and the selection
                    // 2, so checkAll is set.
                    if(!TextUtils.isEmpty(goodsEntity.getGoodsStatus())){
                        continue;
                    }
                    if(isChecked){
                        ++selectGoodsCount;

                        totalPrice = totalPrice.add(price.multiply(num));
                    }
                    ++totalGoodsCount;
                }
            }

        }
        SelfScTraverseResult result = new SelfScTraverseResult(false, selectGoodsCount, totalPrice.doubleValue());
        // Requiring totalGoodsCount above zero keeps an empty cart (0 of 0) from counting as all
        // selected.
        if(totalGoodsCount == selectGoodsCount && totalGoodsCount > 0) {
            result.setCheckAll(true);
        }

        // Settling is allowed as soon as one counted item is selected.
        if(selectGoodsCount > 0) {
            result.setCanSettle(true);
        }

        EventBus.getDefault().post(result);
    }

    /**
     * 按钮监听
     */
    public interface OnAddOrReduceClickListener {

        /**
         * 加数量
         *
         * @param count
         */
        void onAddClick(String goodsId,String count);

        /**
         * 减数量
         *
         * @param count
         */
        void onReduceClick(String goodsId,String count);

        /**
         * 点击数量
         * @param goodsId
         * @param count
         */
        void onCountClick(String goodsId, String count);
    }

    /**
     * Receives the tapped row's goodsId and whether its view object marks it as a group item.
     */
    public interface OnItemClickListener {

        /**
         * item点击监听
         */
        void onItemClick(String goodsId, boolean isGroup);

    }
}
