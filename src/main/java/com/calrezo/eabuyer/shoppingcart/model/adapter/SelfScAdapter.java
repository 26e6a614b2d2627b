/*
 * Shows a shopping cart as an expandable list in which each group is a shop and each child is a
 * goods line, and reports taps, quantity changes, card taps and long presses to listener
 * interfaces. Check states are not stored on the view objects but in two caller-supplied maps
 * keyed by id, one for normal mode and one for edit mode, picked by the editMode flag. Every tick
 * of a shop box, a goods box or select-all goes through changeViewObjectInMemory, which writes the
 * map, keeps shop and goods boxes consistent, refreshes the affected rows and then recounts. The
 * recount posts a SelfScTraverseResult on the default EventBus with the selected count, the summed
 * price and the check-all and settle flags. setMap has to be called before a list with goods is
 * set or bound, since binding and recounting read the chosen map directly.
 */
package com.calrezo.eabuyer.shoppingcart.model.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.view.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.cyvirel.baseframework.common.view.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.shoppingcart.model.event.SelfScTraverseResult;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCGoodsViewObject;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCViewObject;
import com.calrezo.eacommonframework.common.base.util.ArithUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelfScAdapter extends
        AbstractExpandableItemAdapter<SelfScAdapter.ShoppingCartGroupViewHolder, SelfScAdapter.ShoppingCartChildViewHolder> {
    /**
     * Normal-mode check states, keyed by shop id for shop boxes and by goods line id for goods
     * boxes; set by setMap and written in place, so the caller's map sees every change.
     */
    private Map<String, Boolean> normalMap;
    /**
     * Edit-mode check states of the same shape; getMap chooses between this and normalMap by
     * editMode, so the two selections stay separate when the mode is switched.
     */
    private Map<String, Boolean> editMap;
    private Context context;
    private List<SelfSCViewObject> data;
    /**
     * Edit mode changes the child layout, lets every goods line be ticked whatever isCanBuy says,
     * and leaves prices out of the recount.
     */
    private boolean editMode;
    /**
     * True while a child row is being bound, so the child checkbox listener ignores the change
     * events that setChecked fires during binding and does not treat them as user taps.
     */
    private boolean onBind;
    /**
     * Same guard for shop rows, read by the shop checkbox listener before it acts.
     */
    private boolean onBindGroup;
    private OnItemClickListener onItemClickListener;
    private OnAddReduceListener onAddReduceListener;
    /**
     * Used to refresh single groups or children after a tick instead of rebinding the whole list.
     */
    private RecyclerViewExpandableItemManager itemManager;
    private OnItemLongClickListener longClickListener;
    private OnGetCardClickListener onGetCardClickListener;

    /**
     * Stable ids are switched on here and come from getGroupId and getChildId, which derive them
     * from positions.
     */
    public SelfScAdapter(Context context, RecyclerViewExpandableItemManager itemManager, OnItemLongClickListener longClickListener) {
        this.context = context;
        this.itemManager = itemManager;
        this.longClickListener = longClickListener;
        setHasStableIds(true);
    }

    public void setOnGetCardClickListener(OnGetCardClickListener onGetCardClickListener) {
        this.onGetCardClickListener = onGetCardClickListener;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as an empty cart.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Null data or a null shop entry gives zero children.
        return data == null || data.get(groupPosition) == null ? 0 : data
                .get(groupPosition).getGoodsList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves, so an id follows a position rather than a
        // particular shop.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id, e.g. group 2, child 5 gives 2005; ids stay distinct
        // only while a shop has fewer than 1000 goods lines.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public ShoppingCartGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View quickRecommendView = LayoutInflater.from(parent.getContext()).inflate(R
                .layout.self_sc_shop_item, parent, false);

        return new ShoppingCartGroupViewHolder
                (quickRecommendView);
    }

    @Override
    public ShoppingCartChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View detailRecommendView = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.self_sc_item, parent, false);
        return new ShoppingCartChildViewHolder(detailRecommendView);
    }

    @Override
    public void onBindGroupViewHolder(ShoppingCartGroupViewHolder holder, final int groupPosition, int viewType) {
        // Raised for the length of the bind; the shop checkbox listener does nothing while it is
        // set.
        onBindGroup = true;
        // Only the first shop hides the divider above it, so the list has no line at its top.
        if (groupPosition == 0) {
            holder.linearLayoutLine.setVisibility(View.GONE);
        } else {
            holder.linearLayoutLine.setVisibility(View.VISIBLE);
        }
        final SelfSCViewObject viewObject = data.get(groupPosition);
        holder.shopNameTv.setText(viewObject.getName());

        //如果领卡入口是隐藏的，文字就不显示
        holder.getCardTv.setVisibility(viewObject.getGetCardVisibility());
        // The handler captures this shop's view object, so a tap reports the id of the shop bound
        // at this time, read from onGetCardClickListener when tapped.
        holder.getCardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetCardClickListener != null) {
                    onGetCardClickListener.onGetCardClick(viewObject.getId());
                }
            }
        });

        // A null or empty tips URL hides the image; otherwise it is shown and Glide loads the URL
        // into it.
        if (!TextUtils.isEmpty(viewObject.getTipsOverseasUrl())) {
            holder.ivTipsOverseas.setVisibility(View.VISIBLE);
            Glide.with(context).load(viewObject.getTipsOverseasUrl()).into(holder.ivTipsOverseas);
        } else {
            holder.ivTipsOverseas.setVisibility(View.GONE);
        }
        // A missing entry in the current mode's map means unchecked.
        Boolean isCheck = getMap(editMode).get(viewObject.getId());
        if (isCheck == null) {
            isCheck = false;
        }
        holder.shopCb.setChecked(isCheck);
        // The position goes on the checkbox tag because the listener built in the holder
        // constructor has no position of its own and reads it from there.
        holder.shopCb.setTag(R.id.group_position, groupPosition);
        final String shopId = data.get(groupPosition).getId();
        // A tap on the shop row reports the shop id and its shop type.
        holder.shopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShopClick(shopId, viewObject.getShopType());
                }
            }
        });
        onBindGroup = false;
    }

    @Override
    public void onBindChildViewHolder(ShoppingCartChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Raised before setChecked below, which fires the child checkbox listener registered in
        // the holder constructor; the flag keeps that call from being taken as a user tap.
        onBind = true;
        SelfSCViewObject scViewObject = data.get(groupPosition);
        // Binding happens only when the shop and its goods list exist and hold at least one line.
        if (scViewObject != null && scViewObject.getGoodsList() != null && scViewObject.getGoodsList().size() > 0) {
            if (childPosition == scViewObject.getGoodsList().size() - 1) {
                holder.lastLine.setVisibility(View.GONE);
            } else {
                holder.lastLine.setVisibility(View.GONE);
            }

            SelfSCGoodsViewObject viewObject = data.get(groupPosition)
                    .getGoodsList().get(childPosition);
            String id = viewObject.getId();
            // The map is keyed by the goods line id from getId, not by the goods id that the click
            // listeners report.
            Boolean isCheck = getMap(editMode).get(id);
            if (isCheck == null) {
                isCheck = false;
            }

            //编辑模式
            if (editMode) {
                // In edit mode every box is enabled, the quantity block is aligned under the goods
                // name, the count field stretches by weight with width 0, and prices are hidden
                // with INVISIBLE so they still take their space.
                holder.selfGoodsCheckedCb.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.addCutLl.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.self_goods_name_tv);
                holder.addCutLl.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) holder.countTv.getLayoutParams();
                linearLayoutParams.weight = 1;
                holder.countTv.setWidth(0);
                holder.countTv.setLayoutParams(linearLayoutParams);
                holder.selfGoodsPriceTv.setVisibility(View.INVISIBLE);
                holder.rootLl.setBackgroundColor(viewObject.getRlBackgroundColor());
                holder.selfGoodsNameTv.setTextColor(viewObject.getGoodsNameColor());
                holder.tvOldPrice.setVisibility(View.INVISIBLE);

                //购买限制文字
                holder.goodsLimitNumTv.setVisibility(viewObject.getLimitVisibility());
                holder.goodsLimitNumTv.setText(viewObject.getLimitNumText());

                holder.addCutLl.setVisibility(viewObject.getCountVisibility());
            } else {
                // In normal mode a box is enabled only when isCanBuy holds and prices are shown;
                // layout params are reset in both branches because holders are recycled between
                // modes and would otherwise keep the other mode's layout.
                holder.addCutLl.setVisibility(viewObject.getCountVisibility());
                holder.selfGoodsCheckedCb.setEnabled(viewObject.isCanBuy());
                holder.rootLl.setBackgroundColor(viewObject.getRlBackgroundColor());
                holder.selfGoodsNameTv.setTextColor(viewObject.getGoodsNameColor());
                holder.selfGoodsPriceTv.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setVisibility(View.VISIBLE);

                //购买限制文字
                holder.goodsLimitNumTv.setVisibility(viewObject.getLimitVisibility());
                holder.goodsLimitNumTv.setText(viewObject.getLimitNumText());


                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.addCutLl.getLayoutParams();
                // An anchor of 0 removes the ALIGN_LEFT rule that edit mode adds.
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
                holder.addCutLl.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) holder.countTv.getLayoutParams();
                linearLayoutParams.weight = 0;
                // The count field returns to a fixed 39 dp width, converted by Platform.dip2px,
                // with weight 0.
                int width = Platform.dip2px(context, 39);
                holder.countTv.setWidth(width);
                holder.countTv.setLayoutParams(linearLayoutParams);
            }

            //文字颜色
            holder.selfGoodsPriceTv.setTextColor(viewObject.getPriceTextColor());

            holder.selfGoodsPriceTv.setText(viewObject.getGoodsPrice());
            // This fires the holder's change listener, which the onBind flag turns into a no-op.
            holder.selfGoodsCheckedCb.setChecked(isCheck);
            Glide.with(holder.rootView.getContext()).load(viewObject
                    .getGoodsUrl()).into(holder.selfGoodsImageIv);
            holder.selfGoodsNameTv.setText(viewObject.getGoodsName());
            // The shown count is read back as text by the count tap handler.
            holder.countTv.setText(String.valueOf(viewObject.getCountInCart()));
            holder.goodsStatusIv.setVisibility(viewObject.getGoodsStatusVisibility());
            // The drawable is replaced only when one is given; visibility always comes from
            // getGoodsStatusVisibility.
            if (viewObject.getStatusDrawable() != null) {
                holder.goodsStatusIv.setImageDrawable(viewObject.getStatusDrawable());
            }
            // The reduce area and its button share one enabled state taken from isReduceEnable.
            holder.reduceLl.setEnabled(viewObject.isReduceEnable());
            holder.reduceBt.setEnabled(viewObject.isReduceEnable());
            // Both positions go on the tag so the child checkbox listener can locate the goods
            // line it belongs to.
            holder.selfGoodsCheckedCb.setTag(R.id.group_position, groupPosition);
            holder.selfGoodsCheckedCb.setTag(R.id.child_position, childPosition);

            holder.tvOldPrice.setText(viewObject.getOldPrice());
            holder.tvSpenName.setText(viewObject.getSpecName());

            // Listeners are set on every bind so they capture this row's group position and view
            // object.
            addListener(holder, groupPosition, viewObject);
            // Cleared only after all state and listeners are set, so nothing in this bind reaches
            // changeViewObjectInMemory.
            onBind = false;
        }

    }

    /**
     * Listener fields are read at tap time, so listeners set after binding still get events; the
     * shop id is looked up from data by the captured group position, while goods and spec ids come
     * from the captured view object.
     */
    private void addListener(final ShoppingCartChildViewHolder holder, final int groupPosition, final SelfSCGoodsViewObject viewObject) {
        holder.rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGoodsClick(data.get
                            (groupPosition).getId(), viewObject.getGoodsId());
                }
            }
        });
        holder.addLl.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" + "" +
                            ".sss");
                    String time = sdf.format(System.currentTimeMillis());
                    Log.d("touchView", " http://api4test.example/buyer/cart/listgoods.do" + time);
                    // Add sends a change of "1" with shop, goods and spec ids; the formatted time
                    // above only goes to the debug log.
                    onAddReduceListener.onAddClick(data
                                    .get(groupPosition).getId(),
                            viewObject.getGoodsId(), viewObject.getSpecId(), "1");
                }
            }
        });

        holder.reduceLl.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    // Reduce sends "-1" in the same form.
                    onAddReduceListener.onReduceClick(data
                                    .get(groupPosition).getId(),
                            viewObject.getGoodsId(), viewObject.getSpecId(), "-1");
                }
            }
        });

        holder.countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceListener != null) {
                    // A count tap sends the text now in countTv, i.e. the displayed quantity as a
                    // string rather than a change.
                    onAddReduceListener.onCountClick(data.get(groupPosition).getId(), viewObject
                            .getGoodsId(), viewObject.getSpecId(), holder.countTv.getText()
                            .toString());
                }
            }
        });

        holder.rootLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(viewObject.getGoodsId(), viewObject
                            .getSpecId());
                }
                // Returning true consumes the long press even with no listener set, so the row's
                // ordinary click does not follow it.
                return true;
            }
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ShoppingCartGroupViewHolder shoppingCartGroupViewHolder, int i, int i1, int i2, boolean b) {
        // Returning false means a tap never expands or collapses a shop group.
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAddReduceListener(OnAddReduceListener onAddReduceListener) {
        this.onAddReduceListener = onAddReduceListener;
    }

    /**
     * Holds the views of a shop row; its check handling runs only through the click on the area
     * around the box.
     */
    public class ShoppingCartGroupViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout shopLl;
        private RelativeLayout shopCbRl;
        private CheckBox shopCb;
        private ImageView shopLogoIv;
        private TextView shopNameTv;
        private ImageView ivTipsOverseas;
        private TextView getCardTv;
        private LinearLayout linearLayoutLine;

        public ShoppingCartGroupViewHolder(View itemView) {
            super(itemView);
            shopLl = (LinearLayout) itemView.findViewById(R.id.shop_ll);
            shopCbRl = (RelativeLayout) itemView.findViewById(R.id.shop_cb_rl);
            shopCb = (CheckBox) itemView.findViewById(R.id.shop_cb);
            shopLogoIv = (ImageView) itemView.findViewById(R.id.shop_logo_iv);
            ivTipsOverseas = (ImageView) itemView.findViewById(R.id.shop_tips_overseas);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            getCardTv = (TextView) itemView.findViewById(R.id.get_card_tv);
            linearLayoutLine = (LinearLayout) itemView.findViewById(R.id.ll_line_11);

            // Not registered with shopCb; it is called directly by the click handler below and
            // does nothing while a shop row is being bound.
            final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!onBindGroup) {
                        // The tag set by onBindGroupViewHolder is unboxed to find the shop.
                        int groupPosition = (int) shopCb.getTag(R.id.group_position);
                        changeViewObjectInMemory(groupPosition, -1, isChecked);
                    }
                }
            };
            shopCbRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The opposite of the current state is passed on without setChecked; the box
                    // shows the new state once changeViewObjectInMemory has updated the map and
                    // the group is rebound.
                    boolean isChecked = shopCb.isChecked();
                    onCheckedChangeListener.onCheckedChanged(shopCb, !isChecked);
                }
            });

        }
    }

    /**
     * Holds the views of a goods row and routes its checkbox changes into
     * changeViewObjectInMemory.
     */
    public class ShoppingCartChildViewHolder extends RecyclerView
            .ViewHolder {
        private final LinearLayout rootLl;
        private final RelativeLayout selfGoodsCheckedRl;
        private final CheckBox selfGoodsCheckedCb;
        private final ImageView selfGoodsImageIv;
        private final TextView selfGoodsNameTv;
        private final TextView selfGoodsPriceTv;
        private final LinearLayout addCutLl;
        private final LinearLayout reduceLl;
        private final ImageView reduceBt;
        private final TextView countTv;
        private final LinearLayout addLl;
        private final ImageView goodsStatusIv;
        private final View lastLine;
        private final View rootView;
        private final TextView tvSpenName;
        private final TextView tvOldPrice;
        private final TextView goodsLimitNumTv;

        ShoppingCartChildViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            selfGoodsCheckedRl = (RelativeLayout) rootView.findViewById(R
                    .id.self_goods_checked_rl);
            selfGoodsCheckedCb = (CheckBox) rootView.findViewById(R
                    .id.self_goods_checked_cb);
            selfGoodsImageIv = (ImageView) rootView.findViewById(R.id
                    .self_goods_image_iv);
            selfGoodsNameTv = (TextView) rootView.findViewById(R.id
                    .self_goods_name_tv);
            selfGoodsPriceTv = (TextView) rootView.findViewById(R
                    .id.self_goods_price_tv);
            addCutLl = (LinearLayout) rootView.findViewById(R.id.add_cut_ll);
            reduceLl = (LinearLayout) rootView.findViewById(R.id.reduce_ll);
            reduceBt = (ImageView) rootView.findViewById(R.id.reduce_bt);
            countTv = (TextView) rootView.findViewById(R.id.count_tv);
            addLl = (LinearLayout) rootView.findViewById(R.id.add_ll);
            rootLl = (LinearLayout) rootView.findViewById(R
                    .id.root_rl);

            goodsStatusIv = (ImageView) rootView.findViewById(R.id
                    .goods_status_tv);
            lastLine = rootView.findViewById(R.id.last_line);
            tvSpenName = (TextView) rootView.findViewById(R.id.self_goods_spec_name_tv);
            tvOldPrice = (TextView) rootView.findViewById(R.id.old_price_tv);
            // Adds strike-through to the old price while keeping the paint's existing flags; set
            // once per holder since the TextView stays the same.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            // Registered on the box itself, so both a direct tap and setChecked during binding
            // reach it; the onBind flag filters out the second.
            final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new
                    CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean
                                isChecked) {
                            if (!onBind) {
                                int groupPosition = (int) selfGoodsCheckedCb.getTag(R
                                        .id.group_position);
                                int childPostion = (int) selfGoodsCheckedCb.getTag(R
                                        .id.child_position);
                                changeViewObjectInMemory(groupPosition, childPostion, isChecked);
                            }
                        }
                    };
            selfGoodsCheckedCb.setOnCheckedChangeListener(onCheckedChangeListener);

            // A tap around the box toggles it only when the box is enabled, which binding sets in
            // edit mode or when isCanBuy holds.
            selfGoodsCheckedRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selfGoodsCheckedCb.isEnabled()) {
                        return;
                    }
                    boolean checked = selfGoodsCheckedCb.isChecked();
                    onCheckedChangeListener.onCheckedChanged(selfGoodsCheckedCb, !checked);
                }
            });

            goodsLimitNumTv = (TextView) rootView.findViewById(R.id.goods_limit_num_tv);
        }
    }

    /**
     * Shop row taps report shop id and type; goods row taps report shop id and goods id.
     */
    public interface OnItemClickListener {
        void onShopClick(String shopId, String shopType);

        void onGoodsClick(String shopId, String goodsId);
    }

    /**
     * The num argument is a string: "1" for add, "-1" for reduce, and the displayed count for a
     * count tap.
     */
    public interface OnAddReduceListener {
        void onAddClick(String shopId, String goodsId, String specId, String num);

        void onReduceClick(String shopId, String goodsId, String specId, String num);

        void onCountClick(String shopId, String goodsId, String specId, String num);
    }

    /**
     * 领卡接口
     */
    public interface OnGetCardClickListener {
        void onGetCardClick(String id);
    }

    /**
     * Gets the goods and spec ids of a long-pressed goods row.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(String goodsId, String specId);
    }

    /**
     * Rebinds every row so boxes read from the other map and rows take that mode's layout.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Rebinds and then recounts, posting a fresh result for the new list.
     */
    public void setData(List<SelfSCViewObject> data) {
        this.data = data;
        notifyDataSetChanged();
        calculatePriceAndCountInCart();
    }

    /**
     * Both maps are kept by reference and written in place by every tick.
     */
    public void setMap(Map<String, Boolean> normalMap, Map<String, Boolean> editMap) {
        this.normalMap = normalMap;
        this.editMap = editMap;
    }

    public String getDeleteGoodsIds() {
        return "";
    }

    /**
     * Both positions -1 select the select-all case of changeViewObjectInMemory.
     */
    public void selectAll(boolean isCheck) {
        changeViewObjectInMemory(-1, -1, isCheck);

    }

    /**
     * Only recounts and posts a result; no check state changes.
     */
    public void isSeletAll() {
        calculatePriceAndCountInCart();
    }

    /**
     * 更改内存对象
     */
    private void changeViewObjectInMemory(int groupPosition, int childPosition, boolean
            isChecked) {
        // The positions pick the case: both -1 is select-all, a group with child -1 is one shop, a
        // group and child is one goods line. Null data does nothing, not even a recount.
        if (data != null) {
            double sumPrice = 0;
            int selectCount = 0;

            //全选
            if (groupPosition == -1 && childPosition == -1) {
                for (int i = 0; i < data.size(); i++) {
                    selectOrUnSelectGroup(i, isChecked, sumPrice, selectCount);
                }
                // Select-all rebinds every row, since any map entry may have changed.
                notifyDataSetChanged();
            } else if (-1 != groupPosition && childPosition == -1) {
                selectOrUnSelectGroup(groupPosition, isChecked, sumPrice, selectCount);

                // A shop tick refreshes the shop row and all its goods rows.
                itemManager.notifyGroupItemChanged(groupPosition);
                itemManager.notifyChildrenOfGroupItemChanged(groupPosition);
            } else if (groupPosition != -1) {
                // 选中或者反选商品--groupPosition,childPosition不等于-1
                SelfSCViewObject viewObject = data.get(groupPosition);
                List<SelfSCGoodsViewObject> goodsViewObjects = viewObject.getGoodsList();
                SelfSCGoodsViewObject goodsViewObject = goodsViewObjects.get
                        (childPosition);

                //回调的是里面的按钮，先立即给他这个状态，避免出现刷新的时候状态回溯
                getMap(editMode).put(goodsViewObject.getId(), isChecked);

                // When ticking, the shop box is set only if every counted line is checked: all
                // lines in edit mode, only isCanBuy lines otherwise. Example in normal mode: line
                // A buyable and now checked, line B not buyable and unchecked; B is skipped, so
                // the shop is ticked.
                boolean notAllCheck = false;
                if (isChecked) {

                    for (SelfSCGoodsViewObject shoppingCartGoodsViewObject : goodsViewObjects) {
                        //XXX:setTrue的时候 判断每一个goods 都是check 的 ，&& 除了编辑态,是  当前的shopCb是 check 的
                        //遇到false的 就跳出循环
                        if ((editMode || shoppingCartGoodsViewObject.isCanBuy())
                                && !getBooleanFromScContentProvider(shoppingCartGoodsViewObject
                                .getId())) {
                            notAllCheck = true;
                            break;
                        }
                    }
                    if (!notAllCheck) {
                        // This recursive call writes true for the shop and every goods line in it
                        // and recounts; the outer call recounts again at its end.
                        changeViewObjectInMemory(groupPosition, -1, true);
                        itemManager.notifyGroupItemChanged(groupPosition);
                    }
                } else {
                    // When unticking, the loop stops at the first line still checked, whether or
                    // not it can be bought. Example: lines A and B both checked, user unticks B; A
                    // is found, so only the shop entry becomes false and A stays checked.
                    for (SelfSCGoodsViewObject shoppingCartGoodsViewObject : goodsViewObjects) {
                        // 遇到一个已勾选的商品时跳出循环
                        notAllCheck = getBooleanFromScContentProvider(shoppingCartGoodsViewObject
                                .getId());
//                        XXX:when setFalse, 如果有不是全部 false的情况，  那么 这个 店的 CB 就false
                        if (notAllCheck) {
                            break;
                        }
                    }
                    // With no checked line left, the recursive call sets the shop and every line
                    // false and refreshes the whole group.
                    if (notAllCheck) {
                        getMap(editMode).put(viewObject.getId(), false);
                        itemManager.notifyGroupItemChanged(groupPosition);
                    } else {
                        //当店铺其他的goods都是false的时候，才会进入这个代码块
                        changeViewObjectInMemory(groupPosition, -1, false);
                    }
                }
                // The tapped row is refreshed, and so is the shop's last row.
                itemManager.notifyChildItemChanged(groupPosition, childPosition);
                itemManager.notifyChildItemChanged(groupPosition, data
                        .get(groupPosition).getGoodsList()
                        .size() - 1);
            }

            // Each case ends with a recount so the posted totals match the map.
            calculatePriceAndCountInCart();
        }
    }

    /**
     * Reads a state from the current mode's map, treating a missing id as false.
     */
    private boolean getBooleanFromScContentProvider(String goodsId) {
        Boolean booleanValue = getMap(editMode).get(goodsId);
        if (booleanValue == null) {
            booleanValue = false;
        }
        return booleanValue;
    }

    /**
     * Writes one state for the shop and for every goods line of the shop into the current mode's
     * map, whatever isCanBuy says; row refreshes are left to the caller.
     */
    private void selectOrUnSelectGroup(int groupPosition, boolean isChecked, double sumPrice, int
            selectCount) {

        // Positions past the end are ignored: with 3 shops, position 3 fails because 3 < 3 + 1.
        if (data == null || data.size() < groupPosition + 1) {
            return;
        }

        SelfSCViewObject viewObject = data.get(groupPosition);
        //回调的是里面的按钮，先立即给他这个状态，避免出现刷新的时候状态回溯
        getMap(editMode).put(viewObject.getId(), isChecked);
        List<SelfSCGoodsViewObject> goodsViewObjects =
                viewObject.getGoodsList();
        for (SelfSCGoodsViewObject goodsViewObject :
                goodsViewObjects) {

            //立即更新UI状态
            getMap(editMode).put(goodsViewObject.getId(), isChecked);
        }
    }

    /**
     * The parameter shadows the field; every call in this class passes the field itself.
     */
    private Map<String, Boolean> getMap(boolean editMode) {
        return editMode ? editMap : normalMap;
    }


    /**
     * Walks every goods line of every shop. In edit mode each line is counted; in normal mode only
     * isCanBuy lines are, and checked ones also add ArithUtil.mul of the unit price and count in
     * cart to sumPrice. A null or empty list posts nothing.
     */
    private void calculatePriceAndCountInCart() {
        int allCount = 0;
        int selectCount = 0;
        double sumPrice = 0.0;
        if (data != null && data.size() != 0) {
            for (SelfSCViewObject shopScViewObject : data) {
                int count = 0;
                List<SelfSCGoodsViewObject> listGoods = shopScViewObject.getGoodsList();
                for (SelfSCGoodsViewObject goodsViewObject : listGoods) {
                    String id = goodsViewObject.getId();
                    boolean check = getBooleanFromScContentProvider(id);
                    int countInCart = goodsViewObject.getCountInCart();


                    //编辑模式，不判断状况
                    if (editMode) {
                        allCount++;
                        if (check) {
                            count++;
                        }
                    } else {
                        if (goodsViewObject.isCanBuy()) {
                            allCount++;
                            if (check) {
                                sumPrice += ArithUtil.mul(goodsViewObject.getGoodsPriceDouble(),
                                        countInCart);
                                count++;
                            }
                        }
                    }
                }
                selectCount += count;
            }

            SelfScTraverseResult result = new SelfScTraverseResult(false, selectCount, sumPrice);

            // checkAll is set only when every counted line is checked and at least one exists: 3
            // counted and 3 checked gives true, while 0 counted, e.g. only unbuyable lines in
            // normal mode, gives false.
            if (allCount == selectCount) {
                if (allCount > 0) {
                    result.setCheckAll(true);
                }
            }

            // Settling is allowed once anything is selected; in edit mode sumPrice stays 0.
            if (selectCount > 0) {
                result.setCanSettle(true);
            }
            // Posting on the default EventBus is the only way this class reports the totals.
            EventBus.getDefault().post(result);
        }
    }
}
